/*
 * Stores an encrypted device identifier and resets SDK-wide state, each guarded by runtime
 * consistency checks. Both methods read a cached check object and its timestamp from static fields
 * of classes returned by ClassRegistry.lookup, reuse it while fresh and otherwise build and store
 * a new one. They then compare two counters from that object and report a MismatchEvent through a
 * static reflective call when they differ. After the checks, setDeviceId validates, encrypts and
 * saves the identifier, while resetCommons resets the service manager, clears local storage and
 * drops the data-access fields. Every throwable is handed to rethrow from the superclass.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.runtime.checks.ClassRegistry;
import com.shield.runtime.checks.callbacks.Callbacks;
import com.shield.runtime.checks.callbacks.SimpleListener;
import com.shield.runtime.checks.state.CheckState;
import com.shield.runtime.report.events.Event;
import com.shield.runtime.report.events.MismatchEvent;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.storage.local.LocalStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract SdkCore subclass with two guarded operations; both read and write the static flowState
 * and flowCounter fields, and the check objects cached in static fields of looked-up classes are
 * shared by every caller.
 */
public abstract class CardDeselectionBase extends SdkCore {

    /**
     * Byte source that resetCommons indexes at position 5 to build a class name and a method name
     * through decodeString, so it must hold at least six bytes before resetCommons reaches that
     * step.
     */
    private static byte[] decodeKey;
    /**
     * Updated only as (flowCounter + constant) % 128, so after the first update it stays within
     * 0..127; it starts at 1.
     */
    private static int flowState = 1;
    /**
     * Updated only as (flowState + constant) % 128, so it also stays within 0..127 once written;
     * it starts at the default 0.
     */
    private static int flowCounter;

    /**
     * Runs a cached counter check and a cached state check, then accepts a device identifier of 1
     * to 24 characters, encrypts its UTF-8 bytes (salted when salt is non-null) and saves them
     * through settingsDao; any other identifier ends in InvalidInputException with INVALID_INPUT.
     */
    private void setDeviceId(Context context, String deviceId, String salt)
    {
        // The whole body sits in one try so that every throwable, including the
        // InvalidInputException thrown below, passes through rethrow.
        try {
            Context applicationContext = context;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int valuesSize = 13 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            char valuesKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // ClassRegistry.lookup takes an int, a char and an int, and its result is used as a
            // Class whose static members are read or set by name. Here the static long "values"
            // holds the time the counter state was cached, and -1 means nothing has been cached.
            long cachedAt = ((Class) ClassRegistry.lookup(valuesSize, valuesKey,
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 552)).getField("values")
                    .getLong(null);
            // Reuse the cached state while it is fresh, otherwise rebuild and cache it
            Object counterState;
            // The cached state counts as fresh while cachedAt + 1866 >= elapsedRealtime. For
            // example, cachedAt 10000 and now 11500 gives 11866 >= 11500, so it is reused; now
            // 12000 gives 11866 < 12000, so it is rebuilt.
            if (cachedAt != -1L && (cachedAt + 1866L >= SystemClock.elapsedRealtime() ? 0 : 1) != 1) {
                int stateSize = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13;
                char stateKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // Fresh path: reuse the object stored in the static field "valueOf" without
                // calling any factory.
                counterState = ((Class) ClassRegistry.lookup(stateSize, stateKey,
                        554 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                        .getField("valueOf").get(null);
            } else {
                // A null identifier is passed on as length 0 rather than failing here; null is
                // rejected later, after both checks have run.
                int deviceIdLength = deviceId != null ? deviceId.length() : 0;
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = deviceIdLength;
                    // Builds the counter state with the static method BuildConfig(int, int),
                    // passing the identifier length first and 0 second.
                    counterState = ((Class) ClassRegistry.lookup(Color.rgb(0, 0, 0) + 16777229,
                            (char) Color.red(0), Gravity.getAbsoluteGravity(0, 0) + 553))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps exceptions from the target, so the cause is thrown when
                    // present; this lets the target's own exception reach rethrow instead of the
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new state goes into "valueOf" and the current elapsedRealtime into "values",
                // so a call within the next 1866 ms takes the reuse path above.
                int stateSize = 13 - Color.red(0);
                char stateKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) ClassRegistry.lookup(stateSize, stateKey,
                        (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 553))
                        .getField("valueOf").set(null, counterState);
                Long now = SystemClock.elapsedRealtime();
                ((Class) ClassRegistry.lookup(12 - android.os.Process.getGidForName(""),
                        (char) TextUtils.getOffsetAfter("", 0), TextUtils.lastIndexOf("", '0', 0) + 554))
                        .getField("values").set(null, now);
            }
            // First counter, from the no-argument instance method "values" on the state; the
            // Integer result is unboxed to int.
            int firstValue;
            try {
                int size = 31 - TextUtils.indexOf("", "", 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                firstValue = (Integer) ((Class) ClassRegistry.lookup(size,
                        (char) (25206 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        1153 - View.resolveSizeAndState(0, 0, 0))).getMethod("values", null).invoke(counterState, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Second counter, from the instance method "ReplenishAckRequest" on the same state
            // object.
            int secondValue;
            try {
                secondValue = (Integer) ((Class) ClassRegistry.lookup(31
                        - View.resolveSizeAndState(0, 0, 0),
                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 25205),
                        1153 - View.resolveSizeAndState(0, 0, 0))).getMethod("ReplenishAckRequest", null)
                        .invoke(counterState, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The two counters disagree: collect the state and report the mismatch
            if (secondValue != firstValue) {
                // Collects six results from the state in a fixed order: ConfirmReplenishRequest,
                // valueOf, BuildConfig, setTvls, ReplenishRequest, then getTvls.
                List entries = new ArrayList<>();
                Object confirmReplenishResult;
                try {
                    int size = TextUtils.getCapsMode("", 0, 0) + 31;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    confirmReplenishResult = ((Class) ClassRegistry.lookup(size,
                            (char) (25206 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1153)).getMethod("ConfirmReplenishRequest", null)
                            .invoke(counterState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(confirmReplenishResult);
                Object valueOfResult;
                try {
                    int size = MotionEvent.axisFromString("") + 32;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    float minVolume = AudioTrack.getMinVolume();
                    valueOfResult = ((Class) ClassRegistry.lookup(size,
                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 25205),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1153)).getMethod("valueOf", null)
                            .invoke(counterState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(valueOfResult);
                Object buildConfigResult;
                try {
                    buildConfigResult = ((Class) ClassRegistry.lookup(TextUtils.getCapsMode("", 0, 0) + 31,
                            (char) (25205 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            1153 - Gravity.getAbsoluteGravity(0, 0))).getMethod("BuildConfig", null)
                            .invoke(counterState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(buildConfigResult);
                Object setTvlsResult;
                try {
                    setTvlsResult = ((Class) ClassRegistry.lookup(View.resolveSize(0, 0) + 31,
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 25205),
                            (KeyEvent.getMaxKeyCode() >> 16) + 1153)).getMethod("setTvls", null)
                            .invoke(counterState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(setTvlsResult);
                Object replenishRequestResult;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    replenishRequestResult = ((Class) ClassRegistry.lookup((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 31,
                            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 25205),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1153))
                            .getMethod("ReplenishRequest", null).invoke(counterState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(replenishRequestResult);
                Object getTvlsResult;
                try {
                    getTvlsResult = ((Class) ClassRegistry.lookup(android.os.Process.getGidForName("") + 32,
                            (char) (TextUtils.indexOf("", '0', 0) + 25206), 1153 - KeyEvent.keyCodeFromString("")))
                            .getMethod("getTvls", null).invoke(counterState, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(getTvlsResult);
                // Event carrying the second counter, the first counter, category 1 and a zero
                // byte; the state check further down uses category 2 instead.
                MismatchEvent event = new MismatchEvent(secondValue, firstValue, 1, (byte) 0);
                try {
                    // The event is passed to the static method ConfirmReplenishRequest(Event), so
                    // the receiver argument is null.
                    Object[] args = {event};
                    ((Class) ClassRegistry.lookup(18 - Drawable.resolveOpacity(0, 0),
                            (char) (Color.alpha(0) + 20084), 1228 - Drawable.resolveOpacity(0, 0)))
                            .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Timestamp of a second, separate cache that holds a CheckState object; -1 again means
            // none is cached.
            long configCachedAt = ((Class) ClassRegistry.lookup((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                    + 13, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    TextUtils.indexOf("", "", 0, 0) + 591)).getField("values").getLong(null);
            verifyConfig: {
                CheckState state;
                // This cache uses a 2002 ms window. For example, configCachedAt 5000 stays fresh
                // until elapsedRealtime passes 7002.
                if (configCachedAt != -1L && (configCachedAt + 2002L >= SystemClock.elapsedRealtime() ? 8 : 59) != 59) {
                    // For example, flowCounter 70 gives step 137 and flowState 9; 137 is odd, so
                    // the else branch reads the cached CheckState from "BuildConfig".
                    int step = flowCounter + 67;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        state = (CheckState) ((Class) ClassRegistry.lookup(13
                                - View.combineMeasuredStates(0, 0), (char) Color.alpha(0),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 591)).getField("BuildConfig")
                                .get(null);
                        try {
                            int trap = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        float minVolume = AudioTrack.getMinVolume();
                        state = (CheckState) ((Class) ClassRegistry.lookup((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 13,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                591 - (ViewConfiguration.getEdgeSlop() >> 16))).getField("BuildConfig").get(null);
                    }
                } else {
                    // Uses the application context when one is given; with a null context,
                    // applicationContext stays null.
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                    }
                    // Without an application context the whole state check is skipped, and control
                    // goes straight to the identifier validation.
                    if ((applicationContext != null ? 0 : 1) != 0) {
                        break verifyConfig;
                    }
                    int length;
                    if (deviceId != null) {
                        // Advances flowCounter to (flowState + 123) % 128; the parity computed
                        // here decides nothing further.
                        int step = flowState + 123;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        length = deviceId.length();
                    } else {
                        length = 0;
                    }
                    SimpleListener listener = new SimpleListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = length;
                        args[0] = applicationContext;
                        // Builds a fresh CheckState through the static factory
                        // BuildConfig(Context, int, int, Listener) with the application context,
                        // the identifier length (0 for null), 0, and a new SimpleListener.
                        state = (CheckState) ((Class) ClassRegistry.lookup(13
                                - View.MeasureSpec.getMode(0), (char) View.combineMeasuredStates(0, 0),
                                591 - (android.os.Process.myTid() >> 22)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                Callbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassRegistry.lookup(View.MeasureSpec.getSize(0) + 13,
                            (char) (ViewConfiguration.getTouchSlop() >> 8), Color.green(0) + 591))
                            .getField("BuildConfig").set(null, state);
                    // Caches the new CheckState in "BuildConfig" and the build time in "values",
                    // so later calls within 2002 ms reuse it.
                    Long now = SystemClock.elapsedRealtime();
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ClassRegistry.lookup((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                            + 13, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            590 - TextUtils.indexOf("", '0', 0, 0))).getField("values").set(null, now);
                }
                // The check passes when ConfirmReplenishRequest and valueOf on the state return
                // the same int; any difference is reported below.
                int reference = state.ConfirmReplenishRequest();
                int current = state.valueOf();
                if (current != reference) {
                    // The current value comes first and the reference second, with category 2.
                    MismatchEvent mismatch = new MismatchEvent(current, reference, 2);
                    try {
                        Object[] args = {mismatch};
                        ((Class) ClassRegistry.lookup((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 18, (char) (Color.argb(0, 0, 0, 0) + 20084),
                                1227 - TextUtils.indexOf("", '0', 0)))
                                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int step = flowState + 81;
                    flowCounter = step % 128;
                    int parity = step % 2;
                }
            }
            // Only a non-null identifier can reach the save path; null falls through to the
            // exception below.
            if (deviceId != null) {
                int step = flowState + 71;
                flowCounter = step % 128;
                int parity = step % 2;
                // Accepts lengths 1 through 24. For example, "" is rejected, a 24-character
                // identifier is saved, and a 25-character one is rejected.
                if ((deviceId.length() > 0 ? 0 : 1) == 0 && (deviceId.length() <= 24 ? 1 : 0) != 0) {
                    byte[] bytes = deviceId.getBytes(StandardCharsets.UTF_8);
                    // The encryption is chosen by salt alone: a non-null salt, even an empty one,
                    // selects encryptWithSalt, and a null salt selects plain encrypt.
                    byte[] encSaltedDeviceId = salt != null
                            ? cryptoServiceProvider.encryptWithSalt(context, bytes, salt)
                            : cryptoServiceProvider.encrypt(context, bytes);
                    // Saving and returning is the only way this method ends without an exception.
                    this.settingsDao.saveDeviceId(encSaltedDeviceId);
                    return;
                }
            }
            // Reached for a null identifier, an empty one, or one longer than 24 characters.
            throw new InvalidInputException(ErrorCodes.INVALID_INPUT);
        } catch (Throwable thrown) {
            // Every failure from the checks, the reflective calls, the encryption or the
            // validation is handed to rethrow, and its result is what this method throws.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the cached CheckState check with a 2033 ms window, then requires a non-null context,
     * resets the service manager, clears local storage and sets each data-access field to null.
     */
    protected void resetCommons(Context context) {
        try {
            Context applicationContext = context;
            // Reads the same kind of CheckState cache timestamp as setDeviceId, where -1 means
            // nothing is cached.
            long cachedAt = ((Class) ClassRegistry.lookup((ViewConfiguration.getMaximumDrawingCacheSize()
                    >> 24) + 13, (char) View.MeasureSpec.makeMeasureSpec(0, 0), Color.argb(0, 0, 0, 0) + 591))
                    .getField("values").getLong(null);
            verifyConfig: {
                CheckState state;
                // Fresh while cachedAt + 2033 >= elapsedRealtime. For example, cachedAt 1000 stays
                // fresh up to an elapsedRealtime of 3033.
                if (cachedAt != -1L && (cachedAt + 2033L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                    int size = (ViewConfiguration.getPressedStateDuration() >> 16) + 13;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    state = (CheckState) ((Class) ClassRegistry.lookup(size,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            View.resolveSize(0, 0) + 591)).getField("BuildConfig").get(null);
                    // Advances flowCounter to (flowState + 99) % 128; the parity computed here
                    // decides nothing further.
                    int step = flowState + 99;
                    flowCounter = step % 128;
                    int parity = step % 2;
                } else {
                    // Both branches below take the application context, and they differ only in
                    // what follows it.
                    if ((context != null ? 1 : 0) != 0) {
                        int step = flowState + 55;
                        flowCounter = step % 128;
                        if ((step % 2 != 0 ? 29 : 70) != 29) {
                            applicationContext = context.getApplicationContext();
                        } else {
                            applicationContext = context.getApplicationContext();
                            try {
                                int trap = 47 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    // Without an application context the state check is skipped, and the null
                    // context is then rejected at the end with INVALID_CONTEXT.
                    if (applicationContext == null) {
                        break verifyConfig;
                    }
                    int thisValue;
                    try {
                        Object[] args = {this};
                        // Reads decodeKey[5], so a null or shorter decodeKey fails here; the class
                        // name and method name are both built by decodeString from that byte and
                        // its neighbours.
                        byte first = (byte) (decodeKey[5] - 1);
                        byte second = (byte) first;
                        Class<?> targetClass = Class.forName(decodeString(first, second, (byte) second));
                        byte[] key = decodeKey;
                        byte seed = (byte) key[5];
                        // Calls a static method taking one Object with this instance as the
                        // argument, and its Integer result becomes thisValue.
                        thisValue = ((Integer) targetClass.getMethod(decodeString(seed, (byte) (seed - 1), (byte) key[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    SimpleListener listener = new SimpleListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = thisValue;
                        args[0] = applicationContext;
                        // thisValue takes the place that the identifier length holds in
                        // setDeviceId as the factory's second argument.
                        state = (CheckState) ((Class) ClassRegistry.lookup(13
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) TextUtils.getOffsetAfter("", 0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                Callbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassRegistry.lookup((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 13,
                            (char) (ImageFormat.getBitsPerPixel(0) + 1), 591 - (android.os.Process.myPid() >> 22)))
                            .getField("BuildConfig").set(null, state);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassRegistry.lookup((android.os.Process.myTid() >> 22) + 13,
                            (char) TextUtils.getTrimmedLength(""), 591 - (ViewConfiguration.getTapTimeout() >> 16)))
                            .getField("values").set(null, now);
                }
                // Same comparison as in setDeviceId: unequal ConfirmReplenishRequest and valueOf
                // results are reported as a category 2 MismatchEvent.
                int reference = state.ConfirmReplenishRequest();
                int current = state.valueOf();
                if (current != reference) {
                    MismatchEvent mismatch = new MismatchEvent(current, reference, 2);
                    try {
                        Object[] args = {mismatch};
                        int size = 17 - ImageFormat.getBitsPerPixel(0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float length = PointF.length(0.0F, 0.0F);
                        ((Class) ClassRegistry.lookup(size,
                                (char) (20084
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                1228 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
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
            // Checked after the state check, so a null context still reaches this point and fails
            // here.
            if (context == null) {
                throw new InvalidInputException(ErrorCodes.INVALID_CONTEXT);
            }
            // Resets the service manager, then clears local storage, before any field is set to
            // null.
            DASServiceManager.getInstance(context).reset();
            // The store is cleared while cryptoServiceProvider is still set, because it is passed
            // as an argument here; after the assignment below it would be null.
            LocalStore.getInstance(context, cryptoServiceProvider).clear();
            // Sets every data-access and processing field to null, cryptoServiceProvider included.
            // The superclass methods that use these fields are not shown, so this code does not
            // show whether they check for null later.
            this.dataGroupDao = null;
            this.vcpcsProcessor = null;
            this.settingsDao = null;
            this.tvlDao = null;
            this.tokenDao = null;
            this.cryptoServiceProvider = null;
            this.replenishmentCheckManager = null;
        } catch (Throwable thrown) {
            // Failures from the check, the reset or the clear all pass through rethrow, and in
            // that case the fields are not set to null.
            throw rethrow(thrown);
        }
    }
}
