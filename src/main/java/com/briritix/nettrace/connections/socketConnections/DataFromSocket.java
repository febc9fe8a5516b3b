package com.briritix.nettrace.connections.socketConnections;

import com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity;

/**
 * This class holds a fragment of bytes and its source (the {@link SocketIdentity} of the
 * {@link SocketConnection} it came over.
 */
public class DataFromSocket {

	private final SocketIdentity source;
	private final byte[] data;

	/**
	 * Creates a new {@link DataFromSocket}.
	 * 
	 * @param dataRead
	 *            - The bytes.
	 * @param sourceID
	 *            - The source of the byte {@link SocketIdentity}.
	 */
	public DataFromSocket(byte[] dataRead, SocketIdentity sourceID) {
		// The array is copied in and copied out, so neither the producer's buffer reuse nor a
		// caller's edits change the stored bytes.
		data = dataRead.clone();
		source = sourceID;
	}

	/**
	 * @return The {@link SocketIdentity} of the {@link SocketConnection} that
	 *         the bytes came from.
	 */
	public SocketIdentity getSource() {
		return source;
	}

	/**
	 * @return A clone of the bytes this object encapsulates.
	 */
	public byte[] getContents() {
		return data.clone();
	}

	/**
	 * @return The size of the encapsulated byte array.
	 */
	public int size() {
		// Reads the stored length directly, so no copy is made as getContents would.
		return data.length;
	}
}
