/*
 * Decodes a string by XORing each character with a masked key that starts at check and rises by
 * one per character, returning the interned result.
 */
package com.valbelix.hce.sec;

public class StringDecryptor {

    public static String toString(String string, int check) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        try {
            // the running key is masked to 0x5F before each XOR
            int mask = 0b100000 ^ ((0b100 << 5) - 1);
            for (int i = 0; i != length; i++) {
                // With check 0x61, the first character is XORed with 0x41 and the next with 0x42.
                chars[i] ^= check & mask;
                check++;
            }
            return String.valueOf(chars, 0, length).intern();
        } catch (SecNullPointerException e) {
            return null;
        }
    }

}
