/*
 * Decodes a change cipher spec record body, which must be exactly one byte, into that byte in hex
 * plus its label from a static table. The version and the encryption flag are ignored.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Intended to process Change cipher suite protocol messages' payload.
 * 
 *
 */
public class ChangeCipherSuiteProtocolDecoder implements ITLSDecoder {

	/**
	 * Shared by all instances and filled once in the static block; only value 1 has a label.
	 */
	private static final Map<Byte, String> contentsDescriptions = new HashMap<Byte, String>();

	static {
		contentsDescriptions.put(new Byte((byte) 1), "change_cipher_spec");
	}

	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted)
			throws TLSDecoderException {
		String indent = TLSDecoderUtil.getIndent(level);

		StringBuilder sb = new StringBuilder();
		sb.append("\n" + indent + "Change Cipher Suite Message:\n");
		sb.append(indent + "Contents:\n");

		// Any other length throws, and the header text already built is discarded.
		if (bytes.length != 1) {
			throw new TLSDecoderException("Invalid length for Change Cipher Suite Protocol");
		}

		byte contents = bytes[0];
		String contentsBuffer = String.format("0x%02X - %s\n", contents, getContentsDescription(contents));

		sb.append(indent + contentsBuffer);

		return sb.toString();
	}

	/**
	 * Boxed Byte keys compare by value, so a fresh Byte finds the entry. The body {0x01} prints
	 * 0x01 - change_cipher_spec, and any other byte prints unknown.
	 */
	public String getContentsDescription(byte contents) {
		String description = contentsDescriptions.get(new Byte(contents));

		if (description == null) {
			description = "unknown";
		}

		return description;
	}
}
