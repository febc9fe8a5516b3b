/*
 * Prints each byte of a certificate type list on its own indented line as a two-digit hex code and
 * a description looked up through TLSDecoderUtil. Codes for which the lookup returns null are
 * shown as "Unknown".
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSCertificateTypeDecoder implements ITLSDecoder {
    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();

        for (byte b : contents) {
            result.append(String.format("%s0x%02X - %s\n", indentation, b, getCertificateType(b)));
        }

        return result.toString();
    }

    private static String getCertificateType(final byte certType) {
        String description = TLSDecoderUtil.getCertificateType(certType);
        if (description != null) {
            return description;
        }

        return "Unknown";
    }
}
