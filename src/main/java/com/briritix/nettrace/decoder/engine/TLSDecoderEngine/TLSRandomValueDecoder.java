/*
 * Splits a 32-byte random value into a 4-byte time field, shown as a formatted date by
 * decodeGMTUnixTime, and 28 remaining bytes, shown as a raw dump.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class TLSRandomValueDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] payload, TLSVersion tlsVersion,
			int levelOfIndentation, boolean verbose) throws TLSDecoderException {

		// Any other size throws, so callers must slice exactly 32 bytes.
		if(payload.length != 32) {
			throw new TLSDecoderException("Invalid size for Random Values " + payload.length +" should be 32 bytes.");
		}
		final String indent = TLSDecoderUtil.getIndent(levelOfIndentation);
		final byte[] gmtUnixTimeBytes = Arrays.copyOfRange(payload, 0, 4);
		final byte[] randomBytes = Arrays.copyOfRange(payload, 4, payload.length);
		StringBuilder outputSB = new StringBuilder();
		outputSB.append(indent + "GMT Unix Time:\n");
		outputSB.append(indent + TLSRandomValueDecoder.decodeGMTUnixTime(gmtUnixTimeBytes) + "\n");
		outputSB.append(indent + "Random Bytes:\n");
		outputSB.append(TLSDecoderUtil.decodeRawBytes(randomBytes, levelOfIndentation));
		return outputSB.toString();
	}

	public static String decodeGMTUnixTime(byte[] payload){
		// Masking with 0xFFFFFFFFL reads the four bytes as an unsigned count of seconds, so
		// 0x80000000 becomes 2147483648 rather than a negative value. Multiplying by 1000 converts
		// it to the milliseconds Date expects.
		long gmtUnixTimestamp = ByteInterpreter.intFromArrayUnsignedBytes(payload) & 0xFFFFFFFFL;
		gmtUnixTimestamp *= 1000L;
		final Date gmtUnixDate = new Date(gmtUnixTimestamp);
		// No time zone is set on the formatter, so the date is shown in the JVM's default zone.
		final SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM yyyy HH:mm:ss");
		return sdf.format(gmtUnixDate);
	}

}
