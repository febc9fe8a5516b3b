package com.briritix.nettrace.decoder.engine;

import com.briritix.nettrace.decoder.DecoderByteBuffer;

/**
 * This interface can be implemented to decode an arbitrary length buffer.
 * 
 *
 */
public interface DecoderEngine {
	/**
	 *  Decodes the buffer.
	 * @param buffer
	 * @return the decoded buffer as a String
	 */
	String decodeBuffer(DecoderByteBuffer buffer) throws DecoderEngineException;
}
