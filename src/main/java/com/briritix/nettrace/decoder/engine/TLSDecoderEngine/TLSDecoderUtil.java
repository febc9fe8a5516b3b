/*
 * Turns numeric fields taken from TLS bytes into readable text. Static tables map cipher-suite
 * byte pairs, compression methods, extension types, certificate types, hash and signature
 * algorithms, EC point formats, named curves and alert levels to names, and each map getter
 * returns null for a code that was never put into its table. Static initializer blocks fill the
 * tables once, in textual order, when the class is first used, so every getter sees complete maps.
 * Other helpers build tab indents, render bytes as an indented hex dump and read a version from
 * the first two bytes. Distinguished names go through a decoder held in one static field shared by
 * all callers; until setDERDNDecoder installs one, decodeDN falls back to the hex dump.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class only holds shared lookup state. The one field reassigned
 * after class initialization is the DN decoder, and every caller in the process sees the same
 * value of it.
 */
public class TLSDecoderUtil {

	/**
	 * Method returns string created from multiplication of string parameter
	 * passed into method by number of times int parameter
	 * 
	 * @param string
	 * @param times
	 * @return
	 */
	private static String multiplyString(String string, int times) {
		// Appends the string once per loop pass. A times of 0 or any negative value skips the loop
		// and yields an empty string, and ("\t", 3) yields three tabs. A null string is appended
		// as the four characters null on each pass, because StringBuilder.append(String) writes
		// that text for a null reference.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < times; i++) {
			sb.append(string);
		}

		return sb.toString();
	}
	
	/**
	 * Method for getting  indent of particular level 
	 * 
	 * @param level
	 * @return
	 */
	public static String getIndent(int level) {
		// One tab per level, so level 2 gives two tab characters and level 0 or below gives an
		// empty string. decodeDN uses this to prefix every line of a decoded name.
		return multiplyString("\t", level);
	}

	/*
	 * Maps containing information about Ciphers, Extensions Certificates etc.
	 */
	private static final Map<BytePair, String> TLSCIPHERMAP = new HashMap<BytePair, String>();
	/**
	 * These blank static finals are each assigned exactly once, in the static blocks further down,
	 * which Java requires of a static final with no initializer. A new table therefore needs a
	 * declaration here and an assignment in a block. The cipher map above is instead created at
	 * its declaration, which runs before those blocks because Java runs static initializers in
	 * textual order.
	 */
	private static final Map<Byte, String> TLSCOMPRESSIONMETHODSMAP;
	/**
	 * Integer keys let this table hold codes wider than one byte, such as 0xff01 (65281). A lookup
	 * finds them only when the caller combines the two wire bytes as unsigned values, (hi & 0xff)
	 * << 8 | (lo & 0xff).
	 */
	private static final Map<Integer, String> TLSEXTENSIONTYPEMAP;
	/**
	 * Certificate types are single bytes and are keyed as boxed Byte. HashMap compares keys with
	 * equals, so a freshly boxed Byte at lookup finds the entry stored under an equal value.
	 */
	private static final Map<Byte, String> TLSCERTIFICATETYPES;
	private static final Map<Byte, String> TLSHASHALGORITHMS;
	private static final Map<Byte, String> TLSSIGNATUREALGORITHMS;
	private static final Map<Byte, String> TLSECPOINTFORMATS;
	/**
	 * Curve codes go up to 0xff02, which does not fit in a byte, so this table takes int keys like
	 * the extension table and needs the same unsigned two-byte value at lookup.
	 */
	private static final Map<Integer, String> TLSECNAMEDCURVES;
	/**
	 * Alert levels are single bytes, and only two are stored, in the last static block.
	 */
	private static final Map<Byte, String> TLSALERTWARNINGLEVELS;

	/**
	 * Method returns name of Cipher by BytePair param form on map
	 * 
	 * @param bp
	 * @return
	 */
	public static String getCipherByBytePair(BytePair bp) {
		// The lookup relies on BytePair's equals and hashCode comparing its two bytes. A pair with
		// no entry, such as any second byte in the range noted in the static block, returns null
		// instead of throwing. For example, bytes 0xc0 0x2f return
		// TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256. A null bp also returns null, because HashMap
		// accepts a null key and none is stored.
		return TLSCIPHERMAP.get(bp);
	}

	/**
	 * Method returns name of CompressionMethod by byte param form on map
	 * 
	 * @param type
	 * @return
	 */
	public static String getCompressionMethodByByte(byte type) {
		// The byte is boxed so HashMap can match it by value against the stored Byte keys. Only
		// 0x00, 0x01 and 0x40 are present, so 0x40 gives LZS, 0x00 gives the text NULL (a name,
		// not a null reference) and any other byte gives null.
		return TLSCOMPRESSIONMETHODSMAP.get(new Byte(type));
	}

	/**
	 * Method returns name of ExtentionType by int param form on map
	 * @param type
	 * @return
	 */
	public static String getExtentionTypeByInteger(int type) {
		// The argument must be the unsigned two-byte extension code. 0x0d (13) gives
		// signature_algorithms and 0xff01 (65281) gives renegotiation_info. Building the value by
		// shifting the signed byte 0xff yields -1 << 8 | 1 = -255, which matches no key and
		// returns null.
		return TLSEXTENSIONTYPEMAP.get(new Integer(type));
	}

	/**
	 * Method returns description of CertificateType by info passed in
	 * byte param form on map
	 * 
	 * @param certificateType
	 * @return
	 */
	public static String getCertificateType(byte certificateType) {
		// Byte 0x40 gives ecdsa_sign. 0x00 returns the text Unassigned rather than null, while
		// codes with no entry, such as 0x07 through 0x13, return null, so callers see two
		// different results for codes outside real types.
		return TLSCERTIFICATETYPES.get(new Byte(certificateType));
	}

	/**
	 * Method returns description of HashAlgorithm by info passed in
	 * byte param form on map
	 * 
	 * @param hashAlgorithm
	 * @return
	 */
	public static String getHashAlgorithm(byte hashAlgorithm) {
		// 0x04 gives sha256, and any byte above 0x06 or any negative byte returns null. 0x00 maps
		// to the word none, which is distinct from the null returned for an unknown code.
		return TLSHASHALGORITHMS.get(new Byte(hashAlgorithm));
	}

	/**
	 * Method returns description of SignatureAlgorithm by info passed in
	 * byte param form on map
	 * 
	 * @param signatureAlgorithm
	 * @return
	 */
	public static String getSignatureAlgorithm(byte signatureAlgorithm) {
		// Only 0x00 through 0x03 are present. 0x03 gives ecdsa and 0x04 gives null.
		return TLSSIGNATUREALGORITHMS.get(new Byte(signatureAlgorithm));
	}

	/**
	 * Method returns description of tls EC Point Format by info passed in byte
	 * param form on map
	 * 
	 * @param type
	 * @return
	 */
	public static String getTLSECPointFormat(byte type) {
		// Only 0x00, 0x01 and 0x02 are stored, so 0x00 gives uncompressed and any byte from 0x03
		// up returns null.
		return TLSECPOINTFORMATS.get(new Byte(type));
	}

	/**
	 * Method returns description of getTLSECNameCurve by info passed in int
	 * param form on map
	 * 
	 * @param namedCurveInt
	 * @return
	 */
	public static String getTLSECNameCurve(int namedCurveInt) {
		// As with extensions, the argument must be the unsigned 16-bit curve code: 0x17 (23) gives
		// secp256r1 and 0xff01 (65281) gives arbitrary_explicit_prime_curves. 0x00 and 0xff00 both
		// map to the text Unassigned, so that string alone does not tell the two codes apart.
		return TLSECNAMEDCURVES.get(new Integer(namedCurveInt));
	}

	/**
	 * Method returns description of TLSAlertWarningLevel by info passed in byte
	 * param form on map
	 * 
	 * @param alertWarningLevel
	 * @return
	 */
	public static String getTLSAlertWarningLevel(byte alertWarningLevel) {
		// Only 1 (Warning) and 2 (Fatal) are mapped. A level byte of 0, 3 or anything else returns
		// null, so callers formatting an alert get null for any other level.
		return TLSALERTWARNINGLEVELS.get(new Byte(alertWarningLevel));
	}

	/**
	 * Alert descriptions are resolved by the Alert type's getByKeyValue instead of a map in this
	 * class, and the result is an Alert rather than a String. Its behaviour for an unknown byte is
	 * decided there.
	 */
	public static Alert getTLSAlertDescription(byte alertDescription) {
		return Alert.getByKeyValue(alertDescription);
	}

	/**
	 * Produces a hex dump sixteen bytes per row. A null array throws NullPointerException at
	 * bytes.length, and an empty array returns an empty string.
	 */
	public static String decodeRawBytes(byte[] bytes, int indentLevel) {
		StringBuilder indentSB = new StringBuilder();
		// This loop builds the same text getIndent(indentLevel) would: one tab per level, and
		// nothing when indentLevel is 0 or negative.
		for (int i = 0; i < indentLevel; i++) {
			indentSB.append("\t");
		}
		String indent = indentSB.toString();

		StringBuilder sb = new StringBuilder();
		// The indent is written before bytes 0, 16, 32 and so on, and each byte is followed by one
		// space. Two extra spaces after the eighth byte of a row split it into halves, and a
		// newline follows the sixteenth. For 18 bytes at level 1 the output is a tab, eight pairs,
		// the wider gap, eight more pairs and a newline, then a tab and two pairs with no newline.
		for (int i = 0; i < bytes.length; i++) {
			// %02X applied to a Byte always prints two uppercase hex digits, because Formatter
			// adds 256 to a negative Byte before formatting. So (byte) 0xc0, which is -64, prints
			// C0, and 0x05 prints 05 with its leading zero.
			String s = String.format("%02X", bytes[i]);
			if (i % 16 == 0) {
				sb.append(indent);
			}
			sb.append(s + " ");
			if (i % 16 == 7)
				sb.append("  ");
			// The space for the sixteenth byte has already been appended, so each full row ends in
			// a space followed by the newline.
			if (i % 16 == 15)
				sb.append("\n");
		}
		// The text ends with a newline only when the length is a nonzero multiple of 16. Otherwise
		// the last partial row ends with a trailing space.
		return sb.toString();
	}

	public static TLSVersion decodeVersion(byte[] rawBytes) {
		// Only rawBytes[0] and rawBytes[1] are read, in that order, and any later bytes are
		// ignored. An array shorter than two bytes throws ArrayIndexOutOfBoundsException. The
		// result for a pair that names no known version is decided by TLSVersion.getByBytePair.
		return TLSVersion.getByBytePair(new BytePair(rawBytes[0], rawBytes[1]));

	}

	/**
	 * A pluggable renderer for a DER-encoded distinguished name. It may return several lines
	 * separated by newline characters, each of which decodeDN indents, and it may throw
	 * TLSDecoderException, which decodeDN passes to its own caller unchanged.
	 */
	public static interface DERDNDecoder {
		String decodeDN(byte[] rawBytes) throws TLSDecoderException;
	}

	/**
	 * A single decoder shared by every call to decodeDN in the process. Its starting value of null
	 * selects the hex-dump fallback.
	 */
	private static DERDNDecoder dnDecoder = null;

	/**
	 * Replaces the shared decoder for all later decodeDN calls. Passing null switches decodeDN
	 * back to the raw hex dump.
	 */
	public static void setDERDNDecoder(DERDNDecoder dnDecoder) {
		TLSDecoderUtil.dnDecoder = dnDecoder;
	}

	public static String decodeDN(byte[] rawBytes, int indentLevel) throws TLSDecoderException {
		String decoded = null;

		// With a decoder set, its text gets the indent before the first line and after every
		// newline. For indentLevel 2 and decoded text CN=a, newline, O=b, the result is two tabs,
		// CN=a, a newline, two tabs and O=b. A trailing newline in the decoded text leaves a final
		// line that holds only the indent.
		if (dnDecoder != null) {
			String dn = dnDecoder.decodeDN(rawBytes);
			String indent = getIndent(indentLevel);
			// replaceAll treats its first argument as a regular expression and its second as a
			// replacement template. The pattern is a plain newline and the replacement holds only
			// a newline and tabs, so neither contains a character needing escape. A null string
			// returned by the decoder throws NullPointerException here.
			decoded = indent + dn.replaceAll("\n", "\n" + indent);

		} else {
			// Without a decoder the DER bytes appear as the indented hex dump. In this branch the
			// indent is applied per sixteen-byte row, not per newline of decoded text.
			decoded = decodeRawBytes(rawBytes, indentLevel);
		}

		return decoded;
	}

	static {
		// TLSCIPHERMAP already exists here, because its declaration runs before this block in
		// textual order. Each key holds the two wire bytes of a cipher-suite code. Casts such as
		// (byte) 0xc0, which is -64, keep the bit pattern, so a BytePair built directly from
		// captured bytes matches without masking. If a pair were put twice, the later name would
		// replace the earlier one.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x00),
				"TLS_NULL_WITH_NULL_NULL");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x01),
				"TLS_RSA_WITH_NULL_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x02),
				"TLS_RSA_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x03),
				"TLS_RSA_EXPORT_WITH_RC4_40_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x04),
				"TLS_RSA_WITH_RC4_128_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x05),
				"TLS_RSA_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x06),
				"TLS_RSA_EXPORT_WITH_RC2_CBC_40_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x07),
				"TLS_RSA_WITH_IDEA_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x08),
				"TLS_RSA_EXPORT_WITH_DES40_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x09),
				"TLS_RSA_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x0a),
				"TLS_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x0b),
				"TLS_DH_DSS_EXPORT_WITH_DES40_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x0c),
				"TLS_DH_DSS_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x0d),
				"TLS_DH_DSS_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x0e),
				"TLS_DH_RSA_EXPORT_WITH_DES40_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x0f),
				"TLS_DH_RSA_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x10),
				"TLS_DH_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x11),
				"TLS_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x12),
				"TLS_DHE_DSS_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x13),
				"TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x14),
				"TLS_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x15),
				"TLS_DHE_RSA_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x16),
				"TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x17),
				"TLS_DH_anon_EXPORT_WITH_RC4_40_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x18),
				"TLS_DH_anon_WITH_RC4_128_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x19),
				"TLS_DH_anon_EXPORT_WITH_DES40_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x1a),
				"TLS_DH_anon_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x1b),
				"TLS_DH_anon_WITH_3DES_EDE_CBC_SHA");
		// Second bytes 0x1c and 0x1d have no entry under first byte 0x00, so getCipherByBytePair
		// returns null for them. The entries continue at 0x1e.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x1e),
				"TLS_KRB5_WITH_DES_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x1f),
				"TLS_KRB5_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x20),
				"TLS_KRB5_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x21),
				"TLS_KRB5_WITH_IDEA_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x22),
				"TLS_KRB5_WITH_DES_CBC_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x23),
				"TLS_KRB5_WITH_3DES_EDE_CBC_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x24),
				"TLS_KRB5_WITH_RC4_128_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x25),
				"TLS_KRB5_WITH_IDEA_CBC_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x26),
				"TLS_KRB5_EXPORT_WITH_DES_CBC_40_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x27),
				"TLS_KRB5_EXPORT_WITH_RC2_CBC_40_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x28),
				"TLS_KRB5_EXPORT_WITH_RC4_40_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x29),
				"TLS_KRB5_EXPORT_WITH_DES_CBC_40_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x2a),
				"TLS_KRB5_EXPORT_WITH_RC2_CBC_40_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x2b),
				"TLS_KRB5_EXPORT_WITH_RC4_40_MD5");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x2c),
				"TLS_PSK_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x2d),
				"TLS_DHE_PSK_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x2e),
				"TLS_RSA_PSK_WITH_NULL_SHA");
		// For example, bytes 0x00 and 0x2f (decimal 47) return TLS_RSA_WITH_AES_128_CBC_SHA. From
		// here to 0x3a the runs pair AES-128 (0x2f to 0x34) with AES-256 (0x35 to 0x3a) in the
		// same key-exchange order.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x2f),
				"TLS_RSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x30),
				"TLS_DH_DSS_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x31),
				"TLS_DH_RSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x32),
				"TLS_DHE_DSS_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x33),
				"TLS_DHE_RSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x34),
				"TLS_DH_anon_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x35),
				"TLS_RSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x36),
				"TLS_DH_DSS_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x37),
				"TLS_DH_RSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x38),
				"TLS_DHE_DSS_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x39),
				"TLS_DHE_RSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x3a),
				"TLS_DH_anon_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x3b),
				"TLS_RSA_WITH_NULL_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x3c),
				"TLS_RSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x3d),
				"TLS_RSA_WITH_AES_256_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x3e),
				"TLS_DH_DSS_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x3f),
				"TLS_DH_RSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x40),
				"TLS_DHE_DSS_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x41),
				"TLS_RSA_WITH_CAMELLIA_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x42),
				"TLS_DH_DSS_WITH_CAMELLIA_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x43),
				"TLS_DH_RSA_WITH_CAMELLIA_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x44),
				"TLS_DHE_DSS_WITH_CAMELLIA_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x45),
				"TLS_DHE_RSA_WITH_CAMELLIA_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x46),
				"TLS_DH_anon_WITH_CAMELLIA_128_CBC_SHA");

		// The entries jump from 0x46 to 0x67, so second bytes 0x47 through 0x66 under first byte
		// 0x00 return null.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x67),
				"TLS_DHE_RSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x68),
				"TLS_DH_DSS_WITH_AES_256_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x69),
				"TLS_DH_RSA_WITH_AES_256_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x6a),
				"TLS_DHE_DSS_WITH_AES_256_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x6b),
				"TLS_DHE_RSA_WITH_AES_256_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x6c),
				"TLS_DH_anon_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x6d),
				"TLS_DH_anon_WITH_AES_256_CBC_SHA256");

		// Second bytes 0x6e through 0x83 have no entry and return null. Entries resume at 0x84
		// with the 256-bit Camellia run, in the same key-exchange order as the 128-bit run at 0x41
		// to 0x46.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x84),
				"TLS_RSA_WITH_CAMELLIA_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x85),
				"TLS_DH_DSS_WITH_CAMELLIA_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x86),
				"TLS_DH_RSA_WITH_CAMELLIA_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x87),
				"TLS_DHE_DSS_WITH_CAMELLIA_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x88),
				"TLS_DHE_RSA_WITH_CAMELLIA_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x89),
				"TLS_DH_anon_WITH_CAMELLIA_256_CBC_SHA");

		// 0x8a to 0x95 are pre-shared-key suites in runs of four per key exchange (PSK, then
		// DHE_PSK, then RSA_PSK), each run ordered RC4, 3DES, AES-128, AES-256. So 0x8c, the third
		// of the first run, is TLS_PSK_WITH_AES_128_CBC_SHA.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x8a),
				"TLS_PSK_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x8b),
				"TLS_PSK_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x8c),
				"TLS_PSK_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x8d),
				"TLS_PSK_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x8e),
				"TLS_DHE_PSK_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x8f),
				"TLS_DHE_PSK_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x90),
				"TLS_DHE_PSK_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x91),
				"TLS_DHE_PSK_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x92),
				"TLS_RSA_PSK_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x93),
				"TLS_RSA_PSK_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x94),
				"TLS_RSA_PSK_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x95),
				"TLS_RSA_PSK_WITH_AES_256_CBC_SHA");

		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x96),
				"TLS_RSA_WITH_SEED_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x97),
				"TLS_DH_DSS_WITH_SEED_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x98),
				"TLS_DH_RSA_WITH_SEED_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x99),
				"TLS_DHE_DSS_WITH_SEED_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x9a),
				"TLS_DHE_RSA_WITH_SEED_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x9b),
				"TLS_DH_anon_WITH_SEED_CBC_SHA");
		// From 0x9c to 0xad each key exchange has AES-128-GCM-SHA256 on an even second byte and
		// AES-256-GCM-SHA384 on the next odd one. For example, 0x9e gives the DHE_RSA 128-bit
		// suite and 0x9f the 256-bit one.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x9c),
				"TLS_RSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x9d),
				"TLS_RSA_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x9e),
				"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0x9f),
				"TLS_DHE_RSA_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa0),
				"TLS_DH_RSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa1),
				"TLS_DH_RSA_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa2),
				"TLS_DHE_DSS_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa3),
				"TLS_DHE_DSS_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa4),
				"TLS_DH_DSS_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa5),
				"TLS_DH_DSS_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa6),
				"TLS_DH_anon_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa7),
				"TLS_DH_anon_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa8),
				"TLS_PSK_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xa9),
				"TLS_PSK_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xaa),
				"TLS_DHE_PSK_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xab),
				"TLS_DHE_PSK_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xac),
				"TLS_RSA_PSK_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xad),
				"TLS_RSA_PSK_WITH_AES_256_GCM_SHA384");
		// 0xae to 0xb9 repeat the PSK, DHE_PSK and RSA_PSK families with SHA-256 or SHA-384. Each
		// family takes four bytes: AES-128, AES-256, then the two NULL variants.
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xae),
				"TLS_PSK_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xaf),
				"TLS_PSK_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xb0),
						"TLS_PSK_WITH_NULL_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xb1),
						"TLS_PSK_WITH_NULL_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb2),
				"TLS_DHE_PSK_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb3),
				"TLS_DHE_PSK_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb4),
				"TLS_DHE_PSK_WITH_NULL_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb5),
				"TLS_DHE_PSK_WITH_NULL_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb6),
				"TLS_RSA_PSK_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb7),
				"TLS_RSA_PSK_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb8),
				"TLS_RSA_PSK_WITH_NULL_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xb9),
				"TLS_RSA_PSK_WITH_NULL_SHA384");

		// 0xba to 0xc5 are Camellia with SHA-256: 128-bit at 0xba to 0xbf and 256-bit at 0xc0 to
		// 0xc5. Both runs follow the order RSA, DH_DSS, DH_RSA, DHE_DSS, DHE_RSA, DH_anon, so 0xbe
		// and 0xc4 are both DHE_RSA.
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xba),
						"TLS_RSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xbb),
						"TLS_DH_DSS_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xbc),
						"TLS_DH_RSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xbd),
						"TLS_DHE_DSS_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xbe),
						"TLS_DHE_RSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xbf),
				"TLS_DH_anon_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xc0),
				"TLS_RSA_WITH_CAMELLIA_256_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xc1),
						"TLS_DH_DSS_WITH_CAMELLIA_256_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xc2),
						"TLS_DH_RSA_WITH_CAMELLIA_256_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xc3),
						"TLS_DHE_DSS_WITH_CAMELLIA_256_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xc4),
						"TLS_DHE_RSA_WITH_CAMELLIA_256_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0x00, (byte) 0xc5),
						"TLS_DH_anon_WITH_CAMELLIA_256_CBC_SHA256");

		// 0x00, 0xc6-fe
		TLSCIPHERMAP.put(new BytePair((byte) 0x00, (byte) 0xff),
				"TLS_EMPTY_RENEGOTIATION_INFO_SCSV");

		// Under first byte 0xc0 the entries start at second byte 0x01, so the pair 0xc0 0x00
		// returns null. These elliptic-curve suites come in runs of five per key exchange (NULL,
		// RC4, 3DES, AES-128, AES-256), so 0xc0 0x13 is the fourth entry of the ECDHE_RSA run that
		// starts at 0x10.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x01),
				"TLS_ECDH_ECDSA_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x02),
				"TLS_ECDH_ECDSA_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x03),
				"TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x04),
				"TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x05),
				"TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x06),
				"TLS_ECDHE_ECDSA_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x07),
				"TLS_ECDHE_ECDSA_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x08),
				"TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x09),
				"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x0a),
				"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x0b),
				"TLS_ECDH_RSA_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x0c),
				"TLS_ECDH_RSA_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x0d),
				"TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x0e),
				"TLS_ECDH_RSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x0f),
				"TLS_ECDH_RSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x10),
				"TLS_ECDHE_RSA_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x11),
				"TLS_ECDHE_RSA_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x12),
				"TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x13),
				"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x14),
				"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x15),
				"TLS_ECDH_anon_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x16),
				"TLS_ECDH_anon_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x17),
				"TLS_ECDH_anon_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x18),
				"TLS_ECDH_anon_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x19),
				"TLS_ECDH_anon_WITH_AES_256_CBC_SHA");

		// 0x1a to 0x22 are SRP suites. Each run of three keeps one cipher and steps through
		// SRP_SHA, SRP_SHA_RSA and SRP_SHA_DSS, with 3DES at 0x1a, AES-128 at 0x1d and AES-256 at
		// 0x20.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x1a),
				"TLS_SRP_SHA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x1b),
				"TLS_SRP_SHA_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x1c),
				"TLS_SRP_SHA_DSS_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x1d),
				"TLS_SRP_SHA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x1e),
				"TLS_SRP_SHA_RSA_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x1f),
				"TLS_SRP_SHA_DSS_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x20),
				"TLS_SRP_SHA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x21),
				"TLS_SRP_SHA_RSA_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x22),
				"TLS_SRP_SHA_DSS_WITH_AES_256_CBC_SHA");

		// From 0x23 to 0x2a an odd second byte is AES-128 with SHA-256 and the following even byte
		// is AES-256 with SHA-384. So 0x27 and 0x28 are the two ECDHE_RSA variants.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x23),
				"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x24),
				"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x25),
				"TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x26),
				"TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x27),
				"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x28),
				"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x29),
				"TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x2a),
				"TLS_ECDH_RSA_WITH_AES_256_CBC_SHA384");

		// The GCM run from 0x2b to 0x32 keeps the same layout: odd bytes are 128-bit, even bytes
		// 256-bit, in the order ECDHE_ECDSA, ECDH_ECDSA, ECDHE_RSA, ECDH_RSA.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x2b),
				"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x2c),
				"TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x2d),
				"TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x2e),
				"TLS_ECDH_ECDSA_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x2f),
				"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x30),
				"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x31),
				"TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x32),
				"TLS_ECDH_RSA_WITH_AES_256_GCM_SHA384");

		// 0x33 to 0x3b are ECDHE_PSK suites. 0x3A is written in uppercase hex but is the same
		// value, 58, as any other spelling, so it sits in sequence between 0x39 and 0x3b.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x33),
				"TLS_ECDHE_PSK_WITH_RC4_128_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x34),
				"TLS_ECDHE_PSK_WITH_3DES_EDE_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x35),
				"TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x36),
				"TLS_ECDHE_PSK_WITH_AES_256_CBC_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x37),
				"TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x38),
				"TLS_ECDHE_PSK_WITH_AES_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x39),
				"TLS_ECDHE_PSK_WITH_NULL_SHA");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x3A),
				"TLS_ECDHE_PSK_WITH_NULL_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x3b),
				"TLS_ECDHE_PSK_WITH_NULL_SHA384");

		// ARIA suites run from 0x3c to 0x71 with the 128-bit variant on the even second byte and
		// the 256-bit variant on the following odd one. For example, 0x50 gives
		// TLS_RSA_WITH_ARIA_128_GCM_SHA256 and 0x51 its 256-bit partner.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x3c),
				"TLS_RSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x3d),
				"TLS_RSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x3e),
				"TLS_DH_DSS_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x3f),
				"TLS_DH_DSS_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x40),
				"TLS_DH_RSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x41),
				"TLS_DH_RSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x42),
				"TLS_DHE_DSS_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x43),
				"TLS_DHE_DSS_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x44),
				"TLS_DHE_RSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x45),
				"TLS_DHE_RSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x46),
						"TLS_DH_anon_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x47),
						"TLS_DH_anon_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x48),
						"TLS_ECDHE_ECDSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x49),
						"TLS_ECDHE_ECDSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x4a),
						"TLS_ECDH_ECDSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x4b),
						"TLS_ECDH_ECDSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x4c),
						"TLS_ECDHE_RSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x4d),
				"TLS_ECDHE_RSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x4e),
						"TLS_ECDH_RSA_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x4f),
				"TLS_ECDH_RSA_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x50),
				"TLS_RSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x51),
				"TLS_RSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x52),
				"TLS_DHE_RSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x53),
				"TLS_DHE_RSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x54),
				"TLS_DH_RSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x55),
				"TLS_DH_RSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x56),
				"TLS_DHE_DSS_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x57),
				"TLS_DHE_DSS_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x58),
				"TLS_DH_DSS_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x59),
				"TLS_DH_DSS_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x5a),
				"TLS_DH_anon_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x5b),
				"TLS_DH_anon_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x5c),
						"TLS_ECDHE_ECDSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x5d),
						"TLS_ECDHE_ECDSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x5e),
						"TLS_ECDH_ECDSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x5f),
						"TLS_ECDH_ECDSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x60),
						"TLS_ECDHE_RSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x61),
						"TLS_ECDHE_RSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x62),
						"TLS_ECDH_RSA_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x63),
						"TLS_ECDH_RSA_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x64),
				"TLS_PSK_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x65),
				"TLS_PSK_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x66),
				"TLS_DHE_PSK_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x67),
				"TLS_DHE_PSK_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x68),
				"TLS_RSA_PSK_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x69),
				"TLS_RSA_PSK_WITH_ARIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x6a),
				"TLS_PSK_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x6b),
				"TLS_PSK_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x6c),
				"TLS_DHE_PSK_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x6d),
				"TLS_DHE_PSK_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x6e),
				"TLS_RSA_PSK_WITH_ARIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x6f),
				"TLS_RSA_PSK_WITH_ARIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x70),
						"TLS_ECDHE_PSK_WITH_ARIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x71),
						"TLS_ECDHE_PSK_WITH_ARIA_256_CBC_SHA384");
		// Camellia suites from 0x72 to 0x9b use the same even 128-bit and odd 256-bit layout. 0x7a
		// and 0x7b are the RSA GCM pair, and 0x94 to 0x9b switch back to CBC for the PSK families.
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x72),
						"TLS_ECDHE_ECDSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x73),
						"TLS_ECDHE_ECDSA_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x74),
						"TLS_ECDH_ECDSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x75),
						"TLS_ECDH_ECDSA_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x76),
						"TLS_ECDHE_RSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x77),
						"TLS_ECDHE_RSA_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x78),
						"TLS_ECDH_RSA_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x79),
						"TLS_ECDH_RSA_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x7a),
						"TLS_RSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x7b),
						"TLS_RSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x7c),
				"TLS_DHE_RSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x7d),
				"TLS_DHE_RSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x7e),
				"TLS_DH_RSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x7f),
				"TLS_DH_RSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x80),
				"TLS_DHE_DSS_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x81),
				"TLS_DHE_DSS_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x82),
				"TLS_DH_DSS_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x83),
				"TLS_DH_DSS_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x84),
						"TLS_DH_anon_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x85),
						"TLS_DH_anon_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x86),
						"TLS_ECDHE_ECDSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x87),
						"TLS_ECDHE_ECDSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x88),
						"TLS_ECDH_ECDSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x89),
						"TLS_ECDH_ECDSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x8a),
						"TLS_ECDHE_RSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x8b),
						"TLS_ECDHE_RSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x8c),
						"TLS_ECDH_RSA_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP
				.put(new BytePair((byte) 0xc0, (byte) 0x8d),
						"TLS_ECDH_RSA_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x8e),
				"TLS_PSK_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x8f),
				"TLS_PSK_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x90),
				"TLS_DHE_PSK_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x91),
				"TLS_DHE_PSK_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x92),
				"TLS_RSA_PSK_WITH_CAMELLIA_128_GCM_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x93),
				"TLS_RSA_PSK_WITH_CAMELLIA_256_GCM_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x94),
				"TLS_PSK_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x95),
				"TLS_PSK_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x96),
				"TLS_DHE_PSK_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x97),
				"TLS_DHE_PSK_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x98),
				"TLS_RSA_PSK_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x99),
				"TLS_RSA_PSK_WITH_CAMELLIA_256_CBC_SHA384");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x9a),
				"TLS_ECDHE_PSK_WITH_CAMELLIA_128_CBC_SHA256");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x9b),
				"TLS_ECDHE_PSK_WITH_CAMELLIA_256_CBC_SHA384");

		// AES-CCM suites fill 0x9c to 0xab. The names ending in _8 are at 0xa0 to 0xa3 and 0xa8 to
		// 0xab. 0xab is the highest second byte stored under 0xc0, so any pair from 0xc0 0xac
		// upward returns null.
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x9c),
				"TLS_RSA_WITH_AES_128_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x9d),
				"TLS_RSA_WITH_AES_256_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x9e),
				"TLS_DHE_RSA_WITH_AES_128_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0x9f),
				"TLS_DHE_RSA_WITH_AES_256_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa0),
				"TLS_RSA_WITH_AES_128_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa1),
				"TLS_RSA_WITH_AES_256_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa2),
				"TLS_DHE_RSA_WITH_AES_128_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa3),
				"TLS_DHE_RSA_WITH_AES_256_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa4),
				"TLS_PSK_WITH_AES_128_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa5),
				"TLS_PSK_WITH_AES_256_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa6),
				"TLS_DHE_PSK_WITH_AES_128_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa7),
				"TLS_DHE_PSK_WITH_AES_256_CCM");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa8),
				"TLS_PSK_WITH_AES_128_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xa9),
				"TLS_PSK_WITH_AES_256_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xaa),
				"TLS_PSK_DHE_WITH_AES_128_CCM_8");
		TLSCIPHERMAP.put(new BytePair((byte) 0xc0, (byte) 0xab),
				"TLS_PSK_DHE_WITH_AES_256_CCM_8");
	}

	static {
		// TLS Compression Methods
		TLSCOMPRESSIONMETHODSMAP = new HashMap<Byte, String>();
		// Only three compression codes are stored. 0x40 is 64 and stays positive as a Java byte,
		// so a raw wire byte boxed by getCompressionMethodByByte matches it directly.
		TLSCOMPRESSIONMETHODSMAP.put(new Byte((byte) 0x00), "NULL");
		TLSCOMPRESSIONMETHODSMAP.put(new Byte((byte) 0x01), "DEFLATE");
		TLSCOMPRESSIONMETHODSMAP.put(new Byte((byte) 0x40), "LZS");
	}

	static {
		// TLS Extensions
		TLSEXTENSIONTYPEMAP = new HashMap<Integer, String>();
		// Codes 0x00 through 0x12 are contiguous. After them only 0x23 (35) and 0xff01 (65281) are
		// stored, so lookups of 19 through 34 return null.
		TLSEXTENSIONTYPEMAP.put(new Integer(0x00), "server_name");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x01), "max_fragment_length");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x02), "client_certificate_url");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x03), "trusted_ca_keys");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x04), "truncated_hmac");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x05), "status_request");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x06), "user_mapping");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x07), "client_authz");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x08), "server_authz");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x09), "cert_type");

		TLSEXTENSIONTYPEMAP.put(new Integer(0x0a), "elliptic_curves");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x0b), "ec_point_formats");
		TLSEXTENSIONTYPEMAP.put(new Integer(0x0c), "srp");

		TLSEXTENSIONTYPEMAP.put(new Integer(0x0d), "signature_algorithms");

		TLSEXTENSIONTYPEMAP.put(new Integer(0x0e), "use_srtp");
		
		TLSEXTENSIONTYPEMAP.put(new Integer(0x0f), "heartbeat");

		TLSEXTENSIONTYPEMAP.put(new Integer(0x10),
				"application_layer_protocol_negotiation");

		TLSEXTENSIONTYPEMAP.put(new Integer(0x11), "status_request_v2");

		TLSEXTENSIONTYPEMAP
				.put(new Integer(0x12), "signed_certificate_timestamp");
		
		// 0x23 is decimal 35. Its name holds a space and capitals, unlike the lowercase underscore
		// names around it, so printed output for this extension differs in form from the others.
		TLSEXTENSIONTYPEMAP.put(new Integer(0x23), "SessionTicket TLS");

		// This key is the int 65281. It is found only when the caller passes the unsigned
		// combination of the two wire bytes, not a sign-extended value.
		TLSEXTENSIONTYPEMAP.put(new Integer(0xff01), "renegotiation_info");
	}

	static {
		TLSCERTIFICATETYPES = new HashMap<Byte, String>();
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x00), "Unassigned");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x01), "rsa_sign");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x02), "dss_sign");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x03), "rsa_fixed_dh");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x04), "dss_fixed_dh");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x05), "rsa_ephemeral_dh_RESERVED");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x06), "dss_ephemeral_dh_RESERVED");
		// 0x14 is decimal 20. The _RESERVED entries still return a name, so a lookup alone gives
		// no signal that the type is reserved.
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x14), "fortezza_dms_RESERVED");
		// 0x40 to 0x42 are 64 to 66 and stay positive as Java bytes. A certificate-type byte of
		// 0x80 or above would be negative and would match only an entry stored with the same cast.
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x40), "ecdsa_sign");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x41), "rsa_fixed_ecdh");
		TLSCERTIFICATETYPES.put(new Byte((byte) 0x42), "ecdsa_fixed_ecdh");
	}

	static {
		TLSHASHALGORITHMS = new HashMap<Byte, String>();
		// Hash codes run contiguously from 0 to 6, so any byte above 6 or any negative byte
		// returns null from getHashAlgorithm.
		TLSHASHALGORITHMS.put(new Byte((byte) 0x00), "none");
		TLSHASHALGORITHMS.put(new Byte((byte) 0x01), "md5");
		TLSHASHALGORITHMS.put(new Byte((byte) 0x02), "sha1");
		TLSHASHALGORITHMS.put(new Byte((byte) 0x03), "sha224");
		TLSHASHALGORITHMS.put(new Byte((byte) 0x04), "sha256");
		TLSHASHALGORITHMS.put(new Byte((byte) 0x05), "sha384");
		TLSHASHALGORITHMS.put(new Byte((byte) 0x06), "sha512");
	}

	static {
		TLSSIGNATUREALGORITHMS = new HashMap<Byte, String>();
		// 0x00 is stored as anonymous, so a zero signature byte yields a name. Only bytes 4 and
		// up, or negative bytes, yield null.
		TLSSIGNATUREALGORITHMS.put(new Byte((byte) 0x00), "anonymous");
		TLSSIGNATUREALGORITHMS.put(new Byte((byte) 0x01), "rsa");
		TLSSIGNATUREALGORITHMS.put(new Byte((byte) 0x02), "dsa");
		TLSSIGNATUREALGORITHMS.put(new Byte((byte) 0x03), "ecdsa");

	}

	static {
		TLSECPOINTFORMATS = new HashMap<Byte, String>();
		// 0x00, 0x01 and 0x02 are the only point formats, matching the three single-byte keys that
		// getTLSECPointFormat can find.
		TLSECPOINTFORMATS.put(new Byte((byte) 0x00), "uncompressed");
		TLSECPOINTFORMATS.put(new Byte((byte) 0x01), "ansiX962_compressed_prime");
		TLSECPOINTFORMATS.put(new Byte((byte) 0x02),
				"ansiX962_compressed_char2");
	}

	static {
		TLSECNAMEDCURVES = new HashMap<Integer, String>();
		// Codes 1 to 25 run in order through the sect and secp curves. For example, 0x17 (23)
		// gives secp256r1 and 0x19 (25) gives secp521r1.
		TLSECNAMEDCURVES.put(new Integer(0x00), "Unassigned");
		TLSECNAMEDCURVES.put(new Integer(0x01), "sect163k1");
		TLSECNAMEDCURVES.put(new Integer(0x02), "sect163r1");
		TLSECNAMEDCURVES.put(new Integer(0x03), "sect163r2");
		TLSECNAMEDCURVES.put(new Integer(0x04), "sect193r1");
		TLSECNAMEDCURVES.put(new Integer(0x05), "sect193r2");
		TLSECNAMEDCURVES.put(new Integer(0x06), "sect233k1");
		TLSECNAMEDCURVES.put(new Integer(0x07), "sect233r1");
		TLSECNAMEDCURVES.put(new Integer(0x08), "sect239k1");
		TLSECNAMEDCURVES.put(new Integer(0x09), "sect283k1");
		TLSECNAMEDCURVES.put(new Integer(0x0a), "sect283r1");
		TLSECNAMEDCURVES.put(new Integer(0x0b), "sect409k1");
		TLSECNAMEDCURVES.put(new Integer(0x0c), "sect409r1");
		TLSECNAMEDCURVES.put(new Integer(0x0d), "sect571k1");
		TLSECNAMEDCURVES.put(new Integer(0x0e), "sect571r1");
		TLSECNAMEDCURVES.put(new Integer(0x0f), "secp160k1");
		TLSECNAMEDCURVES.put(new Integer(0x10), "secp160r1");
		TLSECNAMEDCURVES.put(new Integer(0x11), "secp160r2");
		TLSECNAMEDCURVES.put(new Integer(0x12), "secp192k1");
		TLSECNAMEDCURVES.put(new Integer(0x13), "secp192r1");
		TLSECNAMEDCURVES.put(new Integer(0x14), "secp224k1");
		TLSECNAMEDCURVES.put(new Integer(0x15), "secp224r1");
		TLSECNAMEDCURVES.put(new Integer(0x16), "secp256k1");
		TLSECNAMEDCURVES.put(new Integer(0x17), "secp256r1");
		TLSECNAMEDCURVES.put(new Integer(0x18), "secp384r1");
		TLSECNAMEDCURVES.put(new Integer(0x19), "secp521r1");

		// Brainpool curves are 0x1a to 0x1c (26 to 28). Codes from 29 up to 0xfeff (65279) have no
		// entry and return null.
		TLSECNAMEDCURVES.put(new Integer(0x1a), "brainpoolP256r1");
		TLSECNAMEDCURVES.put(new Integer(0x1b), "brainpoolP384r1");
		TLSECNAMEDCURVES.put(new Integer(0x1c), "brainpoolP512r1");

		// 0xff00 (65280) stores the same Unassigned text as 0x00. 0xff01 and 0xff02 are 65281 and
		// 65282, which again need the unsigned two-byte value at lookup.
		TLSECNAMEDCURVES.put(new Integer(0xff00), "Unassigned");
		TLSECNAMEDCURVES.put(new Integer(0xff01),
				"arbitrary_explicit_prime_curves");
		TLSECNAMEDCURVES.put(new Integer(0xff02),
				"arbitrary_explicit_char2_curves");
	}

	static {
		TLSALERTWARNINGLEVELS = new HashMap<Byte, String>();
		// Levels 1 and 2 are the only entries, so a level byte of 0 or 3 returns null from
		// getTLSAlertWarningLevel.
		TLSALERTWARNINGLEVELS.put(new Byte((byte) 0x01), "Warning");
		TLSALERTWARNINGLEVELS.put(new Byte((byte) 0x02), "Fatal");

	}

}
