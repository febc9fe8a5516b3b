/*
 * Decodes an EC point formats extension body: a one-byte count followed by that many one-byte
 * format codes. Each code is printed in hex beside a name looked up through TLSDecoderUtil, and a
 * size mismatch throws TLSDecoderException.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

/**
 * A decoder for data from the Extension Points Formats extension.
 * 
 *
 */
public class ECPointFormatsExtension implements ITLSDecoder {
	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted)
			throws TLSDecoderException {
		String indent = TLSDecoderUtil.getIndent(level);
		StringBuilder sb = new StringBuilder();

		// Reads a one-byte length prefix, which an empty body lacks.
		if (bytes.length == 0) {
			throw new TLSDecoderException("Invalid size for Extensions Points Formats data");
		}
		// The count is read unsigned, so 0xFF means 255 formats, which requires a 256-byte body.
		int listSize = ByteInterpreter.intFromUnsignedByte(bytes[0]);

		// The whole body must be the count byte plus exactly that many bytes. {0x01, 0x00} passes
		// with one format, {0x00} passes and lists none, and {0x02, 0x00} throws.
		if (bytes.length != listSize + 1) {
			throw new TLSDecoderException("Invalid size for Extensions Points Formats data");
		}

		byte[] points = Arrays.copyOfRange(bytes, 1, bytes.length);

		sb.append(indent + "Supported Points Formats:\n");
		sb.append(indent + "Length: " + listSize + " bytes\n");
		sb.append(indent + "Point formats:\n");

		for (byte point : points) {
			sb.append(indent + getECPointFormat(point) + "\n");
		}

		return sb.toString();
	}

	private String getECPointFormat(byte b) {
		String pointFormat = TLSDecoderUtil.getTLSECPointFormat(b);

		// Codes with no known name print as UNKNOWN rather than null.
		if (pointFormat == null) {
			pointFormat = "UNKNOWN";
		}

		return String.format("0x%02X - %s", b, pointFormat);
	}
}
