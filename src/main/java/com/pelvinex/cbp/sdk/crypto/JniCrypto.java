/*
 * Binds the NativeCrypto interface to methods implemented in a native library, which the static
 * initializer loads once the decoding tables are set up. Every cryptographic operation is a native
 * method that takes the caller's context and raw byte arrays, so no key material is kept in fields
 * of this class. verifyVersion passes three decoded byte arrays to the static native x and turns
 * any nonzero result into a CbpSdkException. decryptString reads the shared statics keyTable,
 * scrambleOffset and the two path flags, so initStatics must run before the first decode, as the
 * static block ensures.
 */
package com.pelvinex.cbp.sdk.crypto;

import android.content.Context;

import com.pelvinex.cbp.common.ErrorReporter;
import com.pelvinex.cbp.sdk.facade.data.StorageKeys;
import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

import java.nio.charset.StandardCharsets;

import unnamed.CbpSdkException;
import unnamed.NativeCrypto;

public class JniCrypto implements NativeCrypto {

    private static final String TAG = JniCrypto.class.getSimpleName();

    static {
        // initStatics must come first, because the library name below is produced by
        // decryptString, which indexes keyTable and subtracts scrambleOffset, both unset until
        // this call.
        initStatics();
        // If loading fails, class initialisation fails and none of the native methods here can be
        // called.
        System.loadLibrary(decryptString(null, "", null, 127).intern());
    }

    // Checks that the native library matches this SDK version
    public static void verifyVersion(Context context) {
        // result stays 0 when x throws, so an exception is only reported through ErrorReporter and
        // does not by itself raise the version error below.
        int result = 0;
        try {
            byte[] nameBytes = decryptString(null, "", null, 127).intern().getBytes(StandardCharsets.UTF_8);
            byte[] pathBytes = decryptString(null, "", null, 127).intern().getBytes(StandardCharsets.UTF_8);
            byte[] tagBytes = decryptString(null, "", null, 127).intern().getBytes(StandardCharsets.UTF_8);
            // x gets the three values as UTF-8 bytes; 0 means the check passed, and any other
            // value becomes the CbpError code.
            result = JniCrypto.x(nameBytes, pathBytes, tagBytes);
        } catch (Exception ex) {
            ErrorReporter.report(context, ex);
        }
        if (result != 0) {
            CbpError sdkException = new CbpError(result,
                    SDKErrorType.INVALID_SDK_JAR_OR_SL_VERSION.getMessage(), ReasonCode.SDK_EXCEPTION, "");
            throw new CbpSdkException(SDKErrorType.INVALID_SDK_JAR_OR_SL_VERSION, sdkException);
        }
    }

    @Override
    public native int w(Object context, byte[] data);

    @Override
    public native byte[] c(Object context, byte[] data, byte[] sdarBytes);

    @Override
    public native byte[] e(Object context, byte[] data, byte[] ivKey, byte[] encKey,
                           byte[] algSpec);

    @Override
    public native byte[] u(Object context, byte[] cardData, byte[] populationData,
                           byte[] authToken, byte[] pan, byte[] panSequence, byte[] serverURL,
                           byte[] trustCerts);

    @Override
    public native StorageKeys r(Object context, String arqc, String sdProofHash, String t3k,
                                String wrappedSDAR, String atc);

    @Override
    public native StorageKeys v(Object context, byte[] wrappedMasterKey, byte[] darBytes);

    @Override
    public native byte[] t(Object context, byte[] key, byte[] iv, byte[] responseBytes);

    @Override
    public native byte[] s(Object context, byte[] key, byte[] iv, byte[] responseBytes);

    @Override
    public native byte[] d(Object context, byte[] pemCert, byte[] salt);

    @Override
    public native byte[] f(Object context, byte[] encArpc, byte[] ivBytes, byte[] maskKeyBytes);

    @Override
    public native byte[] b(Object context, byte[] encArpc, byte[] ivBytes, byte[] maskKeyBytes, byte[] atcBytes);

    /**
     * These four statics are shared by every decryptString call: useDirectOrder selects the
     * bytePayload path, useBytePath the payload path, and otherwise the int array is used.
     */
    private static boolean useDirectOrder;
    private static boolean useBytePath;
    private static char[] keyTable;
    private static int scrambleOffset;


    /**
     * With both flags set true, decryptString takes its first branch while these values stand.
     */
    static void initStatics() {
        useDirectOrder = true;
        useBytePath = true;

        keyTable = new char[]{};

        scrambleOffset = 294;
    }

    public static native int x(byte[] name, byte[] path, byte[] tag);

    // Decodes an obfuscated string constant from one of three source forms
    private static String decryptString(final String payload, final String bytePayload,
                                        final int[] encoded, final int jitter) {
        try {
            byte[] secretKey = bytePayload != null ? bytePayload.getBytes("") : null;
            char[] ciphertext = payload != null ? payload.toCharArray() : null;
            char[] seed = JniCrypto.keyTable;
            int cnt = JniCrypto.scrambleOffset;
            // Each branch builds the string in reverse: output char i comes from input element
            // len-1-i, which with jitter indexes keyTable, and that entry minus cnt is the char;
            // for input [a, b] the result is table[b+jitter]-cnt then table[a+jitter]-cnt.
            if (JniCrypto.useDirectOrder) {
                final int len = secretKey.length;
                char[] bfr = new char[len];
                for (int i = 0; i < len; ++i) {
                    bfr[i] = (char) (seed[secretKey[len - 1 - i] + jitter] - cnt);
                }
                return new String(bfr);
            }
            if (JniCrypto.useBytePath) {
                final int len = ciphertext.length;
                char[] bfr = new char[len];
                for (int i = 0; i < len; ++i) {
                    // This branch and the last one subtract jitter from the element instead of
                    // adding it.
                    bfr[i] = (char) (seed[ciphertext[len - 1 - i] - jitter] - cnt);
                }
                return new String(bfr);
            }
            final int len = encoded.length;
            char[] bfr = new char[len];
            for (int i = 0; i < len; ++i) {
                bfr[i] = (char) (seed[encoded[len - 1 - i] - jitter] - cnt);
            }
            return new String(bfr);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through sneakyThrow unwrapped, so callers see
            // the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, letting a checked exception escape undeclared; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
