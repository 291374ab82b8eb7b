/*
 * Handles a device-enrollment response from the DAS service in two overloads that run the same
 * sequence before delegating. Each first checks a configuration object cached in a static field of
 * a reflectively looked-up class. When the refresh timestamp kept beside it is -1 or too old, a
 * new configuration is built from the application context and a size value, then stored with a
 * fresh timestamp; otherwise the cached one is reused. If the configuration's two version values
 * differ, a change event carrying both is published. A reflectively created handler is then given
 * the context and this instance, and the response finally goes to the DAS service processor; the
 * overload with a string also passes that string to settingsDao first.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.token.replenish.config.BuildConfig;
import com.core.token.replenish.request.ReplenishRequest;
import com.core.token.replenish.request.ReplenishTypes;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.EnrollDeviceDasResponse;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

/**
 * Declared abstract, so only subclasses are instantiated; both overloads hand this object to the
 * reflectively created handler as its CardDeselectionBase argument.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

    private static long BuildConfig;
    /**
     * Read only at index 5, as input to the BuildConfig(byte, byte, byte) calls that produce the
     * class and method names used to compute the size in the first overload.
     */
    private static byte[] ConfirmReplenishRequest_3;
    /**
     * setTvls and getTokenInfo are advanced in turn: each step adds a constant to one and stores
     * the sum modulo 128 in the other. Example: with getTokenInfo at 100, adding 61 gives 161, so
     * setTvls becomes 33.
     */
    private static int setTvls;
    private static int getTokenInfo;

    @Override
    public void processEnrollDeviceDasResponse(Context context, EnrollDeviceDasResponse response)
            throws VisaPaymentSDKException {
        // Every exception thrown in the body ends up in the outer catch and is passed to rethrow$,
        // including the VisaPaymentSDKException rethrown near the end.
        try {
            // Time of the last configuration refresh, -1 when none has happened yet
            long lastRefresh = ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                    MotionEvent.axisFromString("") + 14,
                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 591)).getField("values").getLong(null);
            // The labelled block lets a missing application context skip the whole configuration
            // check with break, while the handler calls and the delegation below still run.
            versionCheck: {
                BuildConfig config;
                // Refresh when no timestamp exists (lastRefresh is -1) or when more than 1931 ms
                // have passed since it. Example: lastRefresh 10000 and elapsedRealtime 11500 give
                // 11931 >= 11500, so the cached configuration is reused; at 12000 the sum is
                // smaller and a new one is built.
                if ((lastRefresh != -1L ? 68 : 1) != 68
                        || (lastRefresh + 1931L >= SystemClock.elapsedRealtime() ? 0 : 1) != 0) {
                    // Stale or missing: build a fresh configuration and cache it
                    Context applicationContext;
                    // Only a non-null context is asked for its application context; a null context
                    // is carried on as null and ends the check below.
                    if ((context != null ? 24 : 93) != 93) {
                        applicationContext = context.getApplicationContext();
                        int counter = getTokenInfo + 61;
                        setTvls = counter % 128;
                        int parity = counter % 2;
                    } else {
                        applicationContext = context;
                    }
                    // Also covers getApplicationContext returning null; in that case no
                    // configuration is built, cached or compared.
                    if (applicationContext == null) {
                        break versionCheck;
                    }
                    int counter = setTvls + 47;
                    getTokenInfo = counter % 128;
                    int parity = counter % 2;
                    int size;
                    // Size argument for the configuration: a static method, found by names built
                    // from the byte table, is called with this instance and must return an
                    // Integer.
                    try {
                        Object[] args = {this};
                        byte first = (byte) (ConfirmReplenishRequest_3[5] - 1);
                        byte second = (byte) first;
                        Class<?> sizeClass = Class.forName(BuildConfig(first, second, (byte) (second | 0xe)));
                        byte[] table = ConfirmReplenishRequest_3;
                        byte third = (byte) table[5];
                        size = ((Integer) sizeClass.getMethod(BuildConfig(third, (byte) (third - 1), (byte) -table[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps a failure of the called method in an
                        // InvocationTargetException; rethrowing its cause surfaces the original
                        // exception, while a lookup failure without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new ReplenishRequest is the fourth argument of the static BuildConfig
                    // factory, after the application context, the size and 0; the factory's return
                    // value is the configuration object.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = size;
                        args[0] = applicationContext;
                        config = (BuildConfig) ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                                View.resolveSizeAndState(0, 0, 0) + 13,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                ImageFormat.getBitsPerPixel(0) + 592))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ReplenishTypes.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The configuration is stored in the static BuildConfig field first and the
                    // timestamp second; a later call within the window reads this stored object
                    // back in the else branch.
                    int lookupKey = 13 - Color.blue(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(lookupKey,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            592 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                            .getField("BuildConfig").set(null, config);
                    // The timestamp uses elapsedRealtime, the same clock as the freshness test, so
                    // the window is measured since boot and is not moved by wall-clock changes.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13,
                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), TextUtils.getTrimmedLength("") + 591))
                            .getField("values").set(null, now);
                    int nextCounter = getTokenInfo + 51;
                    setTvls = nextCounter % 128;
                    int nextParity = nextCounter % 2;
                } else {
                    // Fresh timestamp: reuse the configuration stored by an earlier refresh, read
                    // from the static BuildConfig field.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    config = (BuildConfig) ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(13
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) TextUtils.indexOf("", ""), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 591))
                            .getField("BuildConfig").get(null);
                }
                // current comes from ConfirmReplenishRequest() and stored from valueOf() on the
                // configuration; when they are equal nothing is published.
                int current = config.ConfirmReplenishRequest();
                int stored = config.valueOf();
                if (stored != current) {
                    // Report the mismatch between stored and current values
                    com.core.token.events.change.BuildConfig change =
                            new com.core.token.events.change.BuildConfig(stored, current, 2);
                    // The event holds stored, current and the constant 2, and goes to a static
                    // ConfirmReplenishRequest method whose parameter type is
                    // com.core.token.events.change.valueOf; failures are unwrapped as above.
                    try {
                        Object[] args = {change};
                        ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                                17 - ImageFormat.getBitsPerPixel(0),
                                (char) (20084 - Color.argb(0, 0, 0, 0)), 1228 - (android.os.Process.myPid() >> 22)))
                                .getMethod("ConfirmReplenishRequest", com.core.token.events.change.valueOf.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Runs whether or not the configuration check ran: a handler is created through its
            // no-argument constructor, then given the context together with this instance, then
            // the context alone.
            Object handler;
            try {
                handler = ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(18
                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (20084 - View.resolveSizeAndState(0, 0, 0)),
                        1228 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getDeclaredConstructor(null)
                        .newInstance(null);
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
                ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(Color.blue(0) + 18,
                        (char) (android.os.Process.getGidForName("") + 20085),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = {context};
                ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18,
                        (char) (20084 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        KeyEvent.normalizeMetaState(0) + 1228)).getMethod("\u0399", Context.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The response is delegated only after the configuration check and both handler
                // calls have completed without throwing.
                DASServiceManager.getDasServiceProcessor().handleEnrollDeviceResponse(response);
                return;
            } catch (VisaPaymentSDKException e) {
                throw e;
            }
        } catch (Throwable undeclared$) {
            // The caller sees whatever rethrow$ returns for the caught Throwable, thrown from
            // here.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same sequence as the overload above with three differences: the freshness window is 2025 ms,
     * the size passed to the configuration factory is the length of data, and data is handed to
     * settingsDao before the response is delegated.
     */
    @Override
    public void processEnrollDeviceDasResponse(Context context, EnrollDeviceDasResponse response, String data)
            throws VisaPaymentSDKException {
        try {
            // Time of the last configuration refresh, -1 when none has happened yet
            long lastRefresh = ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                    TextUtils.indexOf("", "", 0, 0) + 13,
                    (char) View.MeasureSpec.makeMeasureSpec(0, 0), 591 - KeyEvent.keyCodeFromString("")))
                    .getField("values").getLong(null);
            versionCheck: {
                BuildConfig config;
                // Refresh when lastRefresh is -1 or lastRefresh + 2025 is below elapsedRealtime.
                // Example: lastRefresh 5000 and now 7100 give 7025 < 7100, so a new configuration
                // is built; at 6900 the cached one is reused.
                if ((lastRefresh != -1L ? 1 : 0) != 1 || lastRefresh + 2025L < SystemClock.elapsedRealtime()) {
                    // Stale or missing: build a fresh configuration and cache it
                    Context applicationContext;
                    // A null context skips to the null assignment below, and the check block is
                    // then left by break.
                    if (context != null) {
                        int counter = getTokenInfo + 101;
                        setTvls = counter % 128;
                        if ((counter % 2 != 0 ? 1 : 0) != 0) {
                            applicationContext = context.getApplicationContext();
                            try {
                                int trap = 50 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            applicationContext = context.getApplicationContext();
                        }
                    } else {
                        applicationContext = context;
                    }
                    if (applicationContext == null) {
                        break versionCheck;
                    }
                    int counter = setTvls + 11;
                    int next = counter % 128;
                    getTokenInfo = next;
                    int size;
                    // size is 0 for a null data string and data.length() otherwise; for example
                    // "abcd" gives 4.
                    sizeResolved: {
                        if ((counter % 2 == 0 ? 73 : 32) != 73) {
                            // The null test must come before data.length(), which would throw a
                            // NullPointerException on null.
                            if (data == null) {
                                size = 0;
                                break sizeResolved;
                            }
                        } else {
                            try {
                                int trap = 52 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (data == null) {
                                size = 0;
                                break sizeResolved;
                            }
                        }
                        next += 103;
                        setTvls = next % 128;
                        int parity = next % 2;
                        size = data.length();
                    }
                    // As in the other overload, the factory receives the application context, the
                    // size, 0 and a new ReplenishRequest.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = size;
                        args[0] = applicationContext;
                        config = (BuildConfig) ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                                TextUtils.indexOf("", '0', 0, 0) + 14,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (ViewConfiguration.getTouchSlop() >> 8) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ReplenishTypes.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The configuration is stored before the elapsedRealtime timestamp that marks
                    // it as fresh, in the same order as the first overload.
                    int lookupKey = 61 - AndroidCharacter.getMirror('0');
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(lookupKey,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), -16776625 - Color.rgb(0, 0, 0)))
                            .getField("BuildConfig").set(null, config);
                    Long now = SystemClock.elapsedRealtime();
                    int nowLookupKey = View.MeasureSpec.getSize(0) + 13;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(nowLookupKey,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            591 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getField("values").set(null, now);
                } else {
                    // Fresh timestamp: read back the configuration stored by an earlier refresh.
                    config = (BuildConfig) ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                            13 - Color.blue(0),
                            (char) (ViewConfiguration.getTapTimeout() >> 16), 639 - AndroidCharacter.getMirror('0')))
                            .getField("BuildConfig").get(null);
                }
                // A difference between valueOf() and ConfirmReplenishRequest() publishes one
                // change event carrying both values and the constant 2.
                int current = config.ConfirmReplenishRequest();
                int stored = config.valueOf();
                if (stored != current) {
                    // Report the mismatch between stored and current values
                    com.core.token.events.change.BuildConfig change =
                            new com.core.token.events.change.BuildConfig(stored, current, 2);
                    try {
                        Object[] args = {change};
                        int lookupKey = 18 - (ViewConfiguration.getTouchSlop() >> 8);
                        char lookupChar = (char) (20084 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(lookupKey, lookupChar,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1227))
                                .getMethod("ConfirmReplenishRequest", com.core.token.events.change.valueOf.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int counter = getTokenInfo + 93;
                    setTvls = counter % 128;
                    int parity = counter % 2;
                }
            }
            // The handler is built and called the same way as in the first overload, with the
            // caller's context and this instance.
            Object handler;
            try {
                handler = ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                        17 - android.os.Process.getGidForName(""),
                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 20085),
                        1227 - ImageFormat.getBitsPerPixel(0))).getDeclaredConstructor(null).newInstance(null);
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
                float minVolume = AudioTrack.getMinVolume();
                ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                        18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (20084 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        1228 - (android.os.Process.myPid() >> 22)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = {context};
                ((Class) com.core.token.replenish.valueOf.ReplenishAckRequest(
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18,
                        (char) (20084 - Color.blue(0)), 1228 - Gravity.getAbsoluteGravity(0, 0)))
                        .getMethod("\u0399", Context.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // settingsDao receives data exactly as passed in, possibly null, and runs before
                // the delegate, so if it throws, handleEnrollDeviceResponse is never called.
                settingsDao.decryptBlock$s21(data);
                DASServiceManager.getDasServiceProcessor().handleEnrollDeviceResponse(response);
                return;
            } catch (VisaPaymentSDKException e) {
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
