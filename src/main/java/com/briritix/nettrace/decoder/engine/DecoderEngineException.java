/*
 * Abstract checked error of the decoder engines, raised only through subclasses; each constructor
 * hands its message and cause, both or neither, straight to Exception.
 */
package com.briritix.nettrace.decoder.engine;

public abstract class DecoderEngineException extends Exception {

	private static final long serialVersionUID = -6521000030934775274L;

	public DecoderEngineException(String message) {
		super(message);
	}

	public DecoderEngineException(Throwable original) {
		super(original);
	}

	public DecoderEngineException(String message, Throwable original) {
		super(message, original);
	}

	public DecoderEngineException() {
		super();
	}

}
