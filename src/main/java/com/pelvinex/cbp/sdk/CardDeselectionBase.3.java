/*
 * Applies a new limit on stored TVL records, but first refreshes four cached objects and reports
 * any value changes they show. Each cached object sits in a static field of a class resolved
 * through ClassTable.lookup, next to a timestamp field. Each object is reused while the timestamp
 * is inside a fixed window and reloaded otherwise, with the new object and
 * SystemClock.elapsedRealtime() stored back. After each refresh, two integer getters on the object
 * are compared, and a ChangeEvent built from them is passed to a static
 * ConfirmReplenishRequest(Event) method. Only after that, and after a reflective call that
 * receives this instance, is maxRecords range-checked and written through the inherited dao
 * fields.
 */
package com.pelvinex.cbp.sdk;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.payment.core.runtime.callback.ReplenishRequest;
import com.payment.core.runtime.callback.ReplenishCallback;
import com.payment.core.runtime.model.ValueRange;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base that supplies a synchronized setMaxTvlRecords override. Subclasses get the cache
 * refresh, change reporting and record trimming without redefining them.
 */
public abstract class CardDeselectionBase extends ConfirmReplenishRequest {

    /**
     * Shared by all instances. Its value is passed back and forth with sequence, each time plus a
     * constant and reduced modulo 128, so both always stay in 0..127 once written.
     */
    private static int counter;
    private static byte[] keyBytes;
    /**
     * Starts at 1 and is later set from counter plus a constant, modulo 128. Its low bit, through
     * counter, decides which branch the range and token steps take.
     */
    private static int sequence = 1;

    /**
     * Synchronized on the instance, so two calls on the same object can't interleave their cache
     * reads and writes. The static fields are not covered across different instances.
     */
    @Override
    public synchronized void setMaxTvlRecords(Context context, int maxRecords) {
        // Every throwable from the steps below, including causes unwrapped from reflective calls,
        // reaches the single catch at the end.
        try {
            // Kept separately from context because the token step reassigns it to the application
            // context, and the range and settings steps use it as the fallback when context is
            // null.
            Context stackContext = context;
            // Reads the stored timestamp of the first cached object as a long. A value of -1
            // always forces a reload below.
            long stateTime = ((Class) com.payment.core.runtime.ClassTable.lookup((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                    + 13, (char) View.combineMeasuredStates(0, 0), 553 - ExpandableListView.getPackedPositionGroup(0L)))
                    .getField("values").getLong(null);
            // Holds the first cached object, whether reused or freshly built. Its integer getters
            // feed the change check that follows.
            Object state;
            // Each cached object is reused while its timestamp is fresh, otherwise it is loaded and cached again
            if (stateTime != -1L && (stateTime + 1994L >= SystemClock.elapsedRealtime() ? 55 : 25) == 55) {
                // The lookup arguments in this method are computed from platform calls and
                // constants, and each call resolves the class that owns the field or method named
                // after it.
                int index = 12 - (byte) KeyEvent.getModifierMetaStateMask();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Reuse path: the object is read from the static valueOf field, with no call into
                // the loader.
                state = ((Class) com.payment.core.runtime.ClassTable.lookup(index,
                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        553 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getField("valueOf").get(null);
            } else {
                try {
                    // Loader arguments in order are maxRecords, then 0, matching the
                    // BuildConfig(int, int) signature requested below.
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = maxRecords;
                    // Static invocation, so the receiver is null. The returned object replaces the
                    // cached one in the next statements.
                    state = ((Class) com.payment.core.runtime.ClassTable.lookup((ViewConfiguration.getJumpTapTimeout() >> 16)
                            + 13, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 553))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                    // cause is thrown when present. Otherwise the lookup or reflection error
                    // itself is thrown. The same pattern follows every reflective call here.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) com.payment.core.runtime.ClassTable.lookup(13 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 553))
                        .getField("valueOf").set(null, state);
                // The timestamp is stored after the object. If the object store fails, the old
                // timestamp stays, and a stale one forces another load on the next call.
                Long now = SystemClock.elapsedRealtime();
                ((Class) com.payment.core.runtime.ClassTable.lookup((ViewConfiguration.getWindowTouchSlop() >> 8) + 13,
                        (char) (AndroidCharacter.getMirror('0') - 48),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 553)).getField("values").set(null, now);
            }
            // The values() and ReplenishAckRequest() getters on state give the two numbers
            // compared. No event is posted when they are equal.
            int previousState;
            try {
                // The cast to Integer unboxes the result. A null return would throw
                // NullPointerException, which the outer catch passes to rethrow.
                previousState = (Integer) ((Class) com.payment.core.runtime.ClassTable.lookup(30
                        - TextUtils.lastIndexOf("", '0', 0), (char) (View.resolveSize(0, 0) + 25205),
                        1153 - TextUtils.indexOf("", "", 0, 0))).getMethod("values", null).invoke(state, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int currentState;
            try {
                // Read after previousState, from a second getter on the same object. Example:
                // values() returning 3 and ReplenishAckRequest() returning 5 leads into the branch
                // below.
                currentState = (Integer) ((Class) com.payment.core.runtime.ClassTable.lookup(30
                        - TextUtils.indexOf("", '0', 0, 0), (char) (25205 - Drawable.resolveOpacity(0, 0)),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1153)).getMethod("ReplenishAckRequest", null)
                        .invoke(state, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Entered only when the two readings differ. The six getter calls and the event are
            // skipped otherwise.
            if (currentState != previousState) {
                // Filled in a fixed order with the results of six no-argument getters on state. A
                // failure in any getter ends the whole method before the event is posted.
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    // First of the six getters. Each is resolved and invoked separately, so a
                    // missing method fails at its own call.
                    firstEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(View.MeasureSpec.getMode(0) + 31,
                            (char) (25205 - TextUtils.getTrimmedLength("")), 1153 - TextUtils.getOffsetBefore("", 0)))
                            .getMethod("ConfirmReplenishRequest", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstEntry);
                Object secondEntry;
                try {
                    secondEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(TextUtils.getOffsetAfter("", 0) + 31,
                            (char) (25204 - TextUtils.lastIndexOf("", '0')),
                            1153 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("valueOf", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondEntry);
                Object thirdEntry;
                try {
                    // The sign of elapsedRealtime, as -1, 0 or 1, is folded into the lookup index.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int index = 32 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 25205);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    thirdEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1152))
                            .getMethod("BuildConfig", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(thirdEntry);
                Object fourthEntry;
                try {
                    // The three values here serve only as inputs to the lookup arguments, through
                    // their signs.
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    fourthEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(32
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (25206 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            1152 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                            .getMethod("setTvls", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(fourthEntry);
                Object fifthEntry;
                try {
                    fifthEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(31 - (android.os.Process.myPid() >> 22),
                            (char) ((ViewConfiguration.getTapTimeout() >> 16) + 25205), Color.argb(0, 0, 0, 0) + 1153))
                            .getMethod("ReplenishRequest", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(fifthEntry);
                Object sixthEntry;
                try {
                    int index = KeyEvent.keyCodeFromString("") + 31;
                    char key = (char) (25204 - ExpandableListView.getPackedPositionChild(0L));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // The sign of the computed float is added to the lookup's third argument.
                    sixthEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1153))
                            .getMethod("getTvls", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(sixthEntry);
                // Built from currentState, previousState, 1 and a zero byte. The third argument
                // differs per step: 1 here, 2 for the range, 512 for settings and 8 for tokens.
                com.payment.core.monitor.event.ChangeEvent event = new com.payment.core.monitor.event.ChangeEvent(currentState, previousState, 1, (byte) 0);
                try {
                    // Posted through a static method that takes an Event, so the ChangeEvent must
                    // be assignable to that type.
                    Object[] args = {event};
                    ((Class) com.payment.core.runtime.ClassTable.lookup((byte) KeyEvent.getModifierMetaStateMask() + 19,
                            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 20084), 1228 - Color.green(0)))
                            .getMethod("ConfirmReplenishRequest", com.payment.core.monitor.event.Event.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only sequence is kept from this update. Example: counter 10 gives next 17, which
                // sets sequence to 17.
                int next = counter + 7;
                sequence = next % 128;
                int parity = next % 2;
            }
            // Timestamp of the cached ValueRange, read the same way as stateTime but from a
            // separately resolved class.
            long rangeTime = ((Class) com.payment.core.runtime.ClassTable.lookup((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                    + 13, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (android.os.Process.myTid() >> 22) + 591)).getField("values").getLong(null);
            // Labelled so that a missing context can skip both loading and the min/max check with
            // a single break.
            rangeCheck: {
                ValueRange range;
                // Fresh when rangeTime + 1880 is at least the current uptime. Example: rangeTime
                // 5000 and now 6500 gives 6880 >= 6500, so the cached range is reused.
                if (rangeTime != -1L && rangeTime + 1880L >= SystemClock.elapsedRealtime()) {
                    // Example: sequence 33 gives next 128, which sets counter to 0, and since 128
                    // is even the else branch runs.
                    int next = sequence + 95;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        int index = 13 - View.getDefaultSize(0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        range = (ValueRange) ((Class) com.payment.core.runtime.ClassTable.lookup(index,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                639 - AndroidCharacter.getMirror('0'))).getField("BuildConfig").get(null);
                        try {
                            // Deliberately throws ArithmeticException
                            int trap = 32 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        // Reads the cached range from the static BuildConfig field without calling
                        // the loader.
                        int index = 13 - View.resolveSize(0, 0);
                        char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        range = (ValueRange) ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                                592 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                .getField("BuildConfig").get(null);
                    }
                } else {
                    // The application context is taken when context is given. Otherwise
                    // stackContext is used, which at this point still equals the null context.
                    Context applicationContext;
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = stackContext;
                    }
                    // With no context the range can't be loaded, so the step ends here and no
                    // range event is posted.
                    if (applicationContext == null) {
                        break rangeCheck;
                    }
                    // A fresh ReplenishRequest is passed as the callback, typed to the
                    // ReplenishCallback.ReplenishAckRequest parameter of the loader.
                    ReplenishRequest callback = new ReplenishRequest();
                    try {
                        // Arguments in order: application context, maxRecords, 0 and the callback.
                        Object[] args = new Object[4];
                        args[3] = callback;
                        args[2] = 0;
                        args[1] = maxRecords;
                        args[0] = applicationContext;
                        int index = Color.alpha(0) + 13;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        range = (ValueRange) ((Class) com.payment.core.runtime.ClassTable.lookup(index,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                KeyEvent.getDeadChar(0, 0) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) com.payment.core.runtime.ClassTable.lookup(13 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) KeyEvent.keyCodeFromString(""), 590 - ExpandableListView.getPackedPositionChild(0L)))
                            .getField("BuildConfig").set(null, range);
                    // Written after the range is stored, so the next call within 1880 ms reuses
                    // it.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) com.payment.core.runtime.ClassTable.lookup(13
                            - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (-1 - TextUtils.indexOf("", '0')), 591 - TextUtils.getTrimmedLength("")))
                            .getField("values").set(null, now);
                }
                // Both bounds come from the range object, whether it was reused or reloaded.
                int min = range.getMin();
                int max = range.getMax();
                // An event is posted only when the bounds differ. Example: min 0 and max 100 posts
                // ChangeEvent(100, 0, 2), with max passed first.
                if (max != min) {
                    com.payment.core.monitor.event.ChangeEvent alert = new com.payment.core.monitor.event.ChangeEvent(max, min, 2);
                    try {
                        Object[] args = {alert};
                        ((Class) com.payment.core.runtime.ClassTable.lookup(KeyEvent.getDeadChar(0, 0) + 18,
                                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 20084),
                                1228 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("ConfirmReplenishRequest", com.payment.core.monitor.event.Event.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Timestamp of the cached settings object. Like the others, -1 forces a reload.
            long settingsTime = ((Class) com.payment.core.runtime.ClassTable.lookup((ViewConfiguration.getTouchSlop() >> 8) + 19,
                    (char) TextUtils.indexOf("", ""), KeyEvent.getDeadChar(0, 0) + 499)).getField("values")
                    .getLong(null);
            settingsCheck: {
                Object settings;
                // The 42/14 ternary reduces to the plain comparison, so the window here is 2045 ms
                // from settingsTime.
                if (settingsTime != -1L && (settingsTime + 2045L >= SystemClock.elapsedRealtime() ? 42 : 14) != 14) {
                    settings = ((Class) com.payment.core.runtime.ClassTable.lookup(19
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            AndroidCharacter.getMirror('0') + 451)).getField("ReplenishAckRequest").get(null);
                } else {
                    // Chosen as in the range step. The counter update below runs only when context
                    // is non-null.
                    Context applicationContext;
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                        int next = counter + 89;
                        sequence = next % 128;
                        int parity = next % 2;
                    } else {
                        applicationContext = stackContext;
                    }
                    // A null context ends the settings step before any loader call, and no
                    // settings event can be posted.
                    if (applicationContext == null) {
                        break settingsCheck;
                    }
                    try {
                        // Arguments are the application context and maxRecords, matching
                        // BuildConfig(Context, int).
                        Object[] args = new Object[2];
                        args[1] = maxRecords;
                        args[0] = applicationContext;
                        int index = 19 - TextUtils.indexOf("", "");
                        char key = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        settings = ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 499))
                                .getMethod("BuildConfig", Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) com.payment.core.runtime.ClassTable.lookup(19 - KeyEvent.getDeadChar(0, 0),
                            (char) KeyEvent.getDeadChar(0, 0), 499 - TextUtils.getOffsetBefore("", 0)))
                            .getField("ReplenishAckRequest").set(null, settings);
                    // The cached object is stored before its timestamp, as in the other steps.
                    Long now = SystemClock.elapsedRealtime();
                    // These three readings only feed the lookup arguments for the timestamp field,
                    // through their signs.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) com.payment.core.runtime.ClassTable.lookup(20
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 498)).getField("values")
                            .set(null, now);
                }
                // BuildConfig() and values() on the settings object give the previous and current
                // numbers, which is the reverse of the getter order used for state.
                int previousSettings;
                try {
                    previousSettings = (Integer) ((Class) com.payment.core.runtime.ClassTable.lookup(35
                            - View.MeasureSpec.getMode(0), (char) ExpandableListView.getPackedPositionGroup(0L),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1100)).getMethod("BuildConfig", null)
                            .invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int currentSettings;
                try {
                    int index = 35 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    float minVolume = AudioTrack.getMinVolume();
                    currentSettings = (Integer) ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                            1100 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).getMethod("values", null)
                            .invoke(settings, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Equal readings post nothing. Otherwise a ChangeEvent with current first,
                // previous second and 512 is posted.
                if (currentSettings != previousSettings) {
                    com.payment.core.monitor.event.ChangeEvent event = new com.payment.core.monitor.event.ChangeEvent(currentSettings, previousSettings, 512);
                    try {
                        Object[] args = {event};
                        ((Class) com.payment.core.runtime.ClassTable.lookup(18 - KeyEvent.normalizeMetaState(0),
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 20084),
                                1228 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("ConfirmReplenishRequest", com.payment.core.monitor.event.Event.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Read only to compute the sign used in the lookup index for the token timestamp.
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // The token timestamp lives in a field named BuildConfig, and the tokens themselves in
            // values, which is the reverse of the other steps.
            long tokenTime = ((Class) com.payment.core.runtime.ClassTable.lookup((currentThreadTimeMillis < -1L ? -1
                    : currentThreadTimeMillis == -1L ? 0 : 1) + 34,
                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 49556),
                    Drawable.resolveOpacity(0, 0) + 518)).getField("BuildConfig").getLong(null);
            // The outer label lets a missing context skip the whole token step. The inner label
            // lets a fresh cache skip straight to the comparison.
            tokenCheck: {
                Object tokens;
                tokenLoad: {
                    // The 99/53 ternary is just tokenTime != -1, so a timestamp of -1 falls
                    // through to a reload.
                    if ((tokenTime != -1L ? 99 : 53) != 53) {
                        // This counter update runs on every call whose token timestamp is set,
                        // before freshness is tested.
                        int next = sequence + 3;
                        counter = next % 128;
                        // An odd next compares tokenTime XOR 0x743 with the uptime. An even next
                        // uses tokenTime + 1859, for example 10000 + 1859 = 11859 >= 11000, which
                        // means fresh.
                        if (next % 2 != 0 ? ((tokenTime ^ 0x743L) >= SystemClock.elapsedRealtime() ? 0 : 1) != 1
                                : tokenTime + 1859L >= SystemClock.elapsedRealtime()) {
                            int index = 34 - android.os.Process.getGidForName("");
                            char key = (char) (49556 - (android.os.Process.myPid() >> 22));
                            float maxVolume = AudioTrack.getMaxVolume();
                            tokens = ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                                    519 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getField("values")
                                    .get(null);
                            // Leaves tokenLoad with tokens assigned, which skips the reload code
                            // below.
                            break tokenLoad;
                        }
                    }
                    // Unlike the earlier steps, stackContext itself is overwritten. It keeps
                    // context's value when context is null.
                    if ((context != null ? 62 : 44) == 62) {
                        stackContext = context.getApplicationContext();
                    }
                    // Proceeds only with a non-null context. Otherwise the token comparison and
                    // event are skipped.
                    if ((stackContext != null ? 98 : 64) != 98) {
                        break tokenCheck;
                    }
                    int next = sequence + 119;
                    counter = next % 128;
                    int parity = next % 2;
                    try {
                        // Arguments in order: context, maxRecords and 0, for valueOf(Context, int,
                        // int).
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = maxRecords;
                        args[0] = stackContext;
                        tokens = ((Class) com.payment.core.runtime.ClassTable.lookup(View.resolveSize(0, 0) + 35,
                                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 49556),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 518))
                                .getMethod("valueOf", Context.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Only the sign of this reading is used, in the index for the token field
                    // store.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) com.payment.core.runtime.ClassTable.lookup((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 34,
                            (char) (49556 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            518 - (ViewConfiguration.getEdgeSlop() >> 16))).getField("values").set(null, tokens);
                    // The timestamp is written last, into the BuildConfig field read at the start
                    // of this step.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) com.payment.core.runtime.ClassTable.lookup((ViewConfiguration.getTapTimeout() >> 16) + 35,
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 49556), Color.red(0) + 518))
                            .getField("BuildConfig").set(null, now);
                }
                // values() and ReplenishAckRequest() on tokens give the previous and current
                // counts.
                int previousTokens;
                try {
                    int index = KeyEvent.getDeadChar(0, 0) + 18;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                    previousTokens = (Integer) ((Class) com.payment.core.runtime.ClassTable.lookup(index,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 63693),
                            1136 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1)))
                            .getMethod("values", null).invoke(tokens, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int currentTokens;
                try {
                    currentTokens = (Integer) ((Class) com.payment.core.runtime.ClassTable.lookup(TextUtils.getTrimmedLength("")
                            + 18, (char) (63694 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            1135 - (ViewConfiguration.getTouchSlop() >> 8))).getMethod("ReplenishAckRequest", null)
                            .invoke(tokens, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On a difference, two getters are invoked and their results collected before the
                // event is posted. A failure in either stops the method.
                if (currentTokens != previousTokens) {
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        int index = (ViewConfiguration.getTouchSlop() >> 8) + 18;
                        char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 63695);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        firstEntry = ((Class) com.payment.core.runtime.ClassTable.lookup(index, key,
                                1135 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("BuildConfig", null).invoke(tokens, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstEntry);
                    Object secondEntry;
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        secondEntry = ((Class) com.payment.core.runtime.ClassTable.lookup((elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 17,
                                (char) (63695 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                KeyEvent.normalizeMetaState(0) + 1135)).getMethod("getTokenInfo", null).invoke(tokens, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondEntry);
                    // Built with currentTokens, previousTokens, 8 and a zero byte, then posted
                    // like the state event.
                    com.payment.core.monitor.event.ChangeEvent event = new com.payment.core.monitor.event.ChangeEvent(currentTokens, previousTokens, 8, (byte) 0);
                    try {
                        Object[] args = {event};
                        ((Class) com.payment.core.runtime.ClassTable.lookup(-16777198 - Color.rgb(0, 0, 0),
                                (char) (20084 - Color.red(0)), 1228 - (ViewConfiguration.getTapTimeout() >> 16)))
                                .getMethod("ConfirmReplenishRequest", com.payment.core.monitor.event.Event.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Example: sequence 5 gives next 128, which sets counter to 0.
                    int next = sequence + 123;
                    counter = next % 128;
                    int parity = next % 2;
                }
            }
            // A new instance is created through the resolved class's no-argument constructor, so
            // that class needs one or newInstance fails.
            Object factoryClass;
            try {
                long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                factoryClass = ((Class) com.payment.core.runtime.ClassTable.lookup(19
                        - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1),
                        (char) (AndroidCharacter.getMirror('0') + 20036), Color.green(0) + 1228))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // Receives context, which may be null, and this instance, in that order.
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                int index = Color.green(0) + 18;
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) com.payment.core.runtime.ClassTable.lookup(index,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20083),
                        1228 - ExpandableListView.getPackedPositionType(0L)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(factoryClass, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Allowed range is 0 to 100 inclusive: -1 and 101 throw, 0 and 100 pass. This check
            // comes only after the cache refresh and all events, so those steps also run for
            // rejected values.
            if (maxRecords > 100 || maxRecords < 0) {
                throw new InvalidInputException(ErrorCodes.INVALID_INPUT, "Max TVL value should be between 100 and 0");
            }
            // Records are trimmed to maxRecords against the current token list only when the
            // settings update returns true.
            if (settingsDao.updateMaxTvlRecords(context, maxRecords)) {
                tvlDao.trimRecords(maxRecords, tokenDao.getTokens());
            }
        } catch (Throwable undeclared) {
            // Whatever is thrown above, checked or not, goes through the inherited rethrow, and
            // its result is thrown.
            throw rethrow(undeclared);
        }
    }

}
