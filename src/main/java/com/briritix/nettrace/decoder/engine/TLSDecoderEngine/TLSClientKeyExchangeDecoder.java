/*
 * Prints a ClientKeyExchange body as a "Key Data" heading followed by the raw bytes as formatted
 * by TLSDecoderUtil.decodeRawBytes. No key structure is parsed, and tlsVersion and isEncrypted are
 * ignored.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

public class TLSClientKeyExchangeDecoder implements ITLSDecoder {


    public TLSClientKeyExchangeDecoder() {
    }

    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();

        result.append(indentation + "Key Data:\n");
        result.append(TLSDecoderUtil.decodeRawBytes(contents, indentationLevel) + "\n");

        return result.toString();
    }
}
