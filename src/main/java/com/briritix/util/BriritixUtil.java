package com.briritix.util;

import java.util.Objects;

/**
 * Small helpers shared by briritix code.
 */
public class BriritixUtil {

	/**
	 * Dumps bytes a line per 16: the offset of the line, the bytes in hex, then their printable
	 * characters, with a dot for any other byte.
	 * @param bytes the bytes to dump
	 * @return the dump, each line ending in a newline; an empty string for no bytes
	 */
	public static String hexdump(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int line = 0; line < bytes.length; line += 16) {
			StringBuilder text = new StringBuilder();
			// The offset of the line's first byte, as eight hex digits; the second line starts at
			// 00000010.
			sb.append(String.format("%08X  ", line));
			for (int i = line; i < line + 16; i++) {
				if (i < bytes.length) {
					sb.append(String.format("%02X ", bytes[i]));
					// Bytes are signed, so 0x80 and above are negative and print as a dot; %02X
					// still prints two digits, -1 as FF.
					text.append(bytes[i] >= 0x20 && bytes[i] < 0x7F ? (char) bytes[i] : '.');
				} else {
					// Pads each missing byte with three spaces so the text column lines up. A
					// 5-byte last line gets 11 × 3 = 33 spaces.
					sb.append("   ");
				}
			}
			sb.append(" " + text + "\n");
		}
		return sb.toString();
	}

	/**
	 * @return true when both objects are null or they are equal
	 */
	public static boolean checkEqualsWhenNull(Object first, Object second) {
		return Objects.equals(first, second);
	}
}
