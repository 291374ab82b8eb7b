/*
 * Resolves a provisioned token's key, after first bringing two cached, reflectively loaded objects
 * up to date and reporting any version change they show. The single method runs a fixed chain: it
 * reuses or rebuilds an app-info object under a short freshness window and compares its two
 * version numbers. It then does the same for a VersionConfig and compares its current and synced
 * versions. Next it builds a processor instance and hands it the context and this builder, and
 * only then reads the key from tokenDao. Static slot counters, and timestamp/value fields on
 * resolved classes, carry state between calls.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.engine.event.version.AppVersionChangedEvent;
import com.core.engine.event.version.VersionEvent;
import com.core.engine.loader.ClassResolver;
import com.core.engine.loader.callback.ReplenishCallback;
import com.core.engine.loader.callback.ReplenishHandler;
import com.core.engine.loader.config.VersionConfig;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long lastCheck = 0;
    /**
     * nextSlot and lastSlot are always written as the other counter (or a local) plus a constant,
     * taken modulo 128, so each stays in 0..127; only their parity is used, to pick between
     * branches.
     */
    private static int nextSlot = 0;
    private static int lastSlot = 0;

    /**
     * Synchronized on this builder instance, so two calls on the same builder cannot interleave
     * their refresh, store and compare steps; calls on different instances still share the static
     * counters.
     */
    @Override
    public synchronized TokenKey getTokenKeyForProvisionedToken(Context context, String tokenId) {
        try {
            // Example: with lastSlot at 0, counter is 17, nextSlot becomes 17, and the odd parity
            // selects the first branch below.
            int counter = lastSlot + 17;
            nextSlot = counter % 128;
            Object appInfo;
            // The cached app info is reused while it is fresh; otherwise it is reloaded and cached again.
            appInfoLoaded: {
                appInfoCheck: {
                    long timestamp;
                    if ((counter % 2 == 0 ? 0 : 1) != 0) {
                        timestamp = ((Class) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 13,
                                (char) TextUtils.indexOf("", ""), 553 - TextUtils.indexOf("", ""))).getField("values")
                                .getLong(null);
                        // A stored timestamp of -1 marks that no app info has been cached yet, so
                        // control drops to the rebuild path instead of the freshness test.
                        if ((timestamp != -1L ? 46 : 75) != 46) {
                            break appInfoCheck;
                        }
                    } else {
                        int classLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 13;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        timestamp = ((Class) ClassResolver.resolve(classLength,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                553 - (android.os.Process.myPid() >> 22))).getField("values").getLong(null);
                        int loaded;
                        try {
                            int length = ((Object[]) null).length;
                            loaded = timestamp != -1L ? 1 : 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (loaded == 0) {
                            break appInfoCheck;
                        }
                    }
                    int nextCounter = lastSlot + 107;
                    nextSlot = nextCounter % 128;
                    int parity = nextCounter % 2;
                    // Freshness window: the cached value counts as fresh while its timestamp plus
                    // 1970 ms is still at or past the current elapsedRealtime. Example: stored at
                    // 10000 ms, a call at 11000 ms passes (11970 >= 11000) and reuses the cache; a
                    // call at 12500 ms fails and rebuilds.
                    if (timestamp + 1970L >= SystemClock.elapsedRealtime()) {
                        int slotCounter = nextSlot + 11;
                        lastSlot = slotCounter % 128;
                        if ((slotCounter % 2 != 0 ? 0 : 1) != 1) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            appInfo = ((Class) ClassResolver.resolve(14
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) Drawable.resolveOpacity(0, 0), TextUtils.getCapsMode("", 0, 0) + 553))
                                    .getField("valueOf").get(null);
                            try {
                                int quotient = 38 / 0;
                                break appInfoLoaded;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Reuses the app-info object already held in the resolved class's
                        // "valueOf" field; no new object is built on this path.
                        appInfo = ((Class) ClassResolver.resolve(13 - Drawable.resolveOpacity(0, 0),
                                (char) (-1 - TextUtils.indexOf("", '0', 0)), View.getDefaultSize(0, 0) + 553))
                                .getField("valueOf").get(null);
                        break appInfoLoaded;
                    }
                }
                // Rebuild path: a null tokenId yields length 0, so the static factory below still
                // gets a valid int instead of a NullPointerException.
                int tokenLength = (tokenId != null ? 28 : 92) != 28 ? 0 : tokenId.length();
                try {
                    // The factory is called as BuildConfig(tokenLength, 0); slot 0 holds the token
                    // length and slot 1 the constant 0.
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = tokenLength;
                    appInfo = ((Class) ClassResolver.resolve((ViewConfiguration.getTouchSlop() >> 8) + 13,
                            (char) TextUtils.indexOf("", ""), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 553))
                            .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invoke wraps a failure of the called method in an exception whose
                    // cause is the real error; rethrowing the cause lets callers see the original
                    // exception, and the wrapper is thrown only when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The freshly built app-info object is written back to a static "valueOf" field so
                // that later calls inside the window can reuse it.
                int classLength = MotionEvent.axisFromString("") + 14;
                char classKey = (char) Color.alpha(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassResolver.resolve(classLength, classKey,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 554))
                        .getField("valueOf").set(null, appInfo);
                // Stores the current elapsedRealtime as the cache timestamp; this is the value the
                // next call compares against with the 1970 ms window.
                Long now = SystemClock.elapsedRealtime();
                int timeClassLength = Color.rgb(0, 0, 0) + 16777229;
                char timeClassKey = (char) Gravity.getAbsoluteGravity(0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) ClassResolver.resolve(timeClassLength, timeClassKey,
                        (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 553))
                        .getField("values").set(null, now);
            }
            // Reads the current version from the app-info object through its no-argument "values"
            // method; the Integer result is unboxed, so a null return would throw.
            int currentVersion;
            try {
                int classLength = 30 - MotionEvent.axisFromString("");
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                currentVersion = (Integer) ((Class) ClassResolver.resolve(classLength,
                        (char) (25206 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        View.MeasureSpec.getMode(0) + 1153)).getMethod("values", null).invoke(appInfo, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reads the stored version through the no-argument "ReplenishAckRequest" method on the
            // same app-info object; the two numbers are compared next.
            int storedVersion;
            try {
                storedVersion = (Integer) ((Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0)
                        + 31, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 25205),
                        1153 - View.getDefaultSize(0, 0))).getMethod("ReplenishAckRequest", null).invoke(appInfo, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A version mismatch is reported; when both numbers are equal, nothing in this block
            // runs and no event is sent.
            if (storedVersion != currentVersion) {
                // The six values read below are added to this list in a fixed order:
                // ConfirmReplenishRequest, valueOf, BuildConfig, setTvls, ReplenishRequest,
                // getTvls.
                List appDetails = new ArrayList<>();
                Object firstEntry;
                try {
                    firstEntry = ((Class) ClassResolver.resolve(31 - View.MeasureSpec.getMode(0),
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 25205),
                            1153 - TextUtils.getTrimmedLength(""))).getMethod("ConfirmReplenishRequest", null)
                            .invoke(appInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                appDetails.add(firstEntry);
                Object secondEntry;
                try {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    secondEntry = ((Class) ClassResolver.resolve((packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1) + 31, (char) (Color.argb(0, 0, 0, 0) + 25205),
                            TextUtils.getOffsetAfter("", 0) + 1153)).getMethod("valueOf", null).invoke(appInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                appDetails.add(secondEntry);
                Object thirdEntry;
                try {
                    thirdEntry = ((Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode() >> 16) + 31,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 25205),
                            1153 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getMethod("BuildConfig", null)
                            .invoke(appInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                appDetails.add(thirdEntry);
                Object fourthEntry;
                try {
                    int classLength = 30 - MotionEvent.axisFromString("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    fourthEntry = ((Class) ClassResolver.resolve(classLength,
                            (char) (25206 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            1153 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("setTvls", null)
                            .invoke(appInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                appDetails.add(fourthEntry);
                Object fifthEntry;
                try {
                    int classLength = TextUtils.lastIndexOf("", '0') + 32;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    fifthEntry = ((Class) ClassResolver.resolve(classLength,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 25204),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 1153))
                            .getMethod("ReplenishRequest", null).invoke(appInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                appDetails.add(fifthEntry);
                Object sixthEntry;
                try {
                    sixthEntry = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                            >> 16) + 31, (char) (25205 - ExpandableListView.getPackedPositionType(0L)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1153)).getMethod("getTvls", null)
                            .invoke(appInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                appDetails.add(sixthEntry);
                // The event carries the old (stored) version first and the new (current) version
                // second, with type 1, which marks a change found in the app-info object.
                AppVersionChangedEvent appVersionChangedEvent =
                        new AppVersionChangedEvent(storedVersion, currentVersion, 1, (byte) 0);
                // The event goes to a static ConfirmReplenishRequest(VersionEvent) method on a
                // resolved class; a null first argument to invoke is what a static call takes.
                try {
                    Object[] args = {appVersionChangedEvent};
                    ((Class) ClassResolver.resolve(18 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (android.os.Process.getGidForName("") + 20085),
                            1227 - ImageFormat.getBitsPerPixel(0)))
                            .getMethod("ConfirmReplenishRequest", VersionEvent.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // A second cache, with its own timestamp field, holds a VersionConfig; as with the app
            // info, -1 means nothing has been stored yet.
            long configTimestamp = ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 13,
                    (char) (android.os.Process.myPid() >> 22), (ViewConfiguration.getFadingEdgeLength() >> 16) + 591))
                    .getField("values").getLong(null);
            versionCheck: {
                VersionConfig config;
                // Here the window is 2003 ms. Example: stored at 5000 ms, a call at 6500 ms reuses
                // the cached config (7003 >= 6500), while a call at 8000 ms builds a new one.
                if (configTimestamp != -1L && (configTimestamp + 2003L >= SystemClock.elapsedRealtime() ? 0 : 1) == 0) {
                    int slotCounter = lastSlot + 77;
                    nextSlot = slotCounter % 128;
                    // Both parity branches read the same kind of value, the cached VersionConfig
                    // in the static "BuildConfig" field; the parity only changes how the class is
                    // resolved.
                    if (slotCounter % 2 == 0) {
                        config = (VersionConfig) ((Class) ClassResolver.resolve(13
                                - TextUtils.indexOf("", "", 0),
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                590 - ExpandableListView.getPackedPositionChild(0L))).getField("BuildConfig").get(null);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int classLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13;
                        char classKey = (char) View.combineMeasuredStates(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        config = (VersionConfig) ((Class) ClassResolver.resolve(classLength, classKey,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 590))
                                .getField("BuildConfig").get(null);
                    }
                    int exitCounter = lastSlot + 5;
                    nextSlot = exitCounter % 128;
                    if (exitCounter % 2 == 0) {}
                } else {
                    Context appContext;
                    // A null context stays null; otherwise the application context is used, so the
                    // config is not tied to a short-lived context such as an Activity.
                    if ((context != null ? 35 : 1) != 35) {
                        appContext = context;
                    } else {
                        appContext = context.getApplicationContext();
                    }
                    // With no context the config cannot be built, so the whole version-check block
                    // is skipped, including the synced-version comparison below.
                    if (appContext == null) {
                        break versionCheck;
                    }
                    int length;
                    // As in the app-info path, a null tokenId contributes length 0 to the factory
                    // call.
                    if (tokenId != null) {
                        int tokenCounter = nextSlot + 81;
                        lastSlot = tokenCounter % 128;
                        int parity = tokenCounter % 2;
                        length = tokenId.length();
                    } else {
                        length = 0;
                    }
                    // A fresh ReplenishHandler is passed on each rebuild as the
                    // ReplenishCallback.Handler argument of the factory.
                    ReplenishHandler configParam = new ReplenishHandler();
                    try {
                        // Argument order matches the factory signature BuildConfig(Context, int,
                        // int, ReplenishCallback.Handler): context, token length, 0, handler.
                        Object[] args = new Object[4];
                        args[3] = configParam;
                        args[2] = 0;
                        args[1] = length;
                        args[0] = appContext;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        config = (VersionConfig) ((Class) ClassResolver.resolve((zoomControlsTimeout < 0L
                                ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 12,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.Handler.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 13,
                            (char) (TextUtils.indexOf("", '0') + 1),
                            591 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getField("BuildConfig")
                            .set(null, config);
                    // After the new config is stored in the "BuildConfig" field, the current
                    // elapsedRealtime is recorded so the 2003 ms window starts from now.
                    Long now = SystemClock.elapsedRealtime();
                    int classLength = View.resolveSizeAndState(0, 0, 0) + 13;
                    char classKey = (char) KeyEvent.getDeadChar(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class) ClassResolver.resolve(classLength, classKey,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 591)).getField("values")
                            .set(null, now);
                }
                // Both branches above leave config set before this point; a factory that returned
                // null would make these calls throw a NullPointerException.
                int method = config.getCurrentVersion();
                int method2 = config.getSyncedVersion();
                // A synced version that lags the current version is reported with type 2, which
                // marks a change found in the VersionConfig rather than in the app info.
                if (method2 != method) {
                    AppVersionChangedEvent appVersionChangedEvent2 = new AppVersionChangedEvent(method2, method, 2);
                    try {
                        Object[] args = {appVersionChangedEvent2};
                        int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
                        char classKey = (char) (20083 - TextUtils.lastIndexOf("", '0'));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        ((Class) ClassResolver.resolve(classLength, classKey,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1227))
                                .getMethod("ConfirmReplenishRequest", VersionEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A new processor object is built through its no-argument declared constructor on each
            // call, so no processor state carries over from one call to the next.
            Object lcmProcessor;
            try {
                int classLength = 18 - (KeyEvent.getMaxKeyCode() >> 16);
                char classKey = (char) (TextUtils.indexOf("", "", 0, 0) + 20084);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                lcmProcessor = ((Class) ClassResolver.resolve(classLength, classKey,
                        1229 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The processor gets the caller's context (which may be null) and this builder, typed
            // as CardDeselectionBase; this happens before any token lookup, so a failure here
            // stops the method before it returns a key.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                ((Class) ClassResolver.resolve(18 - Color.red(0), (char) (Color.blue(0) + 20084),
                        TextUtils.lastIndexOf("", '0', 0) + 1229)).getMethod("\u0269", Context.class,
                        CardDeselectionBase.class).invoke(lcmProcessor, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only at this point is the key read from tokenDao. The refresh, event and processor
            // steps above all run first, and any failure in them stops the method before this
            // lookup.
            if (tokenId != null) {
                return tokenDao.getTokenKey(tokenId);
            }
            // With a null tokenId no lookup is made and the result is null; the counter is still
            // advanced first.
            int exitCounter = nextSlot + 51;
            lastSlot = exitCounter % 128;
            if (exitCounter % 2 != 0) {
                try {
                    int quotient = 96 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Every Throwable from the steps above, checked ones included, is passed to
            // rethrowUnchecked and thrown from here, so the method declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }
}
