/*
 * Defines an abstract SDK layer that reads the maximum TVL record count, checks and stores the
 * check-status period, and runs on-boarding personalization. Each of the three synchronized
 * methods first refreshes a runtime configuration kept in static fields of a class found through
 * ClassResolver. If the config's elapsedRealtime timestamp is recent, the method reuses it;
 * otherwise it requests a new one with an instance id obtained by reflection and records both the
 * config and the time. When the config's stored and current versions differ, a VersionChangeEvent
 * is dispatched. A handler object is then built reflectively and given the context and this
 * instance, and only after that is settingsDao or cryptoServiceProvider used.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.engine.event.model.SdkEvent;
import com.core.engine.event.model.VersionChangeEvent;
import com.core.engine.runtime.ClassResolver;
import com.core.engine.runtime.config.RuntimeConfig;
import com.core.engine.runtime.request.ConfigRequest;
import com.core.engine.runtime.request.DefaultConfigListener;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;

/**
 * settingsDao, cryptoServiceProvider, decryptString and rethrow are not declared here, so they
 * come from PaymentSdkBase; subclasses reach them the same way.
 */
public abstract class CardDeselectionBase extends PaymentSdkBase {
    /**
     * Source bytes for decryptString; byte 5 seeds both the class name and the method name used to
     * obtain the instance id.
     */
    private static byte[] keyBytes;
    /**
     * Starts at 1; the methods alternate between writing flowCounter and flowState, each time
     * taking the other plus a constant modulo 128, so every written value stays within 0..127.
     */
    private static int flowCounter = 1;
    /**
     * Starts at 0 and is written from flowCounter by getMaxTvlRecords and onBoardDevicePerso;
     * setCheckStatusPeriod reads it as its seed.
     */
    private static int flowState;

    /**
     * Returns the maximum TVL record count from settingsDao and substitutes 100 for a negative
     * stored value, after making sure the runtime config is fresh and the handler has processed
     * the context. Example: a stored -1 returns 100, and a stored 0 returns 0.
     */
    @Override
    public synchronized int getMaxTvlRecords(Context context) {
        try {
            // Reads the static long field values of the resolved class, which holds the
            // elapsedRealtime of the last config load; -1 makes the code skip reuse and load a new
            // config.
            long cachedAt = ((Class) ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength() >> 16) + 13,
                    (char) (ViewConfiguration.getEdgeSlop() >> 16), 591 - Color.green(0))).getField("values")
                    .getLong(null);
            // Leaving this block by break skips the version check; a null application context does
            // that, yet the handler call and the settings read below still run.
            configCheck: {
                RuntimeConfig config;
                // Leaving this block by break means config already holds the cached object, so the
                // load-and-store steps are skipped.
                configLoaded: {
                    // The cached runtime config is reused while it is still fresh
                    if (cachedAt != -1L) {
                        // Example: with flowCounter 1, seed is 38 and flowState becomes 38; 38 is
                        // even, so the test is cachedAt + 1889 >= now, which reuses a config
                        // loaded at 10000 ms while elapsedRealtime is at most 11889. An odd seed
                        // uses the quotient cachedAt / 1889 instead.
                        int seed = flowCounter + 37;
                        flowState = seed % 128;
                        if (seed % 2 != 0 ? cachedAt / 1889L >= SystemClock.elapsedRealtime()
                                : (cachedAt + 1889L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                            float length = PointF.length(0.0F, 0.0F);
                            // Takes the config object held in the static field BuildConfig,
                            // written at the end of an earlier load.
                            config = (RuntimeConfig) ((Class) ClassResolver.resolve((length > 0.0F ? 1
                                    : length == 0.0F ? 0 : -1) + 13, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    590 - (byte) KeyEvent.getModifierMetaStateMask())).getField("BuildConfig").get(null);
                            break configLoaded;
                        }
                    }
                    Context applicationContext;
                    // A null context is kept as null, so the check below ends the config step
                    // instead of calling a method on null.
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    if ((applicationContext != null ? 11 : 55) == 55) {
                        break configCheck;
                    }
                    int instanceId;
                    // Resolves a class and a static method whose names come from decryptString on
                    // keyBytes, calls the method with this, and takes the Integer it returns as
                    // the id passed to the config request.
                    try {
                        Object[] args = {this};
                        byte first = (byte) (keyBytes[5] - 1);
                        byte second = (byte) first;
                        Class<?> targetClass = Class.forName(decryptString(first, second, (byte) second));
                        byte[] key = keyBytes;
                        byte third = (byte) key[5];
                        instanceId = ((Integer) targetClass.getMethod(decryptString(third, (byte) (third - 1), (byte) key[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective calls wrap failures, so the cause is thrown when present to
                        // surface the callee's own exception; the same pattern guards every
                        // reflective call below.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Requests a new config through the static method BuildConfig(Context, int,
                    // int, Listener) with the application context, the id, 0 and a fresh
                    // DefaultConfigListener; the returned RuntimeConfig is used from here on.
                    DefaultConfigListener listener = new DefaultConfigListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = instanceId;
                        args[0] = applicationContext;
                        config = (RuntimeConfig) ((Class) ClassResolver.resolve(13
                                - (ViewConfiguration.getEdgeSlop() >> 16), (char) (TextUtils.lastIndexOf("", '0') + 1),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ConfigRequest.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The config is stored first and the timestamp second; within the freshness
                    // window, later calls read this stored config instead of loading again.
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            591 - TextUtils.getOffsetAfter("", 0))).getField("BuildConfig").set(null, config);
                    // Boxed because Field.set takes an Object argument; the value is the same
                    // clock the freshness test compares against.
                    Long now = SystemClock.elapsedRealtime();
                    int classIndex = 13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) ClassResolver.resolve(classIndex,
                            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            -16776625 - Color.rgb(0, 0, 0))).getField("values").set(null, now);
                    int next = flowCounter + 29;
                    flowState = next % 128;
                    int parity = next % 2;
                }
                // Runs whether the config came from the cache or from a new load; for example,
                // stored 3 and current 4 send VersionChangeEvent(4, 3, 2) to the static method
                // ConfirmReplenishRequest, which takes an SdkEvent.
                int storedVersion = config.getStoredVersion();
                int currentVersion = config.getCurrentVersion();
                if (currentVersion != storedVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(currentVersion, storedVersion, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(18 - ExpandableListView.getPackedPositionType(0L),
                                (char) (20084 - Color.green(0)), Drawable.resolveOpacity(0, 0) + 1228))
                                .getMethod("ConfirmReplenishRequest", SdkEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Builds a handler through the resolved class's no-argument declared constructor, so
            // each call of this method gets a new handler.
            Object handler;
            try {
                handler = ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 18,
                        (char) (20084 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        ImageFormat.getBitsPerPixel(0) + 1229)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Passes the caller's context, not the application context, together with this
            // instance to the handler's two-argument method; this runs even when a null context
            // skipped the config step.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                int classIndex = (android.os.Process.myPid() >> 22) + 18;
                char classKey = (char) (20084 - KeyEvent.keyCodeFromString(""));
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) ClassResolver.resolve(classIndex, classKey,
                        (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reached only if every reflective step above finished without throwing; any failure
            // ends the method through rethrow before settingsDao is read.
            int maxRecords = settingsDao.getMaxTvlRecords();
            return maxRecords < 0 ? 100 : maxRecords;
        } catch (Throwable thrown) {
            // The value returned by rethrow is thrown, so every failure, including a cause
            // unwrapped above, leaves through this one path.
            throw rethrow(thrown);
        }
    }

    /**
     * Stores a new check-status period through settingsDao after the shared config refresh and
     * handler call; a rejected period raises InvalidInputException carrying
     * SdkErrorCode.INVALID_INPUT.
     */
    @Override
    public synchronized void setCheckStatusPeriod(Context context, long period) {
        try {
            // Same cached timestamp as in getMaxTvlRecords, but here the window is 1962 ms: with a
            // timestamp of 5000, elapsedRealtime 6900 reuses the config and 7000 loads a new one.
            long cachedAt = ((Class) ClassResolver.resolve(13 - (android.os.Process.myPid() >> 22),
                    (char) TextUtils.getTrimmedLength(""), TextUtils.getTrimmedLength("") + 591)).getField("values")
                    .getLong(null);
            int branch = 0;
            configCheck: {
                RuntimeConfig config;
                configLoaded: {
                    if ((cachedAt != -1L ? 0 : 1) == 0) {
                        // Here the seed comes from flowState and the result goes to flowCounter,
                        // the reverse of the direction in getMaxTvlRecords.
                        int seed = flowState + 1;
                        flowCounter = seed % 128;
                        int parity = seed % 2;
                        if (cachedAt + 1962L >= SystemClock.elapsedRealtime()) {
                            config = (RuntimeConfig) ((Class) ClassResolver.resolve(13 - Color.green(0),
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 591)).getField("BuildConfig")
                                    .get(null);
                            break configLoaded;
                        }
                    }
                    Context applicationContext;
                    // A non-null context is replaced by its application context; a null context
                    // stays null and ends the config block at the check below.
                    if ((context != null ? 1 : 0) != 1) {
                        applicationContext = context;
                    } else {
                        int seed = flowState + 79;
                        flowCounter = seed % 128;
                        int parity = seed % 2;
                        applicationContext = context.getApplicationContext();
                    }
                    if ((applicationContext != null ? 97 : 8) != 97) {
                        break configCheck;
                    }
                    int instanceId;
                    // Same id lookup as in getMaxTvlRecords: names come from decryptString, the
                    // argument is this, and the Integer result becomes the id.
                    try {
                        Object[] args = {this};
                        byte first = (byte) (keyBytes[5] - 1);
                        byte second = (byte) first;
                        Class<?> targetClass = Class.forName(decryptString(first, second, (byte) second));
                        byte[] key = keyBytes;
                        byte third = (byte) key[5];
                        instanceId = ((Integer) targetClass.getMethod(decryptString(third, (byte) (third - 1), (byte) key[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Same config request as in getMaxTvlRecords; the result is written to the
                    // static BuildConfig field and then the current time to values.
                    DefaultConfigListener listener = new DefaultConfigListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = instanceId;
                        args[0] = applicationContext;
                        int classIndex = ExpandableListView.getPackedPositionChild(0L) + 14;
                        char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        config = (RuntimeConfig) ((Class) ClassResolver.resolve(classIndex, classKey,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ConfigRequest.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(13 - TextUtils.getCapsMode("", 0, 0),
                            (char) Color.blue(0), 591 - (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getField("BuildConfig").set(null, config);
                    Long now = SystemClock.elapsedRealtime();
                    int classIndex = Color.blue(0) + 13;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    ((Class) ClassResolver.resolve(classIndex,
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            591 - (ViewConfiguration.getTouchSlop() >> 8))).getField("values").set(null, now);
                }
                // Version comparison shared with the other methods; a mismatch dispatches
                // VersionChangeEvent(current, stored, 2) through ConfirmReplenishRequest.
                int storedVersion = config.getStoredVersion();
                int currentVersion = config.getCurrentVersion();
                if (currentVersion != storedVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(currentVersion, storedVersion, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(18 - TextUtils.getOffsetBefore("", 0),
                                (char) (Color.red(0) + 20084), 1228 - Color.blue(0)))
                                .getMethod("ConfirmReplenishRequest", SdkEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Only reached after a version event has been dispatched, so flowState is
                    // updated here only in that case.
                    int seed = flowCounter + 95;
                    flowState = seed % 128;
                    int parity = seed % 2;
                }
            }
            Object handler;
            // A new handler instance is created by its no-argument declared constructor, as in
            // getMaxTvlRecords.
            try {
                handler = ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 18,
                        (char) (20084 - View.getDefaultSize(0, 0)), 1228 - (android.os.Process.myTid() >> 22)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The handler call comes before the period is examined, so a rejected period has still
            // gone through the refresh and handler steps.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassResolver.resolve(19
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (char) (Color.blue(0) + 20084),
                        (ViewConfiguration.getTapTimeout() >> 16) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The period is accepted only between one hour and one year, in seconds
            if (period >= 3600L) {
                // The parity of this seed chooses the branch; with an odd seed, such as flowState
                // 0 giving 37, a period of 7200 passes both bounds and is stored.
                int seed = flowState + 37;
                flowCounter = seed % 128;
                if ((seed % 2 != 0 ? 1 : branch) != 1) {
                    try {
                        ((CardDeselectionBase) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (period <= 31536000L) {
                        settingsDao.setCheckStatusPeriod(period);
                        return;
                    }
                } else if (period <= 31536000L) {
                    // Reached with an odd seed: 31536000 itself is accepted, while 31536001 falls
                    // through to the exception.
                    settingsDao.setCheckStatusPeriod(period);
                    return;
                }
            }
            // Reached for any period below 3600, such as 1800, or above 31536000 on a path that
            // checks the upper bound.
            throw new InvalidInputException(SdkErrorCode.INVALID_INPUT,
                    "Max checkstatus period value should be between 3600 and 31536000");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * After the shared config refresh, builds a handler and calls its three-argument method with
     * the context, this and true, then its single-Context method, and finally initializes
     * cryptoServiceProvider with the context.
     */
    @Override
    public synchronized void onBoardDevicePerso(Context context) throws InvalidInputException {
        try {
            // Starts as the caller's context, so a null context stays null and ends the config
            // block at the null check.
            Context applicationContext = context;
            // The parity of this seed decides which of two reads of the values field is used; both
            // treat -1 as having no cached config.
            int seed = flowCounter + 87;
            flowState = seed % 128;
            configCheck: {
                RuntimeConfig config;
                configLoaded: {
                    // Leaving this block means there is no usable cached timestamp, so the code
                    // goes on to resolve the application context and load a new config.
                    cacheMiss: {
                        long cachedAt;
                        if (seed % 2 != 0) {
                            int classIndex = 12 - TextUtils.lastIndexOf("", '0', 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            cachedAt = ((Class) ClassResolver.resolve(classIndex,
                                    (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (android.os.Process.myTid() >> 22) + 591)).getField("values").getLong(null);
                            try {
                                ((CardDeselectionBase) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (cachedAt == -1L) {
                                break cacheMiss;
                            }
                        } else {
                            int classIndex = Color.green(0) + 13;
                            char classKey = (char) (48 - AndroidCharacter.getMirror('0'));
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            cachedAt = ((Class) ClassResolver.resolve(classIndex, classKey,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 590))
                                    .getField("values").getLong(null);
                            if (cachedAt == -1L) {
                                break cacheMiss;
                            }
                        }
                        // The window here is 1935 ms: a timestamp of 20000 is reused while
                        // elapsedRealtime is at most 21935.
                        if ((cachedAt + 1935L >= SystemClock.elapsedRealtime() ? 7 : 59) != 59) {
                            config = (RuntimeConfig) ((Class) ClassResolver.resolve(AndroidCharacter.getMirror('0')
                                    - 35, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 591)).getField("BuildConfig")
                                    .get(null);
                            break configLoaded;
                        }
                    }
                    // Only a non-null context is swapped for its application context; otherwise
                    // the null set above remains.
                    if ((context != null ? 1 : 0) == 1) {
                        int next = flowState + 87;
                        flowCounter = next % 128;
                        if ((next % 2 == 0 ? 0 : 1) != 0) {
                            applicationContext = context.getApplicationContext();
                        } else {
                            applicationContext = context.getApplicationContext();
                            try {
                                int quotient = 54 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    if ((applicationContext != null ? 1 : 0) != 1) {
                        break configCheck;
                    }
                    int instanceId;
                    // Same instance id lookup as in the other methods, with names produced by
                    // decryptString from keyBytes.
                    try {
                        Object[] args = {this};
                        byte first = (byte) (keyBytes[5] - 1);
                        byte second = (byte) first;
                        Class<?> targetClass = Class.forName(decryptString(first, second, (byte) second));
                        byte[] key = keyBytes;
                        byte third = (byte) key[5];
                        instanceId = ((Integer) targetClass.getMethod(decryptString(third, (byte) (third - 1), (byte) key[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    DefaultConfigListener listener = new DefaultConfigListener();
                    // Same config request as in the other methods; the new config is then stored
                    // in the BuildConfig field and the time in values.
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = instanceId;
                        args[0] = applicationContext;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        config = (RuntimeConfig) ((Class) ClassResolver.resolve(14
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 590))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ConfigRequest.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 13,
                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 591)).getField("BuildConfig")
                            .set(null, config);
                    Long now = SystemClock.elapsedRealtime();
                    int classIndex = Color.argb(0, 0, 0, 0) + 13;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ((Class) ClassResolver.resolve(classIndex,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            591 - (android.os.Process.myPid() >> 22))).getField("values").set(null, now);
                }
                int storedVersion = config.getStoredVersion();
                int currentVersion = config.getCurrentVersion();
                // A stored/current version mismatch dispatches VersionChangeEvent(current, stored,
                // 2) before the handler work begins.
                if (currentVersion != storedVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(currentVersion, storedVersion, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 19,
                                (char) (20083 - TextUtils.indexOf("", '0', 0)),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1228))
                                .getMethod("ConfirmReplenishRequest", SdkEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object handler;
            // Creates a new handler through the no-argument declared constructor; both calls below
            // use this same instance.
            try {
                int classIndex = (android.os.Process.myTid() >> 22) + 18;
                char classKey = (char) (20084 - TextUtils.getOffsetBefore("", 0));
                float complexToFloat = TypedValue.complexToFloat(0);
                handler = ((Class) ClassResolver.resolve(classIndex, classKey,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1228))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Calls the handler's method taking (Context, CardDeselectionBase, boolean) with the
            // caller's context, this and true, before the single-Context method below.
            try {
                Object[] args = new Object[3];
                args[2] = true;
                args[1] = this;
                args[0] = context;
                ((Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode() >> 16) + 18,
                        (char) (20084 - Drawable.resolveOpacity(0, 0)),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 1228))
                        .getMethod("\u0131", Context.class, CardDeselectionBase.class, boolean.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // Uses the same handler instance as the call above, passing only the caller's
                // context.
                Object[] args = {context};
                ((Class) ClassResolver.resolve(17 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (20084 - TextUtils.getTrimmedLength("")), ImageFormat.getBitsPerPixel(0) + 1229))
                        .getMethod("\u0399", Context.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Initialized last, so it runs only after both handler calls succeed; a failure in any
            // earlier step is thrown before this line.
            cryptoServiceProvider.initialize(context);
            int next = flowState + 61;
            flowCounter = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            // Every failure, including unwrapped reflective causes, is passed to rethrow and the
            // returned value is thrown.
            throw rethrow(thrown);
        }
    }
}
