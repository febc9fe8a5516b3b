package com.briritix.nettrace;

import com.briritix.nettrace.connections.connectionHandler.ConnectionHandler;
import com.briritix.nettrace.connections.connectionHandler.ConnectionHandlerObserver;
import com.briritix.nettrace.connections.socketConnections.ClientFacingSocket;
import com.briritix.nettrace.connections.socketConnections.DataFromSocket;
import com.briritix.nettrace.connections.socketConnections.SocketConnection;
import com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity;
import com.briritix.nettrace.dataSink.DataSink;
import com.briritix.nettrace.dataSink.DataSinkWaiter;
import com.briritix.nettrace.decoder.Decoder;
import com.briritix.nettrace.decoder.DecoderObserver;
import com.briritix.nettrace.decoder.engine.DecoderEngine;
import com.briritix.nettrace.decoder.engine.EngineFactory.EngineType;
import com.briritix.nettrace.observers.NettraceNotification;
import com.briritix.nettrace.observers.NettraceNotification.NettraceNotificationType;
import com.briritix.nettrace.observers.NettraceObserver;
import com.briritix.util.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Sits between one client and one server, relaying bytes both ways and passing a copy of each
 * chunk through the data sink to a decoder per direction. Observers hear of connections, decoded
 * messages, engine switches and sink overflow.
 */
public class Nettrace implements ConnectionHandlerObserver, DecoderObserver {

	private ClientFacingSocket socketToClient;
	private String serverHostName;
	private int serverPortNo;
	private final DataSink dataSink;
	private Decoder clientDecoder;
	private Decoder serverDecoder;
	
	private List<NettraceObserver> nettraceObservers = new CopyOnWriteArrayList<NettraceObserver>();
	private boolean setUp = false;
	private volatile boolean shutDown = false;
	private Logger logger = Logger.getLogger();
	private Exception lastException = null;
	private volatile ConnectionHandler connectionHandler = null;
	
	/***
	 * Basic constructor
	 * @param clientPortNo	the port number on which Nettrace will listen for clients
	 * @param clientEngineType	The engine for the client-to-server decoder  from the engine factory
	 * @param serverHostName the hostname of the server. e.g. mac.com or 127.0.0.1
	 * @param serverPortNo the port number of the server.
	 * @param serverEngineType The engine for the server-to-client decoder from the engine factory
	 */
	public Nettrace(int clientPortNo, EngineType clientEngineType, String serverHostName, int serverPortNo, EngineType serverEngineType) {
		// Passes 0 and 0, which the longer constructor documents as an unlimited thread pool and
		// an unlimited data sink.
		this(clientPortNo, clientEngineType, serverHostName, serverPortNo, serverEngineType, 0, 0);
	}
	
	/**
	 * Constructor that sets up Nettrace and sets the thread pool size and data sink size
	 * @param clientPortNo	the port number on which Nettrace will listen for clients
	 * @param clientEngineType	The engine for the client-to-server decoder  from the engine factory
	 * @param serverHostName the hostname of the server. e.g. mac.com or 127.0.0.1
	 * @param serverPortNo the port number of the server.
	 * @param serverEngineType The engine for the server-to-client decoder from the engine factory
	 * @param threadPoolSize  the size of the thread pool that Nettrace will use during its operation.  Set to 0 to use an unlimited thread pool
	 * @param dataSinkSize	the size of the data sink that Nettrace will use to store intercepted messages.  Set to 0 to use an unlimited data sink.
	 */
	public Nettrace(int clientPortNo, EngineType clientEngineType, String serverHostName, int serverPortNo, EngineType serverEngineType, int threadPoolSize, int dataSinkSize) {
		// The pool size is set on the shared NettraceExecutor before anything here can run a task,
		// so it covers every thread this instance later starts.
		NettraceExecutor.setThreadPoolSize(threadPoolSize);
		socketToClient = new ClientFacingSocket(clientPortNo);
		this.serverHostName = serverHostName;
		this.serverPortNo = serverPortNo;
		clientDecoder = new Decoder(clientEngineType, this);
		serverDecoder = new Decoder(serverEngineType, this);
		dataSink = new DataSink(dataSinkSize);
	}
	
	/***
	 * Basic constructor
	 * Use if you wish to pass in instances of engine that you have instantiated 
	 * yourself with custom parameters
	 * @param clientPortNo	the port number on which Nettrace will listen for clients
	 * @param clientEngine	The engine for the client-to-server decoder  
	 * @param serverHostName the hostname of the server. e.g. mac.com or 127.0.0.1
	 * @param serverPortNo the port number of the server.
	 * @param serverEngine The engine for the server-to-client decoder
	 */
	public Nettrace(int clientPortNo, DecoderEngine clientEngine, String serverHostName, int serverPortNo, DecoderEngine serverEngine) {
		// Unlike the other constructors, this one never calls NettraceExecutor.setThreadPoolSize,
		// so whatever pool size is already configured stays in effect.
		socketToClient = new ClientFacingSocket(clientPortNo);
		this.serverHostName = serverHostName;
		this.serverPortNo = serverPortNo;
		clientDecoder = new Decoder(clientEngine, this);
		serverDecoder = new Decoder(serverEngine, this);
		dataSink = new DataSink();
	}
	
	/**
	 * Constructor that sets up Nettrace and sets the thread pool size and data sink size.
	 * Use if you wish to pass in instances of engine that you have instantiated 
	 * yourself with custom parameters
	 * @param clientPortNo	the port number on which Nettrace will listen for clients
	 * @param clientEngine	The engine for the client-to-server decoder  
	 * @param serverHostName the hostname of the server. e.g. mac.com or 127.0.0.1
	 * @param serverPortNo the port number of the server.
	 * @param serverEngine The engine for the server-to-client decoder
	 * @param threadPoolSize  the size of the thread pool that Nettrace will use during its operation.  Set to 0 to use an unlimited thread pool
	 * @param dataSinkSize	the size of the data sink that Nettrace will use to store intercepted messages.  Set to 0 to use an unlimited data sink.
	 */
	public Nettrace(int clientPortNo, DecoderEngine clientEngine, String serverHostName, int serverPortNo,
			DecoderEngine serverEngine, int threadPoolSize, int dataSinkSize) {
		NettraceExecutor.setThreadPoolSize(threadPoolSize);
		socketToClient = new ClientFacingSocket(clientPortNo);
		this.serverHostName = serverHostName;
		this.serverPortNo = serverPortNo;
		clientDecoder = new Decoder(clientEngine, this);
		serverDecoder = new Decoder(serverEngine, this);
		dataSink = new DataSink(dataSinkSize);
	}
	
	
	/***
	 * A simpler constructor that allows you to specify a single engine that will be used on both decoders
	 * @param clientPortNo
	 * @param serverHostName
	 * @param serverPortNo
	 * @param engineType	the engine used for both decoders
	 */
	public Nettrace(int clientPortNo, String serverHostName, int serverPortNo, EngineType engineType) {
		// One engine type is passed for both directions; each Decoder is built separately, so the
		// two can still be changed one at a time later.
		this(clientPortNo, engineType, serverHostName, serverPortNo, engineType);
	}
	
	
	/***
	 * Method to interrogate whether nettrace has been set up
	 * @return true if nettrace has been set up
	 */
	public boolean isSetUp() {
		return setUp;
	}
	
	/***
	 * Method to interrogate whether nettrace has been shutdown
	 * @return true if nettrace has been shutdown
	 */	
	public boolean isShutDown() {
		return shutDown;
	}
	
	/***
	 * Enquire the last exception that occurred during Nettrace operation
	 * @return the last exception that occurred or null if none has occurred
	 */
	public Exception getLastException(){
		return lastException;
	}
	
	
	
	/***
	 * Set the engine for either the client or server decoder
	 * @param identity Specify the decoder to set the engine for (Client or Server decoder)
	 * @param engine The engine to set
	 */
	public void setEngineForDecoder(SocketIdentity identity, DecoderEngine engine) {
		Decoder decoder = getDecoderForSocket(identity);
		decoder.setEngine(engine);
	}
	
	/***
	 * Set the engine type for either the client or server decoder
	 * @param identity Specify the decoder to set the engine for (Client or Server decoder)
	 * @param engineType	The engine type.  This should be one of the constants of
	 * EngineFactory.EngineType
	 */
	public void setEngineTypeForDecoder(SocketIdentity identity, EngineType engineType) {
		Decoder decoder = getDecoderForSocket(identity);
		decoder.setEngineType(engineType);
	}
	
	
	/***
	 * Set the engine type for all decoders.
	 * @param engineType	The engine type.  This should be one of the constants of
	 * EngineFactory.EngineType
	 */
	public void setEngineTypeBothDecoders(EngineType engineType) {
		setEngineTypeForDecoder(SocketIdentity.Client,engineType);
		setEngineTypeForDecoder(SocketIdentity.Server,engineType);
	}
	
	/***
	 * Method to get the decoder for a socket
	 * @param identity the socket (Client or Server)
	 * @return the decoder for that socket, or null if none matches
	 */
	private Decoder getDecoderForSocket(SocketIdentity identity) {
		// Stays null if the identity matches neither case, and the setters above would then fail
		// on the null decoder.
		Decoder decoder = null;
			switch(identity) {
			case Server:
				decoder = serverDecoder;
				break;
			case Client:
				decoder = clientDecoder;
				break;
			}
		return decoder;
	}
	 
	/**
	 * Compares by reference, so only the two decoders built in the constructor map to an identity;
	 * any other decoder yields null.
	 */
	private SocketIdentity getSocketIDForDecoder(Decoder decoder) {
		SocketIdentity identity = null;
		
			if (decoder == clientDecoder) {
				identity = SocketIdentity.Client;
			} else if (decoder == serverDecoder) {
				identity = SocketIdentity.Server;
			}
		return identity;
		
	}
	
	
	

	
	
	/**
	 * Runs once per setUp, so this instance proxies a single client connection; the client-facing
	 * socket is torn down in every case.
	 */
	private Runnable clientConnectionWaiter = new Runnable() {
		/**
		 * 	Waits for a connection from the client-side of the client server application. 
		 * When this occurs it will attempt to open a connection to the server side using the 
		 * host name and port number given in the constructor. 
		 * 	If it manages to open a connection with the server, it will create a connection handler
		 * and start the socket connection watcher (which causes the application to run).
		 * 	In all cases it then tears down the client-facing socket and notifies its observers
		 * that the client-side connection was opened, passing a null reference as the message.
		 */
		@Override
		public void run() {
			SocketConnection clientSideConnection = null;
			try {
				// Blocks until a client connects. An IOException here skips the server connection
				// and goes straight to teardown in the finally block.
				clientSideConnection= socketToClient.getConnection(SocketIdentity.Client);
				SocketConnection serverSideConnection= null;
				try {
					serverSideConnection = new SocketConnection(serverHostName, serverPortNo,SocketIdentity.Server);
					
					// The handler is published only after both sockets are open; a shutDown that
					// found no handler has set the flag first, so the handler is shut down here.
					connectionHandler = new ConnectionHandler(serverSideConnection,clientSideConnection,Nettrace.this);
					connectionHandler.startUp();
					if (shutDown) {
						connectionHandler.shutDown();
					}
				} catch (UnknownHostException e) {
					//Either the user entered the host name incorrectly or an error
					//occurred on the machine
					lastException = e;
					logger.warning("Unknown Host Exception occurred when opening server connection.  Closing down nettrace", e);
					try {
						// With no server to relay to, the accepted client is closed so it is not
						// left hanging.
						clientSideConnection.close();
					} catch (IOException e1) {
						logger.warning("Error closing down new client connection", e1);
					}
				} catch (IOException e) {
					lastException = e;
					logger.warning("IO Exception occurred when opening server connection. Closing down nettrace", e);
					try {
						clientSideConnection.close();
					} catch (IOException e1) {
						logger.warning("Error closing down new client connection", e1);
					}
				}
			} catch (IOException e) {
				lastException = e;
				logger.warning("Error whilst waiting for client connection", e);
			} finally {
				try {
					socketToClient.tearDownSocket();
					// CONNECTION_OPENED is sent with a null message even when the server
					// connection failed, and it is skipped if tearDownSocket throws.
					notifyObservers(NettraceNotificationType.CONNECTION_OPENED,SocketIdentity.Client,null);
				} catch (IOException e) {
					lastException = e;
					logger.warning("I/O Exception when trying to close ClientFacingSocket", e);
				}
			}
		}	
	};

	/***
	 * 	Method to set up the client-facing socket and start threads that wait for a client
	 *  connection and feed the DataSink to the decoders.
	 * @throws IOException if an I/O error occurs when opening the client-facing socket.
	 * 
	 */
	public synchronized void setUp() throws IOException {
		// Guarded by the synchronized method, so two threads cannot both start the waiters; a
		// second call throws instead of opening a second socket.
		if (!setUp) {
			socketToClient.setUpSocket();
			Executor executor = NettraceExecutor.getExecutor();
			// The client waiter and the DataSinkWaiter each take a pool thread and may block, so a
			// bounded pool needs room for them plus the two socket watchers started later.
			executor.execute(clientConnectionWaiter);
			executor.execute(new DataSinkWaiter(dataSink,clientDecoder,serverDecoder));
			setUp = true;
		} else {
			throw new RuntimeException("Error: method setUp() in nettrace called multiple times.\n  Shouldonly be called once");
		}
	}
	
	/***
	 * Shut down Nettrace. This will close down all socket connections that Nettrace has open
	 * and ask the Data Sink to shutdown which will cause all decoders to shutdown.
	 */
	public void shutDown() {
		// Set before the handler is read, so that a waiter publishing its handler meanwhile sees it.
		shutDown = true;
		// Read into a local once, so the null check and the shutdown act on the same handler even
		// if the waiter thread assigns it meanwhile.
		ConnectionHandler handler = connectionHandler;
		if (handler != null) {
			synchronized(handler) {
				try {
					handler.shutDown();
				} catch (IOException e) {
					lastException = e;
					logger.warning("Error shutting down connection handler", e);
				}
			}
		}
		// Closing the client-facing socket ends a waiter that is still waiting for a client.
		try {
			socketToClient.tearDownSocket();
		} catch (IOException e) {
			lastException = e;
			logger.warning("I/O Exception when trying to close ClientFacingSocket", e);
		}
		// The sink is closed even when no connection was ever made, which lets the DataSinkWaiter
		// and the decoders wind down.
		dataSink.close();
	}
	
	/***
	 * Add a new observer who will be notified about events that occur in Nettrace
	 * @param observer NettraceObserver
	 */
	public void addNettraceObserver(NettraceObserver observer) {
		if (observer != null) {
			// The copy-on-write list is thread-safe by itself; this lock only serialises add and
			// remove against each other.
			synchronized(nettraceObservers) {
				nettraceObservers.add(observer);
			}
		}
	}
	
	
	
	/***
	 * Remove an observer from the list of observers
	 * @param observer NettraceObserver
	 */
	public void removeNettraceObserver(NettraceObserver observer) {
		if (observer != null) {
			synchronized(nettraceObservers) {
				nettraceObservers.remove(observer);
			}
		}		
	}
	
	/* (non-Javadoc)
	 * @see com.briritix.nettrace.connections.connectionHandler.ConnectionHandlerObserver#choDataReceived(com.briritix.nettrace.connections.socketConnections.DataFromSocket)
	 */
	@Override
	public void choDataReceived(DataFromSocket data) {
		// Once the sink has overflowed, later data is dropped without another notification, so
		// observers get SINK_OVERFLOWED once rather than for every chunk.
		if (!dataSink.hasOverflowed()) {
			if (!dataSink.offer(data)) {
				notifyObservers(NettraceNotificationType.SINK_OVERFLOWED,data.getSource(),"Data Sink has overflow");
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.briritix.nettrace.connections.connectionHandler.ConnectionHandlerObserver#choExceptionReceived(java.lang.Exception)
	 */
	@Override
	public void choExceptionReceived(Exception e) {
		lastException = e;
	}

	/* (non-Javadoc)
	 * @see com.briritix.nettrace.connections.connectionHandler.ConnectionHandlerObserver#choSocketClosedConnection(com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity)
	 */
	@Override
	public void choSocketClosedConnection(SocketIdentity id) {
		notifyObservers(NettraceNotificationType.CONNECTION_CLOSED,id,id + " has closed the connection");
	}
	
	@Override
	public void doMessageDecoded(String message, Decoder decoder) {
		SocketIdentity identity = getSocketIDForDecoder(decoder);
		notifyObservers(NettraceNotificationType.MESSAGE_DECODED,identity,message);
	}

	@Override
	public void doExceptionReceived(Exception e) {
		lastException = e;
		
	}

	@Override
	public void doSwitchedEngine(Decoder decoder, DecoderEngine oldEngine, DecoderEngine newEngine) {
		// Uses the runtime class names of both engines, so neither oldEngine nor newEngine may be
		// null here.
		this.notifyObservers(NettraceNotificationType.ENGINE_SWITCHED, 
				this.getSocketIDForDecoder(decoder),
				"Error decoding messages with " + oldEngine.getClass().getName() + " switching to " + newEngine.getClass().getName());
	}
	
	/***
	 * Get the portNo on which Nettrace listens for clients on the localhost
	 * @return portNo or -1 if the socket has not yet been set up
	 */
	public int getClientFacingPortNo() {
		// Returns -1 only while socketToClient is null. Every constructor assigns it, so this
		// otherwise depends on what ClientFacingSocket reports.
		int portNo = -1;
		if (socketToClient != null) {
			portNo = socketToClient.getLocalPort();
		}
		return portNo;
	}
	
	/***
	 * Get the InetAddress on which Nettrace listens for clients on the localhost
	 * @return InetAddress or null if the socket has not yet been set up
	 */
	public InetAddress getClientFacingInetAddress() {
		InetAddress address = null;
		if (socketToClient != null) {
			address = socketToClient.getInetSocketAddress();
		}
		return address;
	}

	private void notifyObservers(NettraceNotificationType type,SocketIdentity id, String message) {
		notifyObservers(new NettraceNotification(type, id, message));
	}
	
	 
	/**
	 * Iterates a snapshot of the copy-on-write list, so observers may add or remove themselves
	 * during a notification. An observer that throws stops later observers from being notified.
	 */
	private void notifyObservers(NettraceNotification notification) {
		for (NettraceObserver observer : nettraceObservers) {
			observer.notify(notification);
		}
	}

	
}
