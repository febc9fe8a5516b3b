package com.briritix.nettrace.decoder.engine.TLSDecoderEngine;

import com.briritix.nettrace.decoder.DecoderByteBuffer;
import com.briritix.nettrace.decoder.engine.ByteInterpreter;
import com.briritix.nettrace.decoder.engine.DecoderEngine;
import com.briritix.nettrace.decoder.engine.DecoderEngineException;

/**
 * Decodes one TLS record at a time and consumes it from the buffer only after it decodes without
 * error.
 */
public class TLSDecoderEngine implements DecoderEngine {

    private final MainTLSDecoder mainDecoder = new MainTLSDecoder();

    @Override
    public String decodeBuffer(DecoderByteBuffer buffer) throws DecoderEngineException {
        // An empty buffer returns null, meaning no output yet, rather than raising an error.
        if (buffer.size() == 0) {
            return null;
        }

        // Only the first byte is checked, and the caller's buffer is left untouched when it fails.
        if (!isTLSMessage(buffer)) {
            throw new TLSDecoderException("Input does not seem to be TLS");
        }


        int lengthOfNextMessage = getLengthOfNextMessage(buffer);

        // Null also covers a partial record; the bytes stay in the buffer so a later call can
        // finish the record when more data arrives.
        if (lengthOfNextMessage <= 0 || buffer.length() < lengthOfNextMessage) {
            // Not enough data to decode message - or none at all
            return null;
        }

        // Peek before pop, so a decode exception leaves the record in the buffer.
        byte[] contents = buffer.peek(lengthOfNextMessage);
        String tls = this.mainDecoder.decode(contents, 0, false);
        buffer.pop(lengthOfNextMessage);
        return tls;
    }

    /**
     * Checks if buffer content looks like TLS message.
     *
     * @param buffer
     * @return true if buffer content looks like TLS message
     */
    private static boolean isTLSMessage(DecoderByteBuffer buffer) {
        int typeField = ByteInterpreter.intFromUnsignedByte(buffer.get(0));

        // Check if typeField is 0x14 - 0x17
        return typeField >= 0x14 && typeField <= 0x17;
    }

    /**
     * @param buffer Should contain only TLS Record layer Protocol - includes 5 byte header
     * @return total length of message in buffer OR -1 if there is not enough data to determine message length
     */
    private static int getLengthOfNextMessage(DecoderByteBuffer buffer) {
        // Minimum required number of bytes in buffer
        final int TLS_RECORD_LAYER_HEADER_LENGTH = 5;

        if (buffer.length() < TLS_RECORD_LAYER_HEADER_LENGTH) {
            return -1;
        }

        byte[] multipleBytes = new byte[2];
        for (int i = 0; i < multipleBytes.length; i++) {
            // Header bytes 3 and 4 hold the big-endian fragment length; the total adds the 5-byte
            // header, e.g. 00 30 gives 53.
            multipleBytes[i] = buffer.get(i + 3);
        }

        int messageLength = TLS_RECORD_LAYER_HEADER_LENGTH + ByteInterpreter.intFromArrayUnsignedBytes(multipleBytes);


        return messageLength;
    }

}
