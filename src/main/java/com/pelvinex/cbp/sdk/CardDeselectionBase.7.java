/*
 * Adds a guard stage in front of reading and writing the device ID. Each method first reuses or
 * rebuilds a cached config object kept in static fields of classes returned by
 * ClassProvider.resolve. It compares two integers that object reports and sends a report when they
 * differ, without stopping. getDeviceId then runs a checker object and decrypts the stored ID with
 * the DEVICE_ID_KEY alias. setDeviceId also checks a second cached state built from the ID length
 * before handing off to a three-argument overload. Cache stamps come from
 * SystemClock.elapsedRealtime, and -1 means no stamp.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protect.core.loader.ClassProvider;
import com.protect.core.loader.config.BuildConfig;
import com.protect.core.loader.replenish.ReplenishCallback;
import com.protect.core.loader.replenish.ReplenishRequest;
import com.pelvinex.cbp.sdk.facade.exception.DeviceIDValidationException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.keys.KeyAliases;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base whose two methods rely on settingsDao, cryptoServiceProvider and rethrow,
 * inherited from ConfirmReplenishRequest; the only own state is the three static fields below.
 */
public abstract class CardDeselectionBase extends ConfirmReplenishRequest {
    /**
     * Byte table whose element at index 5 seeds both decodeString calls in getDeviceId; it must
     * hold at least six entries or that read throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] stringKey;
    /**
     * Advanced from branchSeed with % 128, so after the first update it stays in 0..127; for
     * example branchSeed 120 plus 13 gives 133, stored as 5.
     */
    private static int branchCounter = 1;
    /**
     * Partner counter, written from branchCounter the same way; the two fields are updated in turn
     * along different branches.
     */
    private static int branchSeed;

    /**
     * Synchronized, so two threads never interleave the cache check, rebuild and stamp writes in
     * this method, though setDeviceId is not synchronized and touches the same fields.
     */
    @Override
    public synchronized String getDeviceId(Context context) throws DeviceIDValidationException {
        try {
            // Moves the shared counters on before any work; the parity values computed here and
            // later are only taken, not used for a choice.
            int step = branchSeed + 13;
            branchCounter = step % 128;
            int parity = step % 2;
            // TextUtils.getOffsetBefore on an empty string at offset 0 returns 0, so this index is
            // the fixed value 13.
            int classIndex = TextUtils.getOffsetBefore("", 0) + 13;
            long uptimeMillis = SystemClock.uptimeMillis();
            // Reads the long static field "values", the stamp of the last config build; -1 means
            // nothing has been cached yet.
            long cachedAt = ((Class) ClassProvider.resolve(classIndex,
                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                    (ViewConfiguration.getTouchSlop() >> 8) + 591)).getField("values").getLong(null);
            // Fallback marker for the null-context test below: a non-null context yields 32, a
            // null one 53, which leaves the verify block.
            int nullMarker = 53;
            // Block that gets a config, compares its two counters and reports a mismatch; a null
            // application context skips it entirely and goes straight to the checker.
            verify: {
                BuildConfig config;
                // Block that fills config, either from the cache or by building a new one;
                // breaking out of it lands on the counter comparison.
                load: {
                    // Checks for -1 first, so the freshness sum never runs on an empty stamp; -1
                    // plus 1909 would look fresh for the first two seconds after boot.
                    if ((cachedAt != -1L ? 0 : 1) == 0) {
                        int cacheStep = branchCounter + 53;
                        branchSeed = cacheStep % 128;
                        int cacheParity = cacheStep % 2;
                        // a cached config is reused while it is still fresh
                        if (cachedAt + 1909L >= SystemClock.elapsedRealtime()) {
                            // Fresh stamp: reuses the static "BuildConfig" field; e.g. stamp 10000
                            // with elapsedRealtime 11500 is reused, while 12000 is past 11909 and
                            // rebuilds.
                            config = (BuildConfig) ((Class) ClassProvider.resolve(AndroidCharacter.getMirror('0')
                                    - 35, (char) Color.green(0), 591 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                    .getField("BuildConfig").get(null);
                            break load;
                        }
                    }
                    Context applicationContext;
                    // A null context stays null rather than calling getApplicationContext on it,
                    // which would throw NullPointerException.
                    if ((context != null ? 0 : 1) != 1) {
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    // Only a non-null application context can build a config; otherwise the whole
                    // verify block is skipped.
                    if ((applicationContext != null ? 32 : nullMarker) != 32) {
                        break verify;
                    }
                    int loadStep = branchCounter + 15;
                    branchSeed = loadStep % 128;
                    int loadParity = loadStep % 2;
                    int checkValue;
                    // Gets an int check value by calling a static method of a helper class; both
                    // the class name and the method name come from decodeString over stringKey
                    // bytes.
                    try {
                        Object[] args = {this};
                        // The byte casts wrap, so for instance a stored -128 minus 1 becomes 127
                        // rather than -129.
                        byte first = (byte) (stringKey[5] - 1);
                        byte second = (byte) first;
                        Class<?> helperClass = Class.forName(decodeString(first, second, (byte) second));
                        byte[] key = stringKey;
                        byte keyByte = (byte) key[5];
                        // The helper receives this object as its only argument, declared as
                        // Object, and must return an Integer.
                        checkValue = ((Integer) helperClass.getMethod(decodeString(keyByte, (byte) (keyByte - 1), (byte) key[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective invoke wraps what the target throws in
                        // InvocationTargetException; rethrowing the cause surfaces the real error,
                        // while lookup errors with no cause are thrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Passed as the fourth argument, declared as ReplenishAckRequest, so invoke
                    // only succeeds if this object is an instance of that type.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        // Arguments in declared order: application context, the helper's check
                        // value, 0, and the request.
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = checkValue;
                        args[0] = applicationContext;
                        int configIndex = 13 - Color.green(0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // Builds a fresh config through the static "BuildConfig" factory method.
                        config = (BuildConfig) ((Class) ClassProvider.resolve(configIndex,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                TextUtils.indexOf("", '0', 0) + 592))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassProvider.resolve(View.MeasureSpec.getSize(0) + 13,
                            (char) Color.blue(0), 591 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getField("BuildConfig").set(null, config);
                    // The config is stored before its stamp, so a later fresh-cache read in this
                    // method finds the config this call just built.
                    Long loadedAt = SystemClock.elapsedRealtime();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class) ClassProvider.resolve(13
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            KeyEvent.getDeadChar(0, 0) + 591)).getField("values").set(null, loadedAt);
                }
                // Compares the two integers the config reports; a mismatch is reported with kind
                // 2, expected value first, and execution carries on either way.
                int current = config.ConfirmReplenishRequest();
                int expected = config.valueOf();
                if (expected != current) {
                    com.protect.core.events.report.BuildConfig report =
                            new com.protect.core.events.report.BuildConfig(expected, current, 2);
                    try {
                        Object[] args = {report};
                        // Gravity.getAbsoluteGravity(0, 0) is 0, so the reporter index is 18,
                        // distinct from the config index 13 used above.
                        int reporterIndex = Gravity.getAbsoluteGravity(0, 0) + 18;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        ((Class) ClassProvider.resolve(reporterIndex,
                                (char) (20085 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                1228 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("ConfirmReplenishRequest", com.protect.core.events.report.Report.class)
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
            // Runs for every caller, including those whose null context skipped the verify block.
            Object checker;
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int checkerIndex = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 17;
                char checkerKey = (char) (20084 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Creates the checker through its no-argument constructor; a constructor failure
                // surfaces through the same unwrap-and-rethrow path.
                checker = ((Class) ClassProvider.resolve(checkerIndex, checkerKey,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1227))
                        .getDeclaredConstructor(null).newInstance(null);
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
                ((Class) ClassProvider.resolve(17 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (20083 - TextUtils.lastIndexOf("", '0')), TextUtils.getCapsMode("", 0, 0) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(checker, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The device ID is kept encrypted; a null blob means no ID was ever stored and becomes
            // NO_DEVICE_ID.
            byte[] encrypted = settingsDao.loadKey();
            if (encrypted == null) {
                throw new DeviceIDValidationException(ErrorCodes.NO_DEVICE_ID);
            }
            // Decrypts under the DEVICE_ID_KEY alias, and the plaintext bytes are read as UTF-8 to
            // give the returned string.
            byte[] decrypted = cryptoServiceProvider.decrypt(context, encrypted, KeyAliases.DEVICE_ID_KEY);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, goes through rethrow, and whatever it returns is
            // thrown from here.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs two cached checks, a length-based state and then the config, each reporting on
     * mismatch, before delegating to setDeviceId(context, str, null).
     */
    protected void setDeviceId(Context context, String str) throws InvalidInputException {
        try {
            // Starts as the given context and is only replaced by the application context in the
            // rebuild branch below; left unchanged, a null context keeps it null.
            Context appContext = context;
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term is 0 and the state-stamp index is 13.
            int stateIndex = 13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            char stateKey = (char) (-1 - TextUtils.indexOf("", '0'));
            float length1 = PointF.length(0.0F, 0.0F);
            // Stamp for the state cache, held in the "values" field of a class reached with the
            // 553 parameter rather than the 591 used for the config.
            long stateCachedAt = ((Class) ClassProvider.resolve(stateIndex, stateKey,
                    (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 553)).getField("values").getLong(null);
            Object state;
            // a cached state is reused while it is still fresh
            if (stateCachedAt != -1L && (stateCachedAt + 1914L >= SystemClock.elapsedRealtime() ? 1 : 0) != 0) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // Fresh state: reuses the static "valueOf" field instead of building a new one.
                state = ((Class) ClassProvider.resolve(13
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (char) ExpandableListView.getPackedPositionType(0L), TextUtils.indexOf("", "", 0, 0) + 553))
                        .getField("valueOf").get(null);
            } else {
                // The state is built from the ID's character count; a null str counts as length 0
                // instead of throwing.
                int idLength = (str != null ? 18 : 52) != 52 ? str.length() : 0;
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = idLength;
                    // Static factory taking the length and 0; its result becomes the cached state.
                    state = ((Class) ClassProvider.resolve(13 - (android.os.Process.myTid() >> 22),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16), -16776663 - Color.rgb(0, 0, 0)))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state is stored before its stamp, matching the order used for the config
                // cache.
                int cacheIndex = 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassProvider.resolve(cacheIndex,
                        (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 553)).getField("valueOf").set(null, state);
                Long stateLoadedAt = SystemClock.elapsedRealtime();
                long uptimeMillis = SystemClock.uptimeMillis();
                int timeIndex = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12;
                char timeKey = (char) TextUtils.indexOf("", "");
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassProvider.resolve(timeIndex, timeKey,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 552)).getField("values")
                        .set(null, stateLoadedAt);
            }
            int storedValue;
            try {
                // First of two integers read from the state through no-argument instance methods;
                // the pair is compared below.
                storedValue = (Integer) ((Class) ClassProvider.resolve(79 - AndroidCharacter.getMirror('0'),
                        (char) (TextUtils.indexOf("", '0', 0) + 25206), TextUtils.indexOf("", "") + 1153))
                        .getMethod("values", null).invoke(state, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int currentValue;
            try {
                currentValue = (Integer) ((Class) ClassProvider.resolve(31 - Color.blue(0),
                        (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25205),
                        Gravity.getAbsoluteGravity(0, 0) + 1153)).getMethod("ReplenishAckRequest", null).invoke(state, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A mismatch gathers six further values from the state, in fixed order, into a list
            // before reporting.
            if (currentValue != storedValue) {
                List list = new ArrayList<>();
                Object confirmPart;
                try {
                    // Each of the following six lookups resolves the same class and calls a
                    // different no-argument instance method on the state.
                    confirmPart = ((Class) ClassProvider.resolve((ViewConfiguration.getScrollBarFadeDuration()
                            >> 16) + 31, (char) (25205 - TextUtils.getTrimmedLength("")),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1153))
                            .getMethod("ConfirmReplenishRequest", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(confirmPart);
                Object valuePart;
                try {
                    int partIndex = 31 - TextUtils.getTrimmedLength("");
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    valuePart = ((Class) ClassProvider.resolve(partIndex,
                            (char) (25206 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            1153 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("valueOf", null)
                            .invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(valuePart);
                Object configPart;
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    configPart = ((Class) ClassProvider.resolve((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 30, (char) (View.getDefaultSize(0, 0) + 25205),
                            TextUtils.getOffsetAfter("", 0) + 1153)).getMethod("BuildConfig", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(configPart);
                Object setTvlsPart;
                try {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    setTvlsPart = ((Class) ClassProvider.resolve(31
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) (25205 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                            1152 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("setTvls", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(setTvlsPart);
                Object requestPart;
                try {
                    requestPart = ((Class) ClassProvider.resolve(Color.green(0) + 31,
                            (char) (Color.blue(0) + 25205), 1153 - View.resolveSizeAndState(0, 0, 0)))
                            .getMethod("ReplenishRequest", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(requestPart);
                Object getTvlsPart;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    getTvlsPart = ((Class) ClassProvider.resolve(31
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (TextUtils.getOffsetAfter("", 0) + 25205), View.resolveSize(0, 0) + 1153))
                            .getMethod("getTvls", null).invoke(state, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(getTvlsPart);
                // Here the current value comes first and the stored one second, with kind 1 and a
                // byte 0, unlike the kind 2 config reports.
                com.protect.core.events.report.BuildConfig report =
                        new com.protect.core.events.report.BuildConfig(currentValue, storedValue, 1, (byte) 0);
                try {
                    Object[] args = {report};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    ((Class) ClassProvider.resolve(18
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 20084),
                            1228 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("ConfirmReplenishRequest", com.protect.core.events.report.Report.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // AudioTrack.getMaxVolume is positive, so the sign term is 1 and the index is 13,
            // reaching the same config stamp that getDeviceId uses.
            float maxVolume = AudioTrack.getMaxVolume();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long configCachedAt = ((Class) ClassProvider.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                    + 12, (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    591 - Drawable.resolveOpacity(0, 0))).getField("values").getLong(null);
            BuildConfig config;
            // Here the ternary is inverted, so 0 means fresh; the window is 1944 ms instead of
            // 1909 ms.
            if (configCachedAt != -1L && (configCachedAt + 1944L >= SystemClock.elapsedRealtime() ? 0 : 1) == 0) {
                int cacheStep = branchSeed + 25;
                branchCounter = cacheStep % 128;
                int cacheParity = cacheStep % 2;
                config = (BuildConfig) ((Class) ClassProvider.resolve(13
                        - TextUtils.getTrimmedLength(""), (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        590 - TextUtils.lastIndexOf("", '0', 0, 0))).getField("BuildConfig").get(null);
            } else {
                // getApplicationContext is only called on a non-null context; a null result still
                // leaves appContext null.
                if (context != null) {
                    appContext = context.getApplicationContext();
                }
                // Without an application context no config can be built, so this skips the config
                // check and delegates at once.
                if ((appContext != null ? 68 : 84) != 68) {
                    setDeviceId(context, str, null);
                    return;
                }
                int deviceIdLength;
                // In this path the config is built from the ID length, not from a helper check
                // value as in getDeviceId.
                if (str != null) {
                    int lengthStep = branchSeed + 77;
                    branchCounter = lengthStep % 128;
                    int lengthParity = lengthStep % 2;
                    deviceIdLength = str.length();
                } else {
                    deviceIdLength = 0;
                }
                ReplenishRequest request = new ReplenishRequest();
                try {
                    Object[] args = new Object[4];
                    args[3] = request;
                    args[2] = 0;
                    args[1] = deviceIdLength;
                    args[0] = appContext;
                    // Same factory and argument order as in getDeviceId: context, an int, 0, and
                    // the request.
                    config = (BuildConfig) ((Class) ClassProvider.resolve(KeyEvent.getDeadChar(0, 0)
                            + 13, (char) KeyEvent.getDeadChar(0, 0), Color.blue(0) + 591))
                            .getMethod("BuildConfig", Context.class, int.class, int.class,
                            ReplenishCallback.ReplenishAckRequest.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the config and then its stamp, so getDeviceId calls within the next 1909
                // ms can reuse it.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassProvider.resolve(13
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (char) (-16777216 - Color.rgb(0, 0, 0)), TextUtils.getOffsetAfter("", 0) + 591))
                        .getField("BuildConfig").set(null, config);
                Long configLoadedAt = SystemClock.elapsedRealtime();
                ((Class) ClassProvider.resolve(View.resolveSizeAndState(0, 0, 0) + 13,
                        (char) (ViewConfiguration.getTapTimeout() >> 16), View.MeasureSpec.getSize(0) + 591))
                        .getField("values").set(null, configLoadedAt);
            }
            // Same comparison and kind 2 report as in getDeviceId; a mismatch is reported but does
            // not stop the call.
            int current = config.ConfirmReplenishRequest();
            int expected = config.valueOf();
            if (expected != current) {
                com.protect.core.events.report.BuildConfig report =
                        new com.protect.core.events.report.BuildConfig(expected, current, 2);
                try {
                    Object[] args = {report};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) ClassProvider.resolve((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 18,
                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20084),
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1227))
                            .getMethod("ConfirmReplenishRequest", com.protect.core.events.report.Report.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Reached after both checks, whether or not they reported; the three-argument overload
            // receives null as its third argument.
            setDeviceId(context, str, null);
        } catch (Throwable thrown) {
            // As in getDeviceId, every failure is passed through rethrow, so reflective and
            // checked errors leave by one path.
            throw rethrow(thrown);
        }
    }
}
