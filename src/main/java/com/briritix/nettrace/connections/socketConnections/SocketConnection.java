package com.briritix.nettrace.connections.socketConnections;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * The {@link SocketConnection} class wraps a java {@link Socket}, containing an 'ID' 
 * field for the raw socket to be a client or server socket.
 * It sets up the input and output streams of the socket. It provides some setters
 * and accessors and wrapper methods over the ones in the {@link Socket} class.
 */
public class SocketConnection {

	private Socket socket;
	private BufferedOutputStream buffOutputStream;
	private BufferedInputStream buffInputStream;
	private SocketIdentity ID;
	
	
	/**
	 * Identifies which side of the traced link a connection faces; DataSinkWaiter routes bytes to
	 * a decoder by this value.
	 */
	public enum SocketIdentity {
		
		Server("Server"),
		Client("Client");
		
		private final String name;
		
		private SocketIdentity(String s) {
			name = s;
		}
		
		@Override 
		public String toString(){
			return name;
		}
	}
	/**
	 * Creates an {@link Socket} based {@link SocketConnection} class.
	 * @param host - the name of the host (IP address) to connect to.
	 * @param destPort - the port number of the host to connect to.
	 * @param sockID - The {@link SocketIdentity} of the {@link Socket}. 
	 * @throws UnknownHostException
	 * @throws IOException
	 * @see {@link SocketConnection#SocketConnection(Socket, SocketIdentity)}
	 */
	public SocketConnection(String host, int destPort, SocketIdentity sockID) throws UnknownHostException, IOException{
		// The connect happens here, so an unreachable host fails construction before any stream is
		// wrapped.
		this(new Socket(host, destPort), sockID);
	};
	
	/**
	 * Creates an {@link Socket} based {@link SocketConnection} class.
	 * @param sock - Already instantiated java {@link Socket} object.
	 * @param sockID - The {@link SocketIdentity} of the {@link Socket}.
	 * @throws IOException
	 * @see {@link SocketConnection#SocketConnection(String, int, SocketIdentity)}
	 */
	public SocketConnection(Socket sock, SocketIdentity sockID) throws IOException{
		
		this.socket = sock;
		this.ID = sockID;
		
		// Both streams are wrapped once at construction; all reads and writes must go through
		// these wrappers so buffered bytes are not skipped or stranded.
		OutputStream outputStream = socket.getOutputStream();
		buffOutputStream = new BufferedOutputStream(outputStream);
		
		
		InputStream inputStream = socket.getInputStream();
		buffInputStream = new BufferedInputStream(inputStream);
		
	}
	/**
	 *@return {@link SocketIdentity} the enum that uniquely identifies the {@link Socket}
	 *as either a 'client' or 'server' socket.
	 */
	public SocketIdentity getSocketID(){ 
		return ID; 
		}
	/**
	 * Getter for the associated {@link Socket}'s remote address.
	 * @return {@link SocketAddress} the remote address the socket is connected to.
	 */
	public SocketAddress getHostAddress(){ return socket.getRemoteSocketAddress(); }
	/**
	 * Getter for the associated {@link Socket}'s port number of the
	 * address the socket is connected to.
	 * @return {@link Integer} the port number of the IP address the socket is
	 *	connected to.
	 */
	public int getHostPortNo(){ return socket.getPort(); }
	/**
	 * Getter for the associated {@link Socket}'s local address.
	 * @return {@link SocketAddress} the local address the socket is bound to.
	 */
	public SocketAddress getLocalAddress(){ return socket.getLocalSocketAddress(); }
	
	/**
	 * This returns the port number of the local address.
	 * @return {@link Integer} the port number of the local address.
	 */
	public int getLocalPortNo(){ return socket.getLocalPort(); }
	
	/**
	 * This method abstracts the {@link BufferedInputStream#read()}.
	 * @return Returns the next byte of data, or -1 if the end of the
	 * stream is reached.
	 * @throws IOException
	 */
	public int readFromSocket() throws IOException{
		return buffInputStream.read();
	}

	/**
	 * This method abstracts the {@link BufferedInputStream#read(byte[], int, int)}
	 * method.
	 * @param b - The buffer into which the data is read.
	 * @param off - The start offset in array b at which the data is written.
	 * @param len - The maximum number of bytes to read.
	 * @return Returns the total number of bytes read into the buffer, or -1 if there is no more data 
	 * because the end of the stream has been reached.
	 * @throws IOException
	 */
	public int readFromSocket(byte[] b, int off, int len) throws IOException{
		return buffInputStream.read(b, off, len);
	}
	/**
	 * Writes data to the socket's output stream. See {@link BufferedOutputStream#write(int)}
	 * for more information.
	 * @param data - The integer of data to write to the output stream.
	 * @throws IOException
	 */
	public void writeToSocket(int data) throws IOException{
		// Bytes stay in the buffer until flushSocket or close, so a forwarder must flush after
		// each write burst or the peer may wait.
		buffOutputStream.write(data);
	}
	
	/**
	 * See {@link BufferedOutputStream#write(byte[], int, int)} for
	 * more information.
	 * @param b - The data to write.
	 * @param off - The offset at which to start writing.
	 * @param len - The number of bytes to write.
	 * @throws IOException
	 */
	public void writeToSocket(byte[] b, int off, int len) throws IOException{
		buffOutputStream.write(b, off, len);
	}
	/**
	 * This flushes the output stream.
	 * @throws IOException
	 */
	public void flushSocket() throws IOException{
		buffOutputStream.flush();
	}
	
	/**
	 * This closes the output/input buffers and closes the associated
	 * {@link Socket}.
	 * @throws IOException
	 */
	public void close() throws IOException{
		// Guarding on isClosed makes a second close a no-op; closing the output stream first
		// flushes any pending bytes before the socket goes.
		if (!socket.isClosed()) {
			buffOutputStream.close();
			buffInputStream.close();
			socket.close();
		}
	}
	
	/**
	 * This determines whether the {@link Socket} this {@link SocketConnection}
	 * enscapulates has been closed.
	 * @return true if the {@link Socket} has been closed, false otherwise.
	 */
	public boolean isClosed() {
		return socket.isClosed();
	}
	
	/**
	 * Shuts down the input side of the {@link Socket}; output stays open.
	 * @throws IOException
	 */
	public void shutdown() throws IOException {
		
		// Blocking reads then see end of stream and return -1, ending a watcher loop while writes
		// can still go out.
		socket.shutdownInput();
		
	}
	
}
