/*
 * Implements three payment SDK entry points on top of PaymentSdkBase. getVersion and
 * decodeMpqrCode both first run a time-cached check through classes returned by ClassTable.lookup.
 * Each reads a stored timestamp from a static long field named values. When that timestamp is
 * stale, it recomputes a result and stores the result and the current time back. Otherwise it
 * reuses the stored result. If two codes in the result disagree, it reports a MismatchEvent before
 * doing the real work. The real work is building a VisaSDKVersion from package data, or delegating
 * MPQR decoding to MpqrProcessorImpl. The static counter and state fields are shared by all three
 * methods and all instances, and every call rewrites them modulo 128.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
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

import com.guard.core.report.events.Event;
import com.guard.core.report.events.MismatchEvent;
import com.guard.core.runtime.ClassTable;
import com.guard.core.runtime.check.CheckRequest;
import com.guard.core.runtime.check.Checks;
import com.guard.core.runtime.result.CheckResult;
import com.pelvinex.cbp.external.version.JarVersion;
import com.pelvinex.cbp.external.version.VisaSDKVersion;
import com.pelvinex.cbp.mpqr.facade.MerchantQR;
import com.pelvinex.cbp.mpqr.facade.MpqrProcessorImpl;
import com.pelvinex.cbp.mpqr.facade.TokenPaymentRequest;
import com.pelvinex.cbp.mpqr.facade.VisaPaymentMPQRException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract SDK layer whose methods read and write class-wide static fields, so results of one call
 * influence the branch taken by the next call on any instance.
 */
public abstract class CardDeselectionBase extends PaymentSdkBase
{
    /**
     * Starts at 1 and is rewritten as (something + constant) % 128, so after its first update it
     * always lies in 0..127.
     */
    private static int counter = 1;
    /**
     * Paired with counter; for example the first getMinSDKVersion call sets state to (1 + 77) %
     * 128 = 78.
     */
    private static int state = 0;
    /**
     * getVersion reads index 5 to build a class name and a method name, so this array must be
     * non-null and hold at least six bytes before getVersion runs.
     */
    private static byte[] key;

    /**
     * Returns the manifest minimum SDK level as a string, or "0" on devices below API 24, where
     * ApplicationInfo has no minSdkVersion field to read.
     */
    private String getMinSDKVersion (PackageInfo packageInfo)
    {
        state = (counter + 77) % 128;
        int minSdkVersion = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            int next = state + 41;
            counter = next % 128;
            boolean even = next % 2 == 0;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (!even) {
                minSdkVersion = applicationInfo.minSdkVersion;
            } else {
                minSdkVersion = applicationInfo.minSdkVersion;
                int trap = 73 / 0;
            }
        }
        // String.valueOf keeps the result textual because JarVersion takes every field as a
        // String.
        return String.valueOf(minSdkVersion);
    }

    /**
     * Builds the version descriptor. The check runs first, then a handler object is created and
     * invoked with the context and this instance. Only after that are the min and target SDK
     * levels read from the package manager. Any Throwable escaping the steps is passed through
     * rethrow$.
     */
    @Override
    public VisaSDKVersion getVersion (Context context) throws VisaPaymentSDKException
    {
        try {
            // Default used when the package lookup fails or returns null, so JarVersion never
            // receives a null target level.
            String targetSdkVersion = "0";
            state = (counter + 59) % 128;
            int tableIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 13;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The looked-up class keeps the time of the last refresh in its static long field
            // values. The condition below treats -1 as no stored result.
            long lastUpdate = ((Class) ClassTable.lookup(tableIndex,
                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    592 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getField("values")
                    .getLong(null);
            // Labeled block so a missing application context can skip the refresh, the comparison
            // and the mismatch report together. Example: lastUpdate 10000 and now 12005 gives
            // 10000 + 2004 = 12004, which is below 12005, so the result is recomputed.
            check: {
                CheckResult result;
                // Refresh the cached result when none is stored or it is older than 2004 ms.
                if (lastUpdate == -1L || lastUpdate + 2004L < SystemClock.elapsedRealtime()) {
                    Context appContext;
                    // A null context is carried through as a null application context, which ends
                    // the check block below rather than throwing here.
                    if (context == null) {
                        appContext = context;
                    } else {
                        int next = counter + 119;
                        state = next % 128;
                        appContext = context.getApplicationContext();
                        if (next % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                    }
                    // Without an application context the check is skipped and execution goes
                    // straight to the handler and version steps.
                    if (appContext == null) {
                        break check;
                    }
                    state = (counter + 11) % 128;
                    int checkCode;
                    try {
                        // The int produced here becomes the second argument of the check call
                        // below, so it must be computed first.
                        Object[] args = {this};
                        byte first = (byte) (key[5] - 1);
                        // Class and method names are built by decodeName from key[5] and
                        // neighbouring byte values. The method is static and takes this instance
                        // as its single Object argument.
                        Class<?> checker = Class.forName(decodeName(first, first, first));
                        byte keyByte = key[5];
                        checkCode = ((Integer) checker.getMethod(decodeName(keyByte, (byte) (keyByte - 1), key[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective invoke wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause lets callers see the
                        // target's own exception, and the same unwrapping repeats after every
                        // reflective call in this class.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A fresh request object is passed as the Checks.Request parameter, so each
                    // refresh starts from an empty request.
                    CheckRequest request = new CheckRequest();
                    try {
                        // Arguments match the looked-up static method's signature in order:
                        // Context, int code, int 0, and the request.
                        Object[] args = {appContext, checkCode, 0, request};
                        result = (CheckResult) ((Class) ClassTable.lookup(13 - Color.green(0),
                                (char) (android.os.Process.myTid() >> 22), 591 - KeyEvent.getDeadChar(0, 0)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                Checks.Request.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassTable.lookup(12 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16), 591 - Color.red(0))).getField("BuildConfig")
                            .set(null, result);
                    // Field.set unboxes this Long into the static long field values. The timestamp
                    // is written after the result, so a failure while storing the result leaves
                    // the old time in place.
                    Long now = SystemClock.elapsedRealtime();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) ClassTable.lookup((globalActionKeyTimeout < 0L ? -1
                            : globalActionKeyTimeout == 0L ? 0 : 1) + 12, (char) TextUtils.getOffsetAfter("", 0),
                            591 - TextUtils.getCapsMode("", 0, 0))).getField("values").set(null, now);
                } else {
                    // The cached branch reads back the CheckResult stored by an earlier refresh
                    // instead of recomputing it.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    result = (CheckResult) ((Class) ClassTable.lookup(14
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            591 - KeyEvent.normalizeMetaState(0))).getField("BuildConfig").get(null);
                }
                // Both codes come from the same result, whether it was fresh or cached.
                int referenceCode = result.getReferenceCode();
                int computedCode = result.getComputedCode();
                // Report a mismatch between the two codes.
                if (computedCode != referenceCode) {
                    // The third argument is 2 here, while decodeMpqrCode passes 1 together with an
                    // extra byte 0.
                    MismatchEvent event = new MismatchEvent(computedCode, referenceCode, 2);
                    try {
                        // The event is handed to the static ConfirmReplenishRequest method of a
                        // looked-up class. Control then continues normally to the version steps.
                        Object[] args = {event};
                        ((Class) ClassTable.lookup((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18,
                                (char) (20084 - Color.red(0)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1228))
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
            // Created through the class's no-argument constructor, then used as the receiver of
            // the invoke below.
            Object handler;
            try {
                handler = ((Class) ClassTable.lookup(17 - TextUtils.lastIndexOf("", '0'),
                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20084),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1228)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The declared method takes a Context and a CardDeselectionBase, and it receives
                // the caller's context, which may be null, and this instance.
                Object[] args = {context, this};
                int handlerIndex = android.os.Process.getGidForName("") + 19;
                char seed = (char) (20084 - Drawable.resolveOpacity(0, 0));
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassTable.lookup(handlerIndex, seed,
                        1228 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                        .getDeclaredMethod("", Context.class, CardDeselectionBase.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String minSdkVersion;
            try {
                // Runs inside a try that catches Exception. A failing lookup therefore leaves both
                // SDK levels at "0" instead of aborting getVersion.
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                state = (counter + 29) % 128;
                PackageInfo packageInfo;
                try {
                    Object[] args = {packageName, 0};
                    // The reflected class and method names come from decodeString. The method is
                    // invoked on the PackageManager with the package name and flag 0, and its
                    // result is cast to PackageInfo.
                    packageInfo = (PackageInfo) Class.forName(decodeString("",
                            541 - TextUtils.getOffsetBefore("", 0)).intern())
                            .getMethod(decodeString("",
                            24682 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), String.class, int.class)
                            .invoke(packageManager, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A null PackageInfo yields "0" for both levels, because targetSdkVersion keeps
                // its initial value.
                if (packageInfo != null) {
                    state = (counter + 85) % 128;
                    // The target level is read directly, while the min level goes through
                    // getMinSDKVersion for its API-level guard.
                    targetSdkVersion = String.valueOf(packageInfo.applicationInfo.targetSdkVersion);
                    minSdkVersion = getMinSDKVersion(packageInfo);
                } else {
                    minSdkVersion = "0";
                }
            } catch (Exception e) {
                minSdkVersion = "0";
            }
            // JarVersion receives seven strings in order: four from decodeString, then the min and
            // target SDK levels, then one more from decodeString.
            VisaSDKVersion version = new VisaSDKVersion();
            version.setJarVersion(new JarVersion(decodeString("",
                    38971 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(),
                    decodeString("",
                    15990 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    decodeString("",
                    41113 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    decodeString("",
                    43451 - TextUtils.getCapsMode("", 0, 0)).intern(), minSdkVersion, targetSdkVersion,
                    decodeString("",
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 27059).intern()));
            // The descriptor is returned only after the check, the handler call and the package
            // read have all finished.
            return version;
        } catch (Throwable unhandled) {
            // Any Throwable left unhandled above, including unwrapped reflective causes, is thrown
            // in the form rethrow$ returns.
            throw rethrow$(unhandled);
        }
    }

    /**
     * Decodes a merchant QR string into MerchantQR entries. A cached status object supplies two
     * codes, and their disagreement is reported as a MismatchEvent. The parsing itself is always
     * done by a new MpqrProcessorImpl.
     */
    @Override
    public MerchantQR[] decodeMpqrCode (String encodedString) throws VisaPaymentMPQRException
    {
        try {
            // Branch parity depends on the shared counter, so which lookup reads the timestamp
            // depends on earlier calls.
            int next = counter + 35;
            state = next % 128;
            long lastUpdate;
            if (next % 2 != 0) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                lastUpdate = ((Class) ClassTable.lookup(13
                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) View.MeasureSpec.getSize(0), Gravity.getAbsoluteGravity(0, 0) + 553))
                        .getField("values").getLong(null);
                ((CardDeselectionBase) null).super$hashCode();
            } else {
                lastUpdate = ((Class) ClassTable.lookup(13 - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        552 - TextUtils.lastIndexOf("", '0', 0))).getField("values").getLong(null);
            }
            // Holds the object whose accessors supply the codes compared below, either reused or
            // freshly computed.
            Object status;
            // Reuse the cached value while it is at most 1935 ms old.
            if (lastUpdate != -1L && lastUpdate + 1935L >= SystemClock.elapsedRealtime()) {
                // Example: lastUpdate 5000 and now 6935 gives 5000 + 1935 = 6935 >= 6935, so the
                // stored status is reused. At 6936 it would be recomputed.
                int branch = counter + 61;
                state = branch % 128;
                if (branch % 2 != 0) {
                    int tableIndex = 13 - Color.blue(0);
                    float minVolume = AudioTrack.getMinVolume();
                    status = ((Class) ClassTable.lookup(tableIndex,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            TextUtils.indexOf("", "", 0, 0) + 553)).getField("valueOf").get(null);
                    ((CardDeselectionBase) null).super$hashCode();
                } else {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    status = ((Class) ClassTable.lookup(14
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) TextUtils.getCapsMode("", 0, 0), Color.rgb(0, 0, 0) + 16777769))
                            .getField("valueOf").get(null);
                }
            } else {
                // Only the input's length feeds the status computation, and a null input counts as
                // length 0 rather than throwing.
                int length;
                if (encodedString != null) {
                    length = encodedString.length();
                    state = (counter + 27) % 128;
                } else {
                    length = 0;
                }
                try {
                    // Arguments for the static BuildConfig(int, int) method: the input length and
                    // 0.
                    Object[] args = {length, 0};
                    int tableIndex = AndroidCharacter.getMirror('0') - 35;
                    char seed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    status = ((Class) ClassTable.lookup(tableIndex, seed,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 552))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassTable.lookup(12 - TextUtils.indexOf("", '0', 0),
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 553 - TextUtils.getOffsetAfter("", 0)))
                        .getField("valueOf").set(null, status);
                Long now = SystemClock.elapsedRealtime();
                ((Class) ClassTable.lookup(View.MeasureSpec.getMode(0) + 13,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.indexOf("", '0') + 554))
                        .getField("values").set(null, now);
            }
            // Both codes are read through no-argument accessors on status, named values and
            // ReplenishAckRequest, and each is unboxed from Integer.
            int firstCode;
            try {
                int tableIndex = (KeyEvent.getMaxKeyCode() >> 16) + 31;
                char seed = (char) (ExpandableListView.getPackedPositionType(0L) + 25205);
                float complexToFloat = TypedValue.complexToFloat(0);
                firstCode = (Integer) ((Class) ClassTable.lookup(tableIndex, seed,
                        1153 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).getMethod("values", null)
                        .invoke(status, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int secondCode;
            try {
                secondCode = (Integer) ((Class) ClassTable.lookup((ViewConfiguration.getKeyRepeatTimeout()
                        >> 16) + 31, (char) (25205 - View.MeasureSpec.getMode(0)),
                        1152 - TextUtils.indexOf("", '0', 0, 0))).getMethod("ReplenishAckRequest", null)
                        .invoke(status, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On mismatch, six more accessor results are gathered from the same status object, in
            // this order, before the event is sent.
            if (secondCode != firstCode) {
                List<Object> details = new ArrayList<>();
                Object detail1;
                try {
                    int tableIndex = android.os.Process.getGidForName("") + 32;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    detail1 = ((Class) ClassTable.lookup(tableIndex,
                            (char) (25205 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                            1152 - MotionEvent.axisFromString(""))).getMethod("ConfirmReplenishRequest", null)
                            .invoke(status, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each value is appended right after its accessor returns. A failing accessor
                // therefore stops the gathering and propagates through the unwrapping catch.
                details.add(detail1);
                Object detail2;
                try {
                    detail2 = ((Class) ClassTable.lookup(TextUtils.lastIndexOf("", '0', 0, 0) + 32,
                            (char) (25204 - TextUtils.lastIndexOf("", '0')), Drawable.resolveOpacity(0, 0) + 1153))
                            .getMethod("valueOf", null).invoke(status, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(detail2);
                Object detail3;
                try {
                    detail3 = ((Class) ClassTable.lookup((ViewConfiguration.getLongPressTimeout() >> 16)
                            + 31, (char) (25205 - Gravity.getAbsoluteGravity(0, 0)),
                            android.os.Process.getGidForName("") + 1154)).getMethod("BuildConfig", null)
                            .invoke(status, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(detail3);
                Object detail4;
                try {
                    detail4 = ((Class) ClassTable.lookup(TextUtils.getOffsetBefore("", 0) + 31,
                            (char) (KeyEvent.getDeadChar(0, 0) + 25205), 1152 - TextUtils.indexOf("", '0', 0)))
                            .getMethod("", null).invoke(status, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(detail4);
                Object detail5;
                try {
                    detail5 = ((Class) ClassTable.lookup(30
                            - ExpandableListView.getPackedPositionChild(0L),
                            (char) (25205 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            KeyEvent.getDeadChar(0, 0) + 1153)).getMethod("ReplenishRequest", null)
                            .invoke(status, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(detail5);
                Object detail6;
                try {
                    detail6 = ((Class) ClassTable.lookup(View.MeasureSpec.getMode(0) + 31,
                            (char) (25205 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                            1153 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", null)
                            .invoke(status, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(detail6);
                // Arguments are the second code, the first code, the flag 1 and a byte 0.
                MismatchEvent event = new MismatchEvent(secondCode, firstCode, 1, (byte) 0);
                try {
                    // Sent to the same static ConfirmReplenishRequest(Event) method name used in
                    // getVersion.
                    Object[] args = {event};
                    ((Class) ClassTable.lookup(18 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 20084),
                            1228 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The check never alters the input, so a new processor parses the original string. Its
            // exceptions pass through rethrow$ like all others.
            return new MpqrProcessorImpl().decodeMpqrCode(encodedString);
        } catch (Throwable unhandled) {
            throw rethrow$(unhandled);
        }
    }

    /**
     * Delegates to a new MpqrProcessorImpl, then advances the shared counter from state. Example:
     * state 78 gives (78 + 61) % 128 = 11.
     */
    @Override
    public TokenPaymentRequest constructTokenPaymentRequest (MerchantQR[] merchantQRs) throws VisaPaymentMPQRException
    {
        TokenPaymentRequest constructTokenPaymentRequest = new MpqrProcessorImpl().constructTokenPaymentRequest(merchantQRs);
        // Runs only when construction succeeds, so a thrown VisaPaymentMPQRException leaves
        // counter unchanged.
        counter = (state + 61) % 128;
        return constructTokenPaymentRequest;
    }
}
