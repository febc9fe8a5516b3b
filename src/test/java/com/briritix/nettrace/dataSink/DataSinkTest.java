/*
 * Checks DataSink's byte budget and its behaviour once closed, and that DataSinkWaiter drains a
 * closed sink into its decoders. Sizes are counted in payload bytes of each DataFromSocket, built
 * here of zeros.
 */
package com.briritix.nettrace.dataSink;

import static com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity.Client;
import static com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity.Server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briritix.nettrace.connections.socketConnections.DataFromSocket;
import com.briritix.nettrace.decoder.Decoder;
import com.briritix.nettrace.decoder.engine.DecoderEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The byte budget of the sink and its behaviour once closed.
 */
public class DataSinkTest {

	/**
	 * Only the byte count matters to the sink, so the payload is zeros and the side is the client.
	 */
	private static DataFromSocket data(int size) {
		return new DataFromSocket(new byte[size], Client);
	}

	@Test
	public void countsBytesAndRefusesAllOnceOverflowed() throws InterruptedException {
		DataSink sink = new DataSink(8);
		assertTrue(sink.offer(data(3)));
		assertTrue(sink.offer(data(4)));
		assertEquals(7, sink.sizeInBytes());
		assertEquals(3, sink.take().size());
		// Taking the first item frees its 3 bytes: 7 - 3 = 4.
		assertEquals(4, sink.sizeInBytes());

		// 4 + 5 = 9 exceeds the budget of 8, so the offer is refused and the sink marks itself
		// overflowed.
		assertFalse(sink.offer(data(5)));
		assertTrue(sink.hasOverflowed());
		// 4 + 1 would fit, but an overflowed sink refuses everything.
		assertFalse(sink.offer(data(1)));
	}

	@Test
	public void closedSinkRefusesDataAndTakesWhatItHeld() throws InterruptedException {
		DataSink sink = new DataSink();
		assertTrue(sink.offer(data(2)));
		sink.close();

		assertFalse(sink.offer(data(1)));
		// A closed sink refuses new data yet still hands out what it held, then returns null
		// instead of blocking.
		assertEquals(2, sink.take().size());
		assertNull(sink.take());
	}

	@Test
	public void waiterDecodesWhatTheSinkHeldWhenItClosed() {
		List<Integer> decoded = new ArrayList<Integer>();
		DecoderEngine engine = buffer -> {
			decoded.add(buffer.pop(buffer.size()).length);
			return null;
		};
		DataSink sink = new DataSink();
		sink.offer(data(3));
		sink.offer(new DataFromSocket(new byte[2], Server));
		sink.close();

		// run() is called on this thread and returns once the closed sink is empty, decoding
		// client then server data in offer order; both decoders share one engine, so one list
		// records both.
		new DataSinkWaiter(sink, new Decoder(engine), new Decoder(engine)).run();
		assertEquals(Arrays.asList(3, 2), decoded);
	}
}
