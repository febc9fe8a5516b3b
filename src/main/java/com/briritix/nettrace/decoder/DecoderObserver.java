package com.briritix.nettrace.decoder;

import com.briritix.nettrace.decoder.engine.DecoderEngine;

/**
 * Decoder observers are told when a message was decoded, when an 
 * exception occurred and when the decoder engine was switched.
 * 
 *
 */
public interface DecoderObserver {
	
	/**
	 * This method is called when a message has been decoded.
	 * @param decodedMessage the message that was decoded.
	 * @param d the decoder that decoded the message (more decoders may exist in the process).
	 */
	public void doMessageDecoded(String decodedMessage, Decoder d);

	/**
	 * Called from Decoder only when the Hex engine fails, just before that decoder shuts down.
	 */
	public void doExceptionReceived(Exception e);
	
	/**
	 * Called while the decoder holds its buffer lock and before the retry with newEngine.
	 */
	public void doSwitchedEngine(Decoder d, DecoderEngine oldEngine, DecoderEngine newEngine);
}
