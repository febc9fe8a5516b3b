package com.briritix.nettrace.connections.socketConnections;

/**
 * Callbacks arrive on the watcher thread, so implementations must handle their own synchronisation
 * with other threads.
 */
public interface SocketConnectionWatcherObserver {
    
    /**
     * The watcher has received some data. Typically called
     * from a thread belonging to the watcher.
     */
    void dataReceived(byte[] bytes, int offset, int len, SocketConnection source);
    
    /**
     * The socket has been closed. Usually the last
     * callback.
     */
    void socketClosed(SocketConnection source);
    
    /**
     * An exception has been received.
     */
    void exceptionReceived(Exception e);

}
