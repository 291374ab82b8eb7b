/*
 * Three synchronized payment operations each run the same guard step before their own work. A
 * CheckState and a time are kept in static fields of classes found through ClassResolver. A state
 * younger than a fixed window of about two seconds is reused; otherwise a reflected static call
 * computes a new one, which is written back with the current elapsedRealtime. When the state's
 * actual value differs from its expected value, a MismatchEvent goes to another reflected static
 * method and the operation continues. Each operation then sets up a reflectively built session and
 * only afterwards validates its inputs and calls tokenDao, vcpcsProcessor, settingsDao or
 * replenishmentCheckManager, while synchronization is per instance although the counters and cache
 * are static.
 */
package com.pelvinex.cbp.sdk;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.core.check.event.CheckEvent;
import com.shield.core.check.event.MismatchEvent;
import com.shield.core.runtime.ClassResolver;
import com.shield.core.runtime.callback.Callbacks;
import com.shield.core.runtime.callback.DefaultListener;
import com.shield.core.runtime.state.CheckState;
import com.pelvinex.cbp.external.common.PaymentDataRequest;
import com.pelvinex.cbp.external.common.PaymentRequest;
import com.pelvinex.cbp.sdk.data.token.status.TokenStatus;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;

/**
 * Uses tokenDao, vcpcsProcessor, settingsDao, replenishmentCheckManager and rethrow from
 * PaymentSdkBase, since none of them are declared in this class.
 */
public abstract class CardDeselectionBase extends PaymentSdkBase {

    /**
     * Byte table read only at index 5, in setCVMPriorityList, to derive the three arguments passed
     * to decodeName for a class name and a method name.
     */
    private static byte[] keyBytes;

    /**
     * Rolling counter starting at 1; every update reduces a sum modulo 128, so for non-negative
     * sums it stays in 0..127, and sequence and state are written alternately from each other.
     */
    private static int sequence = 1;

    /**
     * Partner of sequence, starting at 0; for example, with state 0 the first update in
     * constructPaymentDataRequest gives a sum of 121, so sequence becomes 121 and the parity is
     * odd.
     */
    private static int state;

    /**
     * Runs the guard step and the two session calls, then validates the key and inputs, takes the
     * next counter from vcpcsProcessor and returns a request carrying it.
     */
    @Override
    public synchronized PaymentDataRequest constructPaymentDataRequest(Context context, TokenKey key,
            String encryptionMetaData, String clientPaymentDataId, String transactionType)
            throws TokenInvalidException {
        // Every throwable raised in the body, including causes unwrapped from reflective calls, is
        // handed to rethrow and the value it returns is thrown.
        try {
            // Replaced below by the application context when context is non-null; it stays null
            // when context is null, which skips the guard step.
            Context appContext = context;
            int counter = state + 121;
            sequence = counter % 128;
            int parity = counter % 2;
            int classIndex = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Reads a long from a static values field; -1 means no cached time, and any other
            // value is compared with SystemClock.elapsedRealtime() as the time of the last
            // refresh.
            long timestamp = ((Class) ClassResolver.resolve(classIndex,
                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    591 - (android.os.Process.myTid() >> 22))).getField("values").getLong(null);
            verify: {
                CheckState checkState;
                // refresh ends either by reusing the stored state or by computing and storing a
                // new one, so both paths leave checkState set for the comparison after it.
                refresh: {
                    // a recently cached state is reused instead of being computed again
                    if ((timestamp != -1L ? 60 : 2) != 2) {
                        // Only a timestamp other than -1 is compared with the clock; with -1 the
                        // state is always recomputed, provided a context exists.
                        int counter1 = sequence + 5;
                        state = counter1 % 128;
                        // On an even sum the stored state counts as fresh while elapsedRealtime is
                        // at most 2035 ms past the timestamp, e.g. stored at 50,000 it is reused
                        // up to 52,035 and recomputed at 52,036.
                        if (counter1 % 2 != 0 ? (0x7f3L ^ timestamp) >= SystemClock.elapsedRealtime()
                                : timestamp + 2035L >= SystemClock.elapsedRealtime()) {
                            int classIndex1 = TextUtils.getOffsetAfter("", 0) + 13;
                            float maxVolume = AudioTrack.getMaxVolume();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            // Reuses the state held in the static BuildConfig field of a resolved
                            // class without recomputing it.
                            checkState = (CheckState) ((Class) ClassResolver.resolve(classIndex1,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 590))
                                    .getField("BuildConfig").get(null);
                            break refresh;
                        }
                    }
                    if (context != null) {
                        int counter2 = sequence + 31;
                        state = counter2 % 128;
                        if (counter2 % 2 != 0) {
                            appContext = context.getApplicationContext();
                            try {
                                ((CardDeselectionBase) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            appContext = context.getApplicationContext();
                        }
                    }
                    // Without a context nothing can be computed, so the whole guard step,
                    // including the mismatch comparison, is skipped and the method goes straight
                    // on to the session calls.
                    if ((appContext != null ? 31 : 57) != 31) {
                        break verify;
                    }
                    // A null encryptionMetaData counts as length 0 here, because its null check
                    // only comes later, after the guard step.
                    int length = encryptionMetaData != null ? encryptionMetaData.length() : 0;
                    // The listener is passed as the fourth argument of the reflected call; this
                    // method does not read it again.
                    DefaultListener listener = new DefaultListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = length;
                        args[0] = appContext;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // Computes a fresh CheckState through a static method named BuildConfig
                        // taking the application context, the length, a fixed 0 and the listener.
                        checkState = (CheckState) ((Class) ClassResolver.resolve(12
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                591 - (ViewConfiguration.getTapTimeout() >> 16)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                Callbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps failures of the invoked method; throwing the cause lets
                        // the outer catch see the original exception, and a throwable with no
                        // cause, such as a lookup failure, is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                            + 13, (char) TextUtils.getOffsetAfter("", 0), 591 - View.MeasureSpec.getSize(0)))
                            .getField("BuildConfig").set(null, checkState);
                    // The new state has just been written to the BuildConfig field; writing the
                    // current elapsedRealtime to values opens a new reuse window for later calls.
                    Long now = SystemClock.elapsedRealtime();
                    int classIndex2 = 13 - ExpandableListView.getPackedPositionGroup(0L);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class) ClassResolver.resolve(classIndex2,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            591 - KeyEvent.normalizeMetaState(0))).getField("values").set(null, now);
                }
                // Reached with either a fresh or a reused state; equal values end the guard step
                // with no further action.
                int expected = checkState.expectedValue();
                int actual = checkState.actualValue();
                if (actual != expected) {
                    // The event carries the actual value first, then the expected value, then a
                    // fixed 2.
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        // The event goes to a static method ConfirmReplenishRequest taking a
                        // CheckEvent; unless that call throws, the method carries on as if the
                        // values had matched.
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop() >> 16) + 18,
                                (char) (TextUtils.indexOf("", "") + 20084), 1228 - TextUtils.getTrimmedLength("")))
                                .getMethod("ConfirmReplenishRequest", CheckEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A new session object is made through its no-argument constructor on each call and
            // used for the reflected calls that follow; it is not kept after the method returns.
            Object session;
            try {
                session = ((Class) ClassResolver.resolve(TextUtils.getTrimmedLength("") + 18,
                        (char) (20083 - (byte) KeyEvent.getModifierMetaStateMask()),
                        AndroidCharacter.getMirror('0') + 1180)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The session receives the caller's original context, not the application context,
            // together with this instance, before any input is validated.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                ((Class) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 18,
                        (char) (20083 - TextUtils.indexOf("", '0')),
                        1228 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(session, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The key is checked only after the guard step and the first session call have run,
            // but before any counter is requested, so an invalid key never reaches nextAtc.
            if (!tokenDao.isValidTokenKey(key)) {
                throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
            }
            // A second session method taking only the context runs once the key is known to be
            // valid.
            try {
                Object[] args = {context};
                ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 18,
                        (char) (View.resolveSize(0, 0) + 20084), 1228 - Drawable.resolveOpacity(0, 0)))
                        .getMethod("\u0399", Context.class).invoke(session, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null encryptionMetaData or clientPaymentDataId aborts with NULL_INPUT before
            // nextAtc is called; transactionType goes to the PaymentRequest without any check.
            PaymentDataRequest request = new PaymentDataRequest();
            if (encryptionMetaData == null) {
                throw new InvalidInputException(ErrorCodes.NULL_INPUT, "EncryptionMetaData cannot be null.");
            }
            request.setEncryptionMetaData(encryptionMetaData);
            if (clientPaymentDataId == null) {
                throw new InvalidInputException(ErrorCodes.NULL_INPUT, "ClientPaymentDataID cannot be null.");
            }
            request.setClientPaymentDataID(clientPaymentDataId);
            PaymentRequest paymentRequest = new PaymentRequest();
            paymentRequest.setTransactionType(transactionType);
            request.setPaymentRequest(paymentRequest);
            // -1 is the failure value of nextAtc here and maps to INVALID_DATA, so no request is
            // returned.
            int atc = vcpcsProcessor.nextAtc(context);
            if (atc == -1) {
                throw new InvalidInputException(ErrorCodes.INVALID_DATA);
            }
            // The counter is stored as a decimal string, e.g. 37 becomes "37", and is then
            // persisted for this key through tokenDao before the request is returned.
            request.setAtc(Integer.toString(atc));
            tokenDao.updateAtc(context, key, atc);
            return request;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same guard step and session set-up as constructPaymentDataRequest, with a 1949 ms reuse
     * window and the length of paymentData as input; it then reports the outcome to vcpcsProcessor
     * and may start a replenishment check.
     */
    @Override
    public synchronized void processInAppTransactionComplete(Context context, TokenKey key, String paymentData,
            boolean isSuccess) throws TokenInvalidException {
        try {
            Context appContext = context;
            int classIndex = 13 - (ViewConfiguration.getLongPressTimeout() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Time of the last stored state read from a values field; -1 forces a recompute.
            long timestamp = ((Class) ClassResolver.resolve(classIndex,
                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                    TextUtils.indexOf("", '0', 0, 0) + 592)).getField("values").getLong(null);
            verify: {
                CheckState checkState;
                refresh: {
                    // a recently cached state is reused instead of being computed again
                    if (timestamp != -1L) {
                        int counter = state + 77;
                        sequence = counter % 128;
                        int parity = counter % 2;
                        // Stored at 10,000 ms, the state is reused through 11,949 ms of
                        // elapsedRealtime and recomputed from 11,950 on.
                        if (timestamp + 1949L >= SystemClock.elapsedRealtime()) {
                            checkState = (CheckState) ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                                    >> 16) + 13, (char) (TextUtils.lastIndexOf("", '0') + 1),
                                    View.resolveSizeAndState(0, 0, 0) + 591)).getField("BuildConfig").get(null);
                            break refresh;
                        }
                    }
                    // Only a non-null context is swapped for its application context; a null
                    // context leaves appContext null, which skips the guard step.
                    if ((context != null ? 64 : 19) == 64) {
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break verify;
                    }
                    int counter1 = sequence + 45;
                    int counter2 = counter1 % 128;
                    state = counter2;
                    int length;
                    // measure yields the length of paymentData, or 0 when it is null, for use as
                    // the second argument of the recompute call.
                    measure: {
                        if ((counter1 % 2 != 0 ? 26 : 51) != 26) {
                            if ((paymentData != null ? 40 : 48) == 48) {
                                length = 0;
                                break measure;
                            }
                        } else {
                            int present;
                            try {
                                int nullLength = ((Object[]) null).length;
                                present = paymentData != null ? 1 : 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (present != 1) {
                                length = 0;
                                break measure;
                            }
                        }
                        counter2 += 25;
                        sequence = counter2 % 128;
                        int parity1 = counter2 % 2;
                        // Reached only with non-null paymentData, since both null cases leave
                        // measure with length 0.
                        length = paymentData.length();
                        int counter3 = sequence + 79;
                        state = counter3 % 128;
                        int parity2 = counter3 % 2;
                    }
                    DefaultListener listener = new DefaultListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = length;
                        args[0] = appContext;
                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Fresh CheckState from the static BuildConfig method, given the
                        // application context, the paymentData length, 0 and the listener.
                        checkState = (CheckState) ((Class) ClassResolver.resolve((scrollFriction1 > 0.0F
                                ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 12,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                591 - ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                Callbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int classIndex1 = 14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class) ClassResolver.resolve(classIndex1, c,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 591))
                            .getField("BuildConfig").set(null, checkState);
                    // After the new state is stored, the current elapsedRealtime marks the start
                    // of the next reuse window.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            Gravity.getAbsoluteGravity(0, 0) + 591)).getField("values").set(null, now);
                }
                int expected = checkState.expectedValue();
                int actual = checkState.actualValue();
                // A mismatch is reported but does not stop the call.
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        int classIndex2 = 66 - AndroidCharacter.getMirror('0');
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        ((Class) ClassResolver.resolve(classIndex2,
                                (char) (20085 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                ExpandableListView.getPackedPositionChild(0L) + 1229))
                                .getMethod("ConfirmReplenishRequest", CheckEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object session;
            try {
                session = ((Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 18,
                        (char) (20084 - TextUtils.indexOf("", "", 0)), Color.red(0) + 1228))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The session is given the caller's context and this instance before the key is
            // checked.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                int classIndex1 = View.MeasureSpec.getSize(0) + 18;
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                ((Class) ClassResolver.resolve(classIndex1,
                        (char) (20085 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)),
                        1228 - TextUtils.getTrimmedLength(""))).getMethod("\u0269", Context.class, CardDeselectionBase.class)
                        .invoke(session, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // An invalid key throws before vcpcsProcessor learns the transaction outcome.
            if (!tokenDao.isValidTokenKey(key)) {
                throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
            }
            // isSuccess and paymentData go to the processor unchanged; paymentData may be null
            // here, since no null check comes before this call.
            vcpcsProcessor.processTransactionComplete(context, key, paymentData, isSuccess);
            // A null status skips replenishment entirely; otherwise needsReplenishment decides,
            // given tokenDao and the key.
            TokenStatus tokenStatus = tokenDao.getTokenStatus(context, key);
            if (tokenStatus != null && tokenStatus.needsReplenishment(tokenDao, key)) {
                int counter = state + 75;
                sequence = counter % 128;
                int parity = counter % 2;
                // A replenishment check starts only when replenish data exists for the key;
                // without it, a token that needs replenishment is left as it is.
                if ((tokenDao.getReplenishData(key) != null ? 52 : 45) != 45) {
                    int counter1 = sequence + 33;
                    state = counter1 % 128;
                    if (counter1 % 2 != 0) {
                        replenishmentCheckManager.checkReplenishment(context);
                        try {
                            int nullLength = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        replenishmentCheckManager.checkReplenishment(context);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Guard step with a 2004 ms reuse window, where the recompute input is an int obtained
     * reflectively from this instance; it then validates and saves the priority and returns
     * whether saving succeeded.
     */
    @Override
    public synchronized boolean setCVMPriorityList(Context context, CVMPriority priority) {
        try {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long timestamp = ((Class) ClassResolver.resolve((packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1) + 13, (char) (KeyEvent.getMaxKeyCode() >> 16),
                    Drawable.resolveOpacity(0, 0) + 591)).getField("values").getLong(null);
            verify: {
                CheckState checkState;
                // a recently cached state is reused instead of being computed again
                if ((timestamp != -1L ? 1 : 0) != 0 && timestamp + 2004L >= SystemClock.elapsedRealtime()) {
                    int classIndex = 12 - (byte) KeyEvent.getModifierMetaStateMask();
                    long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                    checkState = (CheckState) ((Class) ClassResolver.resolve(classIndex,
                            (char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                            Color.blue(0) + 591)).getField("BuildConfig").get(null);
                } else {
                    // The context parameter itself is reassigned to the application context here,
                    // rather than a local copy.
                    if ((context != null ? 0 : 1) != 1) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int counter = state + 89;
                    sequence = counter % 128;
                    int parity = counter % 2;
                    int intValue;
                    try {
                        Object[] args = {this};
                        // The class and method names come from decodeName applied to bytes derived
                        // from keyBytes[5]; the resolved static method takes an Object, receives
                        // this instance, and its Integer result becomes the second recompute
                        // argument in place of a string length.
                        byte seed = (byte) (keyBytes[5] - 1);
                        byte seedCopy = (byte) seed;
                        Class<?> targetClass = Class.forName(decodeName(seed, seedCopy, (byte) seedCopy));
                        byte[] keys = keyBytes;
                        byte methodSeed = (byte) keys[5];
                        intValue = ((Integer) targetClass.getMethod(decodeName(methodSeed, (byte) (methodSeed - 1),
                                (byte) keys[5]), Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    DefaultListener listener = new DefaultListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = context;
                        // Fresh CheckState from the same four-argument BuildConfig call used by
                        // the other two methods.
                        checkState = (CheckState) ((Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0)
                                + 13, (char) (-1 - MotionEvent.axisFromString("")),
                                591 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                Callbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) KeyEvent.keyCodeFromString(""), 591 - (KeyEvent.getMaxKeyCode() >> 16)))
                            .getField("BuildConfig").set(null, checkState);
                    // Writes the current time so that a call within the next 2004 ms reuses the
                    // state just stored.
                    Long now = SystemClock.elapsedRealtime();
                    int classIndex = (KeyEvent.getMaxKeyCode() >> 16) + 13;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) ClassResolver.resolve(classIndex,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                            591 - KeyEvent.keyCodeFromString(""))).getField("values").set(null, now);
                }
                int expected = checkState.expectedValue();
                int actual = checkState.actualValue();
                // A mismatch is reported, yet the priority is still validated and saved
                // afterwards.
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(18 - View.MeasureSpec.getMode(0),
                                (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 20084),
                                1228 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                .getMethod("ConfirmReplenishRequest", CheckEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A null priority is rejected only after the guard step, and with INVALID_DATA rather
            // than NULL_INPUT.
            if (priority == null) {
                throw new InvalidInputException(ErrorCodes.INVALID_DATA);
            }
            // The processor is updated only when saving succeeds, so it never holds a priority
            // that failed to be stored; the same flag is the return value.
            boolean saved = settingsDao.saveCvmPriority(priority);
            if (saved) {
                vcpcsProcessor.setCvmPriority(priority);
            }
            int counter = state + 85;
            sequence = counter % 128;
            int parity = counter % 2;
            return saved;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
