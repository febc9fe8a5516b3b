package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

/**
 * Intended to decode application protocol messages.
 * 
 *
 */
public class ApplicationProtocolDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted)
			throws TLSDecoderException {
		StringBuilder sb = new StringBuilder();

		String indent = TLSDecoderUtil.getIndent(level);
		sb.append("\n" + indent + "Application Protocol Message:\n");

		// As in TLSHandshakeProtocolDecoder and TLSAlertProtocolDecoder, the flag asks for a dump
		// of every byte; without it only their count is printed.
		if (isEncrypted) {
			sb.append(indent + "Encrypted Data:\n");
			sb.append(TLSDecoderUtil.decodeRawBytes(bytes, level) + "\n");
		} else {
			int len = bytes.length;
			sb.append(indent + len + " bytes of encrypted data" + "\n\n");
		}

		return sb.toString();
	}
}
