/*
 * Checks runtime integrity values before signing, then passes the data to the inherited
 * cryptoServiceProvider. getSignature gets a checker object from static fields of a class found
 * through ClassTable, and rebuilds it when the stored timestamp is -1 or older than 1985 ms. If
 * two values from the checker differ, it sends a type-1 MismatchReport. It does the same with a
 * CheckConfig kept for 2045 ms and sends a type-2 report, then passes the context and this builder
 * to a newly built reporter. Only after all of this does it reject null or empty input and sign.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.base.core.integrity.report.MismatchReport;
import com.base.core.integrity.report.Report;
import com.base.core.runtime.ClassTable;
import com.base.core.runtime.callback.Callbacks;
import com.base.core.runtime.callback.DefaultListener;
import com.base.core.runtime.config.CheckConfig;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long storedTimestamp;
    /**
     * Step counter that getSignature updates in turn with branchCounter. Each update takes the
     * other counter plus a constant, modulo 128, so starting from 0 both stay in 0..127.
     */
    private static int branchState;
    private static int branchCounter;

    /**
     * A wrapper function that calls the CryptoServiceProvider API.
     *
     * @param context applicationContext object
     * @param data    the input data to sign
     * @return the signature bytes
     */
    @Override
    public synchronized byte[] getSignature(Context context, String data) {
        // Every throwable from the body, checked or not, reaches the catch at the end and is
        // rethrown there.
        try {
            // Starts as the caller's context. It is replaced by the application context only on
            // the config rebuild path, and only when context is non-null.
            Context appContext = context;
            // With branchCounter at 0 this sets branchState to 57. The next update sets
            // branchCounter to (57 + 103) % 128 = 32.
            int step = branchCounter + 57;
            branchState = step % 128;
            int parity = step % 2;
            int tableIndex = 12 - ImageFormat.getBitsPerPixel(0);
            float complexToFloat = TypedValue.complexToFloat(0);
            // Reads the long static field "values" of the looked-up class, which holds when the
            // checker was stored. The value -1 means nothing is stored, so the cached checker is
            // skipped.
            long timestamp = ((Class) ClassTable.lookup(tableIndex,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    553 - View.MeasureSpec.getSize(0))).getField("values").getLong(null);
            Object checker;
            resolveChecker: {
                // Only a timestamp other than -1 can take the reuse path. A stale or missing
                // timestamp falls through to the rebuild below.
                if ((timestamp != -1L ? 51 : 37) == 51) {
                    int nextStep = branchState + 103;
                    branchCounter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    // reuse the cached instance while it is still fresh
                    if ((timestamp + 1985L >= SystemClock.elapsedRealtime() ? 0 : 1) != 1) {
                        // Fresh means timestamp + 1985 >= elapsedRealtime. For a checker stored at
                        // 10000 ms, a call at 11985 ms reuses it and a call at 11986 ms rebuilds
                        // it.
                        checker = ((Class) ClassTable.lookup(13
                                - ExpandableListView.getPackedPositionType(0L), (char) KeyEvent.normalizeMetaState(0),
                                553 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getField("valueOf").get(null);
                        // Leaving the labeled block skips both the rebuild and the writes that
                        // refresh the stored checker and its timestamp.
                        break resolveChecker;
                    }
                }
                int length;
                // Null data counts as length 0 here, so the checker is still built. The null is
                // rejected only after all checks have run.
                if (data != null) {
                    length = data.length();
                } else {
                    int nextStep = branchCounter + 49;
                    branchState = nextStep % 128;
                    int nextParity = nextStep % 2;
                    length = 0;
                }
                try {
                    // The argument order is input length first, then 0, matching the static (int,
                    // int) method "BuildConfig". Invoking with a null target works only because
                    // that method is static.
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = length;
                    checker = ((Class) ClassTable.lookup((ViewConfiguration.getTapTimeout() >> 16) + 13,
                            (char) ExpandableListView.getPackedPositionGroup(0L), 553 - KeyEvent.keyCodeFromString("")))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // A reflective call wraps any exception thrown by the target in
                    // InvocationTargetException. Rethrowing the cause passes on the original
                    // exception. Failures that have no cause, such as a missing method, are
                    // rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new checker in static "valueOf" and then the current time in
                // "values", so calls within the next 1985 ms take the reuse path.
                int classIndex = (ViewConfiguration.getTapTimeout() >> 16) + 13;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassTable.lookup(classIndex,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                        553 - ExpandableListView.getPackedPositionType(0L))).getField("valueOf").set(null, checker);
                // Boxed because Field.set takes an Object. Reflection unboxes it when the target
                // field is a primitive long.
                Long now = SystemClock.elapsedRealtime();
                ((Class) ClassTable.lookup(Color.argb(0, 0, 0, 0) + 13,
                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), View.resolveSize(0, 0) + 553))
                        .getField("values").set(null, now);
            }
            // The value from the checker's "values" method is compared below with its
            // "ReplenishAckRequest" value. A difference triggers a report.
            int storedValue;
            try {
                storedValue = (Integer) ((Class) ClassTable.lookup(TextUtils.getTrimmedLength("") + 31,
                        (char) (25205 - ExpandableListView.getPackedPositionType(0L)),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1153)).getMethod("values", null)
                        .invoke(checker, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int currentValue;
            try {
                int classIndex = 30 - android.os.Process.getGidForName("");
                char classKey = (char) (KeyEvent.normalizeMetaState(0) + 25205);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                currentValue = (Integer) ((Class) ClassTable.lookup(classIndex, classKey,
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1152))
                        .getMethod("ReplenishAckRequest", null).invoke(checker, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When the values differ, a report is sent, but execution then continues to the config
            // check and signing. Only an exception from the reporting calls stops it.
            if (currentValue != storedValue) {
                // Gathers six values from the checker in a fixed order: "ConfirmReplenishRequest",
                // "valueOf", "BuildConfig", "setTvls", "ReplenishRequest" and "getTvls".
                List details = new ArrayList<>();
                Object first;
                try {
                    first = ((Class) ClassTable.lookup((ViewConfiguration.getScrollDefaultDelay() >> 16)
                            + 31, (char) (TextUtils.getOffsetAfter("", 0) + 25205),
                            AndroidCharacter.getMirror('0') + 1105)).getMethod("ConfirmReplenishRequest", null)
                            .invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(first);
                Object second;
                try {
                    second = ((Class) ClassTable.lookup(View.resolveSizeAndState(0, 0, 0) + 31,
                            (char) (Color.red(0) + 25205), Color.blue(0) + 1153)).getMethod("valueOf", null)
                            .invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(second);
                Object third;
                try {
                    third = ((Class) ClassTable.lookup(View.resolveSize(0, 0) + 31,
                            (char) (25205 - TextUtils.getOffsetAfter("", 0)), 1153 - KeyEvent.getDeadChar(0, 0)))
                            .getMethod("BuildConfig", null).invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(third);
                Object fourth;
                try {
                    fourth = ((Class) ClassTable.lookup((ViewConfiguration.getScrollDefaultDelay() >> 16)
                            + 31, (char) (25205 - TextUtils.indexOf("", "", 0)), 1153 - Color.alpha(0)))
                            .getMethod("setTvls", null).invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(fourth);
                Object fifth;
                try {
                    fifth = ((Class) ClassTable.lookup(View.MeasureSpec.getMode(0) + 31,
                            (char) (25205 - TextUtils.indexOf("", "", 0)), 1153 - KeyEvent.getDeadChar(0, 0)))
                            .getMethod("ReplenishRequest", null).invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(fifth);
                Object sixth;
                try {
                    sixth = ((Class) ClassTable.lookup(31
                            - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (TextUtils.indexOf("", '0') + 25206), 1153 - (KeyEvent.getMaxKeyCode() >> 16)))
                            .getMethod("getTvls", null).invoke(checker, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(sixth);
                // The current value comes first and the stored value second. The type code 1 marks
                // the checker path, while the config path below uses 2.
                MismatchReport report = new MismatchReport(currentValue, storedValue, 1, (byte) 0);
                // The report goes to a static "ConfirmReplenishRequest(Report)" method, the same
                // target the config mismatch uses.
                try {
                    Object[] args = {report};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) ClassTable.lookup((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 17,
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20084),
                            1228 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod("ConfirmReplenishRequest", Report.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // A second cache with the same timestamp-plus-object scheme holds a CheckConfig in
            // static fields of another looked-up class. Its freshness window is 2045 ms.
            int configClassIndex = KeyEvent.getDeadChar(0, 0) + 13;
            float maxVolume = AudioTrack.getMaxVolume();
            long configTimestamp = ((Class) ClassTable.lookup(configClassIndex,
                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                    591 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getField("values").getLong(null);
            checkConfig: {
                CheckConfig config;
                // reuse the cached config while it is still fresh
                if ((configTimestamp != -1L ? 1 : 0) != 0 && configTimestamp + 2045L >= SystemClock.elapsedRealtime()) {
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    // Reused when timestamp + 2045 >= elapsedRealtime. For example, a config
                    // stored at 5000 ms is reused up to 7045 ms and rebuilt after that.
                    config = (CheckConfig) ((Class) ClassTable.lookup(13
                            - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1),
                            (char) Drawable.resolveOpacity(0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 591))
                            .getField("BuildConfig").get(null);
                } else {
                    // A non-null context is swapped for its application context before the config
                    // is built.
                    if ((context != null ? 59 : 81) != 81) {
                        appContext = context.getApplicationContext();
                    }
                    // With no usable context, the whole config block is left: no build, no cache
                    // write, no comparison. The reporter call and signing below still run.
                    if ((appContext != null ? 1 : 0) == 0) {
                        break checkConfig;
                    }
                    // Null data again counts as length 0 when building the config.
                    int inputLength = data != null ? data.length() : 0;
                    DefaultListener listener = new DefaultListener();
                    try {
                        // The argument order is context, input length, 0, then a new
                        // DefaultListener. It matches the static "BuildConfig(Context, int, int,
                        // Callbacks.Listener)".
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = inputLength;
                        args[0] = appContext;
                        config = (CheckConfig) ((Class) ClassTable.lookup(13
                                - View.resolveSize(0, 0), (char) Color.alpha(0),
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
                    ((Class) ClassTable.lookup(13
                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) (-1 - TextUtils.indexOf("", '0', 0)),
                            591 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getField("BuildConfig")
                            .set(null, config);
                    // The config is stored before its timestamp, so the next call within 2045 ms
                    // reuses it.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassTable.lookup(12 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (char) View.resolveSizeAndState(0, 0, 0), View.MeasureSpec.getSize(0) + 591))
                            .getField("values").set(null, now);
                }
                // Both values come from the config object, whether it was cached or just built.
                int confirmed = config.ConfirmReplenishRequest();
                int current = config.valueOf();
                if (current != confirmed) {
                    // The two-argument constructor is used with type code 2. The current value
                    // comes first, matching the order in the type-1 report.
                    MismatchReport configReport = new MismatchReport(current, confirmed, 2);
                    try {
                        Object[] args = {configReport};
                        int classIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 19;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        ((Class) ClassTable.lookup(classIndex,
                                (char) (20083
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1227))
                                .getMethod("ConfirmReplenishRequest", Report.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A new reporter is created on every call through the looked-up class's no-argument
            // constructor. It is not cached like the checker and config.
            Object reporter;
            try {
                int classIndex = MotionEvent.axisFromString("") + 19;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                reporter = ((Class) ClassTable.lookup(classIndex,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20085),
                        1228 - Color.green(0))).getDeclaredConstructor(null).newInstance(null);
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
                // Passes the caller's original context, not appContext, together with this builder
                // typed as CardDeselectionBase.
                args[0] = context;
                ((Class) ClassTable.lookup(18 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (20084 - KeyEvent.normalizeMetaState(0)), View.MeasureSpec.getSize(0) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(reporter, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This validation comes after every check and report, so null or empty input still
            // triggers the checks before InvalidInputException is thrown with INT_INPUT_VALUE.
            if (data == null || data.isEmpty()) {
                throw new InvalidInputException(ErrorCodes.INT_INPUT_VALUE,
                        "Input data is wrong. Input parameters must not be null or Empty.");
            }
            // Signing goes to the inherited cryptoServiceProvider with the caller's original
            // context and the validated data.
            return cryptoServiceProvider.getSignature(context, data);
        } catch (Throwable thrown) {
            // getSignature declares no throws clause, so whatever sneakyThrow returns must be
            // unchecked for this throw statement to compile. The result is that checked exceptions
            // from reflection and the targets reach the caller as they are.
            throw sneakyThrow(thrown);
        }
    }
}
