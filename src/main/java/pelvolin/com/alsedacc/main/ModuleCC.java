/*
 * Keeps a list of passwords in one SharedPreferences file. The list is encrypted under a key built
 * from the module name, the device's ANDROID_ID and a PIN. A SHA-256 hex digest of the PIN plus
 * the module name is stored under one key, and testPin checks it before any read or write of the
 * encrypted list stored under the other key. The list is a JSON array of strings: each password
 * operation decrypts it, edits it in memory, re-encrypts the whole array and writes it back.
 * setPin must run before addPass, getPass, changePass or delPass, since each of them refuses to
 * act when no PIN hash is stored.
 */
package pelvolin.com.alsedacc.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Модуль для хранения паролей. <br>
 * Пин-код устанавливается через setPin(...) до того, как добавлять пароли через addPass(...)
 * и получать их через getPass(...).
 */

public final class ModuleCC {
    /**
     * Every member is static, so the class is never instantiated.
     */
    private ModuleCC() {
    }

    /**
     * Preference key holding the Base64 ciphertext of the JSON password array.
     */
    private static final String KEY_SAVE = "s_key_";
    /**
     * Preference key holding the lowercase hex SHA-256 of the PIN followed by the module name.
     */
    private static final String KEY_SAVE1 = "s_1key_";
    private static final String SHARED_NAME = "ender";

    /**
     * The key factory and the cipher both use this name, so changing it leaves already stored
     * ciphertext undecryptable.
     */
    private static final String ALGORITHM = "PBEWithMD5AndDES";
    /**
     * Iteration count given to PBEParameterSpec; crypt and decrypt must use the same value or
     * decryption fails.
     */
    private static final int ITERATION_COUNT = 20;

    /**
     * Установка пина
     *
     * @param context  context
     * @param moduleNC - название модуля
     * @param pinCode  - пин-код
     * @return true если пин-код успешно установлен
     */
    public static boolean setPin(Context context, String moduleNC, String pinCode) {
        if (context == null || moduleNC == null || pinCode == null ||
                moduleNC.isEmpty() || pinCode.isEmpty())
            return false;

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = context.getSharedPreferences(SHARED_NAME, 0);
        SharedPreferences.Editor shDeilor = settings.edit();
        // Setting a PIN drops any stored password list, because that list was encrypted under a
        // key built from the previous PIN. changePin relies on this by reading the list before
        // calling setPin and writing it back afterwards.
        if (settings.contains(KEY_SAVE)) shDeilor.remove(KEY_SAVE);

        // The hash input is the PIN followed by the module name, so PIN "1234" and module "mod"
        // hash "1234mod"; testPin concatenates in the same order.
        String result1 = sha256(pinCode + moduleNC);
        shDeilor.putString(KEY_SAVE1, result1);
        shDeilor.apply();

        return true;
    }

    /**
     * Проверка пин-кода
     *
     * @param context  context
     * @param moduleNC - имя модуля
     * @param pinCode  - пин-код
     * @return true если пин-код правильный
     */
    public static boolean testPin(Context context, String moduleNC, String pinCode) {
        if (context == null || moduleNC == null || pinCode == null ||
                moduleNC.isEmpty() || pinCode.isEmpty())
            return false;

        SharedPreferences settings = context.getSharedPreferences(SHARED_NAME, 0);
        // With no stored hash no PIN has been set, so every PIN fails.
        if (!settings.contains(KEY_SAVE1)) return false;

        String result2 = sha256(pinCode + moduleNC);
        String result1 = settings.getString(KEY_SAVE1, "");
        // sha256 always emits lowercase hex, and the case-insensitive compare matches the value
        // setPin stored.
        return result2.equalsIgnoreCase(result1);
    }

    /**
     * Удаление пин-кода
     *
     * @param context context
     * @return true если пин-код успешно удалён
     */
    public static boolean deletePin(Context context) {
        if (context == null) return false;
        SharedPreferences settings = context.getSharedPreferences(SHARED_NAME, 0);
        SharedPreferences.Editor shDeilor = settings.edit();
        // Removes both the PIN hash and the password list, so afterwards isPinSet returns false
        // and the password methods refuse to act until setPin runs again.
        shDeilor.remove(KEY_SAVE1);
        shDeilor.remove(KEY_SAVE);
        shDeilor.apply();
        return true;
    }

    /**
     * Изменение пин-кода
     *
     * @param context   context
     * @param moduleNC  - имя модуля
     * @param pinCodeNew - новый пин-код
     * @param pinCodeOld - старый пин-код
     * @return true если пин-код успешно установлен
     */
    public static boolean changePin(Context context, String moduleNC,
                                    String pinCodeNew, String pinCodeOld) {
        if (context == null || moduleNC == null || pinCodeNew == null || pinCodeOld == null ||
                moduleNC.isEmpty() || pinCodeNew.isEmpty() || pinCodeOld.isEmpty())
            return false;

        SharedPreferences sPref = context.getSharedPreferences(SHARED_NAME, 0);
        if (!sPref.contains(KEY_SAVE1)) return false;
        // The old PIN must verify before the list is decrypted with the key built from it.
        if (!testPin(context, moduleNC, pinCodeOld)) return false;

        // The device id is part of the key, so the same PIN and module name give a different key
        // on another device.
        String id = getDeviceId(context);
        String sData = null;
        if (sPref.contains(KEY_SAVE)) {
            sData = sPref.getString(KEY_SAVE, "");
            // The list is decrypted under the old key before setPin removes it. A decryption
            // failure yields "", and the list is then not written back.
            if (!sData.isEmpty()) sData = decrypt(sData, getPinKey(moduleNC, id, pinCodeOld));
        }

        // setPin removes the stored list and writes the new hash; any list read above is then
        // re-encrypted with the key built from the new PIN and stored again.
        if (setPin(context, moduleNC, pinCodeNew)) {
            if (sData != null && !sData.isEmpty()) {
                SharedPreferences.Editor sDeilor = sPref.edit();
                sDeilor.putString(KEY_SAVE, crypt(sData, getPinKey(moduleNC, id, pinCodeNew)));
                sDeilor.apply();
            }
        }
        return true;
    }

    /**
     * Получение паролей (пароля)
     *
     * @param context   context
     * @param moduleNC  - имя модуля
     * @param pinCode   - пин-код
     * @param positions - позиция/и пароля
     * @return пароли или null если что-то пошло не так
     */
    public static String[] getPass(Context context, String moduleNC,
                                   String pinCode, int[] positions) {
        if (context == null || moduleNC == null || pinCode == null || positions == null ||
                moduleNC.isEmpty() || pinCode.isEmpty() || positions.length == 0)
            return null;

        SharedPreferences sPref = context.getSharedPreferences(SHARED_NAME, 0);
        // Both the list and the PIN hash must exist; an absent list means no password has been
        // added yet.
        if (!sPref.contains(KEY_SAVE)) return null;

        if (!sPref.contains(KEY_SAVE1)) return null;

        if (!testPin(context, moduleNC, pinCode)) return null;

        String id = getDeviceId(context);

        String sData = sPref.getString(KEY_SAVE, "");
        if (sData == null || sData.isEmpty()) return null;

        JSONArray a;
        try {
            // Decrypting with a wrong key returns "", which JSONArray rejects with JSONException,
            // so the method returns null.
            a = new JSONArray(decrypt(sData, getPinKey(moduleNC, id, pinCode)));

            int positionLen = positions.length;
            int lenData = a.length();

            // Every position is checked against the array length before any is read, so the result
            // is all or nothing: with three stored passwords, positions {0, 3} returns null.
            for (int aPosition : positions) {
                if (aPosition >= lenData) return null;
            }

            String[] res = new String[positions.length];

            for (int i = 0; i < positionLen; i++) {
                // Results follow the order of positions, and a repeated position returns the same
                // password twice.
                res[i] = a.getString(positions[i]);
            }
            return res;

        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Удаление пароля
     *
     * @param context   context
     * @param moduleNC  - имя модуля
     * @param pinCode   - пин-код
     * @param positions - позиция пароля
     * @return true если пароль успешно удалён
     */
    public static boolean delPass(Context context, String moduleNC,
                                  String pinCode, int[] positions) {

        if (context == null || moduleNC == null || pinCode == null || positions == null ||
                moduleNC.isEmpty() || pinCode.isEmpty() || positions.length == 0)
            return false;

        SharedPreferences sPref = context.getSharedPreferences(SHARED_NAME, 0);
        if (!sPref.contains(KEY_SAVE)) return false;

        if (!sPref.contains(KEY_SAVE1)) return false;

        if (!testPin(context, moduleNC, pinCode)) return false;

        String id = getDeviceId(context);

        String sData = sPref.getString(KEY_SAVE, "");
        if (sData == null || sData.isEmpty()) return false;

        JSONArray a;
        try {
            a = new JSONArray(decrypt(sData, getPinKey(moduleNC, id, pinCode)));

            int positionLen = positions.length;
            int lenData = a.length();

            for (int aPosition : positions) {
                if (aPosition >= lenData) return false;
            }

            // Builds a new array from the entries whose index is not in positions, keeping their
            // order; a duplicate position removes its entry only once. For example, [a,b,c,d] with
            // positions {1,3} gives [a,c], and the later entries shift down to new indexes.
            JSONArray b = new JSONArray();

            boolean found;
            for (int i = 0; i < lenData; i++) {
                found = true;
                for (int j = 0; j < positionLen; j++) {
                    if (i == positions[j]) {
                        found = false;
                        break;
                    }
                }
                if (found) b.put(a.getString(i));
            }

            SharedPreferences.Editor sDeilor = sPref.edit();
            // The shortened array is re-encrypted with the same key; removing every entry stores
            // an encrypted "[]" rather than deleting the preference.
            sDeilor.putString(KEY_SAVE, crypt(b.toString(), getPinKey(moduleNC, id, pinCode)));
            sDeilor.apply();

        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Добавление пароля
     *
     * @param context  context
     * @param moduleNC - имя модуля
     * @param pinCode  - пин-код
     * @param pass     - пароль
     * @return true если пароль успешно добавлен
     */
    public static boolean addPass(Context context, String moduleNC,
                                  String pinCode, String pass) {
        if (context == null || moduleNC == null || pinCode == null || pass == null ||
                moduleNC.isEmpty() || pinCode.isEmpty() || pass.isEmpty())
            return false;

        SharedPreferences sPref = context.getSharedPreferences(SHARED_NAME, 0);
        if (!sPref.contains(KEY_SAVE1)) return false;
        if (!testPin(context, moduleNC, pinCode)) return false;

        String id = getDeviceId(context);

        // When no list is stored yet, getString returns the "" default and the new password starts
        // a fresh array.
        String sData = sPref.getString(KEY_SAVE, "");
        String result = getPinKey(moduleNC, id, pinCode);
        JSONArray jsonArray = new JSONArray();
        if (sData != null && !sData.isEmpty()) {
            try {
                jsonArray = new JSONArray(decrypt(sData, result));
            } catch (JSONException e) {
                // Ciphertext that does not decrypt to a JSON array makes the add fail instead of
                // replacing the stored list.
                return false;
            }
        }
        // The password is appended, so its position equals the previous length: after two earlier
        // adds it sits at index 2.
        jsonArray.put(pass);

        SharedPreferences.Editor sDeilor = sPref.edit();
        sDeilor.putString(KEY_SAVE, crypt(jsonArray.toString(), result));
        sDeilor.apply();
        return true;
    }

    /**
     * Чекатель пин-кода
     *
     * @param context  context
     * @return true если пин-код установлен
     */
    public static boolean isPinSet(Context context) {
        // Only checks that a PIN hash is present; no PIN is verified here.
        SharedPreferences sPref = context.getSharedPreferences(SHARED_NAME, 0);
        return sPref.contains(KEY_SAVE1);
    }

    /**
     * Изменение пароля (по указанной позиции)
     *
     * @param context  context
     * @param moduleNC - имя модуля
     * @param pinCode  - пин-код
     * @param position - позиция пароля
     * @param newPass  - новый пароль
     * @return true если пароль успешно изменён
     */
    public static boolean changePass(Context context, String moduleNC,
                                     String pinCode, int position, String newPass) {

        if (context == null || moduleNC == null || pinCode == null || newPass == null ||
                moduleNC.isEmpty() || pinCode.isEmpty() || newPass.isEmpty())
            return false;

        SharedPreferences sPref = context.getSharedPreferences(SHARED_NAME, 0);
        if (!sPref.contains(KEY_SAVE1)) return false;
        if (!testPin(context, moduleNC, pinCode)) return false;

        String id = getDeviceId(context);

        String sData = sPref.getString(KEY_SAVE, "");

        String result = getPinKey(moduleNC, id, pinCode);
        // Unlike addPass, an empty store fails here because there is no entry to replace.
        if (sData == null || sData.isEmpty()) return false;
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(decrypt(sData, getPinKey(moduleNC, id, pinCode)));
            // An index below the length replaces that entry; an index at or past the length
            // extends the array and fills the gap with nulls.
            jsonArray.put(position, newPass);
            SharedPreferences.Editor sDeilor = sPref.edit();
            sDeilor.putString(KEY_SAVE, crypt(jsonArray.toString(), result));
            sDeilor.apply();
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Read from Settings.Secure and used only as part of the encryption key.
     */
    private static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Plain concatenation: module "m", id "ab" and PIN "12" give "mab12". Every crypt and decrypt
     * call builds its key through this method, so the parts always join in the same order.
     */
    private static String getPinKey(String moduleNC, String idDevice, String pinCode) {
        return moduleNC + idDevice + pinCode;
    }

    private static String crypt(String str, String key) {
        try {
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(ALGORITHM);
            // The password-based key is derived from the whole concatenated string.
            SecretKey sk = keyFac.generateSecret(new PBEKeySpec(key.toCharArray()));
            Cipher pbeCipher = Cipher.getInstance(ALGORITHM);

            // The salt is the key string's bytes in the platform default charset, so the same key
            // and plaintext always give the same ciphertext.
            pbeCipher.init(Cipher.ENCRYPT_MODE, sk, new PBEParameterSpec(key.getBytes(), ITERATION_COUNT));

            // The ciphertext is Base64 encoded so it can be stored as a preference string; any
            // crypto failure returns "".
            return base64Encode(pbeCipher.doFinal(str.getBytes()));
        } catch (InvalidKeySpecException | NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException |
                BadPaddingException e) {
            return "";
        }
    }

    private static String decrypt(String str, String key) {
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey key2 = keyFactory.generateSecret(new PBEKeySpec(key.toCharArray()));
            Cipher pbeCipher = Cipher.getInstance(ALGORITHM);
            pbeCipher.init(Cipher.DECRYPT_MODE, key2, new PBEParameterSpec(key.getBytes(), ITERATION_COUNT));
            // Malformed Base64 throws IllegalArgumentException, which is caught with the crypto
            // exceptions; any of these returns "", and callers then fail to parse it as JSON.
            return new String(pbeCipher.doFinal(base64DecodeToBytes(str)));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException |
                IllegalBlockSizeException | BadPaddingException | InvalidKeyException |
                IllegalArgumentException | InvalidAlgorithmParameterException e) {
            return "";
        }
    }

    private static String base64Encode(byte[] input) {
        // The DEFAULT flag inserts line breaks in the output, and decoding with DEFAULT accepts
        // them.
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    private static byte[] base64DecodeToBytes(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    private static String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff maps the signed byte to 0..255: byte -1 gives "ff" and byte 10
                // gives "a", which the next line pads to "0a", so the digest always comes out as
                // 64 lowercase hex characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            // Checked failures, such as a missing algorithm or charset, are rethrown unchecked, so
            // callers get no false or null result from here.
            throw new RuntimeException(e);
        }
    }
}
