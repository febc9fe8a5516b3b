package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

/**
 * TLS Decoding support receiving data from the protocol (TLS Handshake Layer,
 * or TLS Record Layer)
 * 
 */
public interface ITLSDecoder {
	/**
	 * Decodes the given TLS Data, delimited by the boundaries of a
	 * TLSProtocol, and human-reads it.
	 * 
	 * @param bytes
	 *            the TLS Data (payload) to be decoded, without the decoration,
	 *            as an array of bytes.
	 * @param version
	 *            the TLS version of this record.
	 * @param level
	 *            the level of the message (useful for the indentation in the
	 *            messages)
	 * @param isEncrypted
	 *            whether this is an encrypted message or not
	 * @return a String who represents the decoded bytes, human-readable.
	 * @throws TLSDecoderException
	 *             whenever an error occurs while decoding
	 */
	public abstract String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted)
			throws TLSDecoderException;
}
