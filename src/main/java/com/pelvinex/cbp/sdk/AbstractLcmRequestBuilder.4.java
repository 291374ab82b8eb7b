/*
 * Builds a signed replenish request for a stored payment token. constructReplenishRequest first
 * runs a runtime check through reflectively loaded classes; the check's result and the time it was
 * made are cached in static fields of another class. It then calls two methods on a reflectively
 * created checker object and requires a valid SDK session. Next it validates the token key and its
 * stored record, copies the token's TVL log strings into the trimmed token info, and attaches the
 * signature from getSignature. getSignature repeats the cached check, orders the TVL entries by
 * ATC, and computes a MAC with the SDK's key material and session data. Both methods read and
 * update the static counters predicateSeed and predicateState, so their values depend on the order
 * of calls.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.b.d.e.a.ReplenishRequest;
import com.b.d.e.a.d;
import com.b.d.e.b.BuildConfig;
import com.pelvinex.cbp.external.aam.Signature;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.sdk.crypto.KeyMaterial;
import com.pelvinex.cbp.sdk.crypto.SdkStatusCheck;
import com.pelvinex.cbp.sdk.data.CryptogramData;
import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.RequestMapperUtil;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.Utils;
import com.pelvinex.cbp.sdk.storage.dao.DynParamsProvider;
import com.pelvinex.cbp.sdk.storage.dao.model.DynParamsEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Relies on tokenDao, tvlDao and cryptoServiceProvider, which are inherited from
 * CardDeselectionBase rather than declared here.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long cachedTimestamp;
    // Table from which the arguments of the string decoder are derived.
    private static byte[] stringTable;
    public static final int DEFAULT_VALUE = 0;
    // Counters driving the opaque control-flow branches.
    private static int predicateSeed;
    /**
     * Each update stores a sum modulo 128, so both counters stay in 0..127 when they start at the
     * default 0. For example, a predicateSeed of 0 gives a seed of 51 and sets predicateState to
     * 51.
     */
    private static int predicateState;

    /**
     * Synchronized on the instance, so two threads cannot build requests through the same builder
     * at once. The method returns a request with token info and a signature, or throws when the
     * session, key or token record fails a check.
     */
    @Override
    public synchronized com.pelvinex.cbp.external.aam.ReplenishRequest constructReplenishRequest(Context context,
            TokenKey key) throws TokenInvalidException {
        // The whole body sits in one try block, so every Throwable, including checked exceptions
        // from reflection, is rethrown unchanged through sneakyThrow at the end.
        try {
            Context appContext = context;
            int seed = predicateSeed + 51;
            predicateState = seed % 128;
            int parity = seed % 2;
            int classIndex = 13 - Color.argb(0, 0, 0, 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Reads the static long field "values" of the class returned by ReplenishAckRequest;
            // the code treats it as the elapsedRealtime of the last check, with -1 meaning no
            // check has been made yet.
            long lastCheck = ((Class) com.b.d.e.valueOf.ReplenishAckRequest(classIndex,
                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                    591 - ExpandableListView.getPackedPositionGroup(0L))).getField("values").getLong(null);
            // Runtime integrity check; the cached state is refreshed once it is stale.
            integrityCheck: {
                BuildConfig config;
                // The cached result is reused only when a check has been made and it is at most
                // 1872 ms old. For example, with lastCheck at 10000 and now at 11500, 11872 >=
                // 11500 and the cache is used; at 12000 the state is rebuilt in the else branch.
                if ((lastCheck != -1L ? 53 : 58) != 58 && (lastCheck + 1872L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                    int index = 13 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    char c = (char) Color.argb(0, 0, 0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // Takes the BuildConfig stored by an earlier refresh from the static field of
                    // the same name.
                    config = (BuildConfig) ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index, c,
                            590 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                            .getField("BuildConfig").get(null);
                } else {
                    // A non-null caller context is replaced by its application context before it
                    // is passed to the refresh call.
                    if ((context != null ? 1 : 0) != 0) {
                        int next = predicateSeed + 29;
                        predicateState = next % 128;
                        if (next % 2 == 0) {
                            appContext = context.getApplicationContext();
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            appContext = context.getApplicationContext();
                        }
                    }
                    // With a null context there is nothing to refresh with, so the break skips
                    // both the refresh and the comparison below and goes straight to creating the
                    // checker.
                    if ((appContext != null ? 82 : 12) == 12) {
                        break integrityCheck;
                    }
                    int intValue;
                    // Loads a class and a static method by names produced by decodeString and
                    // calls the method with this to obtain an int. That int is passed on as the
                    // second argument of the refresh call.
                    try {
                        Object[] os = {this};
                        byte b = (byte) (stringTable[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeString(b, b1, (byte) (b1 | 0xe)));
                        byte[] bs = stringTable;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c.getMethod(decodeString(b2, (byte) (b2 - 1), (byte) -bs[5]), Object.class)
                                .invoke(null, os)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the called method, so the cause is
                        // rethrown when present; otherwise the reflective failure itself is
                        // thrown. Each later catch block of this form works the same way.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // This request comes from the com.b.d.e.a package and is only an argument of
                    // the refresh call. It is not the request that this method returns.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        // The array order matches the parameter list Context, int, int,
                        // d.ReplenishAckRequest; reflection unboxes the Integer values 0 and
                        // intValue.
                        Object[] os = new Object[4];
                        os[3] = request;
                        os[2] = 0;
                        os[1] = intValue;
                        os[0] = appContext;
                        int index = 12 - TextUtils.lastIndexOf("", '0');
                        char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        config = (BuildConfig) ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index, c,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 590))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                d.ReplenishAckRequest.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new config is stored before the timestamp. A following call within the
                    // time window therefore finds both values and skips the refresh.
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) com.b.d.e.valueOf.ReplenishAckRequest((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 12, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (byte) KeyEvent.getModifierMetaStateMask() + 592)).getField("BuildConfig").set(null, config);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) com.b.d.e.valueOf.ReplenishAckRequest(13 - View.resolveSize(0, 0),
                            (char) View.resolveSize(0, 0), View.resolveSize(0, 0) + 591)).getField("values")
                            .set(null, now);
                }
                // On a mismatch, both values and the constant 2 are packed into a report object,
                // which is handed to a static ConfirmReplenishRequest method. Execution then
                // continues unless that method throws.
                int expected = config.ConfirmReplenishRequest();
                int actual = config.valueOf();
                if (actual != expected) {
                    com.b.d.d.d.BuildConfig mismatch = new com.b.d.d.d.BuildConfig(actual, expected, 2);
                    try {
                        Object[] os = {mismatch};
                        ((Class) com.b.d.e.valueOf.ReplenishAckRequest((ViewConfiguration.getWindowTouchSlop() >> 8)
                                + 18, (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20084),
                                1228 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("ConfirmReplenishRequest", com.b.d.d.d.valueOf.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // The checker is created with a no-argument constructor on every call and is used for
            // the two method invocations that follow.
            Object checker;
            try {
                checker = ((Class) com.b.d.e.valueOf.ReplenishAckRequest(View.combineMeasuredStates(0, 0) + 18,
                        (char) (20084 - (ViewConfiguration.getTapTimeout() >> 16)),
                        1228 - KeyEvent.normalizeMetaState(0))).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Passes the caller's original context, not the application context, together with
            // this builder.
            try {
                Object[] os = new Object[2];
                os[1] = this;
                os[0] = context;
                int index = 18 - View.MeasureSpec.getMode(0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index,
                        (char) (20085 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        1228 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(checker, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The session check happens after the runtime checks and before any token data is
            // read.
            if (!SdkStatusCheck.isSessionValid()) {
                throw new VisaPaymentSDKException(ErrorCodes.INVALID_SESSION, ReasonCode.SESSION_ERROR);
            }
            // The parity of the updated counter selects one of two branches. Both invoke the same
            // checker method with the context, and both leave keyCheck for a null key, so a null
            // key ends in the INVALID_TOKEN_KEY throw below.
            int next = predicateSeed + 77;
            predicateState = next % 128;
            keyCheck: {
                if ((next % 2 == 0 ? 0 : 1) != 0) {
                    int keyFlag;
                    try {
                        Object[] os = {context};
                        ((Class) com.b.d.e.valueOf.ReplenishAckRequest(18
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (20084 - ExpandableListView.getPackedPositionType(0L)),
                                1228 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("\u0399", Context.class).invoke(checker, os);
                        // 61 marks a non-null key and 94 a null key; only 61 continues to the
                        // token checks.
                        keyFlag = key != null ? 61 : 94;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (keyFlag != 61) {
                        break keyCheck;
                    }
                } else {
                    try {
                        Object[] os = {context};
                        int index = 18 - KeyEvent.normalizeMetaState(0);
                        char c = (char) (20084 - Drawable.resolveOpacity(0, 0));
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index, c,
                                1228 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getMethod("\u0399", Context.class).invoke(checker, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int keyFlag;
                    try {
                        int trap = 19 / 0;
                        keyFlag = key != null ? 0 : 1;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (keyFlag == 1) {
                        break keyCheck;
                    }
                }
                // Only a positive token id is looked up; an id of zero or below falls through to
                // the INVALID_TOKEN_KEY throw.
                if (key.getTokenId() > 0L) {
                    int step = predicateState + 15;
                    predicateSeed = step % 128;
                    int stepParity = step % 2;
                    // A missing record, or one whose status is anything other than "ACTIVE", is
                    // rejected as an invalid key.
                    TokenData data = tokenDao.getTokenData(key);
                    if (data == null || !data.getTokenStatus().equals("ACTIVE")) {
                        throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
                    }
                    // COMPLETED_REPERSO and NO_MIGRATION both let the build continue; any other
                    // status throws REPERSO_INCOMPLETE.
                    TokenRepersoStatus tokenRepersoComplete = isTokenRepersoComplete(context,
                            data.getVProvisionedTokenID());
                    if (tokenRepersoComplete != TokenRepersoStatus.COMPLETED_REPERSO) {
                        int repersoStep = predicateSeed + 49;
                        predicateState = repersoStep % 128;
                        int repersoParity = repersoStep % 2;
                        if (tokenRepersoComplete != TokenRepersoStatus.NO_MIGRATION) {
                            throw new TokenKeyInvalidException(ErrorCodes.REPERSO_INCOMPLETE);
                        }
                    }
                    TokenInfo info = RequestMapperUtil.trimTokenInfoForRequest(context, key, tokenDao);
                    tokenDao.getTokenWrapper(key).getHceData().getQrConsumerDeviceData();
                    List<TvlEntry> list = tvlDao.getTvlEntries(key);
                    list.size();
                    // Log strings are collected in the order tvlDao returns them. The collection
                    // happens before getSignature sorts the same list in place, so the request
                    // keeps the DAO order.
                    List<String> tvlLogs = new ArrayList<>();
                    Iterator<TvlEntry> iterator = list.iterator();
                    while ((iterator.hasNext() ? 0 : 1) == 0) {
                        TvlEntry entry = iterator.next();
                        tvlLogs.add(entry.getTvlLogString());
                        entry.getTransactionType();
                        entry.getTvlLogString();
                        entry.getAtc();
                        entry.getUnpredictableNumber();
                    }
                    // The collected logs replace the TVL list in the trimmed info's dynamic
                    // parameters before the info goes into the request.
                    info.getHceData().getDynParams().setTvls(tvlLogs);
                    com.pelvinex.cbp.external.aam.ReplenishRequest request = new com.pelvinex.cbp.external.aam.ReplenishRequest();
                    request.setTokenInfo(info);
                    // getSignature may return null when key material or session data is missing or
                    // empty. That null is passed to setSignature unchanged.
                    request.setSignature(getSignature(context, key, tokenDao, list));
                    return request;
                }
            }
            // Reached for a null key or a non-positive token id.
            throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
        } catch (Throwable undeclared) {
            // The throw keyword makes the compiler treat this line as the end of the method, while
            // sneakyThrow rethrows the original Throwable unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a Signature holding the hex-encoded MAC, or null when key material or session data
     * is unavailable. It sorts the given list in place, so the caller sees the new order
     * afterwards.
     */
    private Signature getSignature(Context context, TokenKey key, DynParamsProvider dao,
            List<TvlEntry> list) {
        try {
            Context appContext = context;
            int seed = predicateState + 67;
            predicateSeed = seed % 128;
            int parity = seed % 2;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int classIndex = 14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            // Stays empty when there are no TVL entries, so the MAC input then contains only the
            // encoder's prefix and data.
            String latestTvlLog = "";
            // Reads the same cached check timestamp as constructReplenishRequest does, through the
            // static field "values".
            long lastCheck = ((Class) com.b.d.e.valueOf.ReplenishAckRequest(classIndex, (char) TextUtils.getTrimmedLength(""),
                    639 - AndroidCharacter.getMirror('0'))).getField("values").getLong(null);
            // Runtime integrity check; the cached state is refreshed once it is stale.
            integrityCheck: {
                BuildConfig config;
                // This method allows a 2048 ms window, unlike the 1872 ms used for the request.
                // For example, lastCheck 5000 stays valid until elapsedRealtime passes 7048.
                if (lastCheck != -1L && lastCheck + 2048L >= SystemClock.elapsedRealtime()) {
                    int next = predicateState + 11;
                    predicateSeed = next % 128;
                    int nextParity = next % 2;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int index = 13 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    config = (BuildConfig) ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index, c,
                            592 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).getField("BuildConfig")
                            .get(null);
                } else {
                    // A non-null context is swapped for its application context. A null context
                    // makes the break below skip the refresh and the comparison.
                    if ((context != null ? 0 : 1) == 0) {
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    int intValue;
                    // The same int-producing call as in constructReplenishRequest, built from the
                    // same decodeString arguments.
                    try {
                        Object[] os = {this};
                        byte b = (byte) (stringTable[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeString(b, b1, (byte) (b1 | 0xe)));
                        byte[] bs = stringTable;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c.getMethod(decodeString(b2, (byte) (b2 - 1), (byte) -bs[5]), Object.class)
                                .invoke(null, os)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] os = new Object[4];
                        os[3] = request;
                        os[2] = 0;
                        os[1] = intValue;
                        os[0] = appContext;
                        int index = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        config = (BuildConfig) ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                ExpandableListView.getPackedPositionType(0L) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                d.ReplenishAckRequest.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new config and the current elapsedRealtime are stored in this order, so
                    // later calls in either method can reuse them.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    ((Class) com.b.d.e.valueOf.ReplenishAckRequest((convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 13, (char) Drawable.resolveOpacity(0, 0),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 591)).getField("BuildConfig").set(null, config);
                    Long now = SystemClock.elapsedRealtime();
                    int index = TextUtils.indexOf("", "", 0, 0) + 13;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 590)).getField("values")
                            .set(null, now);
                }
                // A mismatch is reported through the static ConfirmReplenishRequest method, and
                // the signature is still computed afterwards unless that call throws.
                int expected = config.ConfirmReplenishRequest();
                int actual = config.valueOf();
                if (actual != expected) {
                    com.b.d.d.d.BuildConfig mismatch = new com.b.d.d.d.BuildConfig(actual, expected, 2);
                    try {
                        Object[] os = {mismatch};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int index = 19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        char c = (char) (20084 - TextUtils.indexOf("", "", 0));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        ((Class) com.b.d.e.valueOf.ReplenishAckRequest(index, c,
                                1229 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("ConfirmReplenishRequest", com.b.d.d.d.valueOf.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Newest entry (highest ATC) first.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareAtc((TvlEntry) o, (TvlEntry) o1);
                }

                // Returns -1 when the first entry has the higher ATC, 0 for equal ATCs, and 1
                // otherwise. For example, ATCs 5, 9 and 7 sort to 9, 7, 5.
                public int compareAtc(TvlEntry entry, TvlEntry entry1) {
                    if (entry.getAtc() > entry1.getAtc()) {
                        return -1;
                    }
                    if (entry.getAtc() == entry1.getAtc()) {
                        return 0;
                    }
                    return 1;
                }
            });
            if (list.size() > 0) {
                int next = predicateSeed + 99;
                predicateState = next % 128;
                if (next % 2 == 0) {}
                // After the sort, index 0 holds the entry with the highest ATC, and only its log
                // string enters the MAC input.
                latestTvlLog = list.get(0).getTvlLogString();
            }
            DynParamsEncoder encoder = dao.getDynParamsEncoder(context, key);
            // The MAC input is the prefix, then the MAC data, then the newest log string.
            String macInput = new StringBuilder().append(encoder.getMacPrefix()).append(encoder.getMacData())
                    .append(latestTvlLog).toString();
            // getBytes() with no argument uses the platform default charset, and each resulting
            // byte becomes two hex characters.
            String macInputHex = new String(Hex.encode(macInput.getBytes()));
            // The hex text is cut to at most 255 characters before it is turned back into bytes.
            // For example, a 100-byte input gives 200 characters, which are kept whole, while 150
            // bytes give 300 characters, of which only the first 255 remain.
            byte[] bs = Utils.hexToByteArray(macInputHex.length() > 255 ? macInputHex.substring(0, 255) : macInputHex);
            CryptogramData cryptogramData = dao.getCryptogramData(key);
            KeyMaterial keyMaterial = SdkStatusCheck.getKeyMaterial();
            byte[] sessionData = SdkStatusCheck.getSessionData();
            // A signature needs key material, non-null session data and at least one byte of
            // session data. With no key material the method returns null at the end.
            if (keyMaterial != null) {
                int next = predicateState + 93;
                predicateSeed = next % 128;
                if (next % 2 != 0) {
                    int dataFlag;
                    try {
                        ((AbstractLcmRequestBuilder) null).superHashCode();
                        dataFlag = sessionData != null ? 23 : 32;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (dataFlag != 23) {
                        return null;
                    }
                } else if (sessionData == null) {
                    return null;
                }
                if (sessionData.length > 0) {
                    byte[] keyBytes = keyMaterial.getKeyBytes();
                    // Uses the key reference from the token's cryptogram data together with the
                    // truncated input bytes, the key bytes and the session data.
                    byte[] mac = cryptoServiceProvider.computeMac(context, cryptogramData.getKeyReference(), bs,
                            keyBytes, sessionData);
                    Signature signature = new Signature();
                    // The raw MAC bytes are stored as a hex string on the signature.
                    signature.setMac(new String(Hex.encode(mac)));
                    return signature;
                }
            }
            // Reached when key material is null or the session data is empty.
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
