/*
 * An immutable pair of two bytes with value-based equality and hashing, printed as two hex bytes.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

/**
 * This class represents a pair of bytes.
 * 
 *
 */

public class BytePair {
	private final byte firstByte;
	private final byte secondByte;

	public BytePair(byte firstByte, byte secondByte) {
		this.firstByte = firstByte;
		this.secondByte = secondByte;
	}

	@Override
	public String toString() {
		// The %02X format on a Byte prints its unsigned form, so the pair (0x01, (byte) -1) reads
		// 0x01,0xFF.
		return String.format("0x%02X,0x%02X", firstByte, secondByte);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Adds the signed byte values in the same order that equals compares them. For (0x01,
		// 0x02) the result is 31 * (31 + 1) + 2 = 994.
		result = prime * result + firstByte;
		result = prime * result + secondByte;
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BytePair other = (BytePair) obj;
		if (firstByte != other.firstByte)
			return false;
		if (secondByte != other.secondByte)
			return false;
		return true;
	}
}
