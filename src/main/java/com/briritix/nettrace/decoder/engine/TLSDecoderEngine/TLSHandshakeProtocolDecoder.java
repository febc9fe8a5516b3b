/*
 * Splits a handshake record payload into consecutive handshake messages and renders each one as
 * indented text. decode walks the payload message by message and reads each header's type byte and
 * three length bytes. It passes each complete message to decodeSingleMessage, which prints the
 * header and hands the body to the decoder registered for that type in the constructor's map. If a
 * type byte is not in HandshakeType, or a declared length runs past the payload, the remaining
 * bytes go to decodeEncryptedMessage and decoding stops.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TLSHandshakeProtocolDecoder implements ITLSDecoder{
	
	/**
	 * Each wire byte maps to one constant. getByByte scans values() linearly and returns null for
	 * a byte that no constant holds, e.g. 5.
	 */
	public static enum HandshakeType {

		HELLO_REQUEST ((byte)0),
		CLIENT_HELLO ((byte)1),
		SERVER_HELLO ((byte)2),
		HELLO_VERIFY_REQUEST ((byte)3),
		NEW_SESSION_TICKET ((byte)4),
		CERTIFICATE ((byte)11),
		SERVER_KEY_EXCHANGE ((byte)12),
		CERTIFICATE_REQUEST ((byte)13),
		SERVER_HELLO_DONE ((byte)14),
		CERTIFICATE_VERIFY ((byte)15),
		CLIENT_KEY_EXCHANGE ((byte)16),
		FINISHED ((byte)20),
		CERTIFICATE_URL ((byte)21),
		CERTIFICATE_STATUS ((byte)22),
		SUPPLEMENTAL_DATA ((byte)23),
		;
		
		private final byte byteValue;

		HandshakeType(byte byteValue) {
			this.byteValue = byteValue;
		}

		public byte getByteValue() {
			return byteValue;
		}

		public static HandshakeType getByByte(byte byteValue) {
			HandshakeType handshakeType = null;
			for (HandshakeType currHandshakeType : HandshakeType.values()) {
				if (currHandshakeType.byteValue == byteValue) {
					handshakeType = currHandshakeType;
					break;
				}
			}
			return handshakeType;
		}
	}
	
	/**
	 * Only seven of the enum's types have a body decoder here; any other recognised type, such as
	 * FINISHED, falls through to the raw dump in decodeSingleMessage.
	 */
	private final Map<HandshakeType, ITLSDecoder> handshakeTypeDecoderMap = new HashMap<HandshakeType, ITLSDecoder>();
	
	/**
	 * Each sub-decoder is built once per instance and reused for every message this instance
	 * decodes.
	 */
	public TLSHandshakeProtocolDecoder(){
		
		this.handshakeTypeDecoderMap.put(HandshakeType.CLIENT_HELLO, new TLSClientHelloDecoder());
		this.handshakeTypeDecoderMap.put(HandshakeType.SERVER_HELLO_DONE, new TLSServerHelloDoneDecoder());
		this.handshakeTypeDecoderMap.put(HandshakeType.SERVER_HELLO, new TLSServerHelloDecoder());
		this.handshakeTypeDecoderMap.put(HandshakeType.CLIENT_KEY_EXCHANGE, new TLSClientKeyExchangeDecoder());
		this.handshakeTypeDecoderMap.put(HandshakeType.CERTIFICATE, new TLSCertificateMessageDecoder());
		this.handshakeTypeDecoderMap.put(HandshakeType.CERTIFICATE_REQUEST, new TLSCertificateRequestDecoder());
		this.handshakeTypeDecoderMap.put(HandshakeType.NEW_SESSION_TICKET, new TLSSessionTicketHandshakeDecoder());
	}

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion, 
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		StringBuilder outputSB = new StringBuilder();
		int nextByteToRead = 0;

		// The body runs before the loop condition is tested, so at least one byte is read from
		// payload, and the payload must not be empty.
		do {
			outputSB.append("\n" + indent + "Handshake Message:\n");
			//An unrecognised handshake type is treated as encrypted data.
			HandshakeType handshakeType = HandshakeType.getByByte(payload[nextByteToRead]);
			if(handshakeType == null) {
				outputSB.append(decodeEncryptedMessage(Arrays.copyOfRange(payload, nextByteToRead, payload.length), levelOfIndentation, verbose));
				break;
			} else {
				// The three bytes after the type give the body length. For example, a message at
				// offset 0 with length 40 ends at 44, where the next header is read.
				// Arrays.copyOfRange pads with zeros if fewer than three bytes remain.
				int length = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(payload, nextByteToRead + 1, nextByteToRead + 4));
				final int messageEnd = nextByteToRead + 4 + length;
				//If the interpreted message is larger than the bytes remaining, the rest is treated as encrypted data.
				if(messageEnd > payload.length) {
					outputSB.append(decodeEncryptedMessage(Arrays.copyOfRange(payload, nextByteToRead, payload.length), levelOfIndentation, verbose));
					break;
				} else {
					outputSB.append(decodeSingleMessage(Arrays.copyOfRange(payload, nextByteToRead, messageEnd), tlsVersion, levelOfIndentation, verbose));
					// Advancing exactly to messageEnd makes the loop stop cleanly when the last
					// message ends at the payload's end.
					nextByteToRead = messageEnd;
				}
			}
		} while(nextByteToRead < payload.length);

		return outputSB.toString();
	}

	/**
	 * In verbose mode the leftover bytes are hex-dumped. Otherwise only their count is shown, e.g.
	 * 37 leftover bytes print as "37 bytes encrypted data".
	 */
	private static String decodeEncryptedMessage(byte[] payload, int levelOfIndentation, boolean verbose) {
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		StringBuilder outputSB = new StringBuilder();
		if(verbose){
			outputSB.append(indent+"Encrypted Data:\n");
			outputSB.append(TLSDecoderUtil.decodeRawBytes(payload, levelOfIndentation) + "\n");
		} else {
			final int length = payload.length;
			outputSB.append(indent + length + " bytes encrypted data\n");
		}
		return outputSB.toString();
	}

	/**
	 * Expects a slice that starts at the type byte and includes the 4-byte header. The printed
	 * length is re-read from that header, not taken from the slice size.
	 */
	private String decodeSingleMessage(byte[] payload, TLSVersion tlsVersion, int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		StringBuilder outputSB = new StringBuilder();

		final byte handshakeTypeByte = payload[0];
		final HandshakeType handshakeType = HandshakeType.getByByte(handshakeTypeByte);
		final String handshakeTypeString = handshakeType != null ? handshakeType.toString() : ("UNKNOWN (" +handshakeTypeByte+ ")\n");

		outputSB.append(indent+"Type: " + handshakeTypeString +"\n");
		final int length = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(payload, 1, 4));
		outputSB.append(indent+"Length: " + length +"\n");

		// Dropping the header means each sub-decoder sees only the message body, starting at
		// offset 0.
		payload = Arrays.copyOfRange(payload, 4, payload.length);

		ITLSDecoder  handshakeDecoder = this.handshakeTypeDecoderMap.get(handshakeType);
		if(handshakeDecoder != null) {
			outputSB.append(handshakeDecoder.decode(payload, tlsVersion, levelOfIndentation, verbose));
		} else {
			// Reached for recognised types that have no entry in handshakeTypeDecoderMap, so their
			// body is shown as raw bytes.
			final String unknownString = String.format("Unknown Handshake Type: 0x%02X", handshakeTypeByte);
			outputSB.append(indent + unknownString + "\n");
			outputSB.append(indent + "Contents: \n");
			outputSB.append(TLSDecoderUtil.decodeRawBytes(payload, levelOfIndentation) + "\n");
		}

		return outputSB.toString();
	}

}
