/*
 * Decodes the one-byte heartbeat extension body into its mode byte in hex plus a description from
 * a fixed table.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import java.util.HashMap;
import java.util.Map;

public class TLSHeartbeatHelloExtensionDecoder implements ITLSDecoder {

	/**
	 * Only modes 1 and 2 have descriptions; every other byte is shown as "Unknown".
	 */
	private static final Map<Byte,String> HEARTBEATMODEMAP;
	static {
		HEARTBEATMODEMAP = new HashMap<Byte,String>();
		HEARTBEATMODEMAP.put(new Byte((byte)1), "Peer allowed to send Heartbeat Request Message.");
		HEARTBEATMODEMAP.put(new Byte((byte)2), "Peer NOT allowed to send Heartbeat Request Message.");
	}

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		StringBuilder outputSB = new StringBuilder();
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		// Any length other than exactly one byte, including an empty body, raises
		// TLSDecoderException before anything is printed.
		if(payload.length != 1) {
			throw new TLSDecoderException("Invalid length for HeartBeatHelloExtension");
		}

		final byte modeByte = payload[0];
		final String modeString = this.getHeartbeatMode(modeByte);
		outputSB.append(String.format("%sMode: 0x%02X - %s", indent, modeByte, modeString ));
		return outputSB.toString();
	}

	private String getHeartbeatMode(final byte b) {
		// Byte.equals compares values, so boxing b matches the keys stored in the static block.
		final String heartbeatMode = HEARTBEATMODEMAP.get(new Byte(b));
		return heartbeatMode != null ? heartbeatMode : "Unknown";
	}
}
