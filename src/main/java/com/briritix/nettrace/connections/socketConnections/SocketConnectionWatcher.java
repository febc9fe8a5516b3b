/*
 * Reads one SocketConnection until end of stream or a read error and hands each chunk to
 * registered observers, then closes the socket and reports the close. The observer list is a
 * CopyOnWriteArrayList, so observers may be added or removed while a notification loop is
 * iterating. Within run the order is fixed: any number of dataReceived calls, at most one
 * exceptionReceived, then a single socketClosed, after which the list is emptied.
 */
package com.briritix.nettrace.connections.socketConnections;

import com.briritix.util.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketConnectionWatcher implements Runnable {
    private SocketConnection connection;
    private List<SocketConnectionWatcherObserver> observers = new CopyOnWriteArrayList<SocketConnectionWatcherObserver>();
    private Logger logger = Logger.getLogger();
    
    public SocketConnectionWatcher(SocketConnection connection)
    {
        this.connection = connection;	
    }
    
    public SocketConnectionWatcher(SocketConnection connection, SocketConnectionWatcherObserver o)
    {
        this(connection);
        addObserver(o);
    }
    
    public void addObserver(SocketConnectionWatcherObserver o){
        if (o != null) {
            observers.add(o);
        }
    }
    
    public void removeObserver(SocketConnectionWatcherObserver o){
        if (o != null) {
            observers.remove(o);
        }
    }
    
    private void notifyObserversDataReceived(byte[] data, int offset, int numBytes){
        for (SocketConnectionWatcherObserver o : observers)
            o.dataReceived(data, offset, numBytes, connection);
    }
    
    private void notifyObserversSocketClose(){
        for (SocketConnectionWatcherObserver o : observers)
            o.socketClosed(connection);
    }
    
    
    public void run(){
        // One 99999-byte buffer is reused for every read.
        byte[] buffContainer = new byte[99999];
        int numOfBytes = -1;
        
        try{ 
            while((numOfBytes = connection.readFromSocket(buffContainer, 0, buffContainer.length)) != -1){
                // The clone gives each observer its own array, so the next read cannot overwrite
                // bytes an observer still holds; only the first numOfBytes of it are valid.
                notifyObserversDataReceived(buffContainer.clone(), 0, numOfBytes);
            }
        } 
        catch(IOException e){
            // a read error ends watching and is handed on; the socket is closed below
            for (SocketConnectionWatcherObserver o : observers)
                o.exceptionReceived(e);
        }
        finally {
            try { connection.close(); }
            catch (IOException e1) { 
                logger.warning("Error closing socket "+connection.getSocketID(), e1); 
            }
            // socketClosed fires even when close threw, since the warning is only logged.
            notifyObserversSocketClose();
            // Clearing means a second call to run would notify no one.
            observers.clear();
        }
    }
}
