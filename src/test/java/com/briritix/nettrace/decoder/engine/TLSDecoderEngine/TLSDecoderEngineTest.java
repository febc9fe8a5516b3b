/*
 * Checks that the TLS engine refuses malformed records without consuming any byte, and that it
 * consumes exactly one whole record and leaves trailing bytes.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.briritix.nettrace.decoder.DecoderByteBuffer;
import com.briritix.nettrace.decoder.engine.DecoderEngineException;

import org.junit.Test;

/**
 * What the TLS engine takes from the buffer, and what it leaves there.
 */
public class TLSDecoderEngineTest {

	private static void assertRefused(TLSDecoderEngine engine, DecoderByteBuffer buffer) {
		int size = buffer.size();
		try {
			engine.decodeBuffer(buffer);
			fail("decoded " + buffer);
		} catch (DecoderEngineException expected) {
		}
		// A refusal must leave every byte in place, as the hex fallback in NettraceTest decodes
		// the same data afterwards.
		assertEquals(size, buffer.size());
	}

	@Test
	public void refusesWhatIsNoTLSRecordAndLeavesTheBufferUntouched() throws DecoderEngineException {
		TLSDecoderEngine engine = new TLSDecoderEngine();
		// These two differ from a valid one-byte ChangeCipherSpec record only in their first byte.
		assertRefused(engine, new DecoderByteBuffer(new byte[] { 0x13, 0x03, 0x03, 0x00, 0x01, 0x01 }));
		assertRefused(engine, new DecoderByteBuffer(new byte[] { 0x18, 0x03, 0x03, 0x00, 0x01, 0x01 }));
		// A ChangeCipherSpec record whose body is two bytes instead of one.
		assertRefused(engine, new DecoderByteBuffer(new byte[] { 0x14, 0x03, 0x03, 0x00, 0x02, 0x01, 0x01 }));

		// A two-byte alert record followed by one stray byte.
		DecoderByteBuffer alertAndMore = new DecoderByteBuffer(new byte[] { 0x15, 0x03, 0x03, 0x00, 0x02, 0x02, 0x28, 0x17 });
		assertTrue(engine.decodeBuffer(alertAndMore).contains("handshake_failure"));
		// Only the 5-byte header and 2-byte body were taken, leaving the stray byte.
		assertEquals(1, alertAndMore.size());
		// One byte is no whole record: the engine returns null and waits for more, taking nothing.
		assertNull(engine.decodeBuffer(alertAndMore));
		assertEquals(1, alertAndMore.size());
	}
}
