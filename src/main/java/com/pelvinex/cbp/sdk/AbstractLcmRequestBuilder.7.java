/*
 * Runs three cached integrity checks and then builds device information for the caller. Each check
 * loads a class through ClassResolver and works on it by reflection. It reuses an object held in a
 * static field while that field's timestamp is recent, and otherwise creates a new object and
 * stamps it with SystemClock.elapsedRealtime(). It then compares two integers read from the
 * object, and on a mismatch it passes an IntegrityViolation to a static reporting method. After
 * all three checks, a reporter object receives the context and this builder, and a new DeviceInfo
 * initialised from the context and input string is returned.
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

import com.base.domain.detect.event.IntegrityEvent;
import com.base.domain.detect.event.IntegrityViolation;
import com.base.domain.engine.ClassResolver;
import com.base.domain.engine.api.DefaultStateCallback;
import com.base.domain.engine.api.StateSource;
import com.base.domain.engine.state.IntegrityState;
import com.pelvinex.cbp.external.common.DeviceInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of CardDeselectionBase that overrides getDeviceInfo so the integrity checks run before
 * any DeviceInfo is handed out.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase
{
    public static final int DEFAULT_VALUE = 0;
    private static long configStamp;
    /**
     * Two counters that update each other modulo 128, so starting from the default 0 they stay in
     * 0..127. For example, sequenceA 0 gives counter 91, so sequenceB becomes 91; sequenceB 91
     * plus 5 gives 96, so sequenceA becomes 96.
     */
    private static int sequenceA;
    private static int sequenceB;

    /**
     * Synchronized, so calls on one instance run one at a time. The caches live in static fields
     * of other classes, so the lock does not cover calls made through different instances.
     */
    @Override
    public synchronized DeviceInfo getDeviceInfo(Context context, String s) {
        try {
            // Starts as the caller's context and is replaced by the application context only on
            // the path that builds a new integrity state.
            Context appContext = context;

            // First check: a cached probe is reused for a short time, otherwise a new one is created and stamped.
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // A stamp of -1 marks the probe cache as empty, and any other value is the
            // elapsedRealtime at which the cached probe was stored.
            long probeStamp = ((Class) ClassResolver.resolve((packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1) + 13, (char) TextUtils.indexOf("", ""),
                    Color.argb(0, 0, 0, 0) + 553)).getField("values").getLong(null);
            Object probe;
            // The cached probe is reused only when the stamp is set and stamp + 1912 is still at
            // or after now. For example, stamp 10000 and now 11500 give 11912 >= 11500, so the
            // probe is reused; at now 12000 a new probe is built.
            if ((probeStamp != -1L ? 1 : 0) != 1 || (probeStamp + 1912L >= SystemClock.elapsedRealtime() ? 1 : 0) != 1) {
                // A null input string counts as length 0, so a missing string still produces a
                // probe instead of throwing.
                int inputLength = s != null ? s.length() : 0;
                try {
                    // Arguments for the two-int factory, in order: the input length, then 0. They
                    // are boxed because Method.invoke takes an Object array.
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = inputLength;
                    int index = View.resolveSize(0, 0) + 13;
                    char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Static factory call (null receiver) that creates the new probe from the two
                    // int arguments.
                    probe = ((Class) ClassResolver.resolve(index, key,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 553))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException. Rethrowing the cause lets the real exception
                    // reach the outer handler, and the wrapper itself is thrown only when it has
                    // no cause. Every reflective call below follows the same pattern.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new probe is stored before its stamp is written, so a later call that sees a
                // fresh stamp finds a probe already in place.
                int index = 13 - TextUtils.getOffsetBefore("", 0);
                float pointLength = PointF.length(0.0F, 0.0F);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve(index, (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        553 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)))
                        .getField("valueOf").set(null, probe);
                // The stamp is boxed to Long because Field.set takes an Object; it starts the 1912
                // ms reuse window.
                Long now = SystemClock.elapsedRealtime();
                ((Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 13,
                        (char) TextUtils.indexOf("", "", 0, 0), ImageFormat.getBitsPerPixel(0) + 554))
                        .getField("values").set(null, now);
            } else {
                // Reuse path: reads the probe cached by an earlier call instead of building a new
                // one.
                probe = ((Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6)
                        + 13, (char) (android.os.Process.myPid() >> 22), 552 - TextUtils.lastIndexOf("", '0', 0)))
                        .getField("valueOf").get(null);
            }
            int probeExpected;
            try {
                // Reads the first int from the probe by a no-argument instance method; it is
                // treated as the expected value of the comparison.
                probeExpected = (Integer) ((Class) ClassResolver.resolve(31 - TextUtils.getOffsetAfter("", 0),
                        (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25205),
                        KeyEvent.getDeadChar(0, 0) + 1153)).getMethod("values", null).invoke(probe, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int probeActual;
            try {
                // Reads the second int from the same probe; it is treated as the actual value.
                // Equal values mean nothing is reported for this check.
                probeActual = (Integer) ((Class) ClassResolver.resolve(31
                        - View.resolveSizeAndState(0, 0, 0), (char) (25205 - TextUtils.indexOf("", "", 0)),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 1153)).getMethod("ReplenishAckRequest", null)
                        .invoke(probe, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch the probe's details are read and a violation of type 1 is reported.
            if (probeActual != probeExpected) {
                // Six values are read from the probe, one after another, by no-argument instance
                // methods, and each is added to this list in read order.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    firstDetail = ((Class) ClassResolver.resolve(31
                            - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (TextUtils.indexOf("", "", 0) + 25205),
                            1153 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("ConfirmReplenishRequest", null)
                            .invoke(probe, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    secondDetail = ((Class) ClassResolver.resolve(AndroidCharacter.getMirror('0') - 17,
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 25205),
                            TextUtils.indexOf("", '0', 0) + 1154)).getMethod("valueOf", null).invoke(probe, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                Object thirdDetail;
                try {
                    thirdDetail = ((Class) ClassResolver.resolve(31
                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (25205 - Drawable.resolveOpacity(0, 0)), 1153 - View.MeasureSpec.getSize(0)))
                            .getMethod("BuildConfig", null).invoke(probe, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(thirdDetail);
                Object fourthDetail;
                try {
                    fourthDetail = ((Class) ClassResolver.resolve(31 - Color.red(0),
                            (char) (AndroidCharacter.getMirror('0') + 25157),
                            1153 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("setTvls", null)
                            .invoke(probe, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(fourthDetail);
                Object fifthDetail;
                try {
                    int index = 31 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    char key = (char) (25205 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    fifthDetail = ((Class) ClassResolver.resolve(index, key,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1154))
                            .getMethod("ReplenishRequest", null).invoke(probe, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(fifthDetail);
                Object sixthDetail;
                try {
                    sixthDetail = ((Class) ClassResolver.resolve(31 - KeyEvent.keyCodeFromString(""),
                            (char) (TextUtils.getOffsetAfter("", 0) + 25205),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 1153)).getMethod("getTvls", null).invoke(probe, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(sixthDetail);
                // The violation carries actual, expected, type 1 and a byte flag of 0. The
                // three-argument form used for type 2 below has no flag.
                IntegrityViolation violation = new IntegrityViolation(probeActual, probeExpected, 1, (byte) 0);
                try {
                    // The report method is looked up with an IntegrityEvent parameter, so the
                    // IntegrityViolation is passed as an IntegrityEvent. It is called statically
                    // with a null receiver.
                    Object[] args = {violation};
                    ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 19,
                            (char) (20132 - AndroidCharacter.getMirror('0')), Color.red(0) + 1228))
                            .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Second check: a cached state bound to the application context; a mismatch is reported as type 2.
            long stateStamp = ((Class) ClassResolver.resolve(13
                    - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) Drawable.resolveOpacity(0, 0),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 591)).getField("values").getLong(null);
            // Labelled block: when no usable context exists, break leaves the whole state check
            // and control goes on to the monitor check.
            stateCheck: {
                IntegrityState state;
                // The cached state is reused only within 1985 ms of its stamp, and a stamp of -1
                // means the cache is empty. For example, stamp 5000 stays fresh until now reaches
                // 6985.
                if (stateStamp != -1L && (stateStamp + 1985L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                    // Advances sequenceB from sequenceA on the reuse path; parity is computed but
                    // not read.
                    int counter = sequenceA + 91;
                    sequenceB = counter % 128;
                    int parity = counter % 2;
                    state = (IntegrityState) ((Class) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0,
                            0) + 13, (char) TextUtils.indexOf("", ""),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 591)).getField("BuildConfig")
                            .get(null);
                } else {
                    // A null context leaves appContext null, so the block below skips the state
                    // check.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    // Also catches the case where getApplicationContext returns null.
                    if (appContext == null) {
                        break stateCheck;
                    }
                    // As in the probe check, a null string gives length 0.
                    int inputLength = s != null ? s.length() : 0;
                    DefaultStateCallback callback = new DefaultStateCallback();
                    try {
                        // Factory arguments in order: the application context, the input length,
                        // 0, and a new DefaultStateCallback.
                        Object[] args = new Object[4];
                        args[3] = callback;
                        args[2] = 0;
                        args[1] = inputLength;
                        args[0] = appContext;
                        state = (IntegrityState) ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 13, (char) (AndroidCharacter.getMirror('0') - 48),
                                AndroidCharacter.getMirror('0') + 543))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                StateSource.Callback.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new state before stamping it, so a fresh stamp never points at an
                    // empty cache.
                    int index = Drawable.resolveOpacity(0, 0) + 13;
                    char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) ClassResolver.resolve(index, key,
                            591 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)))
                            .getField("BuildConfig").set(null, state);
                    // Stamps the state cache with the current elapsedRealtime, which opens the
                    // 1985 ms reuse window.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 13,
                            (char) ExpandableListView.getPackedPositionType(0L), (KeyEvent.getMaxKeyCode() >> 16) + 591))
                            .getField("values").set(null, now);
                }
                // Unlike the probe and the monitor, the state is typed as IntegrityState, so its
                // two values are read by direct calls rather than by reflection.
                int stateExpected = state.expectedValue();
                int stateActual = state.actualValue();
                // Only a difference between the two values leads to a report. On that path
                // sequenceA is also advanced from sequenceB.
                if (stateActual != stateExpected) {
                    // Type 2 marks a violation found by the state check.
                    IntegrityViolation stateViolation = new IntegrityViolation(stateActual, stateExpected, 2);
                    try {
                        Object[] args = {stateViolation};
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        ((Class) ClassResolver.resolve((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 17,
                                (char) (20083 - android.os.Process.getGidForName("")), Color.green(0) + 1228))
                                .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Runs only after a state violation has been reported; it wraps sequenceA into
                    // 0..127.
                    int counter = sequenceB + 5;
                    sequenceA = counter % 128;
                    int parity = counter % 2;
                }
            }

            // Third check: a cached monitor built from the input length; a mismatch is reported as type 16.
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            // The monitor has its own stamp field, separate from the probe and state stamps, and
            // -1 again means the cache is empty.
            long monitorStamp = ((Class) ClassResolver.resolve(19
                    - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16), Color.green(0) + 499))
                    .getField("ConfirmReplenishRequest").getLong(null);
            Object monitor;
            // The cached monitor is reused within 1864 ms of its stamp. For example, stamp 20000
            // and now 21900 give 21864 < 21900, so a new monitor is built.
            if (monitorStamp != -1L && (monitorStamp + 1864L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int index = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                char key = (char) Color.red(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                monitor = ((Class) ClassResolver.resolve(index, key,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 498))
                        .getField("getTvls").get(null);
            } else {
                // The length passed to the monitor factory is the input string's length, or 0 when
                // the string is null. The counter step here also advances sequenceB, and both
                // parity branches take s.length().
                int length;
                if (s != null) {
                    int counter = sequenceA + 63;
                    sequenceB = counter % 128;
                    if (counter % 2 == 0) {
                        length = s.length();
                        try {
                            ((AbstractLcmRequestBuilder) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        length = s.length();
                    }
                } else {
                    length = 0;
                }
                try {
                    // The single int argument is boxed into an Object array for Method.invoke.
                    Object[] args = {length};
                    monitor = ((Class) ClassResolver.resolve(View.combineMeasuredStates(0, 0) + 19,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.getCapsMode("", 0, 0) + 499))
                            .getMethod("ReplenishAckRequest", int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // As with the other caches, the monitor is stored first and stamped second.
                int index = 19 - View.getDefaultSize(0, 0);
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ((Class) ClassResolver.resolve(index, key,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 498))
                        .getField("getTvls").set(null, monitor);
                // Stamps the monitor cache with the current elapsedRealtime, which opens the 1864
                // ms reuse window.
                Long now = SystemClock.elapsedRealtime();
                float pointLength = PointF.length(0.0F, 0.0F);
                ((Class) ClassResolver.resolve(19 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        (char) (-1 - TextUtils.indexOf("", '0', 0)), 499 - (ViewConfiguration.getEdgeSlop() >> 16)))
                        .getField("ConfirmReplenishRequest").set(null, now);
            }
            // Expected and actual values are read from the monitor the same way they are read from
            // the probe, through two no-argument instance methods.
            int monitorExpected;
            try {
                monitorExpected = (Integer) ((Class) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 35,
                        (char) View.getDefaultSize(0, 0), 1099 - TextUtils.indexOf("", '0')))
                        .getMethod("BuildConfig", null).invoke(monitor, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int monitorActual;
            try {
                monitorActual = (Integer) ((Class) ClassResolver.resolve(35 - Color.alpha(0),
                        (char) (AndroidCharacter.getMirror('0') - 48), 1100 - View.getDefaultSize(0, 0)))
                        .getMethod("values", null).invoke(monitor, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch, one detail value is read from the monitor before the report is sent.
            if (monitorActual != monitorExpected) {
                List details = new ArrayList<>();
                Object monitorDetail;
                try {
                    int index = TextUtils.indexOf("", '0', 0) + 36;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    monitorDetail = ((Class) ClassResolver.resolve(index,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                            TextUtils.lastIndexOf("", '0') + 1101)).getMethod("ConfirmReplenishRequest", null)
                            .invoke(monitor, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(monitorDetail);
                // Type 16 marks a violation found by the monitor check, with the same byte flag 0
                // as type 1.
                IntegrityViolation violation = new IntegrityViolation(monitorActual, monitorExpected, 16, (byte) 0);
                try {
                    Object[] args = {violation};
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                            + 18, (char) (20084 - Color.argb(0, 0, 0, 0)), 1228 - TextUtils.getTrimmedLength("")))
                            .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Hands the context and this instance to a freshly created reporter.
            Object reporter;
            // A new reporter is built through its no-argument declared constructor on every call,
            // even when all three checks passed.
            try {
                reporter = ((Class) ClassResolver.resolve(18 - View.resolveSize(0, 0),
                        (char) (20083 - MotionEvent.axisFromString("")),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1228)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The context argument is the caller's original context, not appContext. The
                // second argument is this builder, which matches the CardDeselectionBase
                // parameter.
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                ((Class) ClassResolver.resolve(18 - KeyEvent.keyCodeFromString(""),
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 20084),
                        TextUtils.lastIndexOf("", '0') + 1229)).getMethod("\u0269", Context.class, CardDeselectionBase.class)
                        .invoke(reporter, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Runs only when every reflective step above has returned normally, because any
            // exception leaves through the outer catch first.
            DeviceInfo info = new DeviceInfo();
            info.init(context, s);
            return info;
        } catch (Throwable thrown) {
            // Anything thrown above, including causes unwrapped from reflection, is handed to
            // rethrow, and the throwable it returns is thrown, so this method never returns a
            // partial result.
            throw rethrow(thrown);
        }
    }

}
