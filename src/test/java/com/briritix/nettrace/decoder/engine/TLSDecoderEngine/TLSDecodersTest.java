/*
 * Feeds each TLS decoder a raw body directly, always with TLS 1.2 and the same fixed arguments,
 * checking the text it produces and the bodies it rejects. Codes without a name get an unknown
 * label instead of an error, and bodies framed by a length that does not fit are either rejected
 * or counted as encrypted data, depending on the decoder.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The rules of the TLS record, handshake and extension decoders.
 */
public class TLSDecodersTest {

	/**
	 * Takes ints so tests can write byte values above 127 without casts.
	 */
	private static byte[] bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	private static void assertDecodes(ITLSDecoder decoder, String expected, int... values) throws TLSDecoderException {
		// Only a substring is checked, so the tests do not pin the whole layout.
		String decoded = decoder.decode(bytes(values), TLSVersion.TLS1_2, 0, false);
		assertTrue(decoded, decoded.contains(expected));
	}

	private static void assertRejects(ITLSDecoder decoder, int... values) {
		try {
			decoder.decode(bytes(values), TLSVersion.TLS1_2, 0, false);
			fail(decoder.getClass().getSimpleName() + " accepted " + values.length + " bytes");
		} catch (TLSDecoderException expected) {
		}
	}

	@Test
	public void alertNamesLevelAndTypeAndCountsAnyOtherLength() throws TLSDecoderException {
		TLSAlertProtocolDecoder alert = new TLSAlertProtocolDecoder();
		// Level 2 and type 40 are shown in hex as 0x02 and 0x28, followed by a description.
		assertDecodes(alert, "Alert Level: 0x02 - Fatal\nAlert Type: 0x28 - handshake_failure\nIndicates", 2, 40);
		// Unknown codes get UNKNOWN or Unknown labels rather than an error.
		assertDecodes(alert, "Alert Level: 0x07 - UNKNOWN\nAlert Type: 0x63 - Unknown\n", 7, 99);
		// A body that is not two bytes long is counted as encrypted, not rejected.
		assertDecodes(alert, "3 bytes encrypted data", 1, 0, 0);
	}

	@Test
	public void changeCipherSpecAndServerHelloDoneCheckTheirLength() throws TLSDecoderException {
		ChangeCipherSuiteProtocolDecoder changeCipherSpec = new ChangeCipherSuiteProtocolDecoder();
		assertDecodes(changeCipherSpec, "0x01 - change_cipher_spec", 1);
		assertDecodes(changeCipherSpec, "0x02 - unknown", 2);
		// ChangeCipherSpec takes exactly one byte: none and two are both rejected.
		assertRejects(changeCipherSpec);
		assertRejects(changeCipherSpec, 1, 1);

		// ServerHelloDone has an empty body and decodes to an empty string; any byte is rejected.
		assertEquals("", new TLSServerHelloDoneDecoder().decode(new byte[0], TLSVersion.TLS1_2, 0, false));
		assertRejects(new TLSServerHelloDoneDecoder(), 0);
	}

	@Test
	public void extensionsCheckTheirLengthsAndNameUnknownCodes() throws TLSDecoderException {
		// The first byte, 2, counts the formats that follow; 2, 0 claims two but carries one, and
		// an empty body has no count at all.
		assertDecodes(new ECPointFormatsExtension(), "0x00 - uncompressed\n0x09 - UNKNOWN", 2, 0, 9);
		assertRejects(new ECPointFormatsExtension(), 2, 0);
		assertRejects(new ECPointFormatsExtension());
		// A two-byte length of 4 covers curves 0x17 (23) and 0x1D (29); a length that overruns the
		// body, or a lone byte, is rejected.
		assertDecodes(new NamedCurveExtensionDecoder(), "23 - secp256r1\n29 - UNKNOWN", 0, 4, 0, 0x17, 0, 0x1D);
		assertRejects(new NamedCurveExtensionDecoder(), 0, 4, 0, 0x17);
		assertRejects(new NamedCurveExtensionDecoder(), 0);
		// Length 2 covers one hash and signature pair, 4 and 1; length 4 over a 2-byte rest is
		// rejected.
		assertDecodes(new SignatureAlgorithmsExtensionsDecoder(), "Hash Algorithm: sha256 \tSignature Algorith: rsa", 0, 2, 4, 1);
		assertRejects(new SignatureAlgorithmsExtensionsDecoder(), 0, 4, 4, 1);
		assertRejects(new SignatureAlgorithmsExtensionsDecoder());
		// Heartbeat takes a single mode byte; two bytes are rejected.
		assertDecodes(new TLSHeartbeatHelloExtensionDecoder(), "Mode: 0x09 - Unknown", 9);
		assertRejects(new TLSHeartbeatHelloExtensionDecoder(), 1, 2);
		// Renegotiation info needs at least its length byte, so an empty body is rejected.
		assertDecodes(new RenegotiationInfoExtensionDecoder(), "Length: 0\n", 0);
		assertRejects(new RenegotiationInfoExtensionDecoder());

		// An unknown type is counted; a known one is handed to its decoder, here the heartbeat mode.
		assertDecodes(new TLSExtensionsDecoder(), "Type: 99 - Unknown\nLength: 2 bytes\nContents:\n2 bytes encrypted data\n\n"
				+ "Type: 15 - heartbeat\nLength: 1 bytes\nContents:\n\tMode: 0x01", 0, 99, 0, 2, 7, 7, 0, 15, 0, 1, 1);
	}

	@Test
	public void handshakeSplitsMessagesAndTreatsWhatDoesNotFitAsEncrypted() throws TLSDecoderException {
		TLSHandshakeProtocolDecoder handshake = new TLSHandshakeProtocolDecoder();
		// Two ServerHelloDone messages, then a HelloRequest, which has no decoder of its own.
		String decoded = handshake.decode(bytes(14, 0, 0, 0, 14, 0, 0, 0, 0, 0, 0, 1, 0x55), TLSVersion.TLS1_2, 0, false);
		// Each message is a one-byte type and a three-byte length: type 14 with length 0, twice,
		// then type 0 with length 1 and body 0x55.
		assertEquals(decoded, 2, decoded.split("Type: SERVER_HELLO_DONE").length - 1);
		assertTrue(decoded, decoded.contains("Type: HELLO_REQUEST\nLength: 1\nUnknown Handshake Type: 0x00\nContents: \n55 "));

		// An unknown type 0x63 turns the whole 5-byte body into encrypted data.
		assertDecodes(handshake, "Handshake Message:\n5 bytes encrypted data", 0x63, 0, 0, 0, 0);
		// A length of 2 with one byte after the header does not fit, so it is counted as encrypted
		// rather than rejected.
		assertDecodes(handshake, "Handshake Message:\n5 bytes encrypted data", 14, 0, 0, 2, 0);
		// A length of 1 fits, so the body reaches the ServerHelloDone decoder, which rejects any
		// byte.
		assertRejects(handshake, 14, 0, 0, 1, 0);
	}

	@Test
	public void randomValueTimeIsReadAsUnsignedSeconds() {
		// 0x9DAFD52C seconds is Fri 31 Oct 2053 17:58:04 UTC; read signed it would be 1938.
		String time = TLSRandomValueDecoder.decodeGMTUnixTime(new byte[] { (byte) 0x9D, (byte) 0xAF, (byte) 0xD5, 0x2C });
		// 0x9DAFD52C has its top bit set, so a signed int read would give negative seconds; only
		// the unsigned read yields the year checked here.
		assertTrue(time, time.contains("2053"));
	}
}
