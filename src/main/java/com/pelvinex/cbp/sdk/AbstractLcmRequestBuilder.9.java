/*
 * Builds provisioning acknowledgements and forwards card metadata updates for stored tokens, and
 * each entry point first runs a time-cached check whose result comes from dynamically loaded
 * classes. A check reads a static timestamp field and reuses a static CheckResult field while the
 * timestamp lies within about two seconds of elapsedRealtime; otherwise it fetches a fresh result
 * with the application context and an int, then stores the result and the current time. When the
 * result's expected and actual values differ, a MismatchEvent is dispatched before the real work
 * continues. The two-argument constructProvisionAck hands off to the four-argument one with
 * isTokenReperso false and a null appId.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.internal.event.report.Event;
import com.core.internal.event.report.MismatchEvent;
import com.core.internal.loader.DynamicClasses;
import com.core.internal.loader.replenish.ReplenishCallback;
import com.core.internal.loader.replenish.ReplenishListener;
import com.core.internal.loader.state.CheckResult;
import com.pelvinex.cbp.external.common.CardMetadataUpdateResponse;
import com.pelvinex.cbp.external.enp.ProvisionAckRequest;
import com.pelvinex.cbp.external.enp.ProvisioningStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.util.Validator;
import com.pelvinex.cbp.sdk.storage.dao.model.DynParamsEncoder;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long seedTime;
    // Table that the string decoder reads its key bytes from.
    private static byte[] decodeTable;
    public static final int NONE = 0;
    // Counters that drive the branch parity checks.
    private static int flowCounter;
    /**
     * Both counters start at 0 and every assignment in this class is a sum of non-negative values
     * taken modulo 128, so they stay in 0..127; they are static and therefore shared by every
     * instance.
     */
    private static int flowSeed;

    /**
     * Runs the cached check using an int returned by a reflective call on this instance, then
     * always returns the four-argument overload's result, so a fresh check stored here is normally
     * found again by the inner call's own timestamp test.
     */
    @Override
    public synchronized ProvisionAckRequest constructProvisionAck(Context context, TokenKey tokenKey) {
        // Catching Throwable around the whole body lets the reflective blocks rethrow raw causes
        // without a throws clause; whatever sneakyThrow returns is thrown from the catch below.
        try {
            // Starts as the caller's context so that a null context leaves this null and takes the
            // early hand-off further down.
            Context applicationContext = context;
            int index = 13 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char mask = (char) (-1 - android.os.Process.getGidForName(""));
            // PointF.length(0, 0) is 0, so the sign expression below yields 0 and the third load
            // argument is 591.
            float distance = PointF.length(0.0F, 0.0F);
            // The static long field "values" holds the elapsedRealtime of the last stored check,
            // and -1 is treated as no check stored yet.
            long lastCheck = ((Class) DynamicClasses.load(index, mask,
                    (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 591)).getField("values").getLong(null);
            CheckResult instance;
            cached: {
                // Reuse the stored check result while it is recent enough.
                if ((lastCheck != -1L ? 1 : 0) != 0) {
                    // Counter updates here and below only advance the shared counters; the
                    // computed parity does not change what this method returns.
                    int step = flowSeed + 15;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    // Reuse window of 1970 ms: a check stored at 10,000 ms is reused up to 11,970
                    // ms and refetched from 11,971 ms on.
                    if (lastCheck + 1970L >= SystemClock.elapsedRealtime()) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Reads the stored CheckResult from the static field "BuildConfig"; while
                        // uptimeMillis is positive the first load argument is 1 + 12 = 13.
                        instance = (CheckResult) ((Class) DynamicClasses.load((uptimeMillis < 0L ? -1
                                : uptimeMillis == 0L ? 0 : 1) + 12, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                591 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getField("BuildConfig")
                                .get(null);
                        // Leaves the labelled block with the cached result, skipping the fetch and
                        // the two stores below.
                        break cached;
                    }
                }
                // Prefers the application context over the caller's context for the fresh check.
                if (context != null) {
                    int step = flowSeed + 123;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    applicationContext = context.getApplicationContext();
                }
                // With no context there is no check and no mismatch report, only the plain
                // hand-off.
                if ((applicationContext != null ? 0 : 1) == 1) {
                    return constructProvisionAck(context, tokenKey, false, null);
                }
                int step = flowCounter + 101;
                flowSeed = step % 128;
                int parity = step % 2;
                int cardType;
                // Resolves a class and a static method from strings built by decodeString over
                // decodeTable bytes, then calls that method with this instance and unboxes the
                // Integer it returns.
                try {
                    Object[] args = {this};
                    byte first = (byte) (decodeTable[5] - 1);
                    byte second = (byte) first;
                    Class<?> typeClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
                    byte[] table = decodeTable;
                    byte third = (byte) table[5];
                    cardType = ((Integer) typeClass.getMethod(decodeString(third, (byte) (third - 1), (byte) -table[5]),
                            Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps failures of the called code, so the cause is rethrown when
                    // present and the wrapper itself only when there is none; every reflective
                    // block in this class follows this pattern.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Fetches a fresh CheckResult from the static method "BuildConfig", passing the
                // application context, the int above, 0 and a new ReplenishListener in that
                // parameter order.
                ReplenishListener callback = new ReplenishListener();
                try {
                    Object[] args = new Object[4];
                    args[3] = callback;
                    args[2] = 0;
                    args[1] = cardType;
                    args[0] = applicationContext;
                    int classIndex = TextUtils.indexOf("", '0', 0) + 14;
                    char classMask = (char) ExpandableListView.getPackedPositionGroup(0L);
                    float minVolume = AudioTrack.getMinVolume();
                    instance = (CheckResult) ((Class) DynamicClasses.load(classIndex, classMask,
                            591 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                            .getMethod("BuildConfig", Context.class, int.class, int.class,
                                    ReplenishCallback.Listener.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Caches the fresh result in the static "BuildConfig" field so later calls inside
                // the window can reuse it.
                int classIndex = Color.red(0) + 13;
                char classMask = (char) TextUtils.getTrimmedLength("");
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) DynamicClasses.load(classIndex, classMask,
                        591 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).getField("BuildConfig")
                        .set(null, instance);
                // Stamps the store time into "values"; the next call within 1970 ms of this value
                // reuses the cached result instead of fetching again.
                Long now = SystemClock.elapsedRealtime();
                ((Class) DynamicClasses.load(13 - Color.green(0),
                        (char) (48 - AndroidCharacter.getMirror('0')),
                        591 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getField("values").set(null, now);
            }
            // getExpected and getActual are compared below and the method continues whether or not
            // they agree.
            int cardState = instance.getExpected();
            int result = instance.getActual();
            // Report a mismatch between the two check values.
            if (result != cardState) {
                // The event takes the actual value first and the expected value second, the same
                // order used by both other methods.
                MismatchEvent ex = new MismatchEvent(result, cardState, 2);
                try {
                    Object[] args = {ex};
                    ((Class) DynamicClasses.load(View.getDefaultSize(0, 0) + 18,
                            (char) (20083 - TextUtils.indexOf("", '0')), View.MeasureSpec.getMode(0) + 1228))
                            .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // This counter step runs only when a mismatch was reported.
                int step = flowCounter + 7;
                flowSeed = step % 128;
                int parity = step % 2;
            }
            // Hands off with no repersonalisation and a null appId, so the reperso rule in the
            // overload is never triggered from here.
            return constructProvisionAck(context, tokenKey, false, null);
        } catch (Throwable thrown) {
            // Any failure from the check, reporting or hand-off leaves through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the cached check (window 1931 ms), creates a helper object from a loaded class, and
     * calls one method on it with this builder. It then checks the reperso input, validates and
     * looks up the token, and calls a second helper method. The result is an acknowledgement
     * carrying the token's API value with SUCCESS status, plus reperso fields when asked for.
     */
    @Override
    public synchronized ProvisionAckRequest constructProvisionAck(Context context, TokenKey tokenKey, boolean isTokenReperso,
            String appId) {
        try {
            Context applicationContext = context;
            int step = flowSeed + 5;
            flowCounter = step % 128;
            // Picks which of two equivalent reads of the timestamp runs; for example, flowSeed 0
            // gives step 5, which is odd, so oddStep is 1.
            int oddStep = step % 2 != 0 ? 1 : 0;
            // Only used at the appId length test, where it selects the non-null case.
            int marker = 95;
            verify: {
                CheckResult instance;
                cached: {
                    refresh: {
                        long lastCheck;
                        // Both branches read the same static "values" field and break out of
                        // refresh to fetch a new result when it holds -1.
                        if (oddStep != 0) {
                            lastCheck = ((Class) DynamicClasses.load((ViewConfiguration.getTouchSlop() >> 8)
                                    + 13, (char) Color.blue(0), 591 - TextUtils.getOffsetBefore("", 0)))
                                    .getField("values").getLong(null);
                            int valid;
                            try {
                                ((AbstractLcmRequestBuilder) null).superHashCode();
                                valid = lastCheck != -1L ? 1 : 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (valid != 1) {
                                break refresh;
                            }
                        } else {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            lastCheck = ((Class) DynamicClasses.load(13
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) KeyEvent.getDeadChar(0, 0), 591 - View.MeasureSpec.getSize(0)))
                                    .getField("values").getLong(null);
                            // A stored -1 maps to 38 here, which sends control to the fresh fetch.
                            if ((lastCheck != -1L ? 56 : 38) == 38) {
                                break refresh;
                            }
                        }
                        // Reuse the stored check result while it is recent enough.
                        if ((lastCheck + 1931L >= SystemClock.elapsedRealtime() ? 95 : 77) == 95) {
                            // With the 1931 ms window, a check stored at 5,000 ms is reused
                            // through 6,931 ms.
                            instance = (CheckResult) ((Class) DynamicClasses.load(TextUtils.getOffsetBefore("",
                                    0) + 13, (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    591 - ExpandableListView.getPackedPositionGroup(0L))).getField("BuildConfig")
                                    .get(null);
                            break cached;
                        }
                    }
                    // Both parity branches set the application context the same way; only the
                    // counters differ.
                    if ((context != null ? 6 : 75) == 6) {
                        int next = flowCounter + 15;
                        flowSeed = next % 128;
                        if (next % 2 == 0) {
                            applicationContext = context.getApplicationContext();
                            try {
                                ((AbstractLcmRequestBuilder) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            applicationContext = context.getApplicationContext();
                        }
                    }
                    // Without a context the check and mismatch report are skipped, but the method
                    // still goes on to build the acknowledgement with the original context.
                    if ((applicationContext != null ? 0 : 1) != 0) {
                        break verify;
                    }
                    // The int passed to the fresh check is appId's length, or 0 when appId is
                    // null; for appId "abc" it is 3.
                    int cardType = (appId == null ? 55 : marker) != 55 ? appId.length() : 0;
                    ReplenishListener callback = new ReplenishListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = callback;
                        args[2] = 0;
                        args[1] = cardType;
                        args[0] = applicationContext;
                        // Same fresh-check call as in the two-argument overload, fed with the
                        // appId length instead of the reflective value.
                        instance = (CheckResult) ((Class) DynamicClasses.load(13
                                - (ViewConfiguration.getTapTimeout() >> 16), (char) View.resolveSizeAndState(0, 0, 0),
                                (KeyEvent.getMaxKeyCode() >> 16) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ReplenishCallback.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) DynamicClasses.load(ImageFormat.getBitsPerPixel(0) + 14,
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 591)).getField("BuildConfig")
                            .set(null, instance);
                    // The timestamp is stored right after the result so both cache fields describe
                    // the same check.
                    Long now = SystemClock.elapsedRealtime();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class) DynamicClasses.load(14
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            ExpandableListView.getPackedPositionChild(0L) + 592)).getField("values").set(null, now);
                }
                int cardState_ = instance.getExpected();
                int result = instance.getActual();
                // Report a mismatch between the two check values.
                if (result != cardState_) {
                    // Reports the mismatch with actual first and expected second; the method then
                    // continues as if the values had matched.
                    MismatchEvent ex = new MismatchEvent(result, cardState_, 2);
                    try {
                        Object[] args = {ex};
                        float distance = PointF.length(0.0F, 0.0F);
                        ((Class) DynamicClasses.load((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)
                                + 18, (char) (ExpandableListView.getPackedPositionType(0L) + 20084),
                                1228 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A new helper object is created on every call through the no-argument constructor of
            // a loaded class.
            Object abstractTransactionRequestBuilder;
            try {
                abstractTransactionRequestBuilder = ((Class) DynamicClasses.load(View.combineMeasuredStates(0, 0) + 18,
                        (char) (KeyEvent.getDeadChar(0, 0) + 20084), (android.os.Process.myTid() >> 22) + 1228))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Passes the caller's context, not the application context, together with this builder
            // typed as CardDeselectionBase.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                int classIndex = 18 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float distance = PointF.length(0.0F, 0.0F);
                ((Class) DynamicClasses.load(classIndex,
                        (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 20084),
                        1227 - TextUtils.lastIndexOf("", '0', 0))).getMethod("\u0269", Context.class,
                        CardDeselectionBase.class).invoke(abstractTransactionRequestBuilder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When isTokenReperso is true the inner test always passes, so a non-null appId leaves
            // the block and a null one throws InvalidInputException; when it is false, appId is
            // not checked.
            reperso: {
                if (isTokenReperso) {
                    int next = flowCounter + 27;
                    int remainder = next % 128;
                    flowSeed = remainder;
                    int parity = next % 2;
                    if ((isTokenReperso ? 0 : 1) != 1) {
                        remainder += 99;
                        flowCounter = remainder % 128;
                        int remainderParity = remainder % 2;
                        if (appId != null) {
                            break reperso;
                        }
                    }
                    throw new InvalidInputException(ErrorCodes.INVALID_INPUT);
                }
            }
            // Key validation runs before the lookup, and a key that passes but maps to no stored
            // token is rejected with the same error code.
            if (!Validator.isTokenKeyValid(context, tokenDao, tokenKey)) {
                throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
            }
            int next = flowSeed + 89;
            flowCounter = next % 128;
            int parity = next % 2;
            // The stored token supplies the API value copied into the acknowledgement.
            DynParamsEncoder ex = tokenDao.getToken(context, tokenKey);
            if (ex == null) {
                throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
            }
            // Second call on the same helper instance, made only after the token has been found
            // and before the acknowledgement is built.
            try {
                Object[] args = {context};
                int classIndex = (KeyEvent.getMaxKeyCode() >> 16) + 18;
                char classMask = (char) (TextUtils.indexOf("", "") + 20084);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) DynamicClasses.load(classIndex, classMask,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1228))
                        .getMethod("\u0399", Context.class).invoke(abstractTransactionRequestBuilder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Provisioning status is always SUCCESS on this path; any failure above throws instead
            // of returning a different status.
            ProvisionAckRequest result_ = new ProvisionAckRequest();
            result_.setApi(ex.getApi());
            result_.setProvisioningStatus(ProvisioningStatus.SUCCESS.toString());
            // Both parity branches set the same reperso value and use appId, which is non-null
            // here, as the notification id.
            if (isTokenReperso) {
                int repersoStep = flowSeed + 103;
                flowCounter = repersoStep % 128;
                if (repersoStep % 2 != 0) {
                    result_.setReperso(CertType.REPERSO.value());
                    result_.setVNotificationID(appId);
                    try {
                        ((AbstractLcmRequestBuilder) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    result_.setReperso(CertType.REPERSO.value());
                    result_.setVNotificationID(appId);
                }
            }
            return result_;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the cached check with a 1984 ms window, obtaining the int for a fresh check by the same
     * reflective call on this instance as the two-argument constructProvisionAck. It then creates
     * the helper and makes its first call, and finally returns tokenDao's update result. Unlike
     * constructProvisionAck, no token key is validated here.
     */
    @Override
    public synchronized boolean updateCardMetaData(Context context, CardMetadataUpdateResponse updateCardMetadata) {
        try {
            // Same static timestamp field as in the other methods, so a check stored by any of
            // them can be reused here inside this window.
            long lastCheck = ((Class) DynamicClasses.load((ViewConfiguration.getDoubleTapTimeout() >> 16) + 13,
                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 591)).getField("values").getLong(null);
            verify: {
                CheckResult instance;
                cached: {
                    // Reuse the stored check result while it is recent enough.
                    if ((lastCheck != -1L ? 63 : 39) == 63) {
                        int step = flowSeed + 9;
                        AbstractLcmRequestBuilder.flowCounter = step % 128;
                        int parity = step % 2;
                        // With the 1984 ms window, a check stored at 20,000 ms is reused through
                        // 21,984 ms.
                        if ((lastCheck + 1984L >= SystemClock.elapsedRealtime() ? 41 : 4) == 41) {
                            int next = AbstractLcmRequestBuilder.flowCounter + 19;
                            flowSeed = next % 128;
                            // Both parity branches read the same cached "BuildConfig" field; they
                            // differ only in how the load arguments are computed.
                            if ((next % 2 == 0 ? 1 : 0) != 1) {
                                instance = (CheckResult) ((Class) DynamicClasses.load(13
                                        - TextUtils.getOffsetAfter("", 0),
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        KeyEvent.getDeadChar(0, 0) + 591)).getField("BuildConfig").get(null);
                                break cached;
                            }
                            int classIndex = TextUtils.indexOf("", '0') + 14;
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            long otherGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            instance = (CheckResult) ((Class) DynamicClasses.load(classIndex,
                                    (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                                    (otherGroupPosition < 0L ? -1 : otherGroupPosition == 0L ? 0 : 1) + 591))
                                    .getField("BuildConfig").get(null);
                            try {
                                int length = ((Object[]) null).length;
                                break cached;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    Context applicationContext;
                    // A null context is kept as null so the check is skipped below.
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                        int step = AbstractLcmRequestBuilder.flowCounter + 87;
                        flowSeed = step % 128;
                        int parity = step % 2;
                    } else {
                        applicationContext = context;
                    }
                    if ((applicationContext != null ? 1 : 0) != 1) {
                        break verify;
                    }
                    int counter = AbstractLcmRequestBuilder.flowCounter;
                    int step = counter + 59;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Adds to the value read before the previous update, so flowSeed is
                    // overwritten; for example, flowCounter 10 first gives flowSeed 69, then (10 +
                    // 99) % 128 = 109.
                    counter += 99;
                    flowSeed = counter % 128;
                    if (counter % 2 == 0) {}
                    int cardState;
                    try {
                        // Same decoded reflective call on this instance as in the two-argument
                        // constructProvisionAck; its int is passed as the second argument of the
                        // fresh check.
                        Object[] args = {this};
                        byte first = (byte) (decodeTable[5] - 1);
                        byte second = (byte) first;
                        Class<?> typeClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
                        byte[] table = decodeTable;
                        byte third = (byte) table[5];
                        cardState = ((Integer) typeClass.getMethod(decodeString(third, (byte) (third - 1),
                                (byte) -table[5]), Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ReplenishListener callback = new ReplenishListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = callback;
                        args[2] = 0;
                        args[1] = cardState;
                        args[0] = applicationContext;
                        instance = (CheckResult) ((Class) DynamicClasses.load(12
                                - android.os.Process.getGidForName(""),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ReplenishCallback.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the fresh result, and the following lines stamp the time, so the next
                    // call within 1984 ms reuses it.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class) DynamicClasses.load(14
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 591)).getField("BuildConfig")
                            .set(null, instance);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) DynamicClasses.load(View.getDefaultSize(0, 0) + 13,
                            (char) View.resolveSize(0, 0), 590 - MotionEvent.axisFromString(""))).getField("values")
                            .set(null, now);
                    int last = flowSeed + 43;
                    AbstractLcmRequestBuilder.flowCounter = last % 128;
                    int lastParity = last % 2;
                }
                // Here cardState is the expected value and cardState_ the actual one, so the event
                // below still receives actual first and expected second.
                int cardState = instance.getExpected();
                int cardState_ = instance.getActual();
                // Report a mismatch between the two check values.
                if (cardState_ != cardState) {
                    MismatchEvent ex = new MismatchEvent(cardState_, cardState, 2);
                    try {
                        Object[] args = {ex};
                        ((Class) DynamicClasses.load((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 18, (char) (-16757132 - Color.rgb(0, 0, 0)),
                                1228 - View.resolveSizeAndState(0, 0, 0)))
                                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // As in constructProvisionAck, a new helper is created per call and its first method
            // receives the caller's context and this builder; the second helper method is not
            // called here.
            Object abstractTransactionRequestBuilder;
            try {
                abstractTransactionRequestBuilder = ((Class) DynamicClasses.load(
                        18 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 20084),
                        (ViewConfiguration.getTouchSlop() >> 8) + 1228)).getDeclaredConstructor().newInstance();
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
                args[0] = context;
                int classIndex = TextUtils.getOffsetAfter("", 0) + 18;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ((Class) DynamicClasses.load(classIndex,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 20083),
                        Drawable.resolveOpacity(0, 0) + 1228)).getMethod("\u0269", Context.class,
                        CardDeselectionBase.class).invoke(abstractTransactionRequestBuilder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A mismatch is only reported and does not by itself stop the update; the returned
            // boolean comes straight from tokenDao.
            return tokenDao.updateCardMetaData(updateCardMetadata);
        } catch (Throwable thrown) {
            // Reflective failures and those from tokenDao alike leave through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
}
