/*
 * Turns an engine type into a new engine instance, one per call, so callers never share engine
 * state through this factory.
 */
package com.briritix.nettrace.decoder.engine;

import com.briritix.nettrace.decoder.engine.TLSDecoderEngine.TLSDecoderEngine;

/**
 * A simple factory for decoder engine.
 * 
 *
 */
public class EngineFactory {

	public static enum EngineType {
		HEXDECODER, TLSDECODER
	};

	/**
	 * A null type makes the enum switch throw NullPointerException; the default branch leaves the
	 * engine null, but both declared types are handled above it.
	 */
	public static DecoderEngine createEngine(EngineType type) {
		DecoderEngine engine = null;

		switch (type) {
		case HEXDECODER:
			engine = new HexDecoderEngine();
			break;

		case TLSDECODER:
			engine = new TLSDecoderEngine();
			break;

		default:
			break;
		}

		return engine;
	}
}
