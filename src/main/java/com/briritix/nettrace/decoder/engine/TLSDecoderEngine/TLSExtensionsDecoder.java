/*
 * Splits a TLS extensions block into individual extensions and renders each one. decode walks the
 * block entry by entry and passes each whole entry to decodeExtension; an entry is a 2-byte type,
 * a 2-byte length and that many data bytes. decodeExtension prints the type number, its name and
 * the length. It then hands the data after the 4-byte header to the decoder registered for that
 * type in extensionsDecoders, or prints the bytes generically when no decoder is registered.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TLSExtensionsDecoder implements ITLSDecoder {
    /**
     * Maps extension type numbers to their decoders; it is filled once in the constructor and only
     * read afterwards, so one instance can be reused across calls.
     */
    private final Map<Integer, ITLSDecoder> extensionsDecoders = new HashMap<>();

    public TLSExtensionsDecoder() {
        this.extensionsDecoders.put(new Integer(11), new ECPointFormatsExtension());
        this.extensionsDecoders.put(new Integer(10), new NamedCurveExtensionDecoder());
        this.extensionsDecoders.put(new Integer(35), new TLSSessionTicketExtensionDecoder());
        this.extensionsDecoders.put(new Integer(15), new TLSHeartbeatHelloExtensionDecoder());
        this.extensionsDecoders.put(new Integer(13), new SignatureAlgorithmsExtensionsDecoder());
        this.extensionsDecoders.put(new Integer(65281), new RenegotiationInfoExtensionDecoder());
    }

    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        StringBuilder result = new StringBuilder();

        int current = 0;

        while (current < contents.length) {
            // The entry length covers its own 4-byte header, so a data length of 6 gives an entry
            // of 10 bytes and current advances from 0 to 10.
            int length = 2 + 2 + ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current + 2, current + 2 + 2));
            // A final entry whose declared length runs past the block is zero-padded by
            // copyOfRange rather than rejected.
            byte[] extBytes = Arrays.copyOfRange(contents, current, current + length);
            current += length;
            result.append(this.decodeExtension(extBytes, tlsVersion, indentationLevel, isEncrypted) + "\n\n");
        }

        return result.toString();
    }

    private String decodeExtension(byte[] content, TLSVersion tlsVersion, final int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();


        int current = 0;
        // Read first two bytes
        byte[] val = Arrays.copyOfRange(content, current, current + 2);
        current += 2;
        byte[] lengthBytes = Arrays.copyOfRange(content, current, current + 2);
        current += 2;
        // Extension content
        byte[] extContent = Arrays.copyOfRange(content, current, content.length);
        // Determine extension type from the first two bytes
        int typeField = ByteInterpreter.intFromArrayUnsignedBytes(val);

        result.append(String.format(indentation + "Type: %d - %s\n", typeField, getTypeName(typeField)));
        // The length is printed from the header bytes. The data passed on below is everything
        // after the header, which decode has already cut to this declared size.
        result.append(String.format(indentation + "Length: %d bytes\n", ByteInterpreter.intFromArrayUnsignedBytes(lengthBytes)));

        result.append(String.format(indentation + "Contents:\n"));

        // Types without a registered decoder, including unknown ones, fall through to the generic
        // output below.
        ITLSDecoder decoder = this.extensionsDecoders.get(new Integer(typeField));

        if (decoder != null) {
            result.append(decoder.decode(extContent, tlsVersion, indentationLevel + 1, isEncrypted));
        } else {
            // Unsupported extension type
            if (isEncrypted) {
                result.append(indentation + "Encrypted Data:\n");
                result.append(TLSDecoderUtil.decodeRawBytes(extContent, indentationLevel));
            } else {
                int length = extContent.length;
                result.append(length + " bytes encrypted data");
            }
        }


        return result.toString();
    }

    private static String getTypeName(int type) {
        String status = TLSDecoderUtil.getExtentionTypeByInteger(type);
        if (status != null) {
            return status;
        }

        return "Unknown";
    }
}
