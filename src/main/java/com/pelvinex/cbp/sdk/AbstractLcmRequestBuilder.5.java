/*
 * Builds the replenishment acknowledgement request for a token and applies a replenishment
 * response, and both paths first run the same reflective integrity check. That check reads a
 * cached IntegrityState and the time it was built from static fields of classes returned by
 * ValidatorImpl.getSectionStart. It rebuilds the state when none is recorded or it has aged past a
 * short window, and it reports an IntegrityMismatchEvent when the expected and actual values
 * differ. Each call then creates a fresh monitor object by reflection and calls methods on it
 * before touching token data. Both methods are synchronized, advance the static stateIndex and
 * stateCounter, and send every failure through rethrowUnchecked.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.loader.ValidatorImpl;
import com.guard.runtime.loader.callback.ReplenishCallback;
import com.guard.runtime.loader.callback.ReplenishRequest;
import com.guard.runtime.loader.config.IntegrityState;
import com.guard.runtime.report.event.IntegrityMismatchEvent;
import com.guard.runtime.report.event.SecurityEvent;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.sdk.crypto.SdkStatusCheck;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.RequestMapperUtil;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

/**
 * Abstract builder whose two overrides share one flow: integrity check, monitor calls, then the
 * token work. Members used here but not declared here (tokenDao, decodeString, isSdkEnabled,
 * getSelectedCard, processReplenishmentResponseData, preProcessSelectedCardTokenInfo,
 * rethrowUnchecked) come from the CardDeselectionBase hierarchy or the same package.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long stateSeed;
    /**
     * Only element 5 is read, as the seed for the decodeString arguments that name the helper
     * class and its method, so the array must hold at least six bytes or the rebuild step fails
     * with an index error.
     */
    private static byte[] confirmKey;
    public static final int DEFAULT_STATE = 0;
    /**
     * Counter reduced modulo 128 on each update, so it stays in 0..127; stateIndex and
     * stateCounter feed each other, each taking the other plus a step.
     */
    private static int stateCounter;
    private static int stateIndex;

    /**
     * Returns an acknowledgement request carrying trimmed TokenInfo for an ACTIVE token, after
     * running the integrity check and the monitor. It throws TokenKeyInvalidException for a null
     * key, a token id of zero or less, a failed SdkStatusCheck, missing token data or a non-ACTIVE
     * status.
     */
    @Override
    public synchronized com.pelvinex.cbp.external.aam.ReplenishAckRequest constructReplenishAcknowledgementRequest(Context context,
            TokenKey key) throws TokenInvalidException {
        try {
            Context appContext = context;
            int loaderId = 13 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            char loaderKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int zero = 0;
            // Reads the static long "values", which holds the elapsedRealtime of the last state
            // rebuild (written further down); -1 means no state has been built yet.
            long lastRefresh = ((Class) ValidatorImpl.getSectionStart(loaderId, loaderKey, 590 - ImageFormat.getBitsPerPixel(0)))
                    .getField("values").getLong(null);
            integrityCheck: {
                IntegrityState state;
                // Rebuild the integrity state when it was never built or is out of date
                if ((lastRefresh != -1L ? 20 : 89) != 20 || lastRefresh + 1964L < SystemClock.elapsedRealtime()) {
                    // A null context leaves appContext null, and so does a null application
                    // context; either case skips the whole integrity block, including the mismatch
                    // report.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        byte keyByte = (byte) (confirmKey[5] - 1);
                        byte keyByteCopy = (byte) keyByte;
                        Class<?> helperClass = Class.forName(decodeString(keyByte, keyByteCopy, (byte) (keyByteCopy | 0xe)));
                        byte[] keyBytes = confirmKey;
                        byte nameByte = (byte) keyBytes[5];
                        // Calls a static one-argument method on the decoded helper class with this
                        // builder; its Integer result becomes the instance code passed to the
                        // state builder.
                        instanceCode = ((Integer) helperClass.getMethod(decodeString(nameByte, (byte) (nameByte - 1), (byte) -keyBytes[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Method.invoke wraps failures in InvocationTargetException, so the cause
                        // is rethrown to surface the real exception, and the original is rethrown
                        // when there is no cause; every reflective block below repeats this.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ReplenishRequest replenishRequest = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = replenishRequest;
                        args[2] = 0;
                        args[1] = instanceCode;
                        args[0] = appContext;
                        // Builds a new IntegrityState from the application context, the instance
                        // code, a fixed 0 and a fresh ReplenishRequest through the static
                        // "BuildConfig" method.
                        state = (IntegrityState) ((Class) ValidatorImpl.getSectionStart(TextUtils.indexOf("", "",
                                0) + 13, (char) View.getDefaultSize(0, 0), 590 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new state in the static "BuildConfig" field so that later calls
                    // inside the time window reuse it.
                    int classId = 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) ValidatorImpl.getSectionStart(classId,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            Color.alpha(0) + 591)).getField("BuildConfig").set(null, state);
                    // The timestamp is written only after the state is stored, so a failed rebuild
                    // leaves the old time in place and the next call tries again.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ValidatorImpl.getSectionStart(AndroidCharacter.getMirror('0') - 35,
                            (char) (TextUtils.lastIndexOf("", '0') + 1), 590 - TextUtils.indexOf("", '0', 0)))
                            .getField("values").set(null, now);
                } else {
                    int counter = stateIndex + 99;
                    stateCounter = counter % 128;
                    if (counter % 2 != 0) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12;
                        char classKey = (char) View.getDefaultSize(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        state = (IntegrityState) ((Class) ValidatorImpl.getSectionStart(classId, classKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 591)).getField("BuildConfig")
                                .get(null);
                        try {
                            int unreachable = 57 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        // Reads the cached state from the static "BuildConfig" field without
                        // rebuilding it.
                        state = (IntegrityState) ((Class) ValidatorImpl.getSectionStart(12
                                - TextUtils.indexOf("", '0'), (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                TextUtils.indexOf("", "", 0) + 591)).getField("BuildConfig").get(null);
                    }
                }
                // State is always assigned here, because the only path that skips the rebuild and
                // the read is the break that exits the block.
                int expected = state.getExpectedValue();
                int actual = state.getActualValue();
                // Report a mismatch between the expected and the actual integrity value
                if (actual != expected) {
                    // The event takes the actual value first, then the expected value, then the
                    // constant 2, and is passed to the static "ConfirmReplenishRequest" handler.
                    IntegrityMismatchEvent event = new IntegrityMismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ValidatorImpl.getSectionStart(18 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) (20084 - (ViewConfiguration.getTouchSlop() >> 8)),
                                1228 - TextUtils.getTrimmedLength("")))
                                .getMethod("ConfirmReplenishRequest", SecurityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object monitor;
            try {
                // A new monitor is built with the no-argument constructor on every call and kept
                // only in this local, so no instance is shared between calls.
                monitor = ((Class) ValidatorImpl.getSectionStart((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                        + 18, (char) (android.os.Process.getGidForName("") + 20085), Color.argb(0, 0, 0, 0) + 1228))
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
                args[0] = context;
                ((Class) ValidatorImpl.getSectionStart(18 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (ExpandableListView.getPackedPositionGroup(0L) + 20084),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(monitor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            tokenCheck: {
                // A null key or a token id of zero or less skips straight to the final
                // TokenKeyInvalidException.
                if (key != null && key.getTokenId() > 0L) {
                    int counter = stateIndex + 31;
                    stateCounter = counter % 128;
                    if ((counter % 2 != 0 ? 0 : 1) != 1) {
                        boolean enabled = SdkStatusCheck.checkStatus();
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!enabled) {
                            break tokenCheck;
                        }
                    } else if (!SdkStatusCheck.checkStatus()) {
                        break tokenCheck;
                    }
                    try {
                        // Runs only after the key and status checks pass, so the monitor's context
                        // method is skipped for rejected keys.
                        Object[] args = {context};
                        ((Class) ValidatorImpl.getSectionStart((ViewConfiguration.getLongPressTimeout() >> 16)
                                + 18, (char) (ImageFormat.getBitsPerPixel(0) + 20085),
                                1228 - View.combineMeasuredStates(0, 0))).getMethod("\u0399", Context.class)
                                .invoke(monitor, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The token data comes from the inherited tokenDao; a null result falls
                    // through to the TokenKeyInvalidException after the block.
                    TokenData tokenData = tokenDao.getTokenData(key);
                    statusCheck: {
                        if ((tokenData != null ? 0 : 1) == 0) {
                            int statusCounter = stateCounter + 67;
                            stateIndex = statusCounter % 128;
                            if ((statusCounter % 2 == 0 ? 28 : 44) != 28) {
                                // The status must equal "ACTIVE" exactly, case-sensitive; a null
                                // status throws a NullPointerException that leaves through
                                // rethrowUnchecked.
                                if (!tokenData.getTokenStatus().equals("ACTIVE")) {
                                    break statusCheck;
                                }
                            } else {
                                boolean active = tokenData.getTokenStatus().equals("ACTIVE");
                                try {
                                    int unreachable = 61 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (!active) {
                                    break statusCheck;
                                }
                            }
                            // Builds the TokenInfo for the request from the context, the key and
                            // tokenDao.
                            TokenInfo info = RequestMapperUtil.trimTokenInfoForRequest(context, key, tokenDao);
                            // This is the external aam ReplenishAckRequest, a different type from
                            // ReplenishCallback.ReplenishAckRequest, which only types the state
                            // builder's parameter.
                            com.pelvinex.cbp.external.aam.ReplenishAckRequest request = new com.pelvinex.cbp.external.aam.ReplenishAckRequest();
                            request.setTokenInfo(info);
                            int requestCounter = stateIndex + 15;
                            stateCounter = requestCounter % 128;
                            if ((requestCounter % 2 != 0 ? 1 : zero) == 1) {
                                try {
                                    ((AbstractLcmRequestBuilder) null).superHashCode();
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return request;
                        }
                    }
                    // Reached when the token data is missing or its status is not ACTIVE.
                    throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
                }
            }
            // Reached for a null key, a non-positive token id or a failed SDK status check.
            throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
        } catch (Throwable thrown) {
            // Every Throwable from the body, including the checked TokenKeyInvalidException and
            // any reflection failure, is passed to rethrowUnchecked and what it returns is thrown.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Applies a replenishment response through processReplenishmentResponseData and returns its
     * result. It first runs the integrity check, the monitor calls and an SDK-enabled check, and
     * it refreshes the selected card when that card is the replenished token.
     */
    @Override
    public synchronized boolean processReplenishmentResponse(Context context, TokenKey key, TokenInfo info)
            throws TokenInvalidException {
        try {
            // Same "values" timestamp as in the acknowledgement path, where -1 means no state has
            // been built.
            long lastRefresh = ((Class) ValidatorImpl.getSectionStart(AndroidCharacter.getMirror('0') - 35,
                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    590 - TextUtils.lastIndexOf("", '0', 0, 0))).getField("values").getLong(null);
            int one = 1;
            integrityCheck: {
                IntegrityState state;
                // Reuse the integrity state while it is recent, otherwise rebuild it
                if (lastRefresh != -1L && lastRefresh + 1853L >= SystemClock.elapsedRealtime()) {
                    state = (IntegrityState) ((Class) ValidatorImpl.getSectionStart(13 - View.getDefaultSize(0, 0),
                            (char) View.MeasureSpec.getMode(0), 590 - TextUtils.indexOf("", '0', 0, 0)))
                            .getField("BuildConfig").get(null);
                } else {
                    Context applicationContext;
                    // A null context is kept as null, which triggers the break below and skips the
                    // integrity check and the mismatch report.
                    if ((context != null ? 7 : 62) != 62) {
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    if ((applicationContext != null ? 0 : 1) == 1) {
                        break integrityCheck;
                    }
                    int counter = stateCounter + 67;
                    stateIndex = counter % 128;
                    int parity = counter % 2;
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        byte keyByte = (byte) (confirmKey[5] - 1);
                        byte keyByteCopy = (byte) keyByte;
                        Class<?> helperClass = Class.forName(decodeString(keyByte, keyByteCopy, (byte) (keyByteCopy | 0xe)));
                        byte[] keyBytes = confirmKey;
                        byte nameByte = (byte) keyBytes[5];
                        // Same helper lookup as in the acknowledgement path: the builder is passed
                        // in and the Integer result becomes the instance code.
                        instanceCode = ((Integer) helperClass.getMethod(decodeString(nameByte, (byte) (nameByte - 1), (byte) -keyBytes[5]), Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Same unwrapping of the invocation cause as in the acknowledgement path.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ReplenishRequest replenishRequest = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = replenishRequest;
                        args[2] = 0;
                        args[1] = instanceCode;
                        args[0] = applicationContext;
                        state = (IntegrityState) ((Class) ValidatorImpl.getSectionStart(13
                                - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                591 - View.combineMeasuredStates(0, 0)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classId = 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) ValidatorImpl.getSectionStart(classId,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            TextUtils.getOffsetAfter("", 0) + 591)).getField("BuildConfig").set(null, state);
                    Long now = SystemClock.elapsedRealtime();
                    int timeClassId = 13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char loaderKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ValidatorImpl.getSectionStart(timeClassId, loaderKey,
                            591 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).getField("values").set(null, now);
                }
                int expected = state.getExpectedValue();
                int actual = state.getActualValue();
                // Report a mismatch between the expected and the actual integrity value
                if (actual != expected) {
                    // Reported with the same argument order and constant as in the acknowledgement
                    // path.
                    IntegrityMismatchEvent event = new IntegrityMismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ValidatorImpl.getSectionStart(18 - Color.red(0),
                                (char) (20084 - View.resolveSizeAndState(0, 0, 0)),
                                1228 - View.combineMeasuredStates(0, 0)))
                                .getMethod("ConfirmReplenishRequest", SecurityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object monitor;
            try {
                int classId = 18 - TextUtils.getTrimmedLength("");
                char loaderKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 20084);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A fresh monitor for this call only, created through the no-argument constructor.
                monitor = ((Class) ValidatorImpl.getSectionStart(classId, loaderKey,
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1227))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // This path calls a different three-argument monitor method, with the context,
                // this builder and true.
                Object[] args = new Object[3];
                args[2] = true;
                args[1] = this;
                args[0] = context;
                int classId = ImageFormat.getBitsPerPixel(0) + 19;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) ValidatorImpl.getSectionStart(classId,
                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 20083),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1228))
                        .getMethod("\u0131", Context.class, CardDeselectionBase.class, boolean.class).invoke(monitor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The SDK-enabled check comes after the integrity check and the first monitor call, so
            // those still run when the SDK is disabled.
            if (!isSdkEnabled()) {
                throw new VisaPaymentSDKException(ErrorCodes.SDK_NOT_ENABLED, ReasonCode.SDK_EXCEPTION);
            }
            try {
                // Calls the same one-argument monitor method as the acknowledgement path, but here
                // without any key check.
                Object[] args = {context};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ValidatorImpl.getSectionStart(19
                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) (20083 - android.os.Process.getGidForName("")), MotionEvent.axisFromString("") + 1229))
                        .getMethod("\u0399", Context.class).invoke(monitor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The result is returned whether it is true or false; only true leads to the
            // selected-card refresh.
            boolean processReplenishmentResponseData = processReplenishmentResponseData(context, key, info);
            if ((processReplenishmentResponseData ? 99 : 36) == 99) {
                int counter = stateIndex + 25;
                stateCounter = counter % 128;
                int parity = counter % 2;
                // Refresh the selected card when it is the replenished token
                if ((getSelectedCard(context).getTokenId() == key.getTokenId() ? 1 : 0) != 0) {
                    int selectedCounter = stateCounter + 25;
                    stateIndex = selectedCounter % 128;
                    int selectedParity = selectedCounter % 2;
                    preProcessSelectedCardTokenInfo(context, key);
                }
            }
            int counter = stateIndex + 17;
            stateCounter = counter % 128;
            if ((counter % 2 == 0 ? 0 : one) != 0) {
                try {
                    int unreachable = 50 / 0;
                    return processReplenishmentResponseData;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Returns the flag from processReplenishmentResponseData unchanged.
            return processReplenishmentResponseData;
        } catch (Throwable thrown) {
            // Every failure, including VisaPaymentSDKException and reflection errors, is passed
            // through rethrowUnchecked before it reaches the caller.
            throw rethrowUnchecked(thrown);
        }
    }
}
