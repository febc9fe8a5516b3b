package com.briritix.nettrace.connections.socketConnections;

import com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class represents the network trace's server-side Socket, and inbound connection
 * according to the {@link ServerSocket} class.
 */
public class ClientFacingSocket {

	private ServerSocket serverSocket;
	private int portNo;

	/**
	 * Constructs a new {@link ClientFacingSocket}, but DOES NOT create the
	 * {@link ServerSocket}. The {@link #setUpSocket()} method is used to do that.
	 * @param portNo - The port number to listen on.
	 */
	public ClientFacingSocket(int portNo){
		this.portNo = portNo;
	}
	
	/**
	 * Sets up the server's {@link ServerSocket}. Throws an {@link IOException}
	 * if it cannot be set up.
	 * @throws IOException
	 */
	public void setUpSocket() throws IOException{
		// A port of 0 binds to a free port chosen by the system, which getLocalPort then reports.
		serverSocket = new ServerSocket(portNo);
	}
	
	/**
	 * Closes the {@link ServerSocket}, throwing an {@link IOException} if
	 * it cannot be closed.
	 * @throws IOException
	 */
	public void tearDownSocket() throws IOException{
		// Safe to call before setUpSocket; the field stays set after close, so getLocalPort still
		// returns the bound port.
		if (serverSocket != null) serverSocket.close();
	}
	
	/**
	 * This creates and returns a new {@link SocketConnection}, once a
	 * connection to the {@link ServerSocket} has been acquired.
	 * @param id - The {@link SocketIdentity} of the Socket.
	 * @return The new {@link SocketConnection}.
	 * @throws IOException
	 */
	public SocketConnection getConnection(SocketIdentity id) throws IOException{
		// Blocks until a client connects and fails with a NullPointerException if setUpSocket has
		// not been called.
		Socket toClient = serverSocket.accept();
		SocketConnection connection = new SocketConnection(toClient, id);
		return connection;
	}
	
	/**
	 * @return - The local port number the {@link ServerSocket} is bound
	 * to, or -1 if the {@link ServerSocket} has not been set up or is
	 * not bound.
	 * @see {@link ClientFacingSocket#ClientFacingSocket(int)}.
	 */
	public int getLocalPort(){
		// Returns -1 only before setUpSocket, because a ServerSocket created with a port is
		// already bound.
		return (serverSocket != null) ? serverSocket.getLocalPort() : -1; 
	}
	
	/**
	 * @return the {@link InetAddress} that the {@link ServerSocket}
	 * is bound to, or null if the {@link ServerSocket} has not been set up.
	 */
	public InetAddress getInetSocketAddress(){
		return (serverSocket != null) ? serverSocket.getInetAddress() : null;
	}
}
