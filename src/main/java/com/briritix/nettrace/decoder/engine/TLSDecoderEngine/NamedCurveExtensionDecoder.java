/*
 * Decodes a named curve list extension body: a two-byte big-endian byte length followed by
 * two-byte curve identifiers. Each identifier is printed in decimal beside a name from
 * TLSDecoderUtil, and a length that does not match the remaining bytes throws TLSDecoderException.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

/**
 * A decoder for the contents of a Named Curve Extension
 * 
 * 
 */

public class NamedCurveExtensionDecoder implements ITLSDecoder {
	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted) throws TLSDecoderException {
		String indent = TLSDecoderUtil.getIndent(level);
		StringBuilder sb = new StringBuilder();

		// A body too short for its two-byte length prefix is rejected like a wrong length.
		if (bytes.length < 2) {
			throw new TLSDecoderException("Invalid size for Named Curve Extensions");
		}
		byte[] listLengthBytes = Arrays.copyOfRange(bytes, 0, 2);
		byte[] contentBytes = Arrays.copyOfRange(bytes, 2, bytes.length);

		// Read as unsigned big-endian, so {0x01, 0x00} gives 256.
		int listLength = ByteInterpreter.intFromArrayUnsignedBytes(listLengthBytes);

		// The declared length counts bytes, not curves. {0x00, 0x04, 0x00, 0x17, 0x00, 0x18}
		// passes with two curves, 23 and 24.
		if (listLength != contentBytes.length) {
			throw new TLSDecoderException("Invalid size for Named Curve Extensions");
		}

		sb.append(indent + "Elliptic Curve List:\n");
		sb.append(indent + "Length: " + listLength + " bytes\n");
		sb.append(indent + "Named Curves:\n");

		// The bound of length minus one keeps every pair inside the array; when the list length is
		// odd, the last byte is left out of the output.
		for (int i = 0; i < contentBytes.length - 1; i += 2) {
			byte[] curveBytes = Arrays.copyOfRange(contentBytes, i, i + 2);
			int name = ByteInterpreter.intFromArrayUnsignedBytes(curveBytes);
			sb.append(indent + getNamedCurve(name) + "\n");
		}

		return sb.toString();
	}

	private String getNamedCurve(int name) {
		String curveName = TLSDecoderUtil.getTLSECNameCurve(name);

		if (curveName == null) {
			curveName = "UNKNOWN";
		}

		// %02d pads single digits, so identifier 5 prints as 05. Identifiers with no known name
		// print UNKNOWN.
		return String.format("%02d - %s", name, curveName);
	}
}
