/*
 * Decides whether every stored token has finished its reperso step and, when some have not, hands
 * their token keys to a background RepersoTask. Both public methods first refresh a shared
 * VersionConfig, which is held in static fields of a class looked up with ClassResolver. They
 * reuse that config while its timestamp is under about 1.9 seconds old and otherwise reload it
 * through the application context. When the stored and current version numbers differ, a
 * VersionChangeEvent is dispatched before the tokens are read. The token list comes from the
 * inherited tokenDao, and each token's reperso status decides whether it counts as pending.
 */
package com.pelvinex.cbp.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.lib.common.event.Event;
import com.core.lib.common.event.VersionChangeEvent;
import com.core.lib.runtime.ClassResolver;
import com.core.lib.runtime.config.VersionConfig;
import com.core.lib.runtime.request.ConfigRequest;
import com.core.lib.runtime.request.DefaultListener;
import com.pelvinex.cbp.sdk.facade.TokenMigrationService;
import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.util.MiscUtils;
import com.pelvinex.cbp.sdk.storage.db.entity.TokenRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Supplies the reperso completion check and the migration start declared by TokenServiceBase,
 * relying on the inherited tokenDao for token records and on sneakyThrow for rethrowing failures.
 */
public abstract class CardDeselectionBase extends TokenServiceBase {
    /**
     * Only index 5 is read. Those bytes are fed to decodeString to produce the class name given to
     * Class.forName and the method name invoked on it, so the array must hold at least six entries
     * before a config reload happens.
     */
    private static byte[] encodedNames;
    /**
     * Both counters are rewritten modulo 128 as the methods run, so they stay within 0 to 127;
     * sequenceB starts at 1 and sequenceC at 0.
     */
    private static int sequenceB = 1;
    private static int sequenceC;

    /**
     * Returns true when no tokens are stored or every token is COMPLETED_REPERSO, NO_MIGRATION or
     * ERROR_IN_REPERSO, and false at the first token in any other status. Example: statuses
     * COMPLETED_REPERSO, ERROR_IN_REPERSO and then any other status give false on the third
     * record. The config refresh and version check run first, but their outcome does not change
     * the returned value.
     */
    @Override
    public boolean isTokenRepersoComplete(Context context) {
        try {
            boolean complete = false;
            float complexToFloat = TypedValue.complexToFloat(0);
            int i = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 13;
            char c = (char) TextUtils.getTrimmedLength("");
            float complexToFloat1 = TypedValue.complexToFloat(0);
            // Reads the cached timestamp, in elapsedRealtime milliseconds, from the static long
            // field values of the resolved class; the value -1 forces a reload.
            long j = ((Class) ClassResolver.resolve(i, c,
                    591 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1))).getField("values")
                    .getLong(null);
            versionCheck:
            {
                VersionConfig buildConfig;
                configLoaded:
                {
                    // A timestamp of -1 goes straight to reloading. Otherwise, with a value stored
                    // at 10000 ms, a call at 11500 ms reuses the cached config (11872 >= 11500),
                    // while a call at 12000 ms reloads it.
                    if (j != -1L) {
                        int i1 = sequenceB + 31;
                        sequenceC = i1 % 128;
                        int i2 = i1 % 2;
                        // the cached configuration is reused while it is at most 1872 ms old
                        if (j + 1872L >= SystemClock.elapsedRealtime()) {
                            int i3 = sequenceC + 123;
                            sequenceB = i3 % 128;
                            if (i3 % 2 == 0) {
                                buildConfig = (VersionConfig) ((Class) ClassResolver.resolve(Color.green(0) + 13,
                                        (char) Color.alpha(0),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 591))
                                        .getField("BuildConfig").get(null);
                                int length = ((Object[]) null).length;
                                break configLoaded;
                            }
                            buildConfig = (VersionConfig) ((Class) ClassResolver.resolve(13
                                    - KeyEvent.keyCodeFromString(""), (char) (Color.rgb(0, 0, 0) + 16777216),
                                    View.resolveSizeAndState(0, 0, 0) + 591)).getField("BuildConfig").get(null);
                            break configLoaded;
                        }
                    }
                    // Only the application context is passed on to the loader. With a null context
                    // there is nothing to load from, so the whole version check is skipped and the
                    // method goes directly to the token scan.
                    Context applicationContext = context != null ? context.getApplicationContext() : context;
                    if (applicationContext == null) {
                        break versionCheck;
                    }
                    int intValue;
                    // Computes an int by invoking a static method, named by decodeString, on a
                    // class also named by decodeString, passing this instance; the result becomes
                    // the second argument of the config load.
                    try {
                        Object[] args = {this};
                        byte b = (byte) (encodedNames[5] - 1);
                        byte b1 = b;
                        Class<?> decodedClass = Class.forName(decodeString(b, b1, b1));
                        byte[] bs = encodedNames;
                        byte b2 = bs[5];
                        intValue = ((Integer) decodedClass.getMethod(decodeString(b2, (byte) (b2 - 1), bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the called method, so the
                        // underlying cause is rethrown when present, and the wrapper itself only
                        // otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A fresh DefaultListener is passed as the ConfigRequest.Listener, together
                    // with the int above and 0, to the static BuildConfig method, whose return
                    // value is the new VersionConfig.
                    DefaultListener request = new DefaultListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = applicationContext;
                        buildConfig = (VersionConfig) ((Class) ClassResolver.resolve(MotionEvent.axisFromString("")
                                + 14, (char) (TextUtils.indexOf("", '0') + 1), TextUtils.getTrimmedLength("") + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ConfigRequest.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(13 - TextUtils.getTrimmedLength(""),
                            (char) TextUtils.getOffsetAfter("", 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 591)).getField("BuildConfig")
                            .set(null, buildConfig);
                    // The config is stored first and the timestamp second, so the next call within
                    // the freshness window reads this VersionConfig back instead of reloading it.
                    Long now = SystemClock.elapsedRealtime();
                    int i1 = Color.blue(0) + 13;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) ClassResolver.resolve(i1,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 592)).getField("values").set(null, now);
                }
                // Reached with either a cached or a freshly loaded config. A mismatch between
                // stored and current version numbers sends one VersionChangeEvent per call; for
                // example, stored 3 and current 4 send an event built from 3, 4 and 2.
                int currentVersion = buildConfig.getCurrentVersion();
                int storedVersion = buildConfig.getStoredVersion();
                if (storedVersion != currentVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(storedVersion, currentVersion, 2);
                    // The event goes to the static ConfirmReplenishRequest method of another
                    // resolved class, and a failure there propagates out of this method rather
                    // than being ignored.
                    try {
                        Object[] args = {event};
                        int i2 = 18 - ExpandableListView.getPackedPositionType(0L);
                        char c1 = (char) (TextUtils.indexOf("", "") + 20084);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        ((Class) ClassResolver.resolve(i2, c1,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1227))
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
            // Runs whether or not the version check happened. A list that MiscUtils.isNotEmptyList
            // rejects skips the loop, so the method returns true.
            List<TokenRecord> list = tokenDao.getAllTokens();
            if (MiscUtils.isNotEmptyList(list)) {
                int i1 = sequenceC + 61;
                sequenceB = i1 % 128;
                int i2 = i1 % 2 == 0 ? 21 : 66;
                Iterator<TokenRecord> it = list.iterator();
                if (i2 != 66) {
                    int length = ((Object[]) null).length;
                }
                while (it.hasNext()) {
                    int i3 = sequenceB + 21;
                    sequenceC = i3 % 128;
                    int i4 = i3 % 2;
                    TokenRecord next = it.next();
                    next.getTokenId();
                    next.getRepersoStatus();
                    // Completed tokens pass straight on. Among the others only NO_MIGRATION and
                    // ERROR_IN_REPERSO are tolerated, and any other status ends the scan.
                    if (next.getRepersoStatus() != TokenRepersoStatus.COMPLETED_REPERSO) {
                        int i5 = sequenceB + 37;
                        sequenceC = i5 % 128;
                        int i6 = i5 % 2;
                        if (next.getRepersoStatus() == TokenRepersoStatus.NO_MIGRATION
                                || next.getRepersoStatus() == TokenRepersoStatus.ERROR_IN_REPERSO) {
                            continue;
                        }
                        // complete is never changed from its initial value, so this returns false.
                        return complete;
                    }
                }
            }
            // Reached when the list is empty or every record was completed, not migrated or in
            // error.
            return true;
        } catch (Throwable thrown) {
            // Any throwable, including ones raised through reflection or the config load, is
            // handed to the inherited sneakyThrow and its result is thrown, so the method declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Collects the token keys of stored tokens still needing reperso, meaning any status other
     * than COMPLETED_REPERSO, NO_MIGRATION and ERROR_IN_REPERSO, and starts a RepersoTask with
     * them, the given migration service and the activity. It repeats the config refresh and
     * version check of isTokenRepersoComplete, but with an 1864 ms window.
     */
    @Override
    public void initTokenMigration(Context context, TokenMigrationService tokenMigrationService, Activity activity) {
        try {
            int i = 12 - MotionEvent.axisFromString("");
            float complexToFloat = TypedValue.complexToFloat(0);
            Field field = ((Class) ClassResolver.resolve(i,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), Color.argb(0, 0, 0, 0) + 591))
                    .getField("values");
            // Stays null unless the token list has entries, and that decides whether a RepersoTask
            // is started at all.
            List arrayList = null;
            long j = field.getLong(null);
            versionCheck:
            {
                VersionConfig buildConfig;
                // the configuration is reloaded when it was never cached or is older than 1864 ms
                if (j == -1L || j + 1864L < SystemClock.elapsedRealtime()) {
                    Context applicationContext;
                    // Both branches take the application context; a null context leaves
                    // applicationContext null and skips the version check below.
                    if (context != null) {
                        int i1 = sequenceC + 73;
                        sequenceB = i1 % 128;
                        if (i1 % 2 != 0) {
                            applicationContext = context.getApplicationContext();
                        } else {
                            applicationContext = context.getApplicationContext();
                            ((CardDeselectionBase) null).superHashCode();
                        }
                    } else {
                        applicationContext = context;
                    }
                    if (applicationContext == null) {
                        break versionCheck;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte b = (byte) (encodedNames[5] - 1);
                        byte b1 = b;
                        Class<?> decodedClass = Class.forName(decodeString(b, b1, b1));
                        byte[] bs = encodedNames;
                        byte b2 = bs[5];
                        intValue = ((Integer) decodedClass.getMethod(decodeString(b2, (byte) (b2 - 1), bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    DefaultListener request = new DefaultListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = applicationContext;
                        int i1 = 13 - (ViewConfiguration.getTouchSlop() >> 8);
                        float complexToFloat1 = TypedValue.complexToFloat(0);
                        buildConfig = (VersionConfig) ((Class) ClassResolver.resolve(i1,
                                (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1),
                                ImageFormat.getBitsPerPixel(0) + 592))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ConfigRequest.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 13,
                            (char) Color.argb(0, 0, 0, 0), TextUtils.getOffsetBefore("", 0) + 591))
                            .getField("BuildConfig").set(null, buildConfig);
                    // Stamping the time after storing the config lets a call within the next 1864
                    // ms take the else branch and read that config back.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (android.os.Process.myPid() >> 22), Color.green(0) + 591)).getField("values")
                            .set(null, now);
                } else {
                    // The cache is fresh, so the VersionConfig stored by an earlier reload is read
                    // back from the static BuildConfig field.
                    buildConfig = (VersionConfig) ((Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                            >> 16) + 13, (char) ExpandableListView.getPackedPositionGroup(0L),
                            591 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("BuildConfig").get(null);
                }
                // Same comparison as in the completion check: a differing stored version sends a
                // VersionChangeEvent, with 2 as its third argument, before any token is read.
                int currentVersion = buildConfig.getCurrentVersion();
                int storedVersion = buildConfig.getStoredVersion();
                if (storedVersion != currentVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(storedVersion, currentVersion, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(18
                                - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 20084), 1228 - Color.alpha(0)))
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
            List<TokenRecord> list = tokenDao.getAllTokens();
            if (MiscUtils.isNotEmptyList(list)) {
                // Created as soon as the list has entries, so a list whose tokens are all
                // completed, not migrated or in error still yields an empty list and still starts
                // a task.
                arrayList = new ArrayList<>();
                Iterator<TokenRecord> it = list.iterator();
                while (it.hasNext()) {
                    int i1 = sequenceB + 43;
                    sequenceC = i1 % 128;
                    int i2 = i1 % 2;
                    TokenRecord next = it.next();
                    next.getRepersoStatus();
                    // Completed tokens are skipped without further checks.
                    if (next.getRepersoStatus() == TokenRepersoStatus.COMPLETED_REPERSO) {
                        continue;
                    }
                    int i3 = sequenceB + 61;
                    sequenceC = i3 % 128;
                    int i4 = i3 % 2;
                    // This filter is the complement of the one in isTokenRepersoComplete: a token
                    // is collected here exactly when that method would return false because of it.
                    if (next.getRepersoStatus() != TokenRepersoStatus.NO_MIGRATION
                            && next.getRepersoStatus() != TokenRepersoStatus.ERROR_IN_REPERSO) {
                        next.getTokenInfo();
                        next.getTokenId();
                        next.getTokenKey();
                        // Each pending token contributes its key in list order, and duplicate keys
                        // are kept as they come.
                        arrayList.add(next.getTokenKey());
                    }
                }
            }
            // A null list means the DAO gave no tokens, so no task is created. Otherwise the
            // context passed in, not the application context, goes to the task.
            if (arrayList != null) {
                // execute receives an empty Void array, so the task works only with what its
                // constructor was given.
                new RepersoTask(context, arrayList, tokenMigrationService, activity).execute(new Void[0]);
            }
        } catch (Throwable thrown) {
            // As in the completion check, every failure is routed through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
}
