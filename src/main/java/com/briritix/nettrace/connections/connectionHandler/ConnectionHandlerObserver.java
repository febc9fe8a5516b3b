/*
 * Callback contract through which a ConnectionHandler reports forwarded data, exceptions, and
 * which side closed its connection.
 */
package com.briritix.nettrace.connections.connectionHandler;

import com.briritix.nettrace.connections.socketConnections.DataFromSocket;
import com.briritix.nettrace.connections.socketConnections.SocketConnection.SocketIdentity;

public interface ConnectionHandlerObserver {
	
	public void choDataReceived(DataFromSocket data);
	
	public void choExceptionReceived(Exception e);
	
	public void choSocketClosedConnection(SocketIdentity id);

}
