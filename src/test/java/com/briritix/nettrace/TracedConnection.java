package com.briritix.nettrace;

import com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity;
import com.briritix.nettrace.observers.NettraceNotification;
import com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType;
import com.briritix.nettrace.observers.NettraceObserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntFunction;

/**
 * One connection traced on loopback for the tests: a server socket of the test's own, the Nettrace
 * in front of it, a client, and the notifications that an observer heard. Every wait is bounded.
 */
class TracedConnection implements NettraceObserver {

	static final int TIMEOUT = 5000;

	final ServerSocket serverSocket;
	final Nettrace nettrace;
	final List<NettraceNotification> heard = new CopyOnWriteArrayList<NettraceNotification>();
	Socket client;
	Socket server;

	/**
	 * @param factory builds the Nettrace from the port of the test's server; it is then set up
	 */
	TracedConnection(IntFunction<Nettrace> factory) throws IOException {
		// Port 0 picks a free port. The backlog of 1 suits the single connection Nettrace opens,
		// and only loopback is bound.
		serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Bounds accept(), so a connection that Nettrace never opens fails the test instead of
		// hanging it.
		serverSocket.setSoTimeout(TIMEOUT);
		nettrace = factory.apply(serverSocket.getLocalPort());
		// Added before setUp so that no notification from setUp onward is missed.
		nettrace.addNettraceObserver(this);
		nettrace.setUp();
	}

	/**
	 * Connects a client to Nettrace and accepts the connection that Nettrace opens to the server.
	 */
	TracedConnection connect() throws IOException {
		client = connectClient();
		// Accepts the connection that Nettrace opens to the server; throws once TIMEOUT passes
		// without one.
		server = serverSocket.accept();
		// Reads on the accepted socket are bounded as well.
		server.setSoTimeout(TIMEOUT);
		return this;
	}

	Socket connectClient() throws IOException {
		Socket socket = new Socket("127.0.0.1", nettrace.getClientFacingPortNo());
		socket.setSoTimeout(TIMEOUT);
		return socket;
	}

	@Override
	public void notify(NettraceNotification notification) {
		// Called on Nettrace's threads, so the list is copy-on-write and a test may read it while
		// it grows.
		heard.add(notification);
	}

	/**
	 * @return the notifications heard so far of that type, from that origin (any, when null)
	 */
	List<NettraceNotification> heard(NettraceNotificationType type, SocketIdentity origin) {
		List<NettraceNotification> found = new ArrayList<NettraceNotification>();
		for (NettraceNotification notification : heard) {
			if (notification.getType() == type && (origin == null || notification.getOrigin() == origin)) {
				found.add(notification);
			}
		}
		return found;
	}

	/**
	 * Waits until count notifications of that type from that origin have been heard.
	 */
	List<NettraceNotification> await(NettraceNotificationType type, SocketIdentity origin, int count) throws InterruptedException {
		long deadline = System.currentTimeMillis() + TIMEOUT;
		// Polls every 10 ms, filtering the whole list each time. The list is read again on return,
		// so it may hold more than count.
		while (heard(type, origin).size() < count) {
			if (System.currentTimeMillis() > deadline) {
				// Reports how many notifications arrived in all, to tell silence from
				// notifications of the wrong kind.
				throw new AssertionError("heard no " + count + " " + type + " from " + origin + " in " + heard.size() + " notifications");
			}
			Thread.sleep(10);
		}
		return heard(type, origin);
	}

	/**
	 * Waits for the first message decoded from that origin.
	 */
	String awaitMessage(SocketIdentity origin) throws InterruptedException {
		// Only the first message counts; later decodes from that origin are ignored.
		return await(NettraceNotificationType.MESSAGE_DECODED, origin, 1).get(0).getMessage();
	}

	static void send(Socket socket, byte[] bytes) throws IOException {
		socket.getOutputStream().write(bytes);
		socket.getOutputStream().flush();
	}

	static byte[] read(Socket socket, int length) throws IOException {
		byte[] bytes = new byte[length];
		// readFully blocks until length bytes arrive. It fails with EOFException if the stream
		// ends first, or times out after TIMEOUT.
		new DataInputStream(socket.getInputStream()).readFully(bytes);
		return bytes;
	}

	void close() throws IOException {
		// Nettrace goes first, then the test's sockets; either socket is null when the test never
		// connected.
		nettrace.shutDown();
		serverSocket.close();
		for (Socket socket : new Socket[] { client, server }) {
			if (socket != null) {
				socket.close();
			}
		}
	}
}
