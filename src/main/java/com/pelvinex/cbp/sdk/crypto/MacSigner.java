/*
 * Computes a base64url-encoded MAC over a message built from two decoded labels, the JSON header,
 * the IV, the public key's coordinates and a block made of salt, IV and the 1152-bit length. Salt
 * and IV arrive as URL-safe base64 text. The Mac and key algorithm names come from decode, which
 * maps stored values through a static char table under a shared lock. Any failure to set up or run
 * the Mac surfaces as CorruptedMacDataException.
 */
package com.pelvinex.cbp.sdk.crypto;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import com.nimbusds.jose.util.Base64URL;
import com.support.strings.TableDecoderState;
import com.pelvinex.cbp.sdk.facade.exception.CorruptedMacDataException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MacSigner {
    /**
     * useBytes and useChars choose which input decode reads; both start true, so the byte path is
     * taken.
     */
    private static boolean useChars = true;
    private static int tokenState = 1;
    private static int counter;
    /**
     * Subtracted from every table entry that decode reads.
     */
    private static int offset = 100;
    private static char[] table = new char[]{};
    private static boolean useBytes = true;
    private final String firstDecoded = decode(null, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, "").intern();
    private final String secondDecoded = decode(null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, "").intern();
    private final String thirdDecoded = decode(null, View.MeasureSpec.getMode(0) + 127, null, "").intern();
    private final int base64Flags;

    public MacSigner() {
        // 11 = Base64.URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1), which matches unpadded,
        // unwrapped base64url input.
        base64Flags = 11;
    }

    public String computeMac(PublicKey kdhKey, byte[] key, String jsonHeader, String base64Salt, String base64Iv) {
        byte[] salt = Base64.decode(base64Salt.getBytes(StandardCharsets.UTF_8), this.base64Flags);
        byte[] iv = Base64.decode(base64Iv.getBytes(StandardCharsets.UTF_8), this.base64Flags);
        byte[] outputBitsIn4Bytes = ByteBuffer.allocate(4).putInt(1152).array();
        // kdfInfo is the salt, then the IV, then the length as 4 big-endian bytes.
        byte[] kdfInfo = new ByteArrayJoiner(salt, iv, outputBitsIn4Bytes).join();
        ECPublicKey publicKey = (ECPublicKey) kdhKey;
        // BigInteger.toByteArray gives minimal two's-complement bytes, so a coordinate can gain a
        // leading zero byte or lose leading zeros. The MAC covers these exact bytes, so a verifier
        // must encode the coordinates the same way.
        byte[] x = publicKey.getW().getAffineX().toByteArray();
        byte[] y = publicKey.getW().getAffineY().toByteArray();
        String q = Base64URL.encode(x).toString() + Base64URL.encode(y).toString();
        // Order matters: two labels, header, IV, q, then kdfInfo. The IV is included twice, alone
        // and inside kdfInfo, and the first label is the same decoded string used as the Mac
        // algorithm name.
        byte[] message = new ByteArrayJoiner(decode(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null, "").intern().getBytes(StandardCharsets.UTF_8), decode(null, TextUtils.indexOf("", '0') + 128, null, "").intern().getBytes(StandardCharsets.UTF_8), jsonHeader.getBytes(StandardCharsets.UTF_8), iv, q.getBytes(StandardCharsets.UTF_8), kdfInfo).join();
        String macOutputBase64;
        try {
            Mac macInst = Mac.getInstance(decode(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null, "").intern());
            macInst.init(new SecretKeySpec(key, decode(null, 127 - (ViewConfiguration.getTapTimeout() >> 16), null, "").intern()));
            macOutputBase64 = Base64URL.encode(macInst.doFinal(message)).toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            throw new CorruptedMacDataException();
        }
        // With tokenState 1, next is 66 and counter becomes 66.
        int next = tokenState + 65;
        counter = next % 128;
        if (next % 2 != 0) {
            // deliberately raises a NullPointerException
            ((MacSigner) null).baseHashCode();
        }
        return macOutputBase64;
    }

    /**
     * Reads the selected source from its last element to its first and looks each element up in
     * table, offset by i (added on the byte path, subtracted on the others), then subtracts
     * offset. For example, out[0] = table[lastByte + i] - offset. The length and position are
     * shared in TableDecoderState and guarded by its lock.
     */
    private static String decode(String str, int i, int[] iArr, String str2) {
        try {
            byte[] bArr = str2 != null ? str2.getBytes("") : null;
            char[] data = str != null ? str.toCharArray() : null;
            String str3;
            synchronized (TableDecoderState.lock) {
                char[] c = table;
                int shift = offset;
                if (useBytes) {
                    char[] out = new char[(TableDecoderState.length = bArr.length)];
                    TableDecoderState.position = 0;
                    while (TableDecoderState.position < TableDecoderState.length) {
                        out[TableDecoderState.position] = (char) (c[bArr[(TableDecoderState.length - 1) - TableDecoderState.position] + i] - shift);
                        TableDecoderState.position++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[(TableDecoderState.length = data.length)];
                    TableDecoderState.position = 0;
                    while (TableDecoderState.position < TableDecoderState.length) {
                        out[TableDecoderState.position] = (char) (c[data[(TableDecoderState.length - 1) - TableDecoderState.position] - i] - shift);
                        TableDecoderState.position++;
                    }
                    return new String(out);
                }
                char[] out = new char[(TableDecoderState.length = iArr.length)];
                TableDecoderState.position = 0;
                while (TableDecoderState.position < TableDecoderState.length) {
                    out[TableDecoderState.position] = (char) (c[iArr[(TableDecoderState.length - 1) - TableDecoderState.position] - i] - shift);
                    TableDecoderState.position++;
                }
                str3 = new String(out);
            }
            return str3;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable propagates unchanged;
        // the RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
