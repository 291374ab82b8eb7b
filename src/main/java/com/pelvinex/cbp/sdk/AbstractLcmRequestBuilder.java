/*
 * Builds the enrolment certificate set for a device, but first runs an integrity check whose
 * result is cached for a short time in static fields of classes fetched through ClassTable.
 * getCerts reads the cached timestamp and either reuses the stored CheckResult or computes a new
 * one from a token. It reports a mismatch between stored and computed values, then sets up a
 * helper object. Finally it hands the device id to the two-argument getCerts. The static counters
 * sequence and counter are updated in turn between steps and are shared by every instance.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.core.report.event.MismatchReport;
import com.guard.core.report.event.Report;
import com.guard.core.runtime.ClassTable;
import com.guard.core.runtime.check.Checker;
import com.guard.core.runtime.check.DefaultCallback;
import com.guard.core.runtime.state.CheckResult;
import com.pelvinex.cbp.external.common.EnrollDeviceCerts;
import com.pelvinex.cbp.sdk.facade.exception.DeviceIDValidationException;
import java.lang.reflect.Field;
import java.security.cert.CertificateEncodingException;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long cipherSeed;
    /**
     * getCerts reads index 5 of this array, so it must hold at least six bytes by the time
     * getCerts runs.
     */
    private static byte[] keyBytes;
    public static final int DEFAULT_MODE = 0;
    /**
     * sequence and counter are each set as the other plus a constant, modulo 128, so they stay in
     * 0..127 while the sum is non-negative.
     */
    private static int sequence;
    private static char[] charKey;
    private static final String TAG;
    private static int counter;

    static {
        counter = 1;
        initCipherState();
        initStringTable();
        TAG = AbstractLcmRequestBuilder.class.getSimpleName();
        // The parity of sequence + 115 decides whether class initialisation goes on, and counter
        // keeps the sum modulo 128.
        int next = sequence + 115;
        counter = next % 128;
        if (next % 2 == 0) {
            try {
                // When the sum is even, the division raises ArithmeticException, which escapes the
                // static initializer, so the class fails to load.
                int trap = 89 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }


    // == 公有方法 =============================================

    @Override
    public synchronized EnrollDeviceCerts getCerts(Context context) throws CertificateEncodingException {
        // The outer catch passes every Throwable to rethrowUnchecked, including checked causes
        // rethrown from reflective calls, so the method can throw them without declaring them.
        try {
            Context appContext = context;
            int step = counter + 55;
            sequence = step % 128;
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            // The static long field "values" holds the time of the last check in elapsedRealtime
            // milliseconds, with -1 meaning no check has run yet.
            Field timestampField = ((Class) ClassTable.lookup((KeyEvent.getMaxKeyCode() >> 16) + 13,
                    (char) (-1 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1)),
                    TextUtils.getCapsMode("", 0, 0) + 591)).getField("values");
            String deviceId = null;
            long checkedAt = timestampField.getLong(null);
            check: {
                CheckResult result;
                evaluate: {
                    // a cached result is reused while it is younger than 1979 ms
                    if (checkedAt != -1L) {
                        step = sequence + 61;
                        counter = step % 128;
                        // For example, with checkedAt 10000 a call at 11500 reuses the cached
                        // result because 11979 >= 11500, while a call at 12000 runs a fresh check.
                        if (checkedAt + 1979L >= SystemClock.elapsedRealtime()) {
                            result = (CheckResult) ((Class) ClassTable.lookup((ViewConfiguration.getJumpTapTimeout()
                                    >> 16) + 13, (char) View.resolveSizeAndState(0, 0, 0),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 591)).getField("BuildConfig")
                                    .get(null);
                            step = sequence + 5;
                            counter = step % 128;
                            break evaluate;
                        }
                    }
                    // Using the application context instead of the caller's context means the
                    // check is not tied to an activity that may go away.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    // With a null context there is nothing to check against, so the whole check
                    // and any mismatch report are skipped and the method goes straight to building
                    // certificates.
                    if (appContext == null) {
                        break check;
                    }
                    step = sequence + 73;
                    counter = step % 128;
                    int token;
                    try {
                        // The class name and method name are both built with decryptString from
                        // bytes near keyBytes[5], and that method turns this object into an int
                        // token.
                        byte first = (byte) (keyBytes[5] - 1);
                        Class<?> helper = Class.forName(decryptString(first, first, (byte) (first | 0xe)));
                        byte second = keyBytes[5];
                        token = ((Integer) helper.getMethod(decryptString(second, (byte) (second - 1),
                                (byte) -keyBytes[5]), Object.class).invoke(null, new Object[]{this})).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps the callee's exception, so its cause is rethrown where
                        // present, letting callers see the real exception and not the reflection
                        // wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The static "BuildConfig" method gets the application context, the token, the
                    // mode 0 and this callback, and returns the CheckResult.
                    DefaultCallback replenishAction = new DefaultCallback();
                    try {
                        long childPosition1 = ExpandableListView.getPackedPositionForChild(0, 0);
                        result = (CheckResult) ((Class) ClassTable.lookup(12
                                - (childPosition1 < 0L ? -1 : childPosition1 == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                591 - KeyEvent.keyCodeFromString("")))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        Checker.Callback.class)
                                .invoke(null, appContext, token, 0, replenishAction);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) ClassTable.lookup(13 - View.resolveSize(0, 0),
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 591 - Drawable.resolveOpacity(0, 0)))
                            .getField("BuildConfig").set(null, result);
                    // The result is stored before the timestamp, so a timestamp that is younger
                    // than 1979 ms always has a result already in place.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassTable.lookup(13 - TextUtils.indexOf("", "", 0),
                            (char) (ImageFormat.getBitsPerPixel(0) + 1),
                            591 - (ViewConfiguration.getPressedStateDuration() >> 16))).getField("values").set(null, now);
                    step = counter + 79;
                    sequence = step % 128;
                }
                // A reused result goes through this comparison too, so a mismatch is reported
                // again on each call until the cache expires.
                int stored = result.getStoredValue();
                int computed = result.getComputedValue();
                if (computed != stored) {
                    // The report carries the computed value first, then the stored value, with 2
                    // as its third argument, and it goes to the static "ConfirmReplenishRequest"
                    // method.
                    MismatchReport report = new MismatchReport(computed, stored, 2);
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        ((Class) ClassTable.lookup(ExpandableListView.getPackedPositionGroup(0L) + 18,
                                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 20084),
                                1228 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("ConfirmReplenishRequest", Report.class)
                                .invoke(null, new Object[]{report});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object instance;
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                // A fresh helper instance is built on each call through its no-argument
                // constructor.
                instance = ((Class) ClassTable.lookup(19
                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (20084 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        TextUtils.getTrimmedLength("") + 1228)).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The helper gets the caller's original context, not the application context,
                // together with this builder.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassTable.lookup(19
                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20084),
                        (ViewConfiguration.getTouchSlop() >> 8) + 1228))
                        .getDeclaredMethod("\u0269", Context.class, CardDeselectionBase.class)
                        .invoke(instance, context, this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // If device id validation fails, deviceId stays null and certificates are still
                // requested with a null id.
                deviceId = getDeviceId(context);
            } catch (DeviceIDValidationException e) {
            }
            return getCerts(context, deviceId);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

}
