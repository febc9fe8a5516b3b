/*
 * Lists the alert codes that the alert decoder can name, pairing each one-byte key with a
 * lowercase label and an optional explanatory sentence. TLSAlertProtocolDecoder gets an Alert from
 * TLSDecoderUtil for the description byte, prints the label after the hex code, and then prints
 * the description when it is not null. getByKeyValue matches on the byte key alone, so the order
 * of the constants changes only how long a search takes, not which constant it finds.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

/**
 * Used to manage the different alerts that can be raised by TLS alert protocol.
 * 
 *
 */
public enum Alert {
	/**
	 * Key values are written as byte casts. All of them lie between 0 and 115, so each fits a
	 * signed byte without wrapping and compares equal to the raw byte read from the record.
	 */
	CLOSE_NOTIFY((byte) 0x0, "close_notify",
			"This message notifies the recipient that the sender will not send any more messages on this connection."),
	UNEXPECTED_MESSAGE((byte) 10, "unexpected_message", "An inappropriate message was received."),
	BAD_RECORD_MAC((byte) 20, "bad_record_mac",
			"This alert is returned if a record is received with an incorrect MAC."),
	/**
	 * Long descriptions are built from concatenated literals but contain no line breaks, so the
	 * alert decoder, which splits on newline, prints each one on a single indented line.
	 */
	DECRYPTION_FAILED((byte) 21, "decryption_failed",
			"This alert MAY be returned if a TLSCiphertext decrypted in an invalid way: "
					+ "either it wasn't an even multiple of the block length, or its padding values, when checked, weren't correct."),
	RECORD_OVERFLOW((byte) 22, "record_overflow",
			"A TLSCiphertext record was received that had a length more than 2^14+2048 bytes, "
					+ "or a record decrypted to a TLSCompressed record with more than 2^14+1024 bytes."),
	DECOMPRESSION_FAILURE((byte) 30, "decompression_failure",
			"The decompression function received improper input (e.g., data that would expand to excessive length)."),
	HANDSHAKE_FAILURE((byte) 40, "handshake_failure",
			"Indicates that the sender was unable to negotiate an acceptable set of security parameters given the"
					+ " options available."),
	NO_CERTIFICATE((byte) 41, "no_certificate", "This alert was used in SSLv3 but not any version of TLS."),
	BAD_CERTIFICATE((byte) 42, "bad_certificate",
			"A certificate was corrupt, contained signatures that did not verify correctly, etc."),
	UNSUPPORTED_CERTIFICATE((byte) 43, "unsupported_certificate", "A certificate was of an unsupported type."),
	CERTIFICATE_REVOKED((byte) 44, "certificate_revoked", "A certificate was revoked by its signer."),
	CERTIFICATE_EXPIRED((byte) 45, "certificate_expired",
			"A certificate has expired or is not currently valid."),
	CERTIFICATE_UNKNOWN((byte) 46, "certificate_unknown",
			"Some (unspecified) issue arose in processing the certificate, rendering it unacceptable."),
	ILLEGAL_PARAMETER((byte) 47, "illegal_parameter",
			"A field in the handshake was out of range or inconsistent with other fields."),
	UNKNOWN_CA((byte) 48, "unknown_ca",
			"A valid certificate chain or partial chain was received, but the certificate was not accepted because the CA certificate could not be located or couldn't be matched with a known, trusted CA."),
	ACCESS_DENIED((byte) 49, "access_denied",
			"A valid certificate was received, but when access control was applied, the sender decided not to proceed with negotiation."),
	DECODE_ERROR((byte) 50, "decode_error",
			"A message could not be decoded because some field was out of the specified range or the length of the message was incorrect."),
	DECRYPT_ERROR((byte) 51, "decrypt_error",
			"A handshake cryptographic operation failed, including being unable to correctly verify a signature or "
					+ "validate a Finished message."),
	EXPORT_RESTRICTION((byte) 60, "export_restriction",
			"A negotiation not in compliance with export restrictions was detected"),
	PROTOCOL_VERSION((byte) 70, "protocol_version",
			"The protocol version the client has attempted to negotiate is recognized but not supported."),
	INSUFFICIENT_SECURITY((byte) 71, "insufficient_security",
			"Returned instead of handshake_failure when a negotiation has failed specifically because the server "
					+ "requires ciphers more secure than those supported by the client."),
	INTERNAL_ERROR((byte) 80, "internal_error",
			"An internal error unrelated to the peer or the correctness of the protocol (such as a memory "
					+ "allocation failure) makes it impossible to continue."),
	USER_CANCELED((byte) 90, "user_canceled",
			"This handshake is being canceled for some reason unrelated to a protocol failure."),
	NO_RENEGOTIATION((byte) 100, "no_renegotiation",
			"Sent by the client in response to a hello request or by the server in response to a client hello after initial "
					+ "handshaking.  Either of these would normally lead to renegotiation; when that is not appropriate, the recipient "
					+ "should respond with this alert."),
	UNSUPPORTED_EXTENSION((byte) 110, "unsupported_extension",
			"sent by clients that receive an extended server hello containing an extension that they did not put in the corresponding client hello."),
	/**
	 * These last five use the two-argument constructor, so their description is null and the alert
	 * decoder prints only the code and the label for them.
	 */
	CERTIFICATE_UNOBTAINABLE((byte) 111, "certificate_unobtainable"),
	UNRECOGNIZED_NAME((byte) 112, "unrecognized_name"),
	BAD_CERTIFICATE_STATUS_RESPONSE((byte) 113, "bad_certificate_status_response"),
	BAD_CERTIFICATE_HASH_VALUE((byte) 114, "bad_certificate_hash_value"),
	UNKNOWN_PSK_IDENTITY((byte) 115, "unknown_psk_identity");

	/**
	 * This is compared against the raw alert byte. No two constants share a value, so
	 * getByKeyValue finds at most one match.
	 */
	private final byte keyValue;
	/**
	 * Holds the lowercase label, such as close_notify, which getName returns; the inherited name()
	 * still returns the constant identifier, such as CLOSE_NOTIFY.
	 */
	private final String name;
	private final String description;

	/**
	 * Delegates to the three-argument constructor with a null description, which callers must
	 * check before use.
	 */
	private Alert(byte keyValue, String name) {
		this(keyValue, name, null);
	}

	private Alert(byte keyValue, String name, String description) {
		this.keyValue = keyValue;
		this.name = name;
		this.description = description;
	}

	public byte getKeyValue() {
		return this.keyValue;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Retrieves the <code>alert</code> with the given key value.
	 * 
	 * @param keyValue
	 * @return the Alert with the given key value, <code>null</code>
	 *         otherwise.
	 */
	public static Alert getByKeyValue(byte keyValue) {
		// Stays null when no constant carries the given key.
		Alert result = null;

		// Scans values() in declaration order and stops at the first match. For example, byte 20
		// returns BAD_RECORD_MAC, while byte 5 matches nothing and yields null.
		for (Alert alert : Alert.values()) {
			if (alert.getKeyValue() == keyValue) {
				result = alert;
				break;
			}
		}

		return result;
	}
}
