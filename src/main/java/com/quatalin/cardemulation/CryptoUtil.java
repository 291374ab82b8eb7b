/*
 * Static helpers protect card-emulation messages with symmetric cryptography and keep a
 * device-bound RSA key pair in the Android keystore. Each cryptographic object is created and
 * driven by reflection from class and method name strings, so provider errors arrive wrapped as
 * reflective exceptions and are caught in each method. For responses, seal derives two 16-byte
 * keys with hmac16, and unwrapResponse splits header, payload and MAC, checks the MAC with cbcMac,
 * then decrypts with AES-CTR under a counter block from buildHeader. On the keystore side,
 * getKeyStore lazily loads the store into a shared static field and creates the KEY_ALIAS pair if
 * it is absent, and getRsaCipher turns that pair into an RSA cipher for the Base64 and string
 * wrappers. The cached store is shared by every keystore method until resetKeyStore clears it.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

public class CryptoUtil {

    public static final String SECRET = "49N<8?T%KUmfXY[6";
    /**
     * Entry name under which getKeyStore ensures an RSA pair exists and from which getRsaCipher
     * reads both the private key and the certificate's public key.
     */
    public static final String KEY_ALIAS = "J4eYE,k&F?CP6hxN";

    private static final int BLOCK_SIZE = 16; // bytes
    /**
     * Set on the first getKeyStore call and reused afterwards; resetKeyStore puts it back to null
     * so the next call loads a fresh instance and checks the alias again.
     */
    private static Object keyStore;

    /**
     * Upper-case nibble lookup table used by bytesToHex.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Bit padding: appends 0x80 and then zeros up to the next multiple of the block size, so at
     * least one byte is always added. For example, 5 bytes become 16, with byte 5 set to 0x80 and
     * bytes 6 to 15 zero; 16 bytes become 32.
     */
    private static byte[] pad(byte[] data, int blockSizeBytes) {

        // Ranges from 1 to blockSizeBytes, so input that is already aligned gains a whole extra
        // block, which keeps the 0x80 marker unambiguous.
        int paddingSize = blockSizeBytes - (data.length % blockSizeBytes);

        byte[] newData = new byte[data.length + paddingSize];

        System.arraycopy(data, 0, newData, 0, data.length);

        // The bytes after the marker need no loop because a new Java array starts zero-filled.
        newData[data.length] = (byte) 0x80;

        return newData;
    }

    /**
     * Raw AES-ECB decryption without padding, so data must be a multiple of 16 bytes and the key
     * 16, 24 or 32 bytes long. Any provider error propagates to the caller wrapped by reflection.
     */
    public static byte[] decryptAesEcb(byte[] data, byte[] key) throws Exception {
        Object aesKey = Class.forName("javax.crypto.spec.SecretKeySpec")
                .getConstructor(byte[].class, String.class)
                .newInstance(key, "AES");
        Object cipher = Class.forName("javax.crypto.Cipher")
                .getMethod("getInstance", String.class)
                .invoke(Class.forName("javax.crypto.Cipher"), "AES/ECB/NoPadding");
        Class.forName("javax.crypto.Cipher")
                .getMethod("init", int.class, Key.class)
                .invoke(cipher,
                        Class.forName("javax.crypto.Cipher").getDeclaredField("DECRYPT_MODE").getInt(int.class),
                        aesKey);
        byte[] result = (byte[]) Class.forName("javax.crypto.Cipher")
                .getMethod("doFinal", byte[].class)
                .invoke(cipher, new Object[]{data});
        return result;
    }

    /**
     * Keeps the first 16 of the 32 HMAC-SHA256 bytes and wipes the full digest. hmacSha256 takes
     * the message first and the key second, so with this argument order the data argument keys the
     * MAC and the key argument is the hashed message.
     */
    public static byte[] hmac16(byte[] data, byte[] key) throws CryptoException2 {
        byte[] hmac = hmacSha256(key, data);
        byte[] result = new byte[16];
        System.arraycopy(hmac, 0, result, 0, 16);
        ByteString.wipe(hmac);
        return result;
    }

    /**
     * Two-key keys (16 bytes) are expanded to K1|K2|K1 and three-key keys are used as given.
     * Encryption is CBC with an all-zero IV and no padding, so data must be a multiple of 8 bytes.
     * For example, a key A|B becomes A|B|A in key2.
     */
    public static byte[] encrypt3Des(byte[] data, byte[] key) throws RuntimeException {
        if (key.length == 24 || key.length == 16) {
            byte[] key2 = new byte[24];
            System.arraycopy(key, 0, key2, 0, key.length);
            if (key.length == 16) {
                System.arraycopy(key, 0, key2, 16, 8);
            }
            try {
                Object tdesKey = Class.forName("javax.crypto.spec.SecretKeySpec")
                        .getConstructor(byte[].class, String.class)
                        .newInstance(key2, "DESede");
                Object cipher = Class.forName("javax.crypto.Cipher")
                        .getMethod("getInstance", String.class)
                        .invoke(Class.forName("javax.crypto.Cipher"), "DESede/CBC/noPadding");
                Class.forName("javax.crypto.Cipher")
                        .getMethod("init", int.class, Key.class, AlgorithmParameterSpec.class)
                        .invoke(cipher,
                                Class.forName("javax.crypto.Cipher").getDeclaredField("ENCRYPT_MODE").getInt(int.class),
                                tdesKey,
                                Class.forName("javax.crypto.spec.IvParameterSpec").getConstructor(byte[].class).newInstance(new byte[8]));
                byte[] enc = (byte[]) Class.forName("javax.crypto.Cipher")
                        .getMethod("doFinal", byte[].class)
                        .invoke(cipher, new Object[]{data});
                return enc;
            } catch (Exception e) {
                // Any reflective or provider failure is rethrown carrying only the cause's text,
                // not the cause itself.
                throw new RuntimeException(e.toString());
            } finally {
                // Wipes only the expanded copy, on success and on failure; the caller's key array
                // is left as it was.
                ByteString.wipe(key2);
            }
        }
        // Reached for every key length other than 16 and 24, including an empty key.
        throw new RuntimeException("Invalid 3DES key length: " + key.length);
    }

    /**
     * Computes the 32-byte HMAC-SHA256 of data under key, turning every failure into a
     * CryptoException2 that keeps the cause.
     */
    private static byte[] hmacSha256(byte[] data, byte[] key) throws CryptoException2 {
        try {
            Object hmac = Class.forName("javax.crypto.Mac")
                    .getMethod("getInstance", String.class)
                    .invoke(Class.forName("javax.crypto.Mac"), "HmacSHA256");
            Class.forName("javax.crypto.Mac")
                    .getMethod("init", Key.class)
                    .invoke(hmac,
                            Class.forName("javax.crypto.spec.SecretKeySpec").getConstructor(byte[].class, String.class).newInstance(key, "AES"));
            return (byte[]) Class.forName("javax.crypto.Mac")
                    .getMethod("doFinal", byte[].class)
                    .invoke(hmac, new Object[]{data});
        } catch (Exception e) {
            throw new CryptoException2("HMAC SHA256 hashing failed", e);
        }
    }

    /**
     * direction is a Cipher mode constant passed straight to init. ecb selects ECB, or CBC with an
     * all-zero IV. Neither mode pads, so data must be 16-byte aligned.
     */
    private static byte[] aesCrypt(byte[] data, byte[] key, int direction, boolean ecb) throws CryptoException2 {
        try {
            Object aesKey = Class.forName("javax.crypto.spec.SecretKeySpec")
                    .getConstructor(byte[].class, String.class)
                    .newInstance(key, "AES");
            String cipherId = ecb ? "AES/ECB/NoPadding" : "AES/CBC/NoPadding";
            Object cipher = Class.forName("javax.crypto.Cipher")
                    .getMethod("getInstance", String.class)
                    .invoke(Class.forName("javax.crypto.Cipher"), cipherId);
            if (ecb) {
                Class.forName("javax.crypto.Cipher")
                        .getMethod("init", int.class, Key.class)
                        .invoke(cipher, direction, aesKey);
            } else {
                Class.forName("javax.crypto.Cipher")
                        .getMethod("init", int.class, Key.class, AlgorithmParameterSpec.class)
                        .invoke(cipher, direction, aesKey, Class.forName("javax.crypto.spec.IvParameterSpec").getConstructor(byte[].class).newInstance(new byte[16]));
            }
            return (byte[]) Class.forName("javax.crypto.Cipher")
                    .getMethod("doFinal", byte[].class)
                    .invoke(cipher, new Object[]{data});
        } catch (Exception e) {
            throw new CryptoException2("AES crypto failed", e);
        }
    }

    /**
     * Derives a CTR key from enc and a MAC key from m8t, both through hmac16 with encSk, then has
     * unwrapResponse verify and decrypt data. It returns the recovered payload and wipes both
     * derived keys afterwards.
     */
    public static byte[] seal(byte[] data, byte[] m8t, byte[] enc, byte[] encSk) throws CryptoException2 {
        byte[] encSk16 = hmac16(enc, encSk);
        byte[] encSk16_2 = hmac16(m8t, encSk);
        byte[] dec = unwrapResponse(data, encSk16_2, encSk16);
        ByteString.wipe(encSk16);
        ByteString.wipe(encSk16_2);
        return dec;
    }

    /**
     * Returns null for null or empty input and for any failure. Base64.DEFAULT breaks long output
     * into lines, and the same flag on decode in decryptBase64 accepts those line breaks.
     */
    public static String encryptToBase64(byte[] data, Context context) {
        if (data == null || data.length == 0) {
            return null;
        }

        try {
            byte[] encrypted = encryptWithKeyStore(data, context);

            return android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * UTF-8 encodes the text, then RSA-encrypts and Base64-encodes it; null or empty text gives
     * null.
     */
    public static String encryptStringToBase64(String data, Context context) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        return encryptToBase64(bytes, context);
    }

    /**
     * AES CBC-MAC with explicit chaining: each padded block is combined with the previous cipher
     * output, which starts as zeros, and then encrypted. The MAC is the first 8 bytes of the last
     * output. For example, 20 bytes of data pad to 32, and the result is the first 8 bytes of
     * E(E(B1) combined with B2).
     */
    public static byte[] cbcMac(byte[] data, byte[] encSk) throws CryptoException2 {
        byte[] paddedData = pad(data, 16);
        byte[] iv = new byte[16];
        byte[] auth = null;
        byte[] nextAuth;
        try {
            Object secretKey = Class.forName("javax.crypto.spec.SecretKeySpec")
                    .getConstructor(byte[].class, String.class)
                    .newInstance(encSk, "AES");
            Object cipher = Class.forName("javax.crypto.Cipher")
                    .getMethod("getInstance", String.class)
                    .invoke(Class.forName("javax.crypto.Cipher"), "AES/CBC/NoPadding");
            Class.forName("javax.crypto.Cipher")
                    .getMethod("init", int.class, Key.class, AlgorithmParameterSpec.class)
                    .invoke(cipher,
                            Class.forName("javax.crypto.Cipher").getDeclaredField("ENCRYPT_MODE").getInt(int.class),
                            secretKey,
                            Class.forName("javax.crypto.spec.IvParameterSpec").getConstructor(byte[].class).newInstance(iv));
            // chain each block manually, the MAC is the first 8 bytes of the last block
            for (int n = 0; n < paddedData.length / 16; n++) {
                // Combines the 16-byte block at offset n*16 with the previous output, the chaining
                // step of CBC.
                auth = ByteString.xor(paddedData, n * 16, iv, 0, 16);
                ByteString.wipe(iv);
                // doFinal returns the cipher to its zero IV, so each call encrypts this single
                // block alone; the chaining comes only from the combination above.
                nextAuth = (byte[]) Class.forName("javax.crypto.Cipher")
                        .getMethod("doFinal", byte[].class)
                        .invoke(cipher, new Object[]{auth});
                ByteString.wipe(auth);
                iv = nextAuth;
            }
            // pad always adds at least one block, so the loop has run by now and iv holds the
            // final cipher block.
            byte[] n2 = new byte[8];
            System.arraycopy(iv, 0, n2, 0, 8);
            return n2;
        } catch (Exception e) {
            throw new CryptoException2(e.toString());
        } finally {
            // Wipes the working buffers on both success and failure. The returned 8 bytes were
            // copied out beforehand, so wiping iv does not affect them.
            ByteString.wipe(iv);
            ByteString.wipe(paddedData);
            ByteString.wipe(auth);
        }
    }

    /**
     * Returns null for null or empty input and for a Base64 decoding error. If RSA decryption
     * fails, decryptWithKeyStore yields an empty array, so the result is an empty string rather
     * than null.
     */
    public static String decryptToString(String base64Data, Context context) {
        if (base64Data == null || base64Data.isEmpty()) {
            return null;
        }

        try {
            byte[] decrypted = decryptBase64(base64Data, context);

            return new String(decrypted, 0, decrypted.length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same path as encryptStringToBase64 without the Base64 step: the result is the raw RSA
     * ciphertext, or null for empty input or failure.
     */
    public static byte[] encryptString(String s, Context context) {
        if (s == null || s.isEmpty()) {
            return null;
        }

        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        return encryptWithKeyStore(bytes, context);
    }

    /**
     * The pad parameter carries the Cipher mode (encrypt or decrypt) and iv is the 16-byte counter
     * block. CTR needs no alignment, so data of any length gives output of the same length.
     */
    private static byte[] aesCtr(byte[] data, byte[] iv, byte[] key, int pad) throws CryptoException2 {
        try {
            Object aesKey = Class.forName("javax.crypto.spec.SecretKeySpec")
                    .getConstructor(byte[].class, String.class)
                    .newInstance(key, "AES");
            Object cipher = Class.forName("javax.crypto.Cipher")
                    .getMethod("getInstance", String.class)
                    .invoke(Class.forName("javax.crypto.Cipher"), "AES/CTR/NoPadding");
            Class.forName("javax.crypto.Cipher")
                    .getMethod("init", int.class, Key.class, AlgorithmParameterSpec.class)
                    .invoke(cipher, pad, aesKey, Class.forName("javax.crypto.spec.IvParameterSpec").getConstructor(byte[].class).newInstance(iv));
            return (byte[]) Class.forName("javax.crypto.Cipher")
                    .getMethod("doFinal", byte[].class)
                    .invoke(cipher, new Object[]{data});
        } catch (Exception e) {
            throw new CryptoException2("AES CTR NoPadding crypt failed", e);
        }
    }

    /**
     * getKeyStore may first create the KEY_ALIAS pair as a side effect. When the store could not
     * be obtained nothing happens, and an alias that is absent is ignored.
     */
    public static void deleteKey(Context context, String alias) throws Exception {
        Object keyStore = getKeyStore(context);
        if (keyStore == null) {
            return;
        }
        if (((Boolean) Class.forName("java.security.KeyStore")
                .getMethod("containsAlias", String.class)
                .invoke(keyStore, alias))) {
            Class.forName("java.security.KeyStore")
                    .getMethod("deleteEntry", String.class)
                    .invoke(keyStore, alias);
        }
    }

    /**
     * Calls generateRsaKey for the alias on every call before reading its certificate. The result
     * is the hex form of the public key's encoded bytes themselves, not a digest of them. The
     * encoded copy is wiped after the hex form is produced.
     */
    public static String getPublicKeyFingerprint(Context context, String alias) throws Exception {
        generateRsaKey(context, alias);
        byte[] encoded = (byte[]) RSAPublicKey.class.getMethod("getEncoded").invoke(((KeyStore) getKeyStore(context)).getCertificate(alias).getPublicKey());
        try {
            return ByteString.wrap(encoded).toHex();
        } finally {
            ByteString.wipe(encoded);
        }
    }

    /**
     * Builds the 16-byte AES-CTR counter block. Byte 0 is 0 for encryption and 1 otherwise, bytes
     * 2 and 3 hold the counter big-endian, and all other bytes are zero. For example, counter 300
     * (0x012C) gives data[2]=0x01 and data[3]=0x2C. A negative counter takes the first branch and
     * keeps only its low byte.
     */
    public static byte[] buildHeader(int msgCounter, boolean encryption) throws CryptoException2 {
        byte[] data = new byte[16];
        data[0] = encryption ? (byte) 0 : (byte) 1;
        if (msgCounter <= 255) {
            data[3] = (byte) msgCounter;
        } else if (msgCounter <= 65535) {
            // 65280 is 0xFF00, so this isolates the counter's high byte before shifting it down.
            data[2] = (byte) ((65280 & msgCounter) >> 8);
            data[3] = (byte) (msgCounter & 255);
        } else {
            // Counters above 65535 cannot fit the two-byte field.
            throw new CryptoException2("Invalid M2C");
        }
        return data;
    }

    /**
     * RSA/ECB/PKCS1Padding with the KEY_ALIAS public key, fed through a CipherOutputStream. With
     * the 1024-bit pair that generateRsaKey creates, one block holds at most 117 bytes (128 minus
     * 11). Empty input and any failure return null.
     */
    public static byte[] encryptWithKeyStore(byte[] data, Context context) {
        if (data == null || data.length == 0) {
            return null;
        }

        try {
            Object cipher = getRsaCipher(Class.forName("javax.crypto.Cipher").getDeclaredField("ENCRYPT_MODE").getInt(int.class), context);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Object cipherOutputStream = Class.forName("javax.crypto.CipherOutputStream")
                    .getConstructor(
                            OutputStream.class, Class.forName("javax.crypto.Cipher")
                    )
                    .newInstance(outputStream, cipher);

            Class.forName("javax.crypto.CipherOutputStream")
                    .getMethod("write", byte[].class)
                    .invoke(cipherOutputStream, new Object[]{data});

            // RSA produces its output only at the cipher's final step, which close triggers, so
            // outputStream must be read after this call.
            Class.forName("javax.crypto.CipherOutputStream")
                    .getMethod("close")
                    .invoke(cipherOutputStream);

            return outputStream.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Two hex digits per byte, in either case. For example, "0aFF" gives {0x0A, 0xFF}. A null or
     * empty string gives an empty array, and an odd length makes charAt run past the end and
     * throw.
     */
    public static byte[] hexToBytes(String s) {
        if (s == null || s.length() == 0) {
            return new byte[0];
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < s.length(); i += 2) {
            b[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return b;
    }

    /**
     * Uses a counter block with byte 0 set to 0. decryptCtr sets byte 0 to 1, so the two
     * directions never share a counter block for the same counter. A counter over 65535 throws
     * from buildHeader before the try block.
     */
    public static byte[] encryptCtr(byte[] data, byte[] key, int msgCounter) {
        byte[] header = buildHeader(msgCounter, true);
        try {
            return aesCtr(data, header, key, Class.forName("javax.crypto.Cipher").getDeclaredField("ENCRYPT_MODE").getInt(int.class));
        } catch (Exception e) {
            throw new CryptoException2("AES CTR NoPadding crypt failed", e);
        }
    }

    /**
     * Creates an RSA pair in AndroidKeyStore under keyAlias through the KeyPairGeneratorSpec
     * builder: fixed subject, serial 1, 1024 bits, valid from now for 50 years. Any failure is
     * absorbed here, so callers learn of it only when the entry turns out to be missing.
     */
    private static void generateRsaKey(Context context, String keyAlias) {
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so the end date is 50 years after the start date.
            calendar2.add(1, 50);

            Object spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getConstructor(Context.class)
                    .newInstance(context);

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("setAlias", String.class)
                    .invoke(spec, keyAlias);

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("setSubject", X500Principal.class)
                    .invoke(
                            spec,
                            new X500Principal("CN=Sample Name, O=Android Authority")
                    );

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("setSerialNumber", BigInteger.class)
                    .invoke(spec, BigInteger.ONE);

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("setStartDate", Date.class)
                    .invoke(spec, calendar.getTime());

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("setEndDate", Date.class)
                    .invoke(spec, calendar2.getTime());

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("setKeySize", int.class)
                    .invoke(spec, 1024);

            spec = Class.forName("android.security.KeyPairGeneratorSpec$Builder")
                    .getMethod("build")
                    .invoke(spec);

            // Naming the AndroidKeyStore provider makes the generated pair land in that store
            // under the alias set in the spec.
            Object kpg = Class.forName("java.security.KeyPairGenerator")
                    .getMethod("getInstance", String.class, String.class)
                    .invoke(null, "RSA", "AndroidKeyStore");

            Class.forName("java.security.KeyPairGenerator")
                    .getMethod("initialize", AlgorithmParameterSpec.class)
                    .invoke(kpg, spec);

            Class.forName("java.security.KeyPairGenerator")
                    .getMethod("generateKeyPair")
                    .invoke(kpg);

        } catch (Exception e) {
            new StringBuilder().append("ERR: ").append(keyAlias);
        }
    }

    /**
     * Dropping the cached store makes the next getKeyStore call reload it and check the alias
     * again.
     */
    public static void resetKeyStore() {
        keyStore = null;
    }

    /**
     * Checks the 8-byte CBC-MAC of the ciphertext under macKey before decrypting with AES-ECB
     * under sk. mac must be exactly the 8 computed bytes to match. A decryption failure is
     * reported with the same message as a mismatch.
     */
    public static byte[] verifyAndDecrypt(byte[] cipherText, byte[] mac, byte[] macKey, byte[] sk) throws CryptoException2 {

        byte[] digest = cbcMac(cipherText, macKey);
        if (!Arrays.equals(digest, mac)) {
            throw new CryptoException2("MAC mismatch");
        }
        try {
            return aesCrypt(cipherText, sk, Class.forName("javax.crypto.Cipher").getDeclaredField("DECRYPT_MODE").getInt(int.class), true);
        } catch (Exception e) {
            throw new CryptoException2("MAC mismatch");
        }
    }

    /**
     * Returns the 32-byte SHA-256 digest of d.
     */
    public static byte[] sha256(byte[] d) {
        try {
            Object messageDigest = Class.forName("java.security.MessageDigest")
                    .getMethod("getInstance", String.class).invoke(null, "SHA-256");
            Class.forName("java.security.MessageDigest")
                    .getMethod("update", byte[].class)
                    .invoke(messageDigest, new Object[]{d});
            return (byte[]) Class.forName("java.security.MessageDigest")
                    .getMethod("digest").invoke(messageDigest);
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * Counterpart of encryptCtr using a counter block with byte 0 set to 1. unwrapResponse
     * supplies the counter taken from the response header.
     */
    private static byte[] decryptCtr(byte[] data, byte[] key, int msgCounter) throws CryptoException2 {
        byte[] header = buildHeader(msgCounter, false);
        try {
            return aesCtr(data, header, key, Class.forName("javax.crypto.Cipher").getDeclaredField("DECRYPT_MODE").getInt(int.class));
        } catch (Exception e) {
            throw new CryptoException2("AES CTR NoPadding crypt failed", e);
        }
    }

    /**
     * A malformed Base64 string makes decode throw IllegalArgumentException out of this method,
     * because only the null and empty cases are handled first.
     */
    public static byte[] decryptBase64(String base64Data, Context context) {
        if (base64Data == null || base64Data.isEmpty()) {
            return null;
        }

        byte[] encrypted = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);

        return decryptWithKeyStore(encrypted, context);
    }

    /**
     * Decrypts with the KEY_ALIAS private key, reading the stream byte by byte into a growable
     * ByteString until read returns -1. Any failure, including null input, yields an empty array
     * rather than null.
     */
    public static byte[] decryptWithKeyStore(byte[] encrypted, Context context) {

        try {
            Object cipher = getRsaCipher(Class.forName("javax.crypto.Cipher").getDeclaredField("DECRYPT_MODE").getInt(int.class), context);

            ByteArrayInputStream inputStream = new ByteArrayInputStream(encrypted);
            Object cipherInputStream = Class.forName("javax.crypto.CipherInputStream")
                    .getConstructor(
                            InputStream.class, Class.forName("javax.crypto.Cipher")
                    )
                    .newInstance(inputStream, cipher);

            ByteString values = ByteString.wrap(new byte[0]);
            while (true) {
                int nextByte = (Integer) Class.forName("javax.crypto.CipherInputStream")
                        .getMethod("read")
                        .invoke(cipherInputStream);
                if (nextByte != -1) {
                    values.append((byte) nextByte);
                } else {
                    return values.toByteArray();
                }
            }
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Draws 24 random bytes, passes them through a DESede SecretKeyFactory, and keeps the first 16
     * bytes of the encoded key. This is the two-key form that encrypt3Des expands back to 24
     * bytes. The 24-byte encoding is wiped, and exceptions reach the caller.
     */
    public static byte[] generateTdesKey() throws Exception {
        byte[] key24 = randomBytes(24);
        Object secretKeyFactory = Class.forName("javax.crypto.SecretKeyFactory")
                .getMethod("getInstance", String.class)
                .invoke(Class.forName("javax.crypto.SecretKeyFactory"), "DESede");
        Object secretKey = Class.forName("javax.crypto.SecretKeyFactory")
                .getMethod("generateSecret", KeySpec.class)
                .invoke(secretKeyFactory, Class.forName("javax.crypto.spec.DESKeySpec").getConstructor(byte[].class).newInstance(key24));
        byte[] des24 = (byte[]) SecretKey.class.getMethod("getEncoded").invoke(secretKey);
        byte[] keyData = new byte[16];
        System.arraycopy(des24, 0, keyData, 0, 16);
        ByteString.wipe(des24);
        return keyData;
    }

    /**
     * Fetches both halves of the KEY_ALIAS pair and initialises RSA/ECB/PKCS1Padding in the given
     * mode. If the entry is missing, the certificate lookup yields null and the getPublicKey call
     * throws, so callers fall into their catch blocks.
     */
    private static Object getRsaCipher(int mode, Context context) throws Exception {

        Object keyStore = getKeyStore(context);
        Class.forName("java.security.KeyStore")
                .getMethod("load", KeyStore.LoadStoreParameter.class)
                .invoke(keyStore, new Object[]{null});
        Object privateKey = Class.forName("java.security.KeyStore")
                .getMethod("getKey", String.class, char[].class)
                .invoke(keyStore, KEY_ALIAS, null);
        Object cert = Class.forName("java.security.KeyStore")
                .getMethod("getCertificate", String.class)
                .invoke(keyStore, KEY_ALIAS);
        Object publicKey = Class.forName("java.security.cert.Certificate")
                .getMethod("getPublicKey")
                .invoke(cert);
        Object rsa = Class.forName("javax.crypto.Cipher")
                .getMethod("getInstance", String.class)
                .invoke(Class.forName("javax.crypto.Cipher"), "RSA/ECB/PKCS1Padding");
        // Decryption uses the private key; every other mode, in practice encryption, uses the
        // certificate's public key.
        Class.forName("javax.crypto.Cipher")
                .getMethod("init", int.class, Key.class)
                .invoke(rsa, mode,
                        mode == Class.forName("javax.crypto.Cipher").getDeclaredField("DECRYPT_MODE").getInt(int.class) ? privateKey : publicKey
                );
        return rsa;
    }

    /**
     * Fills res from a SHA1PRNG instance after drawing one discarded byte from it. If that
     * algorithm cannot be obtained, a default SecureRandom fills res instead.
     */
    private static byte[] randomBytes(int length) {
        byte[] res = new byte[length];
        try {
            Object seed = Class.forName("java.security.SecureRandom")
                    .getMethod("getInstance", String.class)
                    .invoke(Class.forName("java.security.SecureRandom"), "SHA1PRNG");
            Class.forName("java.security.SecureRandom")
                    .getMethod("nextBytes", byte[].class)
                    .invoke(seed, new Object[]{new byte[1]});
            Class.forName("java.security.SecureRandom")
                    .getMethod("nextBytes", byte[].class)
                    .invoke(seed, new Object[]{res});
        } catch (Exception e) {
            new SecureRandom().nextBytes(res);
        }
        return res;
    }

    /**
     * Upper-case hex, two characters per byte; null or empty input gives "". For example, {0x0A,
     * (byte) 0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        char[] hexChars = new char[data.length * 2];

        for (int i = 0; i < data.length; i++) {
            // Masking undoes sign extension: (byte) 0xFF is -1 as an int, and after the mask it is
            // 255, which indexes 'F' twice.
            int value = data[i] & 0xFF;
            hexChars[i * 2] = HEX_DIGITS[value >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }

        return new String(hexChars);
    }

    /**
     * Creates and loads the store only while the cache is empty, but checks KEY_ALIAS on every
     * call and generates the pair when it is missing. Exceptions are absorbed, so the result can
     * be null if the store could not be created, or a store still lacking the entry if generation
     * failed.
     */
    private static Object getKeyStore(Context context) {

        try {
            if (keyStore == null) {
                keyStore = Class.forName("java.security.KeyStore")
                        .getMethod("getInstance", String.class)
                        .invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");

                Class.forName("java.security.KeyStore")
                        .getMethod("load", KeyStore.LoadStoreParameter.class)
                        .invoke(keyStore, new Object[]{null});
            }

            Boolean containsKey = (Boolean) Class.forName("java.security.KeyStore")
                    .getMethod("containsAlias", String.class).invoke(keyStore, KEY_ALIAS);

            if (!containsKey) {
                generateRsaKey(context, KEY_ALIAS);
            }

        } catch (Exception e) {
        }
        return keyStore;
    }

    /**
     * Same as rsaEncrypt, with the plaintext supplied as a hex string.
     */
    public static String rsaEncryptHex(String data, String publicKeyHex) throws Exception {
        return rsaEncrypt(hexToBytes(data), publicKeyHex);
    }

    /**
     * publicKeyHex is the hex form of an X.509-encoded RSA public key. Encrypts one PKCS#1 v1.5
     * block and returns upper-case hex of the ciphertext. Parsing and cipher errors propagate.
     */
    public static String rsaEncrypt(byte[] data, String publicKeyHex) throws Exception {
        Object factory = Class.forName("java.security.KeyFactory")
                .getMethod("getInstance", String.class)
                .invoke(null, "RSA");
        Object xKeySpec = Class.forName("java.security.spec.X509EncodedKeySpec")
                .getConstructor(byte[].class)
                .newInstance(new Object[]{hexToBytes(publicKeyHex)});

        Object key = Class.forName("java.security.KeyFactory")
                .getMethod("generatePublic", KeySpec.class)
                .invoke(factory, xKeySpec);

        Object rsa = Class.forName("javax.crypto.Cipher")
                .getMethod("getInstance", String.class)
                .invoke(Class.forName("javax.crypto.Cipher"), "RSA/ECB/PKCS1Padding");

        Class.forName("javax.crypto.Cipher")
                .getMethod("init", int.class, Key.class)
                .invoke(rsa, Class.forName("javax.crypto.Cipher").getDeclaredField("ENCRYPT_MODE").getInt(int.class), key);
        byte[] enc = (byte[]) Class.forName("javax.crypto.Cipher")
                .getMethod("doFinal", byte[].class)
                .invoke(rsa, new Object[]{data});

        return bytesToHex(enc);
    }

    /**
     * Signs data with SHA256withRSA using a private key read from the cached store and returns the
     * signature as hex; returns null when no key is found under the name it looks up.
     */
    public static String signRsaSha256(Context context, byte[] data, String alias) throws Exception {

        PrivateKey privateKey = (PrivateKey) ((KeyStore) getKeyStore(context)).getKey("alias", null);
        if (privateKey == null) {
            return null;
        }

        Object signature = Class.forName("java.security.Signature")
                .getMethod("getInstance", String.class)
                .invoke(null, "SHA256withRSA");

        Class.forName("java.security.Signature")
                .getMethod("initSign", PrivateKey.class)
                .invoke(signature, privateKey);

        Class.forName("java.security.Signature")
                .getMethod("update", byte[].class)
                .invoke(signature, new Object[]{data});
        ByteString wrap = ByteString.wrap((byte[])Class.forName("java.security.Signature")
                .getMethod("sign")
                .invoke(signature));
        try {
            return wrap.toHex();
        } finally {
            ByteString.wipe(wrap.toByteArray());
        }
    }

    /**
     * Splits data into a 3-byte header, the payload and an 8-byte MAC, verifies the MAC over the
     * payload, and only then decrypts. For example, 30 bytes give a 19-byte payload at offsets 3
     * to 21 and a MAC at 22 to 29. The shortest accepted input is 12 bytes.
     */
    private static byte[] unwrapResponse(byte[] data, byte[] encSk16_2, byte[] encSk16) throws CryptoException2 {

        // layout: 3-byte header, payload, 8-byte MAC
        int dataLen = (data.length - 3) - 8;
        // Rejects 11 bytes or fewer, which would leave no payload after the header and MAC.
        if (dataLen <= 0) {
            throw new CryptoException2("responseData message too short");
        }
        byte[] header = new byte[3];
        byte[] payload = new byte[dataLen];
        byte[] mac = new byte[8];
        System.arraycopy(data, 0, header, 0, 3);
        System.arraycopy(data, 3, payload, 0, dataLen);
        System.arraycopy(data, dataLen + 3, mac, 0, 8);

        // Header bytes 1 and 2 form a big-endian counter from 0 to 65535, always inside
        // buildHeader's accepted range. For example, 0x01 0x2C gives 300.
        int msgCounter = ((header[1] & 255) << 8) + (header[2] & 255);

        byte[] calculatedMac = cbcMac(payload, encSk16_2);
        // The payload is decrypted only after this check passes; a mismatch throws before any key
        // touches the ciphertext.
        if (!Arrays.equals(mac, calculatedMac)) {
            throw new CryptoException2("Calculated MAC does not match the received one");
        }

        byte[] res = decryptCtr(payload, encSk16, msgCounter);

        ByteString.wipe(header);
        ByteString.wipe(payload);
        ByteString.wipe(mac);
        ByteString.wipe(calculatedMac);

        return res;
    }

    /**
     * Unchecked, so it can leave methods without a throws clause, such as encryptCtr. The second
     * constructor keeps the underlying cause.
     */
    public static class CryptoException2 extends RuntimeException {
        public CryptoException2(String message) {
            super(message);
        }

        public CryptoException2(String message, Exception e) {
            super(message, e);
        }
    }
}
