/*
 * Maps two-byte protocol version codes to named versions with printable descriptions.
 * getByBytePair scans the constants and falls back to UNKNOWN when none match.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.util.BriritixUtil;

public enum TLSVersion {
	UNKNOWN(null, "Unknown"),
	SSL3_0(new BytePair((byte)0x03,(byte)0x00), "SSL 3.0"),
	TLS1_0(new BytePair((byte)0x03,(byte)0x01), "TLS 1.0"),
	TLS1_1(new BytePair((byte)0x03,(byte)0x02), "TLS 1.1"),
	TLS1_2(new BytePair((byte)0x03,(byte)0x03), "TLS 1.2");

	private final String description;

	/**
	 * Returns the description, so string concatenation prints e.g. "TLS 1.2" rather than the
	 * constant name.
	 */
	@Override
	public String toString() {
		return this.description;
	}

	private final BytePair bytePairValue;

	private TLSVersion(BytePair bp, String description) {
		this.bytePairValue=bp;
		this.description = description;
	}

	public static TLSVersion getByBytePair(BytePair bp) {
		// Starting from UNKNOWN means an unmatched pair returns UNKNOWN rather than null.
		TLSVersion tlsVersion = UNKNOWN;
		for (TLSVersion currTLSVersion : TLSVersion.values()) {
			if (BriritixUtil.checkEqualsWhenNull(bp, currTLSVersion.bytePairValue)) {
				tlsVersion = currTLSVersion;
				break;
			}
		}
		return tlsVersion;
	}

}
