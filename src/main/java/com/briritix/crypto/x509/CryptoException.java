package com.briritix.crypto.x509;

/**
 * Thrown when bytes cannot be read as the cryptographic object they should hold.
 */
public class CryptoException extends Exception {

	/**
	 * Fixed so that serialized instances stay compatible when this class is rebuilt.
	 */
	private static final long serialVersionUID = 3546081512283190417L;

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}
