/*
 * Guards the repersonalization and device-enrollment lifecycle steps with an integrity check that
 * runs before the real work. Both overrides follow the same path. They read a cached check time
 * and result from static fields of classes reached through ClassLookup.find, reuse the result if
 * it is recent or compute and store a new one, and report a MismatchEvent when the expected and
 * actual values differ. They then create a checker object and invoke it with the context and this
 * builder. Only after that does one method validate the token and response and record a
 * repersonalization status, and the other delegate request building to the DAS service processor.
 * The static counters flowCounter and flowSeed are shared by both methods and advanced on each
 * call, and their parity chooses between branches.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.integrity.check.ClassLookup;
import com.guard.integrity.check.callback.DefaultListener;
import com.guard.integrity.check.callback.ReplenishCallback;
import com.guard.integrity.check.result.CheckResult;
import com.guard.integrity.report.event.IntegrityEvent;
import com.guard.integrity.report.event.MismatchEvent;
import com.pelvinex.cbp.external.enp.InitiateRepersoResponse;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.DasDeviceInfo;
import com.pelvinex.cbp.sdk.facade.EnrollDeviceDasRequest;
import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

/**
 * tokenDao, setDeviceId and sneakyThrow are not declared here, so they come from the superclass
 * chain; this layer adds the guarded handling of two lifecycle calls.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

    private static long lastCheckTime;

    // source bytes for the arguments of decodeString
    private static byte[] decodeTable;

    public static final int NONE = 0;

    /**
     * Each counter step adds a constant to one of flowCounter and flowSeed and stores the sum
     * modulo 128 in either of them, so both stay within 0 to 127; for example flowCounter 120 plus
     * 29 gives 149, stored as 21, whose odd parity picks a branch.
     */
    private static int flowCounter;

    private static int flowSeed;

    /**
     * After the integrity and checker steps, an invalid token key raises TokenKeyInvalidException
     * and a null response raises InvalidInputException. A missing or empty device ID raises
     * VisaPaymentSDKException. Otherwise the device ID is saved and the token's status becomes
     * PENDING_NOTIFICATION or CALL_REPERSO, depending on whether a notification ID came back.
     */
    @Override
    public void processInitiateRepersoResponse(Context context, TokenKey tokenKey, InitiateRepersoResponse initiateRepersoResponse) {
        try {
            Context appContext = context;
            int zero = 0;
            double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // convertQuartSecToDecDegrees(0) yields 0.0, so the signum term is 0 and lookupId is
            // 13; the lookup arguments throughout are built this way from platform calls on fixed
            // inputs.
            int lookupId = (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 13;
            char lookupKey = (char) Color.green(0);
            float maxVolume = AudioTrack.getMaxVolume();
            // AudioTrack.getMaxVolume() returns 1.0, so the third argument is 591; the static
            // field named values on the found class holds the elapsedRealtime of the last check,
            // and -1 is treated as nothing stored.
            long checkTime = ((Class) ClassLookup.find(lookupId, lookupKey,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 590)).getField("values").getLong(null);
            // integrity check; a recent cached result is reused, else a new one is computed and cached
            integrityCheck: {
                CheckResult result;
                // The cached result is reused only while fewer than 1923 ms have passed; stored at
                // 10,000 and now 11,500 gives 11,923 ≥ 11,500, so reuse, while now 12,000 forces a
                // fresh check.
                if (checkTime != -1L && (checkTime + 1923L >= SystemClock.elapsedRealtime() ? 60 : 50) != 50) {
                    result = (CheckResult) ((Class) ClassLookup.find(TextUtils.indexOf("", '0', 0)
                            + 14, (char) (-1 - TextUtils.indexOf("", '0')), TextUtils.getOffsetBefore("", 0) + 591))
                            .getField("BuildConfig").get(null);
                } else {
                    // With a null context appContext stays null, and the break below leaves the
                    // labelled block, skipping the check and the mismatch report entirely.
                    if (context != null) {
                        int counter = flowSeed + 1;
                        flowCounter = counter % 128;
                        int parity = counter % 2;
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    int counter = flowCounter + 29;
                    int next = counter % 128;
                    flowSeed = next;
                    if ((counter % 2 == 0 ? 0 : 1) == 0) {
                        try {
                            int trap = 29 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    next += 103;
                    flowCounter = next % 128;
                    int parity = next % 2;
                    int lookupValue;
                    // A class and a static method are resolved by names that decodeString builds
                    // from bytes of decodeTable; the method is called with this builder, and its
                    // int result becomes the second argument of the check below.
                    try {
                        Object[] args = {this};
                        byte first = (byte) (decodeTable[5] - 1);
                        byte second = (byte) first;
                        Class<?> helperClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
                        byte[] table = decodeTable;
                        byte third = (byte) table[5];
                        lookupValue = ((Integer) helperClass.getMethod(decodeString(third, (byte) (third - 1), (byte) -table[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective calls wrap the target's failure in an exception whose cause
                        // is the real one. Rethrowing the cause lets the target's own exception
                        // propagate instead of the wrapper. Every reflective call below unwraps
                        // the same way.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    DefaultListener listener = new DefaultListener();
                    try {
                        // The argument order matches the parameter types Context, int, int and
                        // ReplenishCallback.Listener declared in the getMethod lookup; a new
                        // DefaultListener is passed on each fresh check.
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = lookupValue;
                        args[0] = appContext;
                        result = (CheckResult) ((Class) ClassLookup.find(12
                                - TextUtils.indexOf("", '0', 0),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                Color.rgb(0, 0, 0) + 16777807))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new result and then the current time are written to the same static
                    // fields read at the top, so a call inside the window reuses this result
                    // without recomputing.
                    int resultLookupId = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ClassLookup.find(resultLookupId,
                            (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            (ViewConfiguration.getTapTimeout() >> 16) + 591)).getField("BuildConfig").set(null, result);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassLookup.find(13
                            - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) (ViewConfiguration.getTapTimeout() >> 16), 591 - TextUtils.getCapsMode("", 0, 0)))
                            .getField("values").set(null, now);
                }
                int expected = result.getExpected();
                int actual = result.getActual();
                // A mismatch is only reported, through a static method taking an IntegrityEvent,
                // with a MismatchEvent built from actual, expected and 2. The method then carries
                // on unless that reporting call throws.
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassLookup.find((ViewConfiguration.getEdgeSlop() >> 16) + 18,
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20084),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 1228))
                                .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A new checker is created on each call through its no-argument constructor. It
            // receives the context and this builder before the token is examined, and later
            // receives the context alone.
            Object checker;
            try {
                int checkerLookupId = 17 - TextUtils.lastIndexOf("", '0', 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                checker = ((Class) ClassLookup.find(checkerLookupId,
                        (char) (20085 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        1227 - TextUtils.indexOf("", '0', 0))).getDeclaredConstructor(null).newInstance(null);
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
                ((Class) ClassLookup.find(17 - TextUtils.indexOf("", '0', 0),
                        (char) (20084 - Color.red(0)), Color.blue(0) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Token validity is tested only after the integrity and checker steps, so those run
            // even for an unknown token.
            if (!tokenDao.isTokenKeyValid(tokenKey)) {
                throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
            }
            // Both parity branches pass the context to the checker's single-Context method on the
            // same instance, then leave through the labelled break when the response is null.
            int counter = flowCounter + 9;
            flowSeed = counter % 128;
            responseCheck: {
                if (counter % 2 == 0) {
                    try {
                        Object[] args = {context};
                        int releaseLookupId = TextUtils.indexOf("", '0', 0, 0) + 19;
                        char releaseKey = (char) (20084 - Color.green(0));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        ((Class) ClassLookup.find(releaseLookupId, releaseKey,
                                1228 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                .getMethod("\u0399", Context.class).invoke(checker, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    // Breaking out of responseCheck lands on the InvalidInputException thrown
                    // after the block.
                    if (initiateRepersoResponse == null) {
                        break responseCheck;
                    }
                } else {
                    try {
                        Object[] args = {context};
                        ((Class) ClassLookup.find(18
                                - ExpandableListView.getPackedPositionGroup(0L),
                                (char) (20083 - TextUtils.indexOf("", '0', 0, 0)),
                                1228 - KeyEvent.normalizeMetaState(0))).getMethod("\u0399", Context.class).invoke(checker, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (initiateRepersoResponse == null) {
                        break responseCheck;
                    }
                }
                // A null device ID and an empty one are rejected alike, before anything is stored
                // for the token.
                if ((initiateRepersoResponse.getDeviceID() != null ? 1 : 0) != 1 || initiateRepersoResponse.getDeviceID().length() == 0) {
                    throw new VisaPaymentSDKException(ErrorCodes.INVALID_DEVICE_ID, ErrorReasons.DEVICE_ID_MISSING);
                }
                // The device ID is saved before the notification ID is examined, so it is kept on
                // both status outcomes below.
                setDeviceId(context, initiateRepersoResponse.getDeviceID());
                // zero is 0, so this is a plain null-or-empty test: a notification ID of "" sets
                // PENDING_NOTIFICATION, while any non-empty one falls through to CALL_REPERSO.
                if ((initiateRepersoResponse.getVNotificationID() != null ? 1 : zero) != 1 || initiateRepersoResponse.getVNotificationID().length() <= 0) {
                    tokenDao.updateRepersoStatus(tokenKey, TokenRepersoStatus.PENDING_NOTIFICATION.getValue());
                    int next = flowCounter + 91;
                    flowSeed = next % 128;
                    int parity = next % 2;
                    return;
                }
                tokenDao.updateRepersoStatus(tokenKey, TokenRepersoStatus.CALL_REPERSO.getValue());
                return;
            }
            // Reached only by the responseCheck break on a null response; the normal paths return
            // earlier.
            throw new InvalidInputException(ErrorCodes.INVALID_INPUT);
        } catch (Throwable undeclared) {
            // Every Throwable, including causes unwrapped from reflective calls, is passed to
            // sneakyThrow, and its result is thrown, so this method declares no checked
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the request built from dasDeviceInfo and str, or null when dasDeviceInfo is null.
     * The integrity check and checker calls run first in both cases. Here the check's int argument
     * is the length of str rather than a reflectively computed value.
     */
    @Override
    public EnrollDeviceDasRequest constructEnrollDeviceDasRequest(Context context, DasDeviceInfo dasDeviceInfo, String str) {
        try {
            // MeasureSpec.getMode(0) and getPackedPositionGroup(0L) are 0, so the lookup reads the
            // values timestamp with arguments 13, 0 and 591 plus resolveSizeAndState(0, 0, 0).
            long checkTime = ((Class) ClassLookup.find(13 - View.MeasureSpec.getMode(0),
                    (char) ExpandableListView.getPackedPositionGroup(0L), View.resolveSizeAndState(0, 0, 0) + 591))
                    .getField("values").getLong(null);
            // integrity check; a recent cached result is reused, else a new one is computed and cached
            integrityCheck: {
                CheckResult result;
                // The reuse window here is 1861 ms; stored at 5,000, a call at 6,861 reuses the
                // result and one at 6,862 recomputes it.
                if (checkTime != -1L && (checkTime + 1861L >= SystemClock.elapsedRealtime() ? 7 : 74) == 7) {
                    result = (CheckResult) ((Class) ClassLookup.find(13 - Color.blue(0),
                            (char) TextUtils.getOffsetAfter("", 0), 591 - (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getField("BuildConfig").get(null);
                    int counter = flowCounter + 119;
                    flowSeed = counter % 128;
                    int parity = counter % 2;
                } else {
                    Context applicationContext;
                    // A null context leaves applicationContext null, and the break skips the check
                    // and the mismatch report.
                    if ((context != null ? 87 : 24) != 24) {
                        int counter = flowCounter + 19;
                        flowSeed = counter % 128;
                        int parity = counter % 2;
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    if (applicationContext == null) {
                        break integrityCheck;
                    }
                    int counter = flowCounter + 107;
                    flowSeed = counter % 128;
                    // length is str.length(), or 0 when str is null; for example "abc" gives 3,
                    // and it becomes the second argument of the check.
                    int length;
                    if (counter % 2 == 0) {
                        int marker;
                        try {
                            ((AbstractLcmRequestBuilder) null).superHashCode();
                            marker = str != null ? 87 : 76;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (marker == 87) {
                            length = str.length();
                        } else {
                            length = 0;
                        }
                    } else if ((str != null ? 1 : 0) == 1) {
                        length = str.length();
                    } else {
                        length = 0;
                    }
                    DefaultListener listener = new DefaultListener();
                    try {
                        // The arguments follow the declared parameter order Context, int, int,
                        // Listener, with 0 as the third value as in the other method.
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = length;
                        args[0] = applicationContext;
                        // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so adding 16777229 gives
                        // 13.
                        int lookupId = Color.rgb(0, 0, 0) + 16777229;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        result = (CheckResult) ((Class) ClassLookup.find(lookupId,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                592 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassLookup.find(12 - ImageFormat.getBitsPerPixel(0),
                            (char) (-1 - TextUtils.lastIndexOf("", '0')), TextUtils.getCapsMode("", 0, 0) + 591))
                            .getField("BuildConfig").set(null, result);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassLookup.find(13 - Color.argb(0, 0, 0, 0), (char) Color.red(0),
                            (ViewConfiguration.getTouchSlop() >> 8) + 591)).getField("values").set(null, now);
                }
                int expected = result.getExpected();
                int actual = result.getActual();
                // On a mismatch a MismatchEvent with actual, expected and 2 is reported, and
                // building the request continues afterwards.
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassLookup.find(18 - (ViewConfiguration.getTouchSlop() >> 8),
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 20084),
                                (android.os.Process.myTid() >> 22) + 1228))
                                .getMethod("ConfirmReplenishRequest", IntegrityEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // The checker is created and given the context and this builder before dasDeviceInfo
            // is examined, so a null dasDeviceInfo still passes through these steps.
            Object checker;
            try {
                checker = ((Class) ClassLookup.find(18 - TextUtils.indexOf("", ""),
                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20084),
                        TextUtils.indexOf("", '0') + 1229)).getDeclaredConstructor(null).newInstance(null);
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
                ((Class) ClassLookup.find(17 - MotionEvent.axisFromString(""),
                        (char) (20084 - View.MeasureSpec.getMode(0)), Color.rgb(0, 0, 0) + 16778444))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only a non-null dasDeviceInfo reaches the request builder; otherwise the method
            // returns null after the checks.
            if (dasDeviceInfo != null) {
                int counter = flowSeed + 19;
                flowCounter = counter % 128;
                EnrollDeviceDasRequest enrollDeviceDasRequest;
                // Both parity branches pass the context to the checker's Context method and then
                // obtain the request from DASServiceManager.getDasServiceProcessor() with
                // dasDeviceInfo and str.
                if (counter % 2 != 0) {
                    try {
                        Object[] args = {context};
                        ((Class) ClassLookup.find(18 - (android.os.Process.myTid() >> 22),
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 20084),
                                1227 - MotionEvent.axisFromString(""))).getMethod("\u0399", Context.class).invoke(checker, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    enrollDeviceDasRequest = DASServiceManager.getDasServiceProcessor().buildEnrollDeviceDasRequest(dasDeviceInfo, str);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    try {
                        Object[] args = {context};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        ((Class) ClassLookup.find(19
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 20084),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1228))
                                .getMethod("\u0399", Context.class).invoke(checker, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    enrollDeviceDasRequest = DASServiceManager.getDasServiceProcessor().buildEnrollDeviceDasRequest(dasDeviceInfo, str);
                }
                // The counters advance once more before the built request is returned.
                int next = flowCounter + 25;
                flowSeed = next % 128;
                if (next % 2 == 0) {
                    try {
                        int trap = ((Object[]) null).length;
                        return enrollDeviceDasRequest;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return enrollDeviceDasRequest;
            }
            // A null result means no dasDeviceInfo was supplied; callers must handle it, as no
            // exception marks this case.
            return null;
        } catch (Throwable undeclared) {
            // Throwables from the reflective steps or the request builder leave through
            // sneakyThrow, so none is declared.
            throw sneakyThrow(undeclared);
        }
    }
}
