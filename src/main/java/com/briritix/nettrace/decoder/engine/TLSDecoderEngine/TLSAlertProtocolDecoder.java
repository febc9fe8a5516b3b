package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

/**
 * Intended to decode alert protocol messages. Use to interpret the strange
 * things that can occur during a TLS connection.
 * 
 *
 */
public class TLSAlertProtocolDecoder implements ITLSDecoder {

	@Override
	public String decode(byte[] bytes, TLSVersion version, int level, boolean isEncrypted)
			throws TLSDecoderException {

		StringBuilder sb = new StringBuilder();

		String indent = TLSDecoderUtil.getIndent(level);
		// Only a two-byte payload, level plus description, is decoded as an alert. Any other size
		// is assumed to be ciphertext.
		if (bytes.length != 2) {
			// The branches mirror ApplicationProtocolDecoder: encrypted input is dumped raw, while
			// clear input shows only a length.
			if (isEncrypted) {
				sb.append(indent + "Encrypted Data:\n");
				sb.append(TLSDecoderUtil.decodeRawBytes(bytes, level));
			} else {
				int len = bytes.length;
				sb.append("\n" + indent + "Alert Message:\n");
				sb.append(indent + len + " bytes encrypted data\n");
			}
			return sb.toString();
		}

		// Retrieve the alert level and description bytes
		byte alertLevel = bytes[0];
		byte alertDescriptionByte = bytes[1];

		sb.append(String.format("%sAlert Level: 0x%02X - %s\n", indent, alertLevel,
				getWarningLevel(alertLevel)));

		Alert alertDescription = getAlertDescription(alertDescriptionByte);

		String alertTypeName = (alertDescription != null) ? alertDescription.getName() : "Unknown";

		sb.append(String.format("%sAlert Type: 0x%02X - %s\n", indent, alertDescriptionByte, alertTypeName));

		if ((alertDescription != null) && (alertDescription.getDescription() != null)) {
			// Descriptions are split on newlines so that every line gets the indent.
			for (String descLine : alertDescription.getDescription().split("\n")) {
				sb.append(indent + descLine + "\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Give a tiny description of a given alert level (ie : non fatal X fatal).
	 * 
	 * @param alertLevel
	 *            a byte representing the alert level.
	 * @return a String giving the description of the given <tt>alertLevel</tt>
	 */
	private String getWarningLevel(byte alertLevel) {
		// Falls back to "UNKNOWN" when the utility returns null for a level byte it does not know.
		String levelWarning = TLSDecoderUtil.getTLSAlertWarningLevel(alertLevel);

		if (levelWarning == null) {
			levelWarning = "UNKNOWN";
		}

		return levelWarning;
	}

	/**
	 * Simple method to retrieve a TLS alert based on the given alert
	 * description byte
	 * 
	 * @param alertDescriptionByte
	 * @return the matching Alert, or <code>null</code> if none matches
	 */
	private Alert getAlertDescription(byte alertDescriptionByte) {
		return TLSDecoderUtil.getTLSAlertDescription(alertDescriptionByte);
	}
}
