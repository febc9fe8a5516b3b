/*
 * Checks that a ServerHelloDone body is empty. Any byte raises TLSDecoderException, and an empty
 * body yields an empty string.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSServerHelloDoneDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		if(payload.length > 0){
			throw new TLSDecoderException(String.format("Invalid length (%d) for"
					+ " Handshake ServerHelloDone message.  Size should be 0. %s", payload.length,payload.toString()) );
		}
		return "";
	}

}
