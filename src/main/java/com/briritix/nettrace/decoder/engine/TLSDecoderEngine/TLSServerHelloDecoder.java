/*
 * Decodes a ServerHello body field by field: version, a 32-byte random value, a length-prefixed
 * session ID, one cipher suite, one compression method, and an optional extensions block. Each
 * field is copied out and rendered by a helper decoder held in a field. nextByteToRead tracks the
 * position once the variable-length session ID makes offsets no longer fixed.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

public class TLSServerHelloDecoder implements ITLSDecoder {

	/**
	 * The helper decoders are created once per instance and reused on every call.
	 */
	private final TLSRandomValueDecoder tlsRandomValueDecoder = new TLSRandomValueDecoder();
	private final TLSCipherSuiteDecoder tlsCipherSuiteDecoder = new TLSCipherSuiteDecoder();
	private final TLSCompressionMethodDecoder tlsCompressionMethodDecoder = new TLSCompressionMethodDecoder();
	private final TLSExtensionsDecoder tlsExtensionsDecoder = new TLSExtensionsDecoder();

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		StringBuilder outputSB = new StringBuilder();

		//====================================
		// Version bytes
		//====================================
		final byte[] versionBytes = Arrays.copyOfRange(payload, 0, 2);
		outputSB.append(String.format(indent + "Version: %s\n", TLSDecoderUtil.decodeVersion(versionBytes)));

		//====================================
		//Random Value Bytes
		//====================================
		final byte[] randomValueBytes = Arrays.copyOfRange(payload, 2, 34);
		outputSB.append(indent+"Random Value:\n");
		// Bytes 2 to 33 are exactly 32 bytes, the size TLSRandomValueDecoder requires; otherwise
		// it throws.
		outputSB.append(this.tlsRandomValueDecoder.decode(randomValueBytes, tlsVersion, levelOfIndentation +1, verbose) + "\n");

		//====================================
		//Session ID Bytes
		//====================================
		final int sessionIDLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(payload, 34, 35));
		// The session ID length is a single byte at offset 34, so IDs run from 0 to 255 bytes. For
		// example, length 32 puts the cipher suite at 67-68, the compression method at 69 and the
		// extensions length at 70-71.
		int nextByteToRead = 35;
		final int sessionIDEnd = nextByteToRead + sessionIDLength;
		final byte[] sessionIDBytes = Arrays.copyOfRange(payload, nextByteToRead, sessionIDEnd);
		outputSB.append(indent + "Session ID:\n");
		outputSB.append(indent + "\tLength: " + sessionIDLength + " bytes\n");
		outputSB.append(indent + "\tValue:\n");
		outputSB.append(TLSDecoderUtil.decodeRawBytes(sessionIDBytes, levelOfIndentation+1));

		nextByteToRead = sessionIDEnd;		

		// Only two bytes are taken here, one cipher suite, unlike a list.
		final byte[] cipherSuites = Arrays.copyOfRange(payload, nextByteToRead , nextByteToRead+2);
		outputSB.append(indent + "Cipher Suite:\n");
		outputSB.append(this.tlsCipherSuiteDecoder.decode(cipherSuites, tlsVersion, levelOfIndentation+1, verbose));

		nextByteToRead += 2;

		final byte[] compressionBytes = Arrays.copyOfRange(payload, nextByteToRead , nextByteToRead+1);
		outputSB.append(indent + "Compression Method:\n");
		outputSB.append(this.tlsCompressionMethodDecoder.decode(compressionBytes, tlsVersion, 
				levelOfIndentation+1, verbose));

		nextByteToRead++;

		// The extensions block is parsed only when bytes remain after the compression method;
		// otherwise it is treated as absent.
		if(nextByteToRead < payload.length){
			final int extensionsLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(payload, nextByteToRead, nextByteToRead+2));
			nextByteToRead += 2;
			final int extensionsEnd = nextByteToRead + extensionsLength;
			// If extensionsEnd runs past the payload, copyOfRange pads with zeros, so the length
			// check below is what reports the shortfall, after the output has been built.
			final byte[] extensionsBytes = Arrays.copyOfRange(payload, nextByteToRead, extensionsEnd);
			nextByteToRead = extensionsEnd;

			outputSB.append(indent + "Extensions:\n");
			outputSB.append(indent + "\tLength: " + extensionsLength + " bytes\n");
			outputSB.append(indent + "\tExtensions:\n\n");
			outputSB.append(this.tlsExtensionsDecoder.decode(extensionsBytes, 
					tlsVersion, levelOfIndentation + 2, verbose));

			if(nextByteToRead > payload.length) {
				throw new TLSDecoderException("Insufficent bytes in stream for ClientHello");
			}
		} else if( nextByteToRead > payload.length){
			throw new TLSDecoderException("Insufficent bytes in stream for ClientHello");
		}

		return outputSB.toString();
	}

}
