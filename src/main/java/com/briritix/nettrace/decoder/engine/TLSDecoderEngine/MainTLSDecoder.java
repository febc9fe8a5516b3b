package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * This is the main decoder for TLS.
 * 
 */
public class MainTLSDecoder {

	/**
	 * Protocol types without a decoder, HEARTBEAT or an unknown type, fall through to a raw dump
	 * in decode.
	 */
	private final Map<TLSProtocolType, ITLSDecoder> protocolDecoderMap = new EnumMap<TLSProtocolType, ITLSDecoder>(
			TLSProtocolType.class);

	public MainTLSDecoder() {
		protocolDecoderMap.put(TLSProtocolType.HANDSHAKE, new TLSHandshakeProtocolDecoder());
		protocolDecoderMap.put(TLSProtocolType.ALERT, new TLSAlertProtocolDecoder());
		protocolDecoderMap.put(TLSProtocolType.CHANGE_CIPHER_SPEC, new ChangeCipherSuiteProtocolDecoder());
		protocolDecoderMap.put(TLSProtocolType.APPLICATION_DATA, new ApplicationProtocolDecoder());
	}

	/**
	 * Protocol Types TLS is able to manage.
	 * 
	 *
	 */
	static enum TLSProtocolType {
		CHANGE_CIPHER_SPEC((byte) 20), ALERT((byte) 21), HANDSHAKE((byte) 22), APPLICATION_DATA(
				(byte) 23), HEARTBEAT((byte) 24);

		private byte byteValue;

		private TLSProtocolType(byte byteValue) {
			this.byteValue = byteValue;
		}

		public int getByteValue() {
			return byteValue;
		}

		/**
		 * Returns null for bytes outside 20 to 24. decode then prints "null" as the protocol name.
		 */
		public static TLSProtocolType getByByteValue(byte b) {
			TLSProtocolType result = null;

			for (TLSProtocolType protocolType : TLSProtocolType.values()) {
				if (protocolType.byteValue == b) {
					result = protocolType;
					break;
				}
			}

			return result;
		}
	}

	/**
	 * Decodes the given bytes and give a human-readable result backup in a
	 * String.
	 * 
	 * @param bytes
	 * @param level
	 *            - the decodage depth level
	 * @param isEncrypted
	 *            - a flag telling if the message is encrypted or not
	 * @return a human-readable String who represents the decoded bytes, of the
	 *         decoded bytes.
	 * @throws TLSDecoderException
	 *             whenever an error occurs while decoding
	 */
	public String decode(byte[] bytes, int level, boolean isEncrypted) throws TLSDecoderException {

		// The input must start with a five-byte record header: one type byte, two version bytes
		// and a two-byte big-endian length.
		String indent = TLSDecoderUtil.getIndent(level);
		StringBuilder sb = new StringBuilder();
		sb.append("\n" + indent + "TLS Message:\n");

		// Retrieve the protocol type
		TLSProtocolType protocolType = TLSProtocolType.getByByteValue(bytes[0]);
		sb.append(indent + "Protocol: " + protocolType + "\n");

		// Retrieve the version number
		byte[] versionBytes = Arrays.copyOfRange(bytes, 1, 3);
		TLSVersion version = TLSDecoderUtil.decodeVersion(versionBytes);
		sb.append(indent + "Version: " + version + "\n");

		// Get the length of the content
		int contentLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(bytes, 3, 5));
		sb.append(indent + "Length: " + contentLength + " bytes\n");

		// Isolate the content itself
		byte[] content = Arrays.copyOfRange(bytes, 5, bytes.length);

		ITLSDecoder protocolDecoder = protocolDecoderMap.get(protocolType);

		if (protocolDecoder != null) {
			// Children decode one level deeper for indentation. The raw-dump fallback below stays
			// at the current level.
			sb.append(protocolDecoder.decode(content, version, level + 1, isEncrypted));
		} else {
			sb.append(indent + "Content:\n");
			sb.append(TLSDecoderUtil.decodeRawBytes(content, level) + "\n");
		}

		return sb.toString();
	}
}
