/*
 * Renders a TLS ClientHello body field by field with one moving cursor: version, 32-byte random
 * value, session ID, cipher suite list, compression method list and an optional extensions block.
 * Each variable-length field is read as a length prefix followed by that many bytes. The
 * sub-decoders held in fields format the random value, suites, compression methods and extensions
 * one indentation level deeper. After the session ID, after the cipher list and again at the end,
 * the cursor is checked against the array length, so a truncated message ends in
 * TLSDecoderException.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

public class TLSClientHelloDecoder implements ITLSDecoder {

    private final TLSRandomValueDecoder tlsRandomValueDecoder = new TLSRandomValueDecoder();
    private final TLSCipherSuiteDecoder tlsCipherSuiteDecoder = new TLSCipherSuiteDecoder();
    private final TLSCompressionMethodDecoder compressionMethodDecoder = new TLSCompressionMethodDecoder();

    private final TLSExtensionsDecoder extensionDecoder = new TLSExtensionsDecoder();


    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean encrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();


        int current = 0;

        // 2 bytes - version
        byte[] version = Arrays.copyOfRange(contents, current, current + 2);
        current += 2;

        result.append(String.format(indentation + "Version: %s\n", TLSDecoderUtil.decodeVersion(version)));

        // 32 bytes - random value
        byte[] randomValueBytes = Arrays.copyOfRange(contents, current, current + 32);
        current += 32;
        result.append(indentation + "Random Value:\n");
        result.append(this.tlsRandomValueDecoder.decode(randomValueBytes, tlsVersion, indentationLevel + 1, encrypted) + "\n");

        // 1 byte - session ID length
        int sessionIdLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current + 1));
        current += 1;
        byte[] sessionIdBytes = Arrays.copyOfRange(contents, current, current + sessionIdLength);
        current += sessionIdLength;
        // Arrays.copyOfRange pads instead of throwing when the end is past the array, so an
        // overrun is detected here by comparing the advanced cursor. A 30-byte session ID in a
        // 60-byte body puts current at 2+32+1+30 = 65, which fails.
        if (current > contents.length) {
            throw new TLSDecoderException("Insufficent bytes in stream for ClientHello");
        }

        result.append(indentation + "Session ID:\n");
        result.append(indentation + "\tLength: " + sessionIdLength + " bytes\n");
        result.append(indentation + "\tValue:\n");
        result.append(TLSDecoderUtil.decodeRawBytes(sessionIdBytes, 2));

        //2 bytes - supported ciphers length
        int ciphersLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current + 2));
        // The suites start two bytes after the cursor, past the 2-byte length prefix that still
        // sits at current.
        byte[] ciphersBytes = Arrays.copyOfRange(contents, current + 2, current + 2 + ciphersLength);
        current += 2 + ciphersLength;
        if (current > contents.length) {
            throw new TLSDecoderException("Insufficent bytes in stream for ClientHello");
        }

        result.append(indentation + "Cipher Suites:\n");
        result.append(indentation + "\tLength: " + ciphersLength + " bytes\n");
        result.append(indentation + "\tPropossed Suites:\n");
        result.append(this.tlsCipherSuiteDecoder.decode(ciphersBytes, tlsVersion, indentationLevel + 1, encrypted));

        // 1 byte - compression method length
        int compressionMethodsLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current + 1));

        // No length check follows this field; an overrun here is caught by the checks at the end
        // of the method.
        byte[] comprMethodBytes = Arrays.copyOfRange(contents, current + 1, current + 1 + compressionMethodsLength);
        current += 1 + compressionMethodsLength;

        result.append(indentation + "Compression Method:\n");
        result.append(indentation + "\tLength: " + compressionMethodsLength + " bytes\n");
        result.append(indentation + "\tSupported Methods:\n");
        result.append(this.compressionMethodDecoder.decode(comprMethodBytes, tlsVersion, indentationLevel + 1, encrypted));

        // 2 bytes - extensions length (OPTIONAL)
        if (current < contents.length) {
            // Extensions are read only when bytes remain after the compression methods. When
            // current equals the length exactly, the else branch still runs the overrun check and
            // returns.
            int extLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current + 2));
            byte[] extBytes = Arrays.copyOfRange(contents, current + 2, current + 2 + extLength);
            current += 2 + extLength;

            result.append(indentation + "Extensions:\n");
            result.append(indentation + "\tLength: " + extLength + " bytes\n");
            result.append(indentation + "\tRequested Extensions:\n\n");

            // The extensions decoder gets its own slice, so its cursor starts at zero.
            result.append(this.extensionDecoder.decode(extBytes, tlsVersion, indentationLevel + 1, encrypted));

            // Overreads of the last fields are only detected here, after decoding, because
            // copyOfRange zero-pads short data instead of throwing.
            if (current > contents.length) {
                throw new TLSDecoderException("Insufficent bytes in stream for ClientHello");
            }
        } else {
            // Reached when no bytes remain for extensions, this still catches a compression list
            // that ran past the end.
            if (current > contents.length) {
                throw new TLSDecoderException("Insufficent bytes in stream for ClientHello");
            }
        }

        return result.toString();
    }
}
