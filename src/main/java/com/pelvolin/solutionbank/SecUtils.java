/*
 * Static integrity checks for the app and device: root detection through RootBeer,
 * signing-certificate hash, installer package, debuggable flag and emulator properties, returning
 * booleans or VALID/INVALID. It also has AES encrypt/decrypt keyed from the app's own signature.
 * checkAppSignature relies on decrypt, because the expected certificate hash is stored encrypted
 * in a string resource and is only recovered with a key derived from the running app's signature.
 */
package com.pelvolin.solutionbank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.pelvolin.solutionbank.utils.AppSignatureHelper;
import com.scottyab.rootbeer.RootBeer;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecUtils {

    public static final int VALID = 0;
    public static final int INVALID = 1;
    private static final String PLAY_STORE_APP_ID = "com.pelvolin.solutionbank";

    //вернет значение true, если операционная система взломана
    public static boolean isRootCheck(Context context) {
        return new RootBeer(context).isRooted();
    }

    /**
     * Hashes each signing certificate with SHA-256 and Base64.DEFAULT, which appends a line break,
     * so the stored value must be encoded the same way. Any match returns VALID, and no match or
     * an exception returns INVALID. A decryption failure is only logged before the loop runs.
     */
    public static int checkAppSignature(Context context) {
        String validString = "";
        try {
            String enc_str = context.getString(R.string.app_str);
            validString = decrypt(enc_str);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Get package info
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // Signatures
            Signature[] signatures = packageInfo.signatures;
            for (Signature signature : signatures) {

                byte[] cert = signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA256");
                md.update(cert);
                String result = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                if (validString.equals(result)) {
                    return VALID;
                }
            }
        } catch (Exception e) {
            return INVALID;
        }
        return INVALID;
    }

    public static boolean verifyInstaller(final Context context){
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer (none recorded) counts as unverified; otherwise it must start with
        // PLAY_STORE_APP_ID.
        return installerPackageName != null && installerPackageName.startsWith(PLAY_STORE_APP_ID);
    }

    public static boolean checkDebuggable(Context context) {
        // True when the manifest debuggable flag bit is set in the application flags.
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Reports an emulator when ro.hardware contains "goldfish" or ro.product.model equals "sdk"; a
     * reflection failure reports false.
     */
    public static boolean checkEmulator() {
        try {
            String hardware = getSystemProperty("ro.hardware");
            String bh = getSystemProperty("ro.product.model");
            boolean m = hardware.contains("goldfish");
            boolean bh2 = bh.equals("sdk");
            return m || bh2;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reflectively calls SystemProperties.get(name); the method is static, so the receiver passed
     * to invoke is ignored.
     */
    private static String getSystemProperty(String name) throws Exception {
        @SuppressLint("PrivateApi") Class<?> systemPropertyClazz =
                Class.forName("android.os.SystemProperties");
        return (String) systemPropertyClazz.getMethod("get", String.class)
                    .invoke(systemPropertyClazz, name);
    }

    public static String encrypt(String value) throws Exception {
        Key key = generateKey();
        // Plain "AES" uses the provider's default mode and padding, and decrypt must use the same
        // transformation to reverse it.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encryptedByteValue = cipher.doFinal(value.getBytes("utf-8"));
        return Base64.encodeToString(encryptedByteValue, Base64.DEFAULT);
    }

    public static String decrypt(String value) throws Exception {
        Key key = generateKey();
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptedValue64 = Base64.decode(value, Base64.DEFAULT);
        byte[] decryptedByteValue = cipher.doFinal(decryptedValue64);
        return new String(decryptedByteValue, "utf-8");
    }

    /**
     * Key derivation: the first signature string from AppSignatureHelper becomes UTF-8 bytes, then
     * a 32-byte SHA-256 digest, truncated to 16 bytes for AES-128. Values encrypted under one
     * signing certificate therefore do not decrypt under another, and the application context is
     * used instead of any caller's.
     */
    private static Key generateKey() throws Exception {
        AppSignatureHelper signatureHelper = new AppSignatureHelper(SolutionBankApplication.getContext());
        String appSignature = signatureHelper.getAppSignatures().get(0);
        byte[] keyValue = appSignature.getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA256");
        keyValue = sha.digest(keyValue);
        keyValue = Arrays.copyOf(keyValue, 16); // use only first 128 bit
        return new SecretKeySpec(keyValue, "AES");
    }
}
