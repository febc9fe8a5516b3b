/*
 * Renders a TLS CertificateRequest body by stepping one cursor through three length-prefixed
 * sections. The first is a certificate type list with a 1-byte prefix. The second is a hash and
 * signature algorithm list with a 2-byte prefix, read only for TLS 1.2. The third is a block of
 * distinguished names with a 2-byte prefix. The first two sections are handed to the type and
 * algorithm decoders held in fields. The names are split by decodeListOfDistinguishedNames, and
 * each one is rendered by TLSDecoderUtil.decodeDN.
 */
package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.engine.ByteInterpreter;

import java.util.Arrays;

public class TLSCertificateRequestDecoder implements ITLSDecoder {

    private final TLSCertificateTypeDecoder tlsCertificateTypeDecoder = new TLSCertificateTypeDecoder();
    private final TLSHashAndSigAlgorithmDecoder tlsHashAndSigDecoder = new TLSHashAndSigAlgorithmDecoder();

    /**
     * @param indentationLevel  indentation level to use when adding new lines
     * @return decoded TLS input
     * @throws TLSDecoderException
     */
    @Override
    public String decode(byte[] contents, TLSVersion tlsVersion, int indentationLevel, boolean isEncrypted) throws TLSDecoderException {
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);
        StringBuilder result = new StringBuilder();

        int current = 0;
        // The from argument is evaluated before ++current, so this copies byte 0 alone and leaves
        // current at 1, where the type list starts.
        int certificateTypesLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, ++current));
        byte[] certificateTypes = Arrays.copyOfRange(contents, current, current + certificateTypesLength);
        current += certificateTypesLength;

        result.append(indentation + "Certificate Types:\n");
        result.append(indentation + "\tLength: " + certificateTypesLength + "\n");
        result.append(indentation + "\tAcceptable Certificate Types:\n");
        result.append(this.tlsCertificateTypeDecoder.decode(certificateTypes, tlsVersion, indentationLevel + 1, isEncrypted));

        // For any other version the algorithm list is not read at all, so the names length is
        // taken from the bytes straight after the certificate types.
        if (tlsVersion == TLSVersion.TLS1_2) {
            // signature and hash algorithm list is present
            int hashAndSignatureAlgsLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current += 2));
            // The length above is read at the old cursor and the += 2 leaves current just past the
            // 2-byte prefix, so this slice starts at the first algorithm entry.
            byte[] hashAndSignatureAlgs = Arrays.copyOfRange(contents, current, current + hashAndSignatureAlgsLength);
            current += hashAndSignatureAlgsLength;

            result.append(indentation + "Hash and Signature Algorithms:\n");
            result.append(indentation + "\tLength: " + hashAndSignatureAlgsLength + " bytes\n");
            result.append(indentation + "\tSupported Algorithms: \n");
            result.append(this.tlsHashAndSigDecoder.decode(hashAndSignatureAlgs, tlsVersion, indentationLevel + 1, isEncrypted));
        }

        // Same pattern: the 2-byte prefix is read at the old cursor, and current then points at
        // the first name entry.
        int distinguishedNamesLength = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current += 2));
        // The names block must end exactly at the end of the message. With the prefix at offset 8
        // and a list length of 10, current is 10 and contents must be 20 bytes long; any other
        // size is rejected.
        if (current + distinguishedNamesLength != contents.length) {
            throw new TLSDecoderException("Error unexpected size for Certificate Request Message.");
        }

        byte[] distinguishedNames = Arrays.copyOfRange(contents, current, current += distinguishedNamesLength);
        result.append(indentation + "Certificate Authorities:\n");
        result.append(indentation + "\tLength: " + distinguishedNamesLength + " bytes \n");
        result.append(indentation + "\tAcceptable Authorities:\n");
        result.append(this.decodeListOfDistinguishedNames(distinguishedNames, tlsVersion, indentationLevel + 1));


        return result.toString();
    }

    /**
     * Walks a sequence of entries, each a 2-byte length followed by that many DN bytes, and
     * renders each one through TLSDecoderUtil.decodeDN at the given indentation.
     */
    private String decodeListOfDistinguishedNames(byte[] contents, TLSVersion tlsVersion, int indentationLevel) throws TLSDecoderException {
        StringBuilder result = new StringBuilder();
        String indentation = TLSDecoderUtil.getIndent(indentationLevel);


        int current = 0;
        // The loop needs at least two bytes left to read a length prefix; a single trailing byte
        // is skipped without output.
        while ((current + 1) < contents.length) {
            int length = ByteInterpreter.intFromArrayUnsignedBytes(Arrays.copyOfRange(contents, current, current += 2));

            // A length that would run past the block is rejected before slicing, since copyOfRange
            // would otherwise pad the DN with zeros.
            if (current + length > contents.length) {
                throw new TLSDecoderException("Invalid size for distinguished name");
            }

            byte[] dn = Arrays.copyOfRange(contents, current, current += length);
            result.append("\n" + indentation + "Acceptable Authority:\n");
            result.append(indentation + "Length: " + length + "\n");
            result.append(indentation + "Contents:\n");
            result.append(TLSDecoderUtil.decodeDN(dn, indentationLevel));
            result.append("\n");
        }

        return result.toString();
    }
}
