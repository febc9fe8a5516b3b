/*
 * Renders a list of hash/signature algorithm pairs, two bytes per entry and one output line per
 * pair, with names from TLSDecoderUtil or "Unknown" when the lookup gives null.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSHashAndSigAlgorithmDecoder implements ITLSDecoder{

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);

		StringBuilder outputSB = new StringBuilder();
		// i steps over odd indexes, so payload[i-1] is the hash byte and payload[i] the signature
		// byte. With a 5-byte payload, pairs 0-1 and 2-3 are printed and the last byte is ignored.
		for (int i=1;i<payload.length;i+=2){
			final byte hashAlgorithmByte = payload[i-1];
			final byte signatureAlgorithmByte = payload[i];
			String message = String.format("%s0x%02X,0x%02X - Hash Algorithm: %s "
					+ "\tSignature Algorith: %s", indent, hashAlgorithmByte, 
					signatureAlgorithmByte, 
					TLSHashAndSigAlgorithmDecoder.getHashAlgorithm(hashAlgorithmByte),
					TLSHashAndSigAlgorithmDecoder.getSignatureAlgorithm(signatureAlgorithmByte));
			outputSB.append(message + "\n");
		}

		return outputSB.toString();
	}

	/**
	 * Turns a null lookup result into "Unknown" so the formatted line never contains "null".
	 */
	private static String getSignatureAlgorithm(byte b) {
		String announcedSignatureAlgorithm = TLSDecoderUtil.getSignatureAlgorithm(b);
		return announcedSignatureAlgorithm != null ? announcedSignatureAlgorithm : "Unknown";
	}

	private static String getHashAlgorithm(byte b) {
		String announcedHashAlgorithm =  TLSDecoderUtil.getHashAlgorithm(b);
		return announcedHashAlgorithm != null ? announcedHashAlgorithm : "Unknown";
	}

}
