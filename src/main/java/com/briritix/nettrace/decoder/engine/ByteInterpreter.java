package com.briritix.nettrace.decoder.engine;

/**
 * A utility class to interpret bytes from various ways.
 *
 */
public class ByteInterpreter {

	/**
	 * 
	 * @param b
	 *            A byte
	 * @return The value of its first bit, either <code>0</code> or <code>1</code>
	 */
	public static int getFirstBit(byte b) {
		// Masks only the top bit, so 0x80 through 0xFF give 1 whatever the sign of the Java byte.
		return ((b & 0b10000000) == 0) ? 0 : 1;
	}

	/**
	 * According to spec, unsigned simple integer types are NOT representable
	 * under Java. So, we simulate it.
	 * 
	 * @param b
	 *            A byte
	 * @return the value as an integer, on a simple byte. ie 0xFF = 255 and not
	 *         -1.
	 */
	public static int intFromUnsignedByte(byte b) {
		// Widening alone would sign-extend, for example (byte) 0xFF to -1; the mask keeps the low
		// eight bits, giving 0 to 255.
		return b & 0xFF;
	}

	/**
	 * Using <code>intFromUnsignedByte</code> in order to translate an array of
	 * <code>bytes</code> into an integer.
	 * 
	 * @param bytes
	 * @return the value as an integer.
	 */
	public static int intFromArrayUnsignedBytes(byte[] bytes) {
		int result = 0;

		for (int i = 0; i < bytes.length; i++) {
			// Big-endian accumulation: {0x01, 0x02} gives 1*256 + 2 = 258. An empty array gives 0.
			// More than four bytes overflow int.
			result = (result * 256) + intFromUnsignedByte(bytes[i]);
		}

		return result;
	}
}
