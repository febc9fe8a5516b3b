package com.briritix.nettrace.decoder.engine;

import com.briritix.nettrace.decoder.DecoderByteBuffer;
import com.briritix.util.BriritixUtil;

/**
 * This is a very (VERY) simple Decoder Engine: it simply hexdumps the buffer
 * it's given.
 * 
 *
 */
public class HexDecoderEngine implements DecoderEngine {

	/**
	 * Hexdumps the given buffer
	 * 
	 * @param buffer
	 *            :the buffer to be decoded
	 * @return a hexdump of the buffer, serialized as a String.
	 */
	@Override
	public String decodeBuffer(DecoderByteBuffer buffer) {
		StringBuffer output = new StringBuffer();

		int bufferLength = buffer.length();

		if (bufferLength > 0) {
			// A one-byte buffer still reads "1 bytes".
			output.append(bufferLength + " bytes :\n");

			// Pops every byte, which leaves the buffer empty after decoding.
			output.append(BriritixUtil.hexdump(buffer.pop(bufferLength)));
			return output.toString();
		} else {
			// An empty buffer gives null rather than an empty string.
			return null;
		}

	}
}
