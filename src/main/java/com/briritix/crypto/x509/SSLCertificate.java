package com.briritix.crypto.x509;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * An X.509 certificate parsed from its DER bytes, as a TLS Certificate message carries it.
 */
public class SSLCertificate {

	/**
	 * Set only in the constructor, so a built instance always holds a parsed certificate.
	 */
	private final X509Certificate certificate;

	/**
	 * @param der the DER encoding of one certificate
	 * @throws CryptoException if the bytes are no X.509 certificate
	 */
	public SSLCertificate(byte[] der) throws CryptoException {
		try {
			// Only CertificateException becomes a CryptoException; a null array fails in the
			// stream constructor with NullPointerException instead.
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der));
		} catch (CertificateException e) {
			throw new CryptoException("Could not parse X.509 certificate", e);
		}
	}

	/**
	 * @return the parsed certificate, whose toString() is its readable form
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}
}
