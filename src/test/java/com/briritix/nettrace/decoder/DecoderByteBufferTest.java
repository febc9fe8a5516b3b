/*
 * Checks DecoderByteBuffer's indexed reads and removals across appended chunks, and that bad
 * indexes throw without changing it.
 */
package com.briritix.nettrace.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The chunked buffer that the decoders read records from.
 */
public class DecoderByteBufferTest {

	@Test
	public void readsAndRemovesAcrossChunks() {
		DecoderByteBuffer buffer = new DecoderByteBuffer();
		buffer.append(new byte[] { 1, 2, 3 });
		// An empty chunk in between must not shift any index.
		buffer.append(new byte[0]);
		buffer.append(new byte[] { 4, 5, 6, 7 });

		assertEquals(7, buffer.size());
		assertEquals(6, buffer.get(5));
		// The end index is exclusive: indices 2 to 4 span both chunks.
		assertArrayEquals(new byte[] { 3, 4, 5 }, buffer.get(2, 5));
		// Removing 2, 3, 4 leaves 1, 5, 6, 7; pop(2) then takes the front two, leaving 6 and 7.
		assertArrayEquals(new byte[] { 2, 3, 4 }, buffer.remove(1, 4));
		assertArrayEquals(new byte[] { 1, 5 }, buffer.pop(2));
		assertEquals(6, buffer.peek());
		assertEquals(2, buffer.length());
	}

	@Test
	public void rejectsBadIndexes() {
		DecoderByteBuffer buffer = new DecoderByteBuffer(new byte[] { 1, 2, 3 });
		for (Runnable badRead : new Runnable[] { () -> buffer.get(-1), () -> buffer.get(3), () -> buffer.get(2, 1),
				() -> buffer.peek(4), () -> buffer.remove(3), () -> buffer.pop(4), () -> new DecoderByteBuffer().peek() }) {
			try {
				badRead.run();
				fail("an index out of bounds was accepted");
			} catch (IndexOutOfBoundsException expected) {
			}
		}
		// None of the rejected calls removed anything.
		assertEquals(3, buffer.size());
	}
}
