package com.briritix.util;

import java.util.logging.Level;

/**
 * The logger shared by briritix code; it hands each record on to java.util.logging.
 */
public class Logger {

	/**
	 * One instance for the whole JVM, made when the class loads.
	 */
	private static final Logger logger = new Logger();
	private final java.util.logging.Logger julLogger = java.util.logging.Logger.getLogger("com.briritix");

	/**
	 * @return the shared logger
	 */
	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Logs a warning together with the exception that caused it.
	 * @param message what went wrong
	 * @param thrown the cause
	 */
	public void warning(String message, Throwable thrown) {
		// Level, handlers and filtering are whatever is configured for the com.briritix logger.
		julLogger.log(Level.WARNING, message, thrown);
	}
}
