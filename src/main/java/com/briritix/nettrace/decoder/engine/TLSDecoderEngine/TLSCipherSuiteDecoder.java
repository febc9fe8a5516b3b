/*
 * Lists cipher suites two bytes at a time, printing each pair and the name TLSDecoderUtil maps it
 * to, or "Unknown" when no name is found.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSCipherSuiteDecoder implements ITLSDecoder {

    public TLSCipherSuiteDecoder() {
    }

    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();

        int current = 0;
        // The loop needs a full pair, so an odd trailing byte is left unprinted; a 5-byte input
        // yields two lines.
        while ((current + 1) < contents.length) {
            BytePair bytePair = new BytePair(contents[current], contents[current + 1]);
            String line = String.format("%s%s - %s", indentation, bytePair.toString(), getCipherName(bytePair));
            result.append(line + "\n");
            current += 2;
        }

        return result.toString();
    }

    private static String getCipherName(BytePair pair) {
        String cypher = TLSDecoderUtil.getCipherByBytePair(pair);
        if (cypher != null) {
            return cypher;
        }
        return "Unknown";
    }
}
