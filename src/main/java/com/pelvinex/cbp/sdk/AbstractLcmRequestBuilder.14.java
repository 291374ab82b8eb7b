/*
 * Applies a token re-personalization response to a stored token, in one synchronized method. It
 * first refreshes a state snapshot, which is cached in static fields reached through ClassTable
 * reflection, and reports a StateChangeEvent when the snapshot's target and current values differ.
 * It then runs two checker calls, validates the input and the token key, and loads the token data
 * and session key material. Next it rewrites the ODA certificates as hex, stores the updated token
 * info, and, when dynamic parameters are present, derives and stores keys inside a tokenDao
 * transaction, copying them again for the DAS store when DAS is enabled. Finally it marks the
 * re-personalization complete and pre-processes the token if it is the selected card.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.core.loader.ClassTable;
import com.runtime.core.loader.callback.AckHandler;
import com.runtime.core.loader.callback.ReplenishCallback;
import com.runtime.core.loader.config.StateSnapshot;
import com.runtime.core.report.event.ReportEvent;
import com.runtime.core.report.event.StateChangeEvent;
import com.pelvinex.cbp.external.common.AidInfo;
import com.pelvinex.cbp.external.common.Base64;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.ODAData;
import com.pelvinex.cbp.external.enp.RepersoTokenResponse;
import com.pelvinex.cbp.sdk.crypto.KeyMaterial;
import com.pelvinex.cbp.sdk.crypto.SdkStatusCheck;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.hce.param.encoder.DynParamsEncoder;
import com.pelvinex.cbp.sdk.model.CryptogramData;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

/**
 * The class relies on tokenDao, settingsDao, cryptoServiceProvider, getSelectedCard,
 * preProcessSelectedCardTokenInfo and rethrow, none of which are declared here, so they come from
 * CardDeselectionBase or its ancestors.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

    private static long decodeSeed;
    /**
     * Only the byte at index 5 is read here; it seeds the decodeString calls that produce the
     * class and method names for the device status lookup.
     */
    private static byte[] xorKey;
    private static int flowIndex;
    private static int flowState;

    /**
     * Re-personalizes one token from repersoTokenResponse, using the current key material and the
     * session bytes. The lock is per instance, while the cached snapshot and the counters are
     * static.
     */
    @Override
    public synchronized void processRepersoTokenResponse(Context context, TokenKey tokenKey, RepersoTokenResponse repersoTokenResponse) throws VisaPaymentSDKException, KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // Every Throwable raised in the body, including causes unwrapped from reflective calls,
        // ends in rethrow at the bottom, which lets checked exceptions leave through the declared
        // throws clause.
        try {
            // Starts as the caller's context and is replaced by the application context when one
            // is available.
            Context appContext = context;
            int tableIndex = 13 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            float minVolume = AudioTrack.getMinVolume();
            char tableKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            // Reads the timestamp of the last snapshot load from a static long field named
            // "values"; the lookup arguments are computed from platform calls. The value -1 is
            // treated as "never loaded".
            long cachedAt = ((Class) ClassTable.lookup(tableIndex, tableKey, TextUtils.lastIndexOf("", '0', 0) + 592))
                    .getField("values").getLong(null);
            // Loads the state snapshot and reports when its current and target values differ
            stateCheck:
            {
                StateSnapshot snapshot;
                loadSnapshot:
                {
                    // A snapshot loaded shortly before is reused
                    if ((cachedAt != -1L ? 1 : 10) == 1) {
                        int step = flowIndex + 45;
                        flowState = step % 128;
                        int parity = step % 2;
                        // The cached snapshot is valid for 1972 ms. For example, with cachedAt
                        // 5000 it is reused while elapsedRealtime is at most 6972 and reloaded at
                        // 7000.
                        if (cachedAt + 1972L >= SystemClock.elapsedRealtime()) {
                            int cachedIndex = 13 - View.getDefaultSize(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            snapshot = (StateSnapshot) ((Class) ClassTable.lookup(cachedIndex,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    TextUtils.indexOf("", '0', 0) + 592)).getField("BuildConfig").get(null);
                            break loadSnapshot;
                        }
                    }
                    // A null context keeps appContext null, and the check below then skips the
                    // whole state check rather than failing.
                    if ((context != null ? 0 : 1) != 1) {
                        int step = flowState + 55;
                        flowIndex = step % 128;
                        int parity = step % 2;
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        // Leaves only the snapshot block; the checker calls and the
                        // re-personalization still run.
                        break stateCheck;
                    }
                    int deviceStatus;
                    try {
                        Object[] args = {this};
                        byte first = (byte) (xorKey[5] - 1);
                        byte second = first;
                        // The class name and the method name are built by decodeString from xorKey
                        // bytes; the static method is called with this as its only argument and
                        // returns an Integer device status.
                        Class<?> statusClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
                        byte[] data = xorKey;
                        byte third = data[5];
                        deviceStatus = ((Integer) statusClass.getMethod(decodeString(third, (byte) (third - 1), (byte) -data[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the target in a wrapper, so the
                        // cause is rethrown to surface the original. When getCause is null, the
                        // reflective exception itself propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AckHandler ackHandler = new AckHandler();
                    try {
                        Object[] args = new Object[4];
                        args[3] = ackHandler;
                        args[2] = 0;
                        args[1] = deviceStatus;
                        args[0] = appContext;
                        // The static "BuildConfig" method builds a fresh snapshot from the
                        // context, the device status, 0 and the ack handler.
                        snapshot = (StateSnapshot) ((Class) ClassTable.lookup(13
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) Color.blue(0),
                                View.MeasureSpec.getSize(0) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ReplenishCallback.Ack.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new snapshot is written back to the static field read on the cached
                    // path, so that later calls within the window can reuse it.
                    float fadeVolume = AudioTrack.getMinVolume();
                    ((Class) ClassTable.lookup(13
                            - (fadeVolume > 0.0F ? 1 : fadeVolume == 0.0F ? 0 : -1),
                            (char) (TextUtils.lastIndexOf("", '0') + 1), TextUtils.indexOf("", '0', 0, 0) + 592))
                            .getField("BuildConfig").set(null, snapshot);
                    // Boxed because Field.set takes an Object; this timestamp becomes cachedAt on
                    // the next call.
                    Long loadedAt = SystemClock.elapsedRealtime();
                    ((Class) ClassTable.lookup(13 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (-16777216 - Color.rgb(0, 0, 0)), 590 - TextUtils.indexOf("", '0', 0)))
                            .getField("values").set(null, loadedAt);
                }
                int current = snapshot.getCurrent();
                int target = snapshot.getTarget();
                // For example, a target of 3 and a current of 1 sends StateChangeEvent(3, 1, 2)
                // through the static "ConfirmReplenishRequest" method; equal values send nothing.
                if (target != current) {
                    StateChangeEvent event = new StateChangeEvent(target, current, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassTable.lookup(Color.argb(0, 0, 0, 0) + 18,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 20085),
                                TextUtils.lastIndexOf("", '0', 0) + 1229))
                                .getMethod("ConfirmReplenishRequest", ReportEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object checker;
            try {
                float guardVolume = AudioTrack.getMinVolume();
                // Creates the checker through its no-argument declared constructor; the same
                // instance serves both checker calls below.
                checker = ((Class) ClassTable.lookup((guardVolume > 0.0F ? 1 : guardVolume == 0.0F ? 0 : -1)
                        + 18, (char) (KeyEvent.keyCodeFromString("") + 20084), 1228 - TextUtils.getOffsetBefore("", 0)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[2];
                args[1] = this;
                // The first checker call gets both the context and this, and it runs before the
                // response is validated, so it also runs when the response is null.
                args[0] = context;
                ((Class) ClassTable.lookup(17 - TextUtils.lastIndexOf("", '0'),
                        (char) (20084 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        View.MeasureSpec.getSize(0) + 1228)).getMethod("\u0269", Context.class, CardDeselectionBase.class)
                        .invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // A null response marks the token ERROR_IN_REPERSO before failing. An invalid key,
            // checked below, fails without changing the status.
            if (repersoTokenResponse == null) {
                tokenDao.setRepersoStatus(tokenKey, TokenRepersoStatus.ERROR_IN_REPERSO.getValue());
                throw new InvalidInputException(ErrorCodes.INVALID_INPUT);
            }
            // Read before any changes are made; a null token info or HCE data raises a
            // NullPointerException, which goes to rethrow.
            DynParams dynParams = repersoTokenResponse.getTokenInfo().getHceData().getDynParams();
            if (!tokenDao.isKeyValid(tokenKey)) {
                throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
            }
            int repersoStep = flowState + 87;
            flowIndex = repersoStep % 128;
            int repersoParity = repersoStep % 2;
            try {
                // The second checker call passes only the context.
                Object[] args = {context};
                ((Class) ClassTable.lookup(TextUtils.getTrimmedLength("") + 18,
                        (char) (20084 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        (android.os.Process.myPid() >> 22) + 1228)).getMethod("\u0399", Context.class).invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            CryptogramData tokenData = tokenDao.getTokenData(tokenKey);
            // The session bytes and the key material are read together; the MAC key and these
            // bytes are passed to every deriveKeys and encryptData call below.
            byte[] cachedData = SdkStatusCheck.getSessionBytes();
            KeyMaterial keyMaterial = SdkStatusCheck.getKeyMaterial();

            // When the SDK is not ready, DASServiceManager.getInstance is called and its result
            // discarded, then the key material is read again.
            if (!SdkStatusCheck.isReady()) {
                int readyStep = flowState + 21;
                flowIndex = readyStep % 128;
                if (readyStep % 2 != 0) {
                    DASServiceManager.getInstance(context, settingsDao);
                    keyMaterial = SdkStatusCheck.getKeyMaterial();
                    int length = ((Object[]) null).length;
                } else {
                    DASServiceManager.getInstance(context, settingsDao);
                    keyMaterial = SdkStatusCheck.getKeyMaterial();
                }
            }
            // A null key material stops the process with a session error before any token data is
            // written.
            if (keyMaterial == null) {
                throw new VisaPaymentSDKException(ErrorCodes.SESSION_ERROR, ReasonCode.SESSION_ERROR);
            }
            int aidStep = flowState + 49;
            flowIndex = aidStep % 128;
            List odaKeys = null;
            boolean hasAidInfo;
            if (aidStep % 2 != 0) {
                List<AidInfo> aidInfo = repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo();
                int quotient = 51 / 0;
                hasAidInfo = aidInfo != null;
            } else {
                hasAidInfo = repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo() != null;
            }
            // Only the first AID entry is used for ODA data. The payment account reference is
            // copied from the payment instrument onto the token info before that info is stored.
            if (hasAidInfo) {
                repersoTokenResponse.getTokenInfo()
                        .setPaymentAccountReference(
                                repersoTokenResponse.getPaymentInstrument()
                                        .getPaymentAccountReference());
                ODAData odaData = repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo().get(0)
                        .getODAData();
                if (odaData != null) {
                    int odaStep = flowIndex + 47;
                    flowState = odaStep % 128;
                    int odaParity = odaStep % 2;
                    String enciccPrivateKey = odaData.getEnciccPrivateKey();
                    if (enciccPrivateKey != null) {
                        // Derives keys from the encrypted ICC private key. Entry 1 becomes the
                        // auth key, and the first byte of entry 0, read as unsigned, becomes the
                        // tag, for example byte 0x9F gives 159.
                        odaKeys = cryptoServiceProvider.deriveKeys(context, enciccPrivateKey.getBytes(), keyMaterial.getMacKey(), cachedData);
                        tokenData.setAuthKey((byte[]) odaKeys.get(1));
                        tokenData.setTag(((byte[]) odaKeys.get(0))[0] & 0xFF);
                        // odaData is the same object reached by this chain, so each certificate is
                        // replaced in place by the hex form of its Base64-decoded bytes.
                        repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo().get(0).getODAData()
                                .getIccPubKeyCert()
                                .setCertificate(new String(Hex.encode(Base64
                                        .decode(odaData.getIccPubKeyCert().getCertificate()))));
                        repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo().get(0).getODAData()
                                .getTokenBinPubKeyCert()
                                .setCertificate(new String(Hex.encode(Base64
                                        .decode(odaData.getTokenBinPubKeyCert().getCertificate()))));
                        repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo().get(0).getODAData()
                                .getTokenBinPubKeyCert()
                                .setRemainder(new String(Hex.encode(Base64
                                        .decode(odaData.getTokenBinPubKeyCert().getRemainder()))));
                        // The encrypted private key is cleared before the response is passed to
                        // updateTokenInfo.
                        odaData.setEnciccPrivateKey(null);
                    }
                }
            }

            // Runs outside the transaction opened below, so a later rollback does not undo this
            // update.
            tokenDao.updateTokenInfo(tokenKey, repersoTokenResponse, tokenData);
            if (dynParams != null) {
                try {
                    tokenDao.beginTransaction();
                    DynParamsEncoder dynParamsEncoder = new DynParamsEncoder();
                    // Only entry 1 of the derived list is kept as the encryption key; the same
                    // entry is taken for the encrypted token info.
                    List keys = cryptoServiceProvider.deriveKeys(context,
                            dynParams.getEncKeyInfo().getBytes(), keyMaterial.getMacKey(), cachedData);
                    CryptogramData cryptogramData = new CryptogramData();
                    cryptogramData.setEncKey((byte[]) keys.get(1));

                    byte[] encTokenInfo = repersoTokenResponse.getTokenInfo().getEncTokenInfo().getBytes();
                    cryptogramData.setEncTokenInfo((byte[]) cryptoServiceProvider.deriveKeys(context, encTokenInfo,
                            keyMaterial.getMacKey(), cachedData).get(1));
                    // A non-numeric ATC fails here with NumberFormatException, which the generic
                    // handler turns into REPERSO_FAILED after a rollback.
                    Integer.parseInt(repersoTokenResponse.getTokenInfo().getAtc());

                    dynParams.getDki();
                    dynParams.getKeyExpTS();
                    dynParams.getSc();
                    dynParams.getMaxPmts();
                    dynParams.getApi();
                    dynParamsEncoder.setAtc(Integer.parseInt(repersoTokenResponse.getTokenInfo().getAtc()));
                    boolean storeKeysResult = tokenDao.storeKeys(tokenKey, dynParams.getDki(), cryptogramData, dynParamsEncoder.getData());
                    boolean storeDynResult = tokenDao.storeDynParams(context, tokenKey, dynParamsEncoder, dynParams);

                    // Both stores must report true for a commit; a false result throws nothing, so
                    // the code carries on to the DAS step and the status update.
                    if (storeKeysResult && storeDynResult) {
                        tokenDao.commit();
                    }

                    if (settingsDao.isDasEnabled()) {
                        int dasStep = flowState + 55;
                        flowIndex = dasStep % 128;
                        int dasParity = dasStep % 2;
                        // The symmetric key from the key holder is passed to encryptData only for
                        // the auth key; the encryption key is encrypted with null in its place.
                        Key symmetricKey = ClassResolver.createKeyHolder(settingsDao, tokenDao, cryptoServiceProvider).getKey();
                        // The stored keys are encrypted again for the DAS store
                        List encKeys;
                        // The encryption key is re-encrypted only when entry 1 exists and is
                        // non-empty; otherwise encKeys stays null and the stored record gets no
                        // encKey.
                        if ((keys.get(1) != null ? 44 : 14) != 14 && ((byte[]) keys.get(1)).length > 0) {
                            encKeys = cryptoServiceProvider.encryptData(context, null, (byte[]) keys.get(1),
                                    keyMaterial.getMacKey(), cachedData);
                        } else {
                            encKeys = null;
                        }
                        List authKeys = null;
                        // odaKeys is non-null only when the ODA branch derived keys. The parity of
                        // authStep decides whether the length of entry 0 or of entry 1 is checked
                        // before encrypting entry 1.
                        if ((odaKeys != null ? 28 : 2) != 2) {
                            int authStep = flowState + 67;
                            flowIndex = authStep % 128;
                            int authParity = authStep % 2;
                            if (authParity != 0 ? ((byte[]) odaKeys.get(0)).length > 0
                                    : ((byte[]) odaKeys.get(1)).length > 0) {
                                authKeys = cryptoServiceProvider.encryptData(context, symmetricKey.getEncoded(),
                                        (byte[]) odaKeys.get(1), keyMaterial.getMacKey(), cachedData);
                            }
                        }

                        CryptogramData encData = new CryptogramData();
                        if (encKeys != null) {
                            encData.setEncKey((byte[]) encKeys.get(0));
                        }
                        // The auth key result holds the encrypted key at index 0 and its signature
                        // at index 1.
                        if (authKeys != null) {
                            encData.setAuthKey((byte[]) authKeys.get(0));
                            encData.setSignature((byte[]) authKeys.get(1));
                            int signStep = flowIndex + 105;
                            flowState = signStep % 128;
                            int signParity = signStep % 2;
                        }
                        // Fields whose source list was null are left unset in the saved record.
                        tokenDao.saveCryptogram(tokenKey, encData);
                    }
                } catch (InvalidInputException ex) {
                    // Invalid input is rethrown as it is, without a rollback.
                    throw ex;
                } catch (CryptoException cryptoException) {
                    // Crypto failures roll back and are replaced with a fixed CRYPTO_FAILED error,
                    // which drops the original detail.
                    tokenDao.rollback();
                    throw new CryptoException(ErrorCodes.CRYPTO_FAILED, ReasonCode.SDK_EXCEPTION);
                } catch (Exception e) {
                    tokenDao.rollback();
                    // Any other exception rolls back and keeps only its message inside
                    // REPERSO_FAILED.
                    throw new VisaPaymentSDKException(ErrorCodes.REPERSO_FAILED, e.getMessage());
                } catch (Throwable t) {
                    // Errors and other throwables also roll back before propagating unchanged.
                    tokenDao.rollback();
                    throw t;
                }
                tokenDao.rollback();
            }
            // Also reached when dynParams is null, and whether or not the stores committed.
            tokenDao.setRepersoStatus(tokenKey, TokenRepersoStatus.COMPLETED_REPERSO.getValue());
            boolean cardSelected = false;
            // Only the currently selected card gets its token info pre-processed after
            // re-personalization.
            if (getSelectedCard(context).getTokenId() == tokenKey.getTokenId()) {
                int selectStep = flowState + 51;
                flowIndex = selectStep % 128;
                int selectParity = selectStep % 2;
                cardSelected = true;
            }
            if (cardSelected) {
                preProcessSelectedCardTokenInfo(context, tokenKey);
            }
        } catch (Throwable undeclared) {
            // rethrow returns a throwable that is thrown here, so the compiler sees the method end
            // on every path.
            throw rethrow(undeclared);
        }
    }

}
