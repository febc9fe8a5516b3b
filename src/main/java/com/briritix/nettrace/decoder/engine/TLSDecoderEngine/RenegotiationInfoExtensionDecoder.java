package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

/**
 * A decoder for the renegotiation info extension.
 * <p>
 * The renegotiated connection field is a one-byte length, followed by
 * its contents when that length is not zero.
 *
 */

public class RenegotiationInfoExtensionDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted) throws TLSDecoderException {
		StringBuilder sb = new StringBuilder();

		final String indent = TLSDecoderUtil.getIndent(level);
		sb.append(indent + "Renegotiated Connection:\n");

		// A zero-length payload is rejected. A single byte 0x00 is valid and means an empty
		// connection field.
		if (bytes.length == 0) {
			throw new TLSDecoderException("RenegotiationInfo Extension can't be of zero size");
		}

		final int connectionLength = ByteInterpreter.intFromUnsignedByte(bytes[0]);
		sb.append(indent + "Length: " + connectionLength);
		sb.append("\n");

		if (connectionLength > 0) {
			// If the declared length exceeds the available bytes, copyOfRange pads the result with
			// zeros.
			final byte contents[] = Arrays.copyOfRange(bytes, 1, 1 + connectionLength);
			sb.append(indent + "\tContents: ");
			sb.append(TLSDecoderUtil.decodeRawBytes(contents, level));
			sb.append("\n");
		}

		return sb.toString();
	}

}
