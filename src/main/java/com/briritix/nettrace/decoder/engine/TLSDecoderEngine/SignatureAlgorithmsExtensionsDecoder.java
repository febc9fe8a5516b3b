/*
 * Decodes a signature algorithms extension body. It checks the two-byte list length against the
 * remaining bytes, prints that length, and hands the list to TLSHashAndSigAlgorithmDecoder.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

/**
 * A decoder for data from the Signature Algorithms extension.
 * 
 *
 */
public class SignatureAlgorithmsExtensionsDecoder implements ITLSDecoder {

	/**
	 * Each instance creates one nested decoder and reuses it on every call.
	 */
	private final TLSHashAndSigAlgorithmDecoder tlsHashAndSigDecoder = new TLSHashAndSigAlgorithmDecoder();

	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted)
			throws TLSDecoderException {
		StringBuilder sb = new StringBuilder();
		String indent = TLSDecoderUtil.getIndent(level);

		// A body shorter than two bytes has no length field to read.
		if (bytes.length < 2) {
			throw new TLSDecoderException("Signature Algorithms Extension invalid length");
		}
		// Get the length of the list
		byte[] lengthBytes = Arrays.copyOfRange(bytes, 0, 2);
		int sigHashAlgosSize = ByteInterpreter.intFromArrayUnsignedBytes(lengthBytes);
		sb.append(indent + "Length: " + sigHashAlgosSize + "\n");

		byte[] sigHashAlgos = Arrays.copyOfRange(bytes, 2, bytes.length);

		// The length counts bytes. {0x00, 0x02, 0x04, 0x01} passes two bytes on, while {0x00,
		// 0x04, 0x04, 0x01} throws after the length line has already been built.
		if (sigHashAlgos.length != sigHashAlgosSize) {
			throw new TLSDecoderException("Signature Algorithms Extension invalid length");
		}

		sb.append(indent + "Supported Signature Algorithms:\n");
		// Passes the level unchanged, so the list shares this extension's indent.
		sb.append(tlsHashAndSigDecoder.decode(sigHashAlgos, version, level, isEncrypted));

		return sb.toString();
	}
}
