/*
 * Prints each byte of a compression method list on its own indented line as a hex code plus the
 * method name from TLSDecoderUtil. It falls back to "Unknown" when the lookup returns null, and an
 * empty list yields an empty string.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSCompressionMethodDecoder implements ITLSDecoder {
    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();

        for (byte b : contents) {

            String line = String.format("0x%02X - %s", b, getCompressionMethodName(b));
            result.append(indentation + line + "\n");
        }

        return result.toString();
    }

    private static String getCompressionMethodName(final byte methodCode) {
        String method = TLSDecoderUtil.getCompressionMethodByByte(methodCode);
        if (method != null) {
            return method;
        }
        return "Unknown";
    }
}
