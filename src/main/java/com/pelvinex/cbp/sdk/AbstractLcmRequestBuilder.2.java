/*
 * Stores a token returned by provisioning, but only after two cached integrity checks and a guard
 * step have run. storeProvisionedToken first reuses or recomputes two check results through
 * classes chosen by CheckClassResolver, and reports any expected/actual mismatch as a
 * MismatchEvent. It then calls two methods on a guard object built by reflection. Only after that
 * does it validate the response, get key material from SdkStatusCheck, decrypt the key, token and
 * optional ODA data with cryptoServiceProvider, and persist them through tokenDao. When
 * settingsDao asks for a local key, the decrypted data is re-encrypted and stored a second time,
 * and daily replenishment is scheduled last.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.checks.CheckClassResolver;
import com.guard.runtime.checks.callback.CheckCallbacks;
import com.guard.runtime.checks.callback.DefaultCheckListener;
import com.guard.runtime.checks.state.CheckState;
import com.guard.runtime.report.event.IntegrityEvent;
import com.guard.runtime.report.event.MismatchEvent;
import com.pelvinex.cbp.external.common.Base64;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.ODAData;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.sdk.crypto.KeyMaterial;
import com.pelvinex.cbp.sdk.crypto.SdkStatusCheck;
import com.pelvinex.cbp.sdk.data.CryptogramData;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.replenish.ReplenishScheduler;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

/**
 * Token manager whose storeProvisionedToken override puts the saving of a provisioning response
 * behind integrity checks, using the tokenDao, settingsDao and cryptoServiceProvider members it
 * inherits.
 */
public abstract class AbstractLcmRequestBuilder extends BaseTokenManager {

    private static long keySeed;

    public static final int ACK_REQUEST = 0;

    /**
     * Paired with branchState: each branch point adds a constant to one, stores the sum mod 128 in
     * the other and picks a path by the sum's parity, so once updated the values stay in 0..127.
     */
    private static int branchSeed;

    private static int branchState;

    /**
     * Returns the TokenKey created by tokenDao, or null when provisionResponse is null. That null
     * check only happens after both integrity checks and the first guard call, so those run even
     * for an empty response. The method is synchronized on the instance, so calls on the same
     * manager run one at a time.
     */
    @Override
    public synchronized TokenKey storeProvisionedToken(Context context, ProvisionResponse provisionResponse, String reference)
            throws TokenInvalidException, VisaPaymentSDKException, KeyStoreException, UnrecoverableKeyException,
            NoSuchAlgorithmException, CertificateException, IOException {
        try {
            // checkContext starts as the raw context; it is the fallback in the first check and
            // becomes the check context of the second.
            Context checkContext = context;
            int classIndex = 13 - (android.os.Process.myTid() >> 22);
            float complexToFloat = TypedValue.complexToFloat(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            // The first check's timestamp is read from a static long field named values on a class
            // chosen by CheckClassResolver; the code treats -1 as no usable timestamp.
            Field cachedAtField = ((Class) CheckClassResolver.resolve(classIndex,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 590)).getField("values");
            // Holds the ODA decryption result. It stays null when the response has no ODA data,
            // which later makes the local-key step skip ODA re-encryption.
            List odaResult = null;
            long cachedAt = cachedAtField.getLong(null);
            // The check state is cached and only recomputed once it has gone stale.
            integrityCheck: {
                CheckState checkState;
                // The cached state is reused for 1889 ms of elapsedRealtime. For example, a
                // timestamp of 10000 is reused at 11500 (11889 >= 11500) but recomputed at 12000.
                if (cachedAt != -1L && cachedAt + 1889L >= SystemClock.elapsedRealtime()) {
                    int index = 12 - TextUtils.indexOf("", '0', 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    checkState = (CheckState) ((Class) CheckClassResolver.resolve(index,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), 591 - Color.red(0)))
                            .getField("BuildConfig").get(null);
                } else {
                    Context applicationContext;
                    // Checks run against the application context. A null context falls back to
                    // checkContext, which is that same null, so the check block is then skipped.
                    if (context != null) {
                        // Worked example: with branchSeed 0, step is 123, branchState becomes 123
                        // and the odd parity picks the else path.
                        int step = branchSeed + 123;
                        branchState = step % 128;
                        if (step % 2 == 0) {
                            applicationContext = context.getApplicationContext();
                            try {
                                ((AbstractLcmRequestBuilder) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            applicationContext = context.getApplicationContext();
                        }
                    } else {
                        applicationContext = checkContext;
                    }
                    // Without a context no check can be computed, so the mismatch comparison is
                    // skipped and the method goes on to the second check.
                    if (applicationContext == null) {
                        break integrityCheck;
                    }
                    int step = branchSeed + 21;
                    int next = step % 128;
                    branchState = next;
                    // The reference string's length is one of the check inputs; a null reference
                    // counts as length 0.
                    int referenceLength;
                    lengthCheck: {
                        if (step % 2 == 0) {
                            try {
                                int trap = 43 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (reference == null) {
                                referenceLength = 0;
                                break lengthCheck;
                            }
                        } else if (reference == null) {
                            referenceLength = 0;
                            break lengthCheck;
                        }
                        // next is the branchState value just stored, so branchSeed becomes
                        // (branchState + 83) mod 128. For example, branchSeed 0 gives step 21 and
                        // next 21, then 104 is stored back into branchSeed.
                        next += 83;
                        branchSeed = next % 128;
                        if (next % 2 != 0) {
                            referenceLength = reference.length();
                            try {
                                int trap = 57 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            referenceLength = reference.length();
                        }
                    }
                    DefaultCheckListener listener = new DefaultCheckListener();
                    try {
                        // Argument order must match the looked-up signature BuildConfig(Context,
                        // int, int, CheckCallbacks.Listener): application context, reference
                        // length, 0 and a fresh DefaultCheckListener.
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = referenceLength;
                        args[0] = applicationContext;
                        checkState = (CheckState) ((Class) CheckClassResolver.resolve(13
                                - TextUtils.indexOf("", "", 0, 0), (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                TextUtils.indexOf("", '0', 0) + 592))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                CheckCallbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps anything the target throws in an
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original error. A reflection failure with no cause is rethrown as it is.
                        // Every reflective call below repeats this pattern.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new state is kept in a static BuildConfig field and the current
                    // elapsedRealtime in a values field, so a later call inside the window can
                    // reuse the state instead of recomputing it.
                    int index = KeyEvent.keyCodeFromString("") + 13;
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) CheckClassResolver.resolve(index,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            590 - TextUtils.indexOf("", '0', 0, 0))).getField("BuildConfig").set(null, checkState);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) CheckClassResolver.resolve(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.indexOf("", '0') + 592))
                            .getField("values").set(null, now);
                }
                // Both paths end here with a CheckState. A mismatch between its expected and
                // actual values is reported as a MismatchEvent tagged 2 through a static
                // ConfirmReplenishRequest(IntegrityEvent) method; if that call returns normally,
                // the store continues.
                int expected = checkState.getExpectedValue();
                int actual = checkState.getActualValue();
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        ((Class) CheckClassResolver.resolve(18 - Color.argb(0, 0, 0, 0),
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20084),
                                Color.rgb(0, 0, 0) + 16778444))
                                .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The second check has its own timestamp field, valueOf, and a longer reuse window of
            // 2017 ms; a timestamp of 5000 is reused up to an elapsedRealtime of 7017.
            long stateCachedAt = ((Class) CheckClassResolver.resolve(19
                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 499)).getField("valueOf").getLong(null);
            stateCheck: {
                Object checkResult;
                if (stateCachedAt != -1L && stateCachedAt + 2017L >= SystemClock.elapsedRealtime()) {
                    int index = TextUtils.indexOf("", "", 0, 0) + 19;
                    char tag = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    checkResult = ((Class) CheckClassResolver.resolve(index, tag,
                            500 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                            .getField("BuildConfig").get(null);
                } else {
                    // Unlike the first block, this one overwrites checkContext with the
                    // application context and passes it to the check call.
                    if (context != null) {
                        checkContext = context.getApplicationContext();
                    }
                    // With no context the expression gives 1, and the second check and its
                    // mismatch report are skipped.
                    if ((checkContext != null ? 91 : 1) == 1) {
                        break stateCheck;
                    }
                    int referenceLength;
                    if (reference != null) {
                        int step = branchSeed + 31;
                        branchState = step % 128;
                        if (step % 2 == 0) {
                            referenceLength = reference.length();
                            try {
                                int trap = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            referenceLength = reference.length();
                        }
                    } else {
                        referenceLength = 0;
                    }
                    try {
                        // The second check takes only the context and the reference length,
                        // through a static valueOf(Context, int).
                        Object[] args = new Object[2];
                        args[1] = referenceLength;
                        args[0] = checkContext;
                        checkResult = ((Class) CheckClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                                >> 16) + 19, (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 499))
                                .getMethod("valueOf", Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) CheckClassResolver.resolve(67 - AndroidCharacter.getMirror('0'),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            498 - ExpandableListView.getPackedPositionChild(0L))).getField("BuildConfig").set(null, checkResult);
                    // The result object and the current elapsedRealtime are cached in static
                    // fields, so later calls inside the 2017 ms window skip recomputation.
                    Long now = SystemClock.elapsedRealtime();
                    int index = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                    char tag = (char) TextUtils.getOffsetBefore("", 0);
                    float complexValue = TypedValue.complexToFloat(0);
                    ((Class) CheckClassResolver.resolve(index, tag,
                            (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 499)).getField("valueOf")
                            .set(null, now);
                }
                // Expected and actual values come from the no-argument instance methods
                // BuildConfig and values, called on the cached or fresh result object; each
                // returns an Integer that is unboxed.
                int expectedValue;
                try {
                    expectedValue = (Integer) ((Class) CheckClassResolver.resolve(Color.rgb(0, 0, 0) + 16777251,
                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1100)).getMethod("BuildConfig", null)
                            .invoke(checkResult, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int actualValue;
                try {
                    int index = (android.os.Process.myTid() >> 22) + 35;
                    char tag = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    actualValue = (Integer) ((Class) CheckClassResolver.resolve(index, tag,
                            1101 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                            .getMethod("values", null).invoke(checkResult, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A mismatch here is reported with tag 4, which differs from the first check's tag
                // 2.
                if (actualValue != expectedValue) {
                    MismatchEvent event = new MismatchEvent(actualValue, expectedValue, 4);
                    try {
                        Object[] args = {event};
                        int index = 17 - TextUtils.lastIndexOf("", '0', 0);
                        char tag = (char) (20084 - Drawable.resolveOpacity(0, 0));
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        ((Class) CheckClassResolver.resolve(index, tag,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1228))
                                .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // guard is created through a no-argument constructor on a resolved class. It is the
            // receiver of both later declared-method calls, so it must exist before either one
            // runs.
            Object guard;
            try {
                int index = 17 - ExpandableListView.getPackedPositionChild(0L);
                char tag = (char) (20084 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                guard = ((Class) CheckClassResolver.resolve(index, tag,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1229))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int hasResponse;
            try {
                // Arguments are the caller's raw context (not the application context), this
                // manager and true, matching the (Context, BaseTokenManager, boolean) signature.
                Object[] args = new Object[3];
                args[2] = true;
                args[1] = this;
                args[0] = context;
                int index = 18 - Gravity.getAbsoluteGravity(0, 0);
                char tag = (char) (AndroidCharacter.getMirror('0') + 20036);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) CheckClassResolver.resolve(index, tag,
                        (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1228))
                        .getDeclaredMethod("\u0131", Context.class, BaseTokenManager.class, boolean.class).invoke(guard, args);
                // hasResponse is set only after the guard call returns, so a null response still
                // goes through the guard first.
                hasResponse = provisionResponse == null ? 0 : 1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null provisionResponse ends the store with null rather than an exception; nothing
            // is decrypted or persisted.
            if (hasResponse != 1) {
                int step = branchSeed + 33;
                branchState = step % 128;
                if (step % 2 == 0) {
                    try {
                        int trap = 87 / 0;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
            // A disabled SDK is a hard failure, thrown before any key material is used.
            if (!isSdkEnabled()) {
                throw new VisaPaymentSDKException(ErrorMessages.SDK_DISABLED, ReasonCode.SDK_EXCEPTION);
            }
            // Key material is read before the second guard call and read again only if
            // SdkStatusCheck reports that it is not ready.
            KeyMaterial keyMaterial = SdkStatusCheck.getCurrentKeyMaterial();
            try {
                Object[] args = {context};
                int index = 17 - TextUtils.lastIndexOf("", '0');
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) CheckClassResolver.resolve(index,
                        (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20084),
                        ImageFormat.getBitsPerPixel(0) + 1229)).getDeclaredMethod("\u0399", Context.class).invoke(guard, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When not ready, DASServiceManager.getInstance is called with the context and
            // settingsDao, its return value is ignored, and key material is fetched again. If it
            // is still null, the session error below is thrown.
            if ((!SdkStatusCheck.isReady() ? 1 : 0) == 1) {
                DASServiceManager.getInstance(context, settingsDao);
                keyMaterial = SdkStatusCheck.getCurrentKeyMaterial();
            }
            if (keyMaterial == null) {
                throw new VisaPaymentSDKException(ErrorMessages.SESSION_ERROR, ReasonCode.SESSION_ERROR);
            }
            // The session bytes and the key from keyMaterial are passed to every decrypt and
            // reencrypt call below.
            byte[] sessionBytes = SdkStatusCheck.getSessionBytes();
            // The secure token info bytes are derived from the response before any of its fields
            // are changed below.
            byte[] secureTokenInfoEncryptedBytes = getSecureTokenInfoEncryptedBytes(context, provisionResponse);
            CryptogramData cryptogramData = new CryptogramData();
            TokenInfo tokenInfo = provisionResponse.getTokenInfo();
            // The payment account reference is copied from the payment instrument onto the token
            // info, so it is part of the response handed to tokenDao.createToken.
            tokenInfo.setPaymentAccountReference(provisionResponse.getPaymentInstrument().getPaymentAccountReference());
            String encKeyInfo = tokenInfo.getHceData().getDynParams().getEncKeyInfo();
            ODAData odaData = provisionResponse.getODAData();
            if (odaData != null) {
                String enciccPrivateKey = odaData.getEnciccPrivateKey();
                // Each decrypt result is a list whose index 1 holds the data bytes. For ODA, the
                // first byte of index 0 becomes the status, masked with 0xff so that byte 0x90
                // gives 144 rather than -112.
                odaResult = cryptoServiceProvider.decrypt(context, enciccPrivateKey.getBytes(), keyMaterial.getKey(), sessionBytes);
                cryptogramData.setIccData((byte[]) odaResult.get(1));
                cryptogramData.setStatus(((byte[]) odaResult.get(0))[0] & 0xff);
                // The ICC and token BIN certificates and the remainder arrive Base64 encoded and
                // are rewritten in place as hex strings before the response is stored.
                provisionResponse.getODAData().getIccPubKeyCert()
                        .setCertificate(new String(Hex.encode(Base64.decode(odaData.getIccPubKeyCert().getCertificate()))));
                provisionResponse.getODAData().getTokenBinPubKeyCert()
                        .setCertificate(new String(Hex.encode(Base64.decode(odaData.getTokenBinPubKeyCert()
                        .getCertificate()))));
                provisionResponse.getODAData().getTokenBinPubKeyCert()
                        .setRemainder(new String(Hex.encode(Base64.decode(odaData.getTokenBinPubKeyCert().getRemainder()))));
                // The encrypted ICC private key is removed from the response once it has been
                // decrypted, so createToken receives the response without it.
                provisionResponse.getODAData().setEnciccPrivateKey(null);
            }
            // Key info and token info are always decrypted: encKeyInfo comes from the HCE dynamic
            // parameters and the encrypted token info from tokenInfo, and only their index-1 bytes
            // go into cryptogramData.
            List keyInfoResult = cryptoServiceProvider.decrypt(context, encKeyInfo.getBytes(), keyMaterial.getKey(), sessionBytes);
            List tokenInfoResult = cryptoServiceProvider.decrypt(context, tokenInfo.getEncTokenInfo().getBytes(),
                    keyMaterial.getKey(), sessionBytes);
            cryptogramData.setKeyData((byte[]) keyInfoResult.get(1));
            cryptogramData.setTokenData((byte[]) tokenInfoResult.get(1));
            // The token record is built from the altered response, the secure bytes, the decrypted
            // cryptogram data and the caller's reference; its key is what the method returns.
            TokenKey tokenKey = tokenDao.createToken(provisionResponse, secureTokenInfoEncryptedBytes, cryptogramData, reference);
            // A second key-data record is stored for the same token only when
            // settingsDao.useLocalKey() is true.
            if (settingsDao.useLocalKey()) {
                // Re-encrypt the decrypted key material so it can be stored under the local key.
                Key localKey = LocalKeyProvider.getInstance(settingsDao, tokenDao, cryptoServiceProvider)
                        .getKey();
                List rewrappedKeyInfo;
                if (keyInfoResult.get(1) != null) {
                    // Which length gates re-encryption depends on parity. branchState 0 gives step
                    // 115, which is odd, yields 52, and checks index 0. branchState 1 gives 116,
                    // which is even, yields 25, and checks index 1.
                    int step = branchState + 115;
                    branchSeed = step % 128;
                    if ((step % 2 != 0 ? 52 : 25) != 25 ? ((byte[]) keyInfoResult.get(0)).length > 0
                            : (((byte[]) keyInfoResult.get(1)).length > 0 ? 0 : 1) != 1) {
                        rewrappedKeyInfo = cryptoServiceProvider.reencrypt(context, null, (byte[]) keyInfoResult.get(1),
                                keyMaterial.getKey(), sessionBytes);
                    } else {
                        rewrappedKeyInfo = null;
                    }
                } else {
                    rewrappedKeyInfo = null;
                }
                List rewrappedOda;
                // ODA data is re-encrypted only when the response had ODA data and its decrypted
                // bytes are non-empty; the encoded local key is passed with the key material and
                // session bytes.
                if (odaResult != null && (((byte[]) odaResult.get(1)).length > 0 ? 0 : 1) != 1) {
                    int step = branchSeed + 91;
                    branchState = step % 128;
                    int parity = step % 2;
                    rewrappedOda = cryptoServiceProvider.reencrypt(context, localKey.getEncoded(), (byte[]) odaResult.get(1),
                            keyMaterial.getKey(), sessionBytes);
                } else {
                    rewrappedOda = null;
                }
                // Fields with no re-encrypted result stay unset in rewrappedData. Key data comes
                // from index 0 of the key result; ICC data and ICC auxiliary data come from
                // indexes 0 and 1 of the ODA result.
                CryptogramData rewrappedData = new CryptogramData();
                if (rewrappedKeyInfo != null) {
                    int step = branchSeed + 89;
                    branchState = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) != 0) {
                        rewrappedData.setKeyData((byte[]) rewrappedKeyInfo.get(0));
                    } else {
                        rewrappedData.setKeyData((byte[]) rewrappedKeyInfo.get(0));
                    }
                }
                if (rewrappedOda != null) {
                    int step = branchSeed + 41;
                    branchState = step % 128;
                    int parity = step % 2;
                    rewrappedData.setIccData((byte[]) rewrappedOda.get(0));
                    rewrappedData.setIccAuxData((byte[]) rewrappedOda.get(1));
                }
                // Stored against the TokenKey just created, so this step must come after
                // createToken.
                tokenDao.storeKeyData(tokenKey, rewrappedData);
            }
            // Daily replenishment is scheduled after every completed store, whether or not a local
            // key is used.
            ReplenishScheduler.schedulePeriodicWork(ReplenishScheduler.ReplenishInterval.DAY);
            return tokenKey;
        } catch (Throwable undeclared) {
            // Every Throwable from the body, including causes rethrown from reflective calls, goes
            // to sneakyThrow and the result is thrown. This lets the body rethrow Throwable while
            // the method declares only its listed exceptions.
            throw sneakyThrow(undeclared);
        }
    }
}
