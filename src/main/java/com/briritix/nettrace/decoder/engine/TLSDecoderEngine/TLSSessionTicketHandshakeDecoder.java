/*
 * Decodes a NewSessionTicket body: a 4-byte lifetime hint in seconds, then a 2-byte ticket length
 * and the ticket bytes, which decodeTicket renders one level deeper.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

public class TLSSessionTicketHandshakeDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		StringBuilder outputSB = new StringBuilder();
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		final int lifetimeHintUnsigned = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(payload, 0, 4));
		outputSB.append(indent + "Lifetime Hint: ");
		// A hint of zero prints "Unspecified"; any other value prints with an "s" suffix, e.g.
		// 7200 gives "7200s".
		outputSB.append( lifetimeHintUnsigned != 0 ? (lifetimeHintUnsigned + "s\n") : "Unspecified\n" );
		final byte[] ticketBytes = Arrays.copyOfRange(payload, 4, payload.length);
		outputSB.append(indent +"Ticket: \n");
		outputSB.append(this.decodeTicket(ticketBytes, levelOfIndentation + 1));
		return outputSB.toString();
	}

	/**
	 * The printed length comes from the 2-byte prefix, but the dump covers every byte after the
	 * prefix, whatever that length says.
	 */
	private String decodeTicket(byte[] ticketBytes, int levelOfIndentation) {
		StringBuilder outputSB = new StringBuilder();
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		final int ticketLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(ticketBytes, 0, 2));
		outputSB.append(indent +  "Length: " + ticketLength + " bytes\n");
		final byte[] ticketContents = Arrays.copyOfRange(ticketBytes, 2, ticketBytes.length );
		outputSB.append(indent + "Contents:\n");
		outputSB.append(TLSDecoderUtil.decodeRawBytes(ticketContents, levelOfIndentation ));
		return outputSB.toString();
	}
}
