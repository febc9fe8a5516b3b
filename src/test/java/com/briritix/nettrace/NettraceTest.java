/*
 * Drives Nettrace end to end on loopback through TracedConnection, one scenario per test, covering
 * relaying, decoding, engine switching, sink overflow, shut-down and failing connections. Each
 * test builds its trace into the shared field, pushes bytes through the test's client and server
 * sockets, then waits for notifications with bounded polls. The @After method tears the trace down
 * whatever the outcome.
 */
package com.briritix.nettrace;

import static com.briritix.nettrace.TracedConnection.read;
import static com.briritix.nettrace.TracedConnection.send;
import static com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity.Client;
import static com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity.Server;
import static com.briritix.nettrace.decoder.engine.EngineFactory.EngineType.HEXDECODER;
import static com.briritix.nettrace.decoder.engine.EngineFactory.EngineType.TLSDECODER;
import static com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType.CONNECTION_CLOSED;
import static com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType.CONNECTION_OPENED;
import static com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType.ENGINE_SWITCHED;
import static com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType.MESSAGE_DECODED;
import static com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType.SINK_OVERFLOWED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.briritix.nettrace.decoder.engine.DecoderEngine;
import com.briritix.nettrace.decoder.engine.EngineFactory.EngineType;
import com.briritix.nettrace.decoder.engine.HexDecoderEngine;
import com.briritix.nettrace.decoder.engine.TLSDecoderEngine.TLSDecoderEngine;
import com.briritix.nettrace.decoder.engine.TLSDecoderEngine.TLSDecoderException;
import com.briritix.nettrace.decoder.engine.TLSDecoderEngine.TLSDecoderUtil;
import com.briritix.nettrace.observers.NettraceNotification;
import com.briritix.nettrace.observers.NettraceObserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;

/**
 * Each job of Nettrace, run as a caller runs it: a server and a client of the test's own on
 * loopback, Nettrace between them.
 */
public class NettraceTest {

	/** A ChangeCipherSpec record. */
	private static final byte[] CHANGE_CIPHER_SPEC = { 0x14, 0x03, 0x03, 0x00, 0x01, 0x01 };

	/**
	 * Set by each test, through trace() or directly, so that closeTrace can release it.
	 */
	private TracedConnection trace;

	@After
	public void closeTrace() throws IOException {
		// A test that fails before building its trace leaves this null.
		if (trace != null) {
			trace.close();
		}
	}

	private TracedConnection trace(EngineType type) throws IOException {
		// The tests never use the listen port passed here; connectClient asks Nettrace for its
		// client-facing port instead.
		trace = new TracedConnection(port -> new Nettrace(0, "127.0.0.1", port, type));
		return trace;
	}

	private static byte[] ascii(String text) {
		// US-ASCII gives one byte per character, so the byte counts read and asserted below equal
		// the string lengths.
		return text.getBytes(StandardCharsets.US_ASCII);
	}

	@Test
	public void relaysBothWaysAndReportsOpenAndClose() throws Exception {
		trace(HEXDECODER).connect();
		send(trace.client, ascii("ping"));
		assertArrayEquals(ascii("ping"), read(trace.server, 4));
		send(trace.server, ascii("pong"));
		assertArrayEquals(ascii("pong"), read(trace.client, 4));
		// The open notification from the client side is kept to compare its place in the heard
		// list with the close below.
		NettraceNotification opened = trace.await(CONNECTION_OPENED, Client, 1).get(0);

		trace.server.close();
		// The origin filter is left open (null) so the test can check that the close was reported
		// from the server side.
		NettraceNotification closed = trace.await(CONNECTION_CLOSED, null, 1).get(0);
		assertEquals(Server, closed.getOrigin());
		assertTrue(trace.heard.indexOf(opened) < trace.heard.indexOf(closed));
		// Nettrace must also close its side toward the client, which the client sees as end of
		// stream.
		assertEquals(-1, trace.client.getInputStream().read());
	}

	@Test
	public void hexEngineDumpsEachDirection() throws Exception {
		trace(HEXDECODER).connect();
		send(trace.client, ascii("hello"));
		read(trace.server, 5);
		send(trace.server, ascii("Reply from the server"));

		// hexdump pads each missing byte of a 16-byte line with three spaces: 16 - 5 = 11 slots,
		// so 33 spaces, then one space before the text.
		assertEquals("5 bytes :\n00000000  68 65 6C 6C 6F " + " ".repeat(33) + " hello\n", trace.awaitMessage(Client));
		// 21 bytes fill one line and start a second at offset 0x10 holding 5 bytes, padded by the
		// same 33 spaces.
		assertEquals("21 bytes :\n"
				+ "00000000  52 65 70 6C 79 20 66 72 6F 6D 20 74 68 65 20 73  Reply from the s\n"
				+ "00000010  65 72 76 65 72 " + " ".repeat(33) + " erver\n", trace.awaitMessage(Server));
	}

	@Test
	public void tlsEngineDecodesAHandshakeAndWaitsForAWholeRecord() throws Exception {
		byte[] clientHello = null;
		byte[] serverFlight = null;
		// Each resource line is split at a space into a side word and a hex string; the client
		// line gives the ClientHello record, the server line the server's flight.
		try (InputStream in = getClass().getResourceAsStream("tls12-handshake.txt"); Scanner lines = new Scanner(in, "US-ASCII")) {
			while (lines.hasNextLine()) {
				String[] line = lines.nextLine().split(" ");
				if (line[0].equals("client")) {
					clientHello = HexFormat.of().parseHex(line[1]);
				} else if (line[0].equals("server")) {
					serverFlight = HexFormat.of().parseHex(line[1]);
				}
			}
		}
		trace(TLSDECODER).connect();
		// The ClientHello record arrives in two chunks: the first is relayed before the rest is sent.
		send(trace.client, Arrays.copyOfRange(clientHello, 0, 50));
		// Reading the first 50 bytes on the server shows the partial record was relayed before the
		// rest is sent, so the decoder really sees it split.
		read(trace.server, 50);
		send(trace.client, Arrays.copyOfRange(clientHello, 50, clientHello.length));
		read(trace.server, clientHello.length - 50);
		send(trace.server, serverFlight);

		// The server flight must decode into three messages, checked below in order as
		// ServerHello, Certificate and ServerHelloDone.
		List<NettraceNotification> fromServer = trace.await(MESSAGE_DECODED, Server, 3);
		String fromClient = trace.awaitMessage(Client);
		assertTrue(fromClient, fromClient.contains("Type: CLIENT_HELLO") && fromClient.contains("Length: 107 bytes"));
		assertTrue(fromClient, fromClient.contains("0x00,0x9C - TLS_RSA_WITH_AES_128_GCM_SHA256"));
		String serverHello = fromServer.get(0).getMessage();
		assertTrue(serverHello, serverHello.contains("Type: SERVER_HELLO") && serverHello.contains("Cipher Suite:\n\t\t0x00,0x9C - TLS_RSA_WITH_AES_128_GCM_SHA256"));
		String certificate = fromServer.get(1).getMessage();
		assertTrue(certificate, certificate.contains("Type: CERTIFICATE") && certificate.contains("Subject: CN=nettrace-test"));
		assertTrue(fromServer.get(2).getMessage().contains("Type: SERVER_HELLO_DONE"));
		// A single decoded message from the client shows the engine waited for the whole record
		// instead of decoding the first 50 bytes alone.
		assertEquals(1, trace.heard(MESSAGE_DECODED, Client).size());
		// No side fell back to another engine while decoding this handshake.
		assertTrue(trace.heard(ENGINE_SWITCHED, null).isEmpty());
	}

	@Test
	public void tlsEngineFallsBackToHexOnPlainText() throws Exception {
		trace(TLSDECODER).connect();
		// Plain ASCII is no TLS record, so the TLS engine on the client side fails on it.
		send(trace.client, ascii("GET /"));

		String switched = trace.await(ENGINE_SWITCHED, Client, 1).get(0).getMessage();
		assertTrue(switched, switched.endsWith("switching to " + HexDecoderEngine.class.getName()));
		// After the switch the same bytes come out as a hex dump; 47 45 54 20 2F are the ASCII
		// codes of "GET /".
		assertTrue(trace.awaitMessage(Client).startsWith("5 bytes :\n00000000  47 45 54 20 2F "));
	}

	@Test
	public void callersEngineThatFailsIsReplacedByTls() throws Exception {
		// An engine that throws on every call, so Nettrace has to replace it.
		final DecoderEngine failing = buffer -> {
			throw new TLSDecoderException("cannot decode");
		};
		// This constructor takes engine objects rather than types; the failing engine is the one
		// the client's data reaches, as the switch reported from Client shows.
		trace = new TracedConnection(port -> new Nettrace(0, failing, "127.0.0.1", port, new HexDecoderEngine()));
		trace.connect();
		send(trace.client, CHANGE_CIPHER_SPEC);

		String switched = trace.await(ENGINE_SWITCHED, Client, 1).get(0).getMessage();
		// The replacement is the TLS engine, not the hex engine given for the other side, and it
		// goes on to decode the ChangeCipherSpec record.
		assertTrue(switched, switched.endsWith("switching to " + TLSDecoderEngine.class.getName()));
		assertTrue(trace.awaitMessage(Client).contains("0x01 - change_cipher_spec"));
	}

	@Test
	public void chosenEnginesDecodeTheNextDataOfTheirSide() throws Exception {
		trace(TLSDECODER).connect();
		// Engines are changed after connect and before any data, so each side's first data goes
		// through the new engine.
		trace.nettrace.setEngineTypeForDecoder(Server, HEXDECODER);
		// This engine returns null on an empty buffer and otherwise pops every byte and reports
		// their count, so "text" gives "mine: 4".
		trace.nettrace.setEngineForDecoder(Client, buffer -> buffer.size() == 0 ? null : "mine: " + buffer.pop(buffer.size()).length);
		send(trace.server, ascii("plain"));
		send(trace.client, ascii("text"));

		assertTrue(trace.awaitMessage(Server).startsWith("5 bytes :\n"));
		assertEquals("mine: 4", trace.awaitMessage(Client));
		// Choosing an engine explicitly is not reported as a switch.
		assertTrue(trace.heard(ENGINE_SWITCHED, null).isEmpty());
	}

	@Test
	public void fullSinkOverflowsOnceAndTheRelayGoesOn() throws Exception {
		// The trace is built with 8 as its last argument and 21 bytes are sent next: the client's
		// data overflows the sink, yet the relay must still carry it.
		trace = new TracedConnection(port -> new Nettrace(0, HEXDECODER, "127.0.0.1", port, HEXDECODER, 0, 8));
		trace.connect();
		send(trace.client, ascii("more than eight bytes"));
		assertArrayEquals(ascii("more than eight bytes"), read(trace.server, 21));
		trace.await(SINK_OVERFLOWED, Client, 1);
		// Data in the other direction after the overflow is still relayed.
		send(trace.server, ascii("tiny"));
		assertArrayEquals(ascii("tiny"), read(trace.client, 4));

		// The pause gives any second overflow report time to arrive before the exact count of one
		// is checked.
		Thread.sleep(200);
		assertEquals(1, trace.heard(SINK_OVERFLOWED, null).size());
		// Nothing is decoded, not even the server's later "tiny", matching a sink that refuses all
		// data once it has overflowed, as DataSinkTest shows.
		assertTrue(trace.heard(MESSAGE_DECODED, null).isEmpty());
	}

	@Test
	public void shutDownClosesBothConnections() throws Exception {
		trace(HEXDECODER).connect();
		// Waiting for the open notification makes sure both connections exist before shutting
		// down.
		trace.await(CONNECTION_OPENED, Client, 1);
		assertTrue(trace.nettrace.isSetUp());
		assertNotNull(trace.nettrace.getClientFacingInetAddress());

		trace.nettrace.shutDown();
		assertTrue(trace.nettrace.isShutDown());
		// Both sockets see end of stream, so shutDown closed the client-facing and the
		// server-facing connections.
		assertEquals(-1, trace.client.getInputStream().read());
		assertEquals(-1, trace.server.getInputStream().read());
		try {
			// A Nettrace that has been shut down cannot be set up again.
			trace.nettrace.setUp();
			fail("a second setUp() must throw");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void shutDownBeforeAnyClientStopsListening() throws Exception {
		// Shut down right after setUp, before any client has connected.
		trace(HEXDECODER).nettrace.shutDown();
		try {
			// The connect must be refused, showing the listening socket was closed as well.
			trace.connectClient().close();
			fail("the client-facing port still listens after shutDown()");
		} catch (ConnectException expected) {
		}
	}

	@Test
	public void refusedServerClosesTheClientAndKeepsTheCause() throws Exception {
		// Closing the test's server socket before any client connects makes Nettrace's own
		// connection to the server fail.
		trace(HEXDECODER).serverSocket.close();
		trace.client = trace.connectClient();

		// The client's connection is accepted and then closed, so it reads end of stream.
		assertEquals(-1, trace.client.getInputStream().read());
		// The client's open is still reported even though the server side never opened.
		trace.await(CONNECTION_OPENED, Client, 1);
		// String.valueOf puts the kept exception, or null, into the failure message.
		assertTrue(String.valueOf(trace.nettrace.getLastException()), trace.nettrace.getLastException() instanceof IOException);
	}

	@Test
	public void resetConnectionIsKeptAsTheLastException() throws Exception {
		trace(HEXDECODER).connect();
		trace.await(CONNECTION_OPENED, Client, 1);
		// Linger on with a zero timeout makes close() reset the connection instead of closing it
		// in order, so Nettrace's read fails.
		trace.client.setSoLinger(true, 0);
		trace.client.close();

		trace.await(CONNECTION_CLOSED, Client, 1);
		// The reset surfaces as a SocketException kept as the last exception.
		assertTrue(String.valueOf(trace.nettrace.getLastException()), trace.nettrace.getLastException() instanceof SocketException);
	}

	@Test
	public void removedObserverHearsNothingMore() throws Exception {
		List<NettraceNotification> removedHeard = new CopyOnWriteArrayList<NettraceNotification>();
		NettraceObserver removed = removedHeard::add;
		trace(HEXDECODER);
		trace.nettrace.addNettraceObserver(removed);
		// Removed before connect, so every notification of this trace comes after the removal.
		trace.nettrace.removeNettraceObserver(removed);
		trace.connect();
		send(trace.client, ascii("hi"));

		// Waiting for the decoded message through the trace's own observer proves notifications
		// were sent while the removed one heard none.
		trace.awaitMessage(Client);
		assertTrue(removedHeard.isEmpty());
	}

	@Test
	public void certificateRequestNamesUseTheCallersDecoder() throws Exception {
		// A CertificateRequest: type rsa_sign, algorithm sha256/rsa, one authority of 4 bytes.
		byte[] certificateRequest = { 0x16, 0x03, 0x03, 0x00, 0x12, 0x0D, 0x00, 0x00, 0x0E, 0x01, 0x01, 0x00, 0x02,
				0x04, 0x01, 0x00, 0x06, 0x00, 0x04, 0x30, 0x02, 0x31, 0x00 };
		trace(TLSDECODER).connect();
		send(trace.server, certificateRequest);
		String hexDump = trace.awaitMessage(Server);
		// With no DN decoder set, the 4 authority bytes are shown as hex.
		assertTrue(hexDump, hexDump.contains("Contents:\n\t\t30 02 31 00 "));

		// The DN decoder is set statically, not on this trace's engine, yet it changes what the
		// live trace decodes next.
		TLSDecoderUtil.setDERDNDecoder(raw -> "CN=authority of " + raw.length + " bytes");
		try {
			send(trace.server, certificateRequest);
			// Index 1 is the second message from the server, the one sent after the decoder was
			// set.
			String named = trace.await(MESSAGE_DECODED, Server, 2).get(1).getMessage();
			assertTrue(named, named.contains("Contents:\n\t\tCN=authority of 4 bytes"));
		} finally {
			// Resetting to null in finally keeps this decoder from leaking into other tests in the
			// same JVM.
			TLSDecoderUtil.setDERDNDecoder(null);
		}
	}
}
