package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules of the TLS record, handshake and extension decoders.
 */
public class TLSDecodersTest {

	@Test
	public void randomValueTimeIsReadAsUnsignedSeconds() {
		// 0x9DAFD52C seconds is Fri 31 Oct 2053 17:58:04 UTC; read signed it would be 1938.
		String time = TLSRandomValueDecoder.decodeGMTUnixTime(new byte[] { (byte) 0x9D, (byte) 0xAF, (byte) 0xD5, 0x2C });
		assertTrue(time, time.contains("2053"));
	}
}
