/*
 * Lazily builds one shared executor on first request, sized by the pool size set beforehand: a
 * size below one gives an unbounded cached pool, otherwise a fixed pool of that many daemon
 * threads.
 */
package com.briritix.nettrace;

import com.briritix.util.threads.DaemonThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NettraceExecutor
{
	/**
	 * Created once and then reused, so a later pool size change never reaches it.
	 */
	private static ExecutorService executor = null;
	private static int threadPoolSize = 0;

	public static synchronized void setThreadPoolSize(int size) {
		threadPoolSize  = size;
		//Note: NOT restarting running executor here - is that ok?
	}
	
	public static synchronized ExecutorService getExecutor() {
		if(executor == null) {
			executor = createNewExecutor();
		}
		
		return executor;
	}
	
	private static ExecutorService createNewExecutor() {
		if(threadPoolSize < 1) {
			return Executors.newCachedThreadPool(new DaemonThreadFactory());
		}
		else {
			return Executors.newFixedThreadPool(threadPoolSize, new DaemonThreadFactory());
		}
	}
}
