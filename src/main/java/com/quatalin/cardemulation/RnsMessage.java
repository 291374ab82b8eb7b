package com.quatalin.cardemulation;

import java.util.Arrays;

/**
 * Represents an RNS message. The RNS message consists of
 * <p/>
 * MESSAGE_LENGTH bytes:
 * - first HEADER_LENGTH bytes are the header of the message
 * - last TRAILER_LENGTH bytes are the trailer of the message
 * - the PAYLOAD_LENGTH bytes in between are the payload
 */
class RnsMessage {
    /**
     * 14 + 32 + 8 = 54, so the three parts cover the message with no gap and no overlap.
     */
    private static final int MESSAGE_LENGTH = 54;
    private static final int HEADER_LENGTH = 14;
    private static final int PAYLOAD_LENGTH = 32;
    private static final int TRAILER_LENGTH = 8;
    private final byte[] header;
    private final byte[] payload;
    private final byte[] trailer;

    /**
     * @param message RNS message to wrap
     * @throws IllegalArgumentException if message is null or not exactly MESSAGE_LENGTH bytes long
     */
    public RnsMessage(byte[] message) {
        // Rejects null and every length other than 54, longer as well as shorter.
        if (null == message || MESSAGE_LENGTH != message.length) {
            throw new IllegalArgumentException("RNS message is shorter than "+MESSAGE_LENGTH);
        }
        // The parts are copies, so later changes to the input array do not affect this object.
        header = Arrays.copyOfRange(message, 0, HEADER_LENGTH);
        payload = Arrays.copyOfRange(message, HEADER_LENGTH, HEADER_LENGTH + PAYLOAD_LENGTH);
        trailer = Arrays.copyOfRange(message, HEADER_LENGTH + PAYLOAD_LENGTH,
                HEADER_LENGTH + PAYLOAD_LENGTH + TRAILER_LENGTH);
    }

    /**
     * @return payload of the message
     */
    public byte[] getPayload() {
        // Returns the internal array itself, so changes made by a caller change this message.
        return payload;
    }

    /**
     * @return trailer of the message
     */
    public byte[] getTrailer() {
        return trailer;
    }

    /**
     * @return header of the message
     */
    public byte[] getHeader() {
        return header;
    }
}
