/*
 * Renders a session ticket extension body: "Empty" for zero bytes, otherwise a raw dump at the
 * given indentation.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSSessionTicketExtensionDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		StringBuilder outputSB = new StringBuilder();
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		// A zero-length body is accepted and labelled rather than passed to the raw-byte dump.
		if(payload.length == 0){
			outputSB.append(indent + "Empty");
		} else {
			outputSB.append(decodeNonEmptyMessage(payload, levelOfIndentation));
		}
		return outputSB.toString();
	}

	private String decodeNonEmptyMessage(byte[] payload, int levelOfIndentation) {
		StringBuilder outputSB = new StringBuilder();
		outputSB.append(TLSDecoderUtil.decodeRawBytes(payload, levelOfIndentation));
		return outputSB.toString();
	}
}
