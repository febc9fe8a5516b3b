/*
 * Renders a TLS Certificate handshake body as indented text. It reads a 3-byte total chain length,
 * then walks the rest of the array as a sequence of entries, each a 3-byte length prefix followed
 * by that many certificate bytes. Each certificate slice goes to decodeCertificate, which parses
 * it through SSLCertificate and re-indents its printed form line by line.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.crypto.x509.CryptoException;
import com.briritix.crypto.x509.SSLCertificate;
import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

public class TLSCertificateMessageDecoder implements ITLSDecoder {
    @Override
    public String decode(byte[] bytes, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();

        result.append(indentation + "Certificate Chain:\n");

        // The chain length is only printed; the loop below is driven by the array length, not by
        // this value.
        int chainLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(bytes, 0, 3));

        result.append(indentation + "\tChain Length: " + chainLength + " bytes\n\n");

        int current = 3;
        // Each pass consumes 3 + certificateLength bytes, so a 1200-byte certificate moves current
        // from 3 to 1206. A length running past the end of the array gives a zero-padded copy from
        // Arrays.copyOfRange.
        while (current < bytes.length) {
            int certificateLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(bytes, current, current + 3));
            current += 3;
            byte[] certificate = Arrays.copyOfRange(bytes, current, current + certificateLength);
            current += certificateLength;
            result.append(indentation + "\tCertificate:\n");
            result.append(indentation + "\tLength:" + certificateLength + " bytes\n");
            result.append(indentation + "\tContents:\n");
            // The certificate text is indented one level deeper than the headers above it.
            result.append(this.decodeCertificate(certificate, indentationLevel + 1));
        }



        return result.toString();
    }

    private String decodeCertificate(byte[] bytes, int indentationLevel) throws TLSDecoderException {
        StringBuilder result = new StringBuilder();

        String indentation = TLSDecoderUtil.getIndent(indentationLevel);

        try {
            SSLCertificate cert = new SSLCertificate(bytes);

            // Splitting on any run of CR/LF characters drops blank lines, so each non-empty line
            // of the certificate's text form gets the indent prefix.
            String[] lines = cert.getCertificate().toString().split("[\n\r]+");

            for (String s : lines) {
                result.append(indentation + s + "\n");
            }
            result.append("\n");
        } catch (CryptoException e) {
            throw new TLSDecoderException("Could not decode certificate " + bytes, e);
        }


        return result.toString();
    }
}
