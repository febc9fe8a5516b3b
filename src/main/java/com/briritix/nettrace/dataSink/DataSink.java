package com.briritix.nettrace.dataSink;

import com.briritix.nettrace.connections.socketConnections.DataFromSocket;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A queue of byte chunks with an optional byte budget; once it overflows or is closed, it refuses
 * all further data for good.
 */
public class DataSink {

	private BlockingQueue<DataFromSocket> sink;
	private final int maxSize;
	private int currentSize = 0;
	private boolean overflown = false;
	private boolean hasClosed = false;

	/**
	 * Creates the {@link DataSink}.
	 * @param maxBufferSize - The maximum size of the buffer.
	 */
	public DataSink(int maxBufferSize) {
		maxSize = maxBufferSize;
		// A non-positive size means an unbounded queue with no byte limit; otherwise the queue is
		// also capped at maxSize items.
		if (maxSize > 0) sink = new ArrayBlockingQueue<DataFromSocket>(maxSize);
		else 
		sink = new LinkedBlockingQueue<DataFromSocket>();
	}
	
	public DataSink() {
		this(0);
	}

	/**
	 * Indicates if (@link DataSink} has overflowed.
	 * @return boolean value: true if it has, false otherwise.
	 */
	public synchronized boolean hasOverflowed() {return overflown;}

	/**
	 * This offers some data to the sink.
	 * @param data - A {@link DataFromSocket} to be added to the {@link DataSink}.
	 * @return true if the data was added, or false if it was refused because either
	 * the {@link DataSink} has closed or if the {@link DataSink} has overflowed.
	 */
	public synchronized boolean offer(DataFromSocket data) {
		if (overflown || hasClosed) return false;
		// The limit is in bytes: with maxSize 100 and 80 held, a 30-byte chunk overflows because
		// 110 is greater than 100.
		if (maxSize > 0 && maxSize < data.size() + currentSize) {
			overflown = true;
			// discard all data for now
			return false;
		}
		boolean ok = sink.offer(data);
		// The size is added even when the offer fails, but that case also sets overflown, so no
		// later offer is accepted.
		currentSize += data.size();
		if (ok) {
			notifyAll();
		}
		else overflown = true;
		return ok;
	}

	 /**
     * This removes a {@link DataFromSocket} item from the 
     * {@link DataSink} and returns it to the caller. It will 
     * block until data is available to remove.
     * 
     * @return A {@link DataFromSocket} (bytes read from a 
     * {@link SocketConnection}, and the source socket it was read
     * from.
     * @throws InterruptedException
     */
	public synchronized DataFromSocket take() throws InterruptedException {
		// Wakes on new data or on close; after close with an empty queue, poll returns null, which
		// callers must handle.
		while (sink.isEmpty() && !hasClosed) {
			this.wait();
		}
		DataFromSocket toReturn = sink.poll();
		currentSize -= (toReturn != null) ? toReturn.size() : 0;
		return toReturn;
	}

	/**
	 * This returns the size in bytes of all the data the {@link DataSink} holds.
	 * @return An integer size, in bytes, of all the data held by the {@link DataSink}.
	 */
	public synchronized int sizeInBytes() {return currentSize;}

	/***
	 * This closes the {@link DataSink}.
	 */
	public synchronized void close() {
		// Items already queued can still be taken after close.
		hasClosed = true;
		notifyAll();
	}

	/**
	 * This checks if the {@link DataSink} has closed or not.
 	 * @return true if the {@link DataSink} is closed, false otherwise.
	 */
	public synchronized boolean hasClosed() {return hasClosed;}
}
