/*
 * Checked exception thrown by the TLS decoders for malformed or truncated input. It extends
 * DecoderEngineException, so callers of the generic decoder engine can catch it without knowing
 * about TLS.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.DecoderEngineException;

public class TLSDecoderException extends DecoderEngineException {

    private static final long serialVersionUID = 8163928628895085695L;

    public TLSDecoderException() {
    }

    public TLSDecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public TLSDecoderException(String message) {
        super(message);
    }

    public TLSDecoderException(Throwable cause) {
        super(cause);
    }


}
