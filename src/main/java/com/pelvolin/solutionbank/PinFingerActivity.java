/*
 * Extends the PIN-entry screen with fingerprint unlock, and the mode in type_ picks the flow:
 * create a PIN (0), check it (1, 2), change it (3) or only enroll a fingerprint (4). PIN input
 * arrives in onPinCodeInputed and moves through step_, and setup flows may then show the
 * fingerprint dialog. A fingerprint success reaches onPurchased. Setup modes encrypt the PIN (or,
 * in mode 4, the password from the extras) with an AES key from the Android Keystore and store it
 * through PreferencesManager, while modes 1 and 2 decrypt that stored value back into mPinCode.
 * Finished flows end in setExit, which returns the PIN and mode as the activity result.
 */
package com.pelvolin.solutionbank;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.pelvolin.solutionbank.dialog.FingerprintAuthenticationDialogFragment;
import com.pelvolin.solutionbank.interfaces.OnFingerListener;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.PreferencesManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Implements OnFingerListener, whose callbacks onPurchased and onCancelFinger are handled below.
 */
public class PinFingerActivity extends PinActivity implements
        OnFingerListener{

    private KeyguardManager mKeyguardManager;
    private FingerprintManager mFingerprintManager;

    /**
     * Alias shared by createKey and loginWithFingerprint; generating a key under the same alias
     * replaces the earlier one, so data encrypted with the old key can no longer be decrypted.
     */
    private static final String KEY_NAME = "my_key";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String CHARSET_NAME = "UTF-8";
    /**
     * Passed to the key spec in createKey as the user-authentication validity window.
     */
    private static final int AUTHENTICATION_DURATION_SECONDS = 30;
    /**
     * Tag under which the fingerprint dialog fragment is shown.
     */
    private static final String DIALOG_FRAGMENT_TAG = "myFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyguard and fingerprint services are only fetched on API 23 (M) and later; on older
        // devices both fields stay null and canUseFinger returns false at its SDK check before
        // touching them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Runs once the window is attached. Mode 0 shows a hint to enter a new PIN. Modes 1 and 2
        // offer the fingerprint only if the user enabled it in preferences, and mode 4 offers it
        // whenever the device supports it. Mode 3 and other values show nothing.
        switch (type_) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.enterPinHint);
                builder.setPositiveButton(R.string.btnYes, null);
                builder.show();
                break;
            case 1:
            case 2:
                if (PreferencesManager.getInstance().isUsesFingerprint() && canUseFinger()) {
                    showDlgFinger();
                }
                break;
            case 4:
                if (canUseFinger()) {
                    showDlgFinger();
                }
                break;
        }
    }

    @Override
    protected void onPinCodeInputed() {

        // Extras carry the login and password from the caller; only the mode 0 branch checks them
        // for null.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        switch (type_) {
            case 0:
                // Mode 0 takes the PIN twice: step 0 keeps the first entry and clears the field,
                // and any later step compares the second entry with it.
                switch (step_) {
                    case 0:
                        mPinCodeFirst = mPinCode;
                        mPinCode = "";
                        textView1.setText(R.string.enterPinAgain);
                        step_++;
                        setPinCode("");
                        break;
                    default:
                        // On a match the PIN is registered with ModuleCC and the password from the
                        // extras is stored against it; && short-circuits, so addPass runs only if
                        // setPin returned true. If either returns false no branch runs and the
                        // screen stays open. A mismatch exits at once with the entered PIN.
                        if (mPinCode.equals(mPinCodeFirst)) {
                            if (bundle == null) return;
                            // This flag is written before the ModuleCC calls, so it is set whether
                            // or not they then succeed.
                            preferences.edit().putBoolean("first_f", true).apply();
                            if (ModuleCC.setPin(this, "ideaB_m", mPinCode) &&
                                    ModuleCC.addPass(this, "ideaB_m", mPinCode,
                                            bundle.getString("password"))) {
                                PreferencesManager.getInstance().setLogin(bundle.getString("login"), null);
                                if (canUseFinger()) {//если разрешено использование отпечатка
                                    // The dialog cannot be dismissed, so the user must choose. No
                                    // exits with the PIN. Yes opens the fingerprint dialog, and in
                                    // mode 0 both onPurchased and onCancelFinger end in setExit.
                                    new AlertDialog.Builder(PinFingerActivity.this, R.style.AppCompatAlertDialogStyle)
                                            .setMessage(R.string.usePin)
                                            .setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    showDlgFinger();
                                                }
                                            })
                                            .setNegativeButton(R.string.btnNo, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    setExit();
                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                                } else {
                                    setExit();
                                }
                            }
                        } else {
                            setExit();
                        }
                        break;
                }
                break;
            case 1://проверка пина
            case 2:
                // Lockout window is 15*60*1000 = 900000 ms after the recorded fail time; inside it
                // the blocked message shows and the PIN is not checked. Starting from errCount 0,
                // the first two wrong PINs raise it to 1 and 2, and the third records the fail
                // time and blocks.
                if (System.currentTimeMillis() - PreferencesManager.getInstance().getPinFailTime() > 15*60*1000) {
                    if (ModuleCC.testPin(this, "ideaB_m", mPinCode)) {
                        setExit();
                    }else{
                        if(errCount >= 2){
                            PreferencesManager.getInstance().setPinFailTime(System.currentTimeMillis());
                            DialogManager.showAlertMessage(this, R.string.pin_code_blocked, R.string.error2);
                        }else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                            builder.setMessage(R.string.pinErr);
                            builder.setPositiveButton(R.string.btnYes, null);
                            builder.show();
                            errCount++;
                            setPinCode("");
                        }
                    }
                } else {
                    DialogManager.showAlertMessage(this, R.string.pin_code_blocked, R.string.error2);
                }
                break;
            // Mode 3 has three steps: verify the current PIN, enter the new one, confirm it.
            // setTextForChange after the switch sets the prompt for the step just reached.
            case 3://смена пина
                switch (step_) {
                    case 0:
                        if (ModuleCC.testPin(this, "ideaB_m", mPinCode)) {
                            mPinCode = "";
                            setPinCode("");
                            step_++;
                        } else {
                            // The third wrong current PIN records the fail time and closes without
                            // setting a result; since the same fail time is read in modes 1 and 2,
                            // PIN checks there are blocked for the next 15 minutes too.
                            if(errCount >= 2) {
                                PreferencesManager.getInstance().setPinFailTime(System.currentTimeMillis());
                                finish();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                                builder.setMessage(R.string.pinErr);
                                builder.setPositiveButton(R.string.btnYes, null);
                                builder.show();
                                errCount++;
                                setPinCode("");
                            }
                        }
                        break;
                    case 1:
                        mPinCodeFirst = mPinCode;
                        mPinCode = "";
                        step_++;
                        setPinCode("");
                        break;
                    case 2:
                        if (mPinCode.equals(mPinCodeFirst)) {
                            // changePin gets the new PIN and the password from the extras. Saved
                            // fingerprint data was encrypted from the old PIN in onPurchased, so
                            // it is cleared and, when possible, the dialog is shown to save the
                            // new one.
                            if (ModuleCC.changePin(this, "ideaB_m", mPinCode,
                                    bundle.getString("password"))) {
                                PreferencesManager.getInstance().removeFingerAuth();
                                if(canUseFinger()){
                                    showDlgFinger();
                                }else {
                                    setExit();
                                }
                            } else {
                                // Blanking the PIN makes the result carry an empty "PIN" when
                                // changePin fails.
                                mPinCode = "";
                                setExit();
                            }
                        } else {
                            // A mismatched confirmation goes back to step 1, so the new PIN is
                            // entered again rather than the current one.
                            mPinCodeFirst = "";
                            mPinCode = "";
                            step_--;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                            builder.setMessage(R.string.pinErr1);
                            builder.setPositiveButton(R.string.btnYes, null);
                            builder.show();
                            setPinCode("");
                        }
                        break;
                }
                setTextForChange();
                break;
        }
    }

    @Override
    public void onPurchased() {
        // Handles a successful fingerprint. Modes 0, 3 and 4 encrypt and save a secret; mode 4
        // uses the password from the extras, which also puts it into mPinCode and so into the
        // result. The useFingerprint flag is set only when saving succeeds, but the screen exits
        // either way.
        switch (type_){
            case 0:
            case 3:
            case 4:
                if(type_ == 4){
                    Bundle bundle = getIntent().getExtras();
                    if(bundle == null)
                        return;
                    mPinCode = bundle.getString("password");
                }
                if(saveCredentialsAndLogin(mPinCode)){
                    PreferencesManager.getInstance().setUseFingerprint(true);
                }
                setExit();
                break;
            case 1:
            case 2:
                // Modes 1 and 2 decrypt the saved value into mPinCode; an empty result (no data or
                // failed decryption) keeps the screen open for typed PIN entry.
                mPinCode = loginWithFingerprint();
                if (TextUtils.isEmpty(mPinCode)){
                    return;
                }
                setExit();
        }
    }

    private boolean canUseFinger(){
        // Every condition must hold: API 23+, USE_FINGERPRINT granted, a secure lock screen,
        // fingerprint hardware and at least one enrolled finger. && evaluates left to right, so
        // the SDK and null checks run before the managers are used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT)
                == PackageManager.PERMISSION_GRANTED && mKeyguardManager != null && mKeyguardManager.isKeyguardSecure()
                && mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     показывает диалог отпечатка
     */
    private void showDlgFinger(){
        FingerprintAuthenticationDialogFragment dlg_finger = FingerprintAuthenticationDialogFragment.newInstance();
        // Uses the platform getFragmentManager, not the support one.
        dlg_finger.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
    }

    private boolean saveCredentialsAndLogin(String passwordString){
        try {
            // A new key is generated on every save. Initialising AES/CBC for encryption without an
            // IV lets the keystore pick a random one, which is read back with getIV. It is stored
            // Base64-encoded (flag 0, the default) beside the ciphertext, because decryption needs
            // the same IV.
            SecretKey secretKey = createKey();
            if (secretKey != null){
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] iv = cipher.getIV();
                byte[] encrypedInfo = cipher.doFinal(passwordString.getBytes(CHARSET_NAME));
                String encryptedString = Base64.encodeToString(encrypedInfo, 0);
                PreferencesManager.getInstance().setFingerAuthData(encryptedString, Base64.encodeToString(iv, 0));
                return true;
            }
        } catch (UserNotAuthenticatedException e) {
            //нужна переавторизация
            DialogManager.showAlertMessage(this, R.string.error_finger_not_authenticated);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | IllegalBlockSizeException | InvalidKeyException
                | BadPaddingException | UnsupportedEncodingException ignored) { }
        // Reached when the key is null or any caught exception occurs; only
        // UserNotAuthenticatedException shows a message.
        return false;
    }

    /**
     * Создает ключ для шифрования на устройстве
     * @return SecretKey
     */
    private SecretKey createKey() {
        SecretKey secretKey = null;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            // AES key for encryption and decryption with CBC and PKCS7 padding, generated inside
            // AndroidKeyStore under KEY_NAME so its material stays in the keystore.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(false)
                    .setUserAuthenticationValidityDurationSeconds(AUTHENTICATION_DURATION_SECONDS)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            secretKey = keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            Toast.makeText(this, R.string.error_finger_key_creation, Toast.LENGTH_LONG).show();
        }
        // Null after a failure toast, which saveCredentialsAndLogin treats as failure.
        return secretKey;
    }

    /**
     считывает и расшифровывает пароль из Preferences
     @return расшифрованная строка или пустая строка
     */
    private String loginWithFingerprint(){
        try {
            // Index 0 is read as the Base64 ciphertext and index 1 as the Base64 IV, the two
            // values saveCredentialsAndLogin stores.
            String[] credentials = PreferencesManager.getInstance().getFingerCredentials();
            if (credentials[0] != null) {
                byte[] ivByte = Base64.decode(credentials[1], Base64.DEFAULT);
                byte[] credentialsByte = Base64.decode(credentials[0], Base64.DEFAULT);
                KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
                // An AndroidKeyStore instance has to be loaded before getKey can read the key by
                // alias.
                keyStore.load(null);
                SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_NAME, null);
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // Decrypts with the stored IV; when initCipher fails it has already shown its own
                // message and returns false, so the method falls through to "".
                if (initCipher(cipher, Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivByte))){
                    byte[] decrypedInfo = cipher.doFinal(credentialsByte);
                    return new String(decrypedInfo, CHARSET_NAME);
                }
            }else{
                Toast.makeText(this, R.string.error_finger_has_no_credentials, Toast.LENGTH_LONG).show();
            }
        } catch (UserNotAuthenticatedException e) {
            //нужна переавторизация
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | IllegalBlockSizeException | BadPaddingException
                | UnrecoverableKeyException | KeyStoreException
                | CertificateException | IOException ignored) { }
        // An empty string tells onPurchased that no PIN was recovered.
        return "";
    }

    /**
        выходим из Activity и возвращаем результат
     */
    private void setExit(){
        // The caller receives the PIN (possibly empty, or the password in mode 4) and the mode, so
        // it can tell which flow finished.
        Intent intent = new Intent();
        intent.putExtra("PIN", mPinCode);
        intent.putExtra("type_pin", type_);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancelFinger() {
        // Cancelling the fingerprint dialog in setup modes 0, 3 and 4 still finishes with
        // RESULT_OK; in modes 1 and 2 the PIN pad stays for typed entry.
        if (type_ == 4 || type_ == 3 || type_ == 0) {
            setExit();
        }
    }

    private void setTextForChange(){
        // Prompts for steps 0 to 2 of the change flow; any other step leaves the text as it is.
        switch (step_) {
            case 0:
                textView1.setText(R.string.enterPinThis);
                break;
            case 1:
                textView1.setText(R.string.enterNewPin);
                break;
            case 2:
                textView1.setText(R.string.enterPinAgain);
                break;
        }
    }

    /**
     * Used by loginWithFingerprint to set up decryption with the key and stored IV; returns true
     * on success. On failure it returns false after a re-authentication dialog for
     * UserNotAuthenticatedException or InvalidKeySpecException, or after a toast for algorithm,
     * key or parameter errors.
     */
    public boolean initCipher(Cipher cipher, int opMode, Key key, IvParameterSpec parSpec )
            throws UserNotAuthenticatedException {
        try {
            if(opMode == Cipher.ENCRYPT_MODE){
                byte[] encodedKey = key.getEncoded();
                String keyAlgorithm = key.getAlgorithm();
                //create certificate public key
                X509EncodedKeySpec encodeSpec = new X509EncodedKeySpec(encodedKey);
                KeyFactory kf = KeyFactory.getInstance(keyAlgorithm);
                PublicKey pubkey = kf.generatePublic(encodeSpec);
                cipher.init(opMode, pubkey);
            } else {
                cipher.init(opMode,key, parSpec);
            }
            return true;
        } catch (UserNotAuthenticatedException | InvalidKeySpecException e) {
            e.printStackTrace();
            DialogManager.showAlertMessage(this, R.string.error_finger_not_authenticated);//нужна переавторизация-при расшифровании
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            Toast.makeText(this, R.string.error_finger_crashed, Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
