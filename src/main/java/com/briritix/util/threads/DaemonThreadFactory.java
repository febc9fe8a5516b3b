package com.briritix.util.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes daemon threads, so a pool of them never keeps the JVM alive.
 */
public class DaemonThreadFactory implements ThreadFactory {

	private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

	@Override
	public Thread newThread(Runnable runnable) {
		// Name, group and priority come from the default factory; only the daemon flag is changed.
		Thread thread = defaultFactory.newThread(runnable);
		thread.setDaemon(true);
		return thread;
	}
}
