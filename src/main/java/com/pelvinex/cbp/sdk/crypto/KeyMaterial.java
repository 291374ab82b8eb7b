/*
 * Derives five keys from a salt and a replenish counter string. The constructor builds a context
 * block from decoded labels, the counter and the 1152-bit length, passes it with the salt to
 * KdfParameters, and runs the KDF. It then slices the 144-byte output into a 16-byte key and four
 * 32-byte keys. The getters return those arrays, and they and the setter also step two static
 * counters, sequence and tokenInfo, which all instances share and which stay within 0..127. decode
 * turns a packed char string into text under a shared lock.
 */
package com.pelvinex.cbp.sdk.crypto;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.support.strings.StringDecoderState;
import com.pelvinex.security.crypto.digests.KdfDigest;
import com.pelvinex.security.crypto.generators.kdf.KdfBytesGenerator;
import com.pelvinex.security.crypto.params.KdfParameters;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class KeyMaterial {
    /**
     * Mixing constants for decode; each round subtracts terms built from one of these, so changing
     * any value changes every decoded label.
     */
    private static char MIX_A = 47904;
    static final int OUTPUT_BITS = 1152;
    private static final int BLOCK_BYTES = 8;
    private static char MIX_B = 18210;
    private static char MIX_C = 37927;
    /**
     * tokenInfo and sequence are static and are updated without a lock, so calls on any instance
     * from any thread move the same pair.
     */
    private static int tokenInfo = 1;
    private static char MIX_D = 25638;
    private static int sequence;
    private final String label = decode("", 15 - TextUtils.getCapsMode("", 0, 0)).intern();
    private final String tag;
    private byte[] key;
    private byte[] encryptionKey;
    private byte[] macKey;
    private byte[] wrapKey;
    private byte[] authKey;

    public KeyMaterial(byte[] salt, String replenishCounter) {
        float f = ViewConfiguration.getScrollFriction();
        this.tag = decode("", (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1)) + 19).intern();
        byte[] label = decode("", -16777201 - Color.rgb(0, 0, 0)).intern().getBytes(StandardCharsets.UTF_8);
        byte[] replenishCounter1 = replenishCounter.getBytes(StandardCharsets.UTF_8);
        byte[] tag = decode("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20).intern().getBytes(StandardCharsets.UTF_8);
        // ByteBuffer writes big-endian by default, so 1152 (0x480) ends the context block as the
        // bytes 00 00 04 80.
        byte[] outputBitsIn4Bytes = ByteBuffer.allocate(4).putInt(1152).array();
        ByteArrayJoiner literal = new ByteArrayJoiner(label, replenishCounter1, tag, outputBitsIn4Bytes);
        byte[] derivedKey = literal.join();
        // 1152 bits / 8 = 144 bytes, exactly filled by the slices below: 16 + 4 × 32.
        byte[] output = new byte[144];
        KdfParameters kdf = new KdfParameters(salt, derivedKey);
        KdfBytesGenerator req = new KdfBytesGenerator(new KdfDigest());
        req.sharedSecret = kdf.sharedSecret;
        req.otherInfo = kdf.otherInfo;
        req.generateBytes(output);
        // The slices are contiguous: key 0..15, encryptionKey 16..47, macKey 48..79, wrapKey
        // 80..111, authKey 112..143.
        this.key = new byte[16];
        System.arraycopy(output, 0, this.key, 0, 16);
        this.encryptionKey = new byte[32];
        System.arraycopy(output, 16, this.encryptionKey, 0, 32);
        this.macKey = new byte[32];
        System.arraycopy(output, 48, this.macKey, 0, 32);
        this.wrapKey = new byte[32];
        System.arraycopy(output, 80, this.wrapKey, 0, 32);
        this.authKey = new byte[32];
        System.arraycopy(output, 112, this.authKey, 0, 32);
    }

    // The getters and the setter advance the static counters and deliberately
    // raise a NullPointerException on some counter values.
    public byte[] getKey() {
        // For example, with sequence 0, next is 19 and tokenInfo becomes 19. The field array
        // itself is returned, so a caller that changes it changes the stored key.
        int next = sequence + 19;
        tokenInfo = next % 128;
        byte[] bArr = this.key;
        if (next % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return bArr;
    }

    public byte[] getEncryptionKey() {
        int next = tokenInfo + 1;
        sequence = next % 128;
        byte[] bArr = this.encryptionKey;
        if (next % 2 != 0) {
            ((KeyMaterial) null).baseHashCode();
        }
        // This overwrites the sequence value set above; with tokenInfo 19, sequence becomes 62.
        sequence = (tokenInfo + 43) % 128;
        return bArr;
    }

    public byte[] getMacKey() {
        int next = sequence + 87;
        tokenInfo = next % 128;
        byte[] bArr = this.macKey;
        if (next % 2 == 0) {
            ((KeyMaterial) null).baseHashCode();
        }
        return bArr;
    }

    public byte[] getWrapKey() {
        int current = sequence;
        tokenInfo = (current + 101) % 128;
        byte[] bArr = this.wrapKey;
        // Only this second write to tokenInfo survives; with sequence 62, tokenInfo becomes 115.
        tokenInfo = (current + 53) % 128;
        return bArr;
    }

    public byte[] getAuthKey() {
        // For example, tokenInfo 115 gives sequence (115 + 35) % 128 = 22, and then tokenInfo 37.
        int current = (tokenInfo + 35) % 128;
        sequence = current;
        byte[] bArr = this.authKey;
        int next = current + 15;
        tokenInfo = next % 128;
        if (next % 2 != 0) {
            return bArr;
        }
        ((KeyMaterial) null).baseHashCode();
        return bArr;
    }

    /**
     * The caller's array is stored by reference, so later changes to it show up in getAuthKey.
     */
    public void setAuthKey(byte[] authKey) {
        int current = (sequence + 43) % 128;
        tokenInfo = current;
        this.authKey = authKey;
        sequence = (current + 21) % 128;
    }

    /**
     * Works on the input two chars at a time, undoing each pair through 16 rounds in which the
     * round value starts at 58224 and drops by 40503. Char compound assignment wraps each half to
     * 16 bits. The result is cut to the first length chars, so the input needs an even length of
     * at least length chars. The lock keeps the shared position counter consistent across threads.
     */
    private static String decode(String str, int length) {
        char[] data = str != null ? str.toCharArray() : null;
        String str2;
        synchronized (StringDecoderState.lock) {
            char[] c = new char[data.length];
            StringDecoderState.position = 0;
            char[] charArray = new char[2];
            while (StringDecoderState.position < data.length) {
                charArray[0] = data[StringDecoderState.position];
                charArray[1] = data[StringDecoderState.position + 1];
                int i5 = 58224;
                for (int round = 0; round < 16; round++) {
                    charArray[1] -= charArray[0] + i5 ^ (charArray[0] << 4) + MIX_A ^ (charArray[0] >>> 5) + MIX_C;
                    charArray[0] -= charArray[1] + i5 ^ (charArray[1] << 4) + MIX_B ^ (charArray[1] >>> 5) + MIX_D;
                    i5 -= 40503;
                }
                c[StringDecoderState.position] = charArray[0];
                c[StringDecoderState.position + 1] = charArray[1];
                StringDecoderState.position += 2;
            }
            str2 = new String(c, 0, length);
        }
        return str2;
    }

    /**
     * Returns Object's identity hash and skips any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
