package com.quatalin.cardemulation;

import java.nio.ByteOrder;
import java.util.Objects;

/**
 * Converts between bytes and hex text through the nested HexCodecImpl, which implements both the
 * encoder and the decoder interface. Encoding writes two digits per byte, in upper case by
 * default, and can read the bytes back to front. Decoding accepts an optional 0x prefix and input
 * of odd length, treating a missing leading digit as zero.
 */
public class HexCodec {

    class HexCodecImpl implements HexConverter {

        private final char[] lowerHexDigits = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        private final char[] upperHexDigits = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        private final boolean upperCase;

        public HexCodecImpl() {
            this(true);
        }

        public HexCodecImpl(boolean upperCase) {
            this.upperCase = upperCase;
        }


        @Override
        public String encode(byte[] inputData, ByteOrder bo) {
            char[] encodedData = new char[inputData.length * 2];
            char[] hexDigits = upperCase ? upperHexDigits : lowerHexDigits;
            for (int i = 0; i < inputData.length; ++i) {
                // For LITTLE_ENDIAN the bytes are read in reverse, so {0x12, 0x34} encodes to
                // "3412" instead of "1234".
                int index = bo == ByteOrder.BIG_ENDIAN ? i : inputData.length - i - 1;
                // Masking with 0xf after the shift keeps the sign bits of a negative byte out of
                // the index, so (byte) 0xAB gives 'A' and then 'B'.
                encodedData[i << 1] = hexDigits[(inputData[index] >> 4) & 0xf];
                encodedData[(i << 1) + 1] = hexDigits[inputData[index] & 0xf];
            }
            return new String(encodedData);
        }

        @Override
        public byte[] decode(CharSequence encodedData) {
            // The prefix is skipped only when more text follows it and only in lower case. "0x"
            // alone is parsed as digits and rejected at the 'x'.
            int offset = Objects.requireNonNull(encodedData).length() > 2 &&
                    encodedData.charAt(0) == '0' &&
                    encodedData.charAt(1) == 'x' ? 2 : 0;

            int encodedDataLength = encodedData.length();
            boolean oddCharsLength = encodedDataLength % 2 != 0;
            // With an odd length the start moves back one position, so the first pair gets an
            // implied zero high digit. For "abc", offset becomes -1, the array holds (3+1)/2 = 2
            // bytes, and the result is 0x0a, 0xbc.
            offset = oddCharsLength ? offset - 1 : offset;
            byte[] decodedData = new byte[(encodedDataLength - offset) / 2];
            for (int i = offset; i < encodedDataLength; i += 2) {
                int msb = i == offset && oddCharsLength ?
                                0 : Character.digit(encodedData.charAt(i), 16);
                int lsb = Character.digit(encodedData.charAt(i + 1), 16);
                // Character.digit returns -1 for a character that is not hex. When the high digit
                // was implied, the message names only the real character.
                if (msb == -1 || lsb == -1)
                    if (i == offset && oddCharsLength)
                        throw new IllegalArgumentException("'" + encodedData.charAt(i + 1) + "'" + " at index " + (i + 1) + " is not hex formatted");
                    else
                        throw new IllegalArgumentException("'" + encodedData.charAt(i) + encodedData.charAt(i + 1) + "'" + " at index " + i + " is not hex formatted");
                int octet = (msb << 4) + lsb;
                // Subtracting offset maps each pair to its byte slot counted from zero, including
                // when offset is -1 or 2.
                decodedData[(i - offset) / 2] = (byte) octet;
            }
            return decodedData;
        }
    }

    interface HexConverter extends HexEncoder, HexDecoder {
    }

    interface HexEncoder {
        String encode(byte[] dataToEncode, ByteOrder bo);
    }

    interface HexDecoder {
        byte[] decode(CharSequence encodedData);
    }
}
