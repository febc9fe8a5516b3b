/*
 * Runs one traced connection through a Nettrace built with a pool size, then inspects the shared
 * executor. The connection is relayed both ways and each side's data must be decoded before the
 * pool is examined, so the pool has already done real work when its size and thread kind are
 * checked.
 */
package com.briritix.nettrace;

import static com.briritix.nettrace.TracedConnection.read;
import static com.briritix.nettrace.TracedConnection.send;
import static com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity.Client;
import static com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity.Server;
import static com.briritix.nettrace.decoder.engine.EngineFactory.EngineType.HEXDECODER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A bounded pool traces a connection end to end. NettraceExecutor builds its pool once per JVM,
 * so surefire gives each test class a JVM of its own.
 */
public class NettraceExecutorTest {

	@Test
	public void fourDaemonThreadsTraceAConnection() throws Exception {
		// The Nettrace is built with 4 and 0 as its last arguments; the assertion below expects
		// the shared pool's maximum size to be that 4.
		TracedConnection trace = new TracedConnection(port -> new Nettrace(0, HEXDECODER, "127.0.0.1", port, HEXDECODER, 4, 0));
		try {
			trace.connect();
			send(trace.client, new byte[] { 1, 2 });
			assertArrayEquals(new byte[] { 1, 2 }, read(trace.server, 2));
			send(trace.server, new byte[] { 3 });
			assertArrayEquals(new byte[] { 3 }, read(trace.client, 1));
			assertTrue(trace.awaitMessage(Client).startsWith("2 bytes :"));
			assertTrue(trace.awaitMessage(Server).startsWith("1 bytes :"));

			// getExecutor is cast to ThreadPoolExecutor to read its size; any other kind of
			// executor fails the test with a ClassCastException.
			ThreadPoolExecutor pool = (ThreadPoolExecutor) NettraceExecutor.getExecutor();
			assertEquals(4, pool.getMaximumPoolSize());
			// A task submitted to the pool reports whether its own thread is a daemon; the bounded
			// get keeps a stuck pool from hanging the test.
			assertTrue(pool.submit(() -> Thread.currentThread().isDaemon()).get(TracedConnection.TIMEOUT, TimeUnit.MILLISECONDS));
		} finally {
			// Closing in finally shuts Nettrace down and frees the sockets even when an assertion
			// has failed.
			trace.close();
		}
	}
}
