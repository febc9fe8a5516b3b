/*
 * Relays bytes between a client-side and a server-side SocketConnection and reports the traffic to
 * observers. startUp runs one SocketConnectionWatcher per connection on the shared
 * NettraceExecutor, and each watcher calls back into dataReceived, socketClosed and
 * exceptionReceived. Those callbacks forward each chunk to the opposite connection and close the
 * remaining side when one side closes. Observers receive copies of forwarded data, closure notices
 * and exceptions; shutDown closes both connections under the same per-connection locks as
 * socketClosed.
 */
package com.briritix.nettrace.connections.connectionHandler;

import com.briritix.nettrace.NettraceExecutor;
import com.briritix.nettrace.connections.socketConnections.DataFromSocket;
import com.briritix.nettrace.connections.socketConnections.SocketConnection;
import com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity;
import com.briritix.nettrace.connections.socketConnections.SocketConnectionWatcher;
import com.briritix.nettrace.connections.socketConnections.SocketConnectionWatcherObserver;
import com.briritix.util.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class ConnectionHandler implements SocketConnectionWatcherObserver {
	private SocketConnection serverConnection;
	private SocketConnection clientConnection;
	Logger logger = Logger.getLogger();
	/**
	 * A copy-on-write list lets observers be added or removed while a watcher thread is iterating
	 * it for a notification.
	 */
	private List<ConnectionHandlerObserver> observers = new CopyOnWriteArrayList<ConnectionHandlerObserver>();
	
	
	public ConnectionHandler(SocketConnection serverConnection, SocketConnection clientConnection, ConnectionHandlerObserver observer) {
		this(serverConnection,clientConnection);
		addObserver(observer);
	}
	
	public ConnectionHandler(SocketConnection serverConnection, SocketConnection clientConnection) {
		this.serverConnection = serverConnection;
		this.clientConnection = clientConnection;
	}
	
	public void addObserver(ConnectionHandlerObserver observer) {
		if (observer != null) {
			observers.add(observer);
		}
	}
	
	public void removeObserver(ConnectionHandlerObserver observer) {
		if (observer != null) { 
			observers.remove(observer);
		}
	}
	
	private void notifyObserversDataReceived(DataFromSocket data) {
		for (ConnectionHandlerObserver observer : observers) {
			observer.choDataReceived(data);
		}
	}
	
	private void notifyObserversExceptionReceived(Exception e) {
		for (ConnectionHandlerObserver observer : observers) {
			observer.choExceptionReceived(e);
		}
	}
	
	private void notifyObserversSocketClosedConnection(SocketIdentity id) {
		for (ConnectionHandlerObserver observer : observers) {
			observer.choSocketClosedConnection(id);
		}
	}
	
	

	/* (non-Javadoc)
	 * @see com.briritix.nettrace.connections.socketConnections.SocketConnectionWatcherObserver#dataReceived(byte[], int, int, com.briritix.nettrace.connections.socketConnections.SocketConnection)
	 */
	@Override
	public void dataReceived(byte[] data,int offset, int length, SocketConnection sourceConnection) {
		// Any source other than clientConnection is treated as the server side, so server data
		// goes to the client and client data goes to the server.
		SocketConnection destinationConnection = sourceConnection == clientConnection ? serverConnection : clientConnection;
		try {
			destinationConnection.writeToSocket(data,offset,length);
			destinationConnection.flushSocket();
		} catch (IOException e) {
			// On a failed write, observers get only the exception, and the chunk is never reported
			// as data.
			notifyObserversExceptionReceived(e);
			logger.warning("Error writing to socket " + destinationConnection.getSocketID(), e);
			return;
		}
		// Copies just the valid slice into a new array; for example, offset 4 and length 10 keep
		// bytes 4 to 13 of the caller's buffer.
		byte[] storedData = Arrays.copyOfRange(data, offset, offset+length);
		DataFromSocket dataFromSoc = new DataFromSocket(storedData,sourceConnection.getSocketID());
		notifyObserversDataReceived(dataFromSoc);
	}

	/* (non-Javadoc)
	 * @see com.briritix.nettrace.connections.socketConnections.SocketConnectionWatcherObserver#socketClosed(com.briritix.nettrace.connections.socketConnections.SocketConnection)
	 */
	@Override
	public void socketClosed(SocketConnection closedSocket) {
		// The socket to close is the opposite of the one that reported the closure.
		SocketConnection openSocket = closedSocket == clientConnection ? serverConnection : clientConnection;
		try {
			// Locks the same monitor that shutDown uses, so the closed check and the shutdown run
			// as one step. When both sides close, the later callback finds its partner already
			// closed and sends no second notice.
			synchronized(openSocket) {
				if (!openSocket.isClosed()) {
					notifyObserversSocketClosedConnection(closedSocket.getSocketID());
					openSocket.shutdown();
				}
			}
		} catch (IOException e) {
			notifyObserversExceptionReceived(e);
			logger.warning("Error closing socket " + openSocket.getSocketID(),e);
		}
	}

	

	/* (non-Javadoc)
	 * @see com.briritix.nettrace.connections.socketConnections.SocketConnectionWatcherObserver#exceptionReceived(java.lang.Exception)
	 */
	@Override
	public void exceptionReceived(Exception e) {
		notifyObserversExceptionReceived(e);
	}

	/**
	 * Start the ConnectionHandler 
	 */
	public void startUp() {
		SocketConnectionWatcher clientWatcher = new SocketConnectionWatcher(clientConnection,this);
		SocketConnectionWatcher serverWatcher = new SocketConnectionWatcher(serverConnection,this);
		Executor executor = NettraceExecutor.getExecutor();
		executor.execute(clientWatcher);
		executor.execute(serverWatcher);
	}
	
	/***
	 * Shutdown both socket connections handled by the connectionHandler
	 * @throws IOException thrown if an error occurs whilst shutting down either socket connection
	 */
	public void shutDown() throws IOException {
		// The server connection is closed first; an IOException from it leaves shutDown before the
		// client connection is handled.
		synchronized(serverConnection) {
			if (!serverConnection.isClosed()) {
				serverConnection.shutdown();
			}
		}
		synchronized(clientConnection) {
			if (!clientConnection.isClosed()) {
				clientConnection.shutdown();
			}
		}
	}
}
