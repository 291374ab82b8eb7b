/*
 * Checks that a cached replenishment configuration is fresh, or rebuilds it, before either token
 * list is fetched, and sets up login handling driven by network connectivity. Both token-list
 * methods read a load time and a configuration from static fields of classes obtained through
 * ClassResolver. When the cache is stale they rebuild the configuration with a reflective call and
 * store it back. When the latest and current versions differ they publish a version-change event,
 * then return the matching fetch method's result. The initialize overloads all forward to the
 * four-argument form, which builds a settings loader, hands it the context and can register a
 * connectivity receiver that reports login outcomes through the shared settingsDao.
 */
package com.pelvinex.cbp.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.platform.core.events.dispatch.Event;
import com.platform.core.events.dispatch.VersionChangeEvent;
import com.platform.core.runtime.ClassResolver;
import com.platform.core.runtime.config.ReplenishConfig;
import com.platform.core.runtime.model.ReplenishContract;
import com.platform.core.runtime.model.ReplenishRequest;
import com.pelvinex.cbp.sdk.crypto2.SdkCallback;
import com.pelvinex.cbp.sdk.facade.DASService;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.LoginState;
import com.pelvinex.cbp.sdk.facade.exception.InitializationException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.ContextHelper;
import java.util.List;

/**
 * Abstract base over ConfirmReplenishRequest. The settingsDao and connectivityReceiver fields used
 * below are not declared here, so they are static fields reached through the superclass type.
 */
public abstract class CardDeselectionBase extends ConfirmReplenishRequest {
    /**
     * Byte table read at index 5 to build the arguments passed to decode, whose results name the
     * class and method invoked reflectively in both token-list methods. The static initializer
     * calls initStringTable before anything else.
     */
    private static byte[] encodedData;
    private static long cachedTimestamp;
    /**
     * stateIndex and sequence are counters kept in the range 0..127 by the % 128 updates spread
     * across the methods; in several places the parity of a fresh value chooses which branch runs.
     */
    private static int stateIndex = 1;
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG;
    private static int sequence;

    static {
        initStringTable();
        initState();
        TAG = CardDeselectionBase.class.getSimpleName();
        // sequence becomes (stateIndex + 27) mod 128, for example 28 if stateIndex still holds its
        // initial 1.
        int i = stateIndex + 27;
        sequence = i % 128;
        int i1 = i % 2;
    }

    /**
     * Returns the simple class name cached in TAG; the counter updates around it never change the
     * returned value.
     */
    static String getTag() {
        int i = sequence;
        int i1 = i + 53;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        String tag = TAG;
        int i3 = i + 1;
        stateIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return tag;
            } catch (Throwable e) {
                throw e;
            }
        }
        return tag;
    }

    /**
     * Returns the ODA token list after making sure the replenishment configuration is current. A
     * configuration loaded less than 2025 ms ago is reused; otherwise a new one is requested
     * reflectively and cached with the current elapsed time. A mismatch between the latest and
     * current versions publishes a VersionChangeEvent before fetchODATokensForReplenishment
     * supplies the result.
     */
    @Override
    public List getListOfODATokensForReplenishment(Context context) {
        try {
            // Reads the last configuration load time from the static long field values; a stored
            // -1 always sends control to the reload branch.
            long timestamp = ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getEdgeSlop() >> 16),
                    (char) Drawable.resolveOpacity(0, 0), View.resolveSize(0, 0) + 591)).getField("values")
                    .getLong(null);
            ReplenishConfig config;
            // Reuse the cached configuration while it is still fresh.
            if (timestamp != -1L && (timestamp + 2025L >= SystemClock.elapsedRealtime() ? 1 : 0) != 0) {
                int i = stateIndex + 39;
                sequence = i % 128;
                if ((i % 2 != 0 ? 1 : 0) != 0) {
                    // Either parity branch loads the cached ReplenishConfig from a static field
                    // named BuildConfig; they differ only in how the resolve arguments are
                    // computed.
                    config = (ReplenishConfig) ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 13, (char) Color.green(0), View.resolveSizeAndState(0, 0, 0) + 591))
                            .getField("BuildConfig").get(null);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    config = (ReplenishConfig) ((Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                            : elapsedRealtime == 0L ? 0 : 1) + 12,
                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            591 - Color.red(0))).getField("BuildConfig").get(null);
                }
            } else {
                Context applicationContext;
                // A null context stays null here, which leads straight to the early return below.
                if (context != null) {
                    int i = sequence + 11;
                    stateIndex = i % 128;
                    int i1 = i % 2;
                    applicationContext = context.getApplicationContext();
                } else {
                    applicationContext = context;
                }
                // Taken only when applicationContext is null, whether because context was null or
                // getApplicationContext returned null; the list is then fetched with no refresh
                // and no version check.
                if ((applicationContext != null ? 96 : 53) == 53) {
                    return fetchODATokensForReplenishment(context);
                }
                int intValue;
                try {
                    Object[] args = {this};
                    // decode turns values taken from encodedData[5] into a class name and a method
                    // name; that static method receives this, and its Integer result becomes the
                    // int argument of the configuration request.
                    byte b = (byte) (encodedData[5] - 1);
                    byte b1 = (byte) b;
                    Class<?> decodedClass = Class.forName(decode(b, b1, (byte) b1));
                    byte[] bytes = encodedData;
                    byte b2 = (byte) bytes[5];
                    intValue = ((Integer) decodedClass.getMethod(decode(b2, (byte) (b2 - 1), (byte) bytes[5]),
                            Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps an error raised by the target method in an exception whose
                    // cause is the real error; rethrowing the cause exposes that error, while
                    // lookup failures with no cause are rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ReplenishRequest request = new ReplenishRequest();
                try {
                    // The arguments follow the looked-up signature (Context, int, int,
                    // ReplenishAckRequest): application context, the computed int, 0 and a new
                    // ReplenishRequest. The static method's return value becomes the new
                    // configuration.
                    Object[] args = new Object[4];
                    args[3] = request;
                    args[2] = 0;
                    args[1] = intValue;
                    args[0] = applicationContext;
                    config = (ReplenishConfig) ((Class) ClassResolver.resolve(View.resolveSizeAndState(0, 0,
                            0) + 13, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 591))
                            .getMethod("BuildConfig", Context.class, int.class, int.class,
                                    ReplenishContract.ReplenishAckRequest.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new configuration is written to BuildConfig first and the load time to
                // values second, so calls made within the next 2025 ms take the cache branch.
                float minVolume = AudioTrack.getMinVolume();
                ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13,
                        (char) TextUtils.indexOf("", "", 0),
                        591 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getField("BuildConfig")
                        .set(null, config);
                // Field.set takes an Object, so the time is boxed here; later reads use getLong.
                Long now = SystemClock.elapsedRealtime();
                float length = PointF.length(0.0F, 0.0F);
                ((Class) ClassResolver.resolve(13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.green(0) + 591))
                        .getField("values").set(null, now);
            }
            int currentVersion = config.getCurrentVersion();
            int latestVersion = config.getLatestVersion();
            // Publish a change event when the versions differ.
            if (latestVersion != currentVersion) {
                // Latest comes first, then current, plus a constant 2: current 3 and latest 5
                // yields VersionChangeEvent(5, 3, 2). Equal versions publish nothing.
                VersionChangeEvent event = new VersionChangeEvent(latestVersion, currentVersion, 2);
                try {
                    // The event goes to a static method named ConfirmReplenishRequest that takes
                    // an Event; a failure inside it is unwrapped and rethrown, so the token fetch
                    // does not run.
                    Object[] args = {event};
                    ((Class) ClassResolver.resolve(View.MeasureSpec.getMode(0) + 18,
                            (char) (TextUtils.getTrimmedLength("") + 20084), View.MeasureSpec.getMode(0) + 1228))
                            .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Reached from both the cache branch and the reload branch, so whenever an application
            // context exists the fetch comes after the version check.
            return fetchODATokensForReplenishment(context);
        } catch (Throwable undeclared) {
            // Every Throwable, including checked ones rethrown from reflective calls, is passed to
            // rethrow and its result is thrown, which lets the method keep a signature with no
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Follows the same steps as getListOfODATokensForReplenishment, with a 1899 ms freshness
     * window and fetchTokensForReplenishment as the last step. Labeled blocks steer control: break
     * reload goes to the rebuild code, break resolved skips past it to the version comparison.
     */
    @Override
    public List getListOfTokensForReplenishment(Context context) {
        try {
            int i = stateIndex + 95;
            sequence = i % 128;
            ReplenishConfig config;
            // Leaving resolved means config already holds a cached configuration; leaving reload,
            // or falling out of it when the cache is stale, means the configuration must be
            // rebuilt.
            resolved: {
                reload: {
                    long timestamp;
                    // The parity only picks how the resolve arguments are computed; in the arm
                    // shown first, a stored -1 breaks to the rebuild.
                    if ((i % 2 != 0 ? 1 : 0) != 1) {
                        timestamp = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 13, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                TextUtils.lastIndexOf("", '0') + 592)).getField("values").getLong(null);
                        if ((timestamp != -1L ? 0 : 1) != 0) {
                            break reload;
                        }
                    } else {
                        int i1 = 12 - TextUtils.indexOf("", '0');
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        timestamp = ((Class) ClassResolver.resolve(i1,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                592 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getField("values")
                                .getLong(null);
                        int i2;
                        try {
                            int length = ((Object[]) null).length;
                            i2 = timestamp != -1L ? 1 : 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (i2 != 1) {
                            break reload;
                        }
                    }
                    // Reuse the cached configuration while it is still fresh.
                    if (timestamp + 1899L >= SystemClock.elapsedRealtime()) {
                        int i1 = stateIndex + 59;
                        sequence = i1 % 128;
                        if (i1 % 2 != 0) {
                            int i2 = (ViewConfiguration.getLongPressTimeout() >> 16) + 13;
                            char c = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            config = (ReplenishConfig) ((Class) ClassResolver.resolve(i2, c,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 590))
                                    .getField("BuildConfig").get(null);
                            try {
                                int i3 = 20 / 0;
                                break resolved;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Cache hit: load the stored configuration and jump straight to the
                        // version comparison.
                        config = (ReplenishConfig) ((Class) ClassResolver.resolve(TextUtils.indexOf("", "",
                                0, 0) + 13, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                591 - TextUtils.getTrimmedLength(""))).getField("BuildConfig").get(null);
                        break resolved;
                    }
                }
                Context applicationContext;
                if (context != null) {
                    int i1 = sequence + 105;
                    stateIndex = i1 % 128;
                    int i2 = i1 % 2;
                    applicationContext = context.getApplicationContext();
                    int i3 = stateIndex + 83;
                    sequence = i3 % 128;
                    int i4 = i3 % 2;
                } else {
                    applicationContext = context;
                }
                // True only when applicationContext is null; the tokens are then fetched without
                // refreshing the configuration or checking versions.
                if ((applicationContext != null ? 66 : 2) != 66) {
                    return fetchTokensForReplenishment(context);
                }
                int intValue;
                try {
                    Object[] args = {this};
                    byte b = (byte) (encodedData[5] - 1);
                    byte b1 = (byte) b;
                    Class<?> decodedClass = Class.forName(decode(b, b1, (byte) b1));
                    byte[] bytes = encodedData;
                    byte b2 = (byte) bytes[5];
                    intValue = ((Integer) decodedClass.getMethod(decode(b2, (byte) (b2 - 1), (byte) bytes[5]),
                            Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Rebuilds as in the ODA method, then stores the configuration and the load time
                // so later calls within 1899 ms reuse it.
                ReplenishRequest request = new ReplenishRequest();
                try {
                    Object[] args = new Object[4];
                    args[3] = request;
                    args[2] = 0;
                    args[1] = intValue;
                    args[0] = applicationContext;
                    config = (ReplenishConfig) ((Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0)
                            + 13, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            TextUtils.indexOf("", "") + 591))
                            .getMethod("BuildConfig", Context.class, int.class, int.class,
                                    ReplenishContract.ReplenishAckRequest.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ClassResolver.resolve(13
                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), (char) Color.blue(0),
                        ImageFormat.getBitsPerPixel(0) + 592)).getField("BuildConfig").set(null, config);
                Long now = SystemClock.elapsedRealtime();
                int i1 = ExpandableListView.getPackedPositionType(0L) + 13;
                char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float length = PointF.length(0.0F, 0.0F);
                ((Class) ClassResolver.resolve(i1, c,
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 591)).getField("values").set(null, now);
            }
            int currentVersion = config.getCurrentVersion();
            int latestVersion = config.getLatestVersion();
            // Publish a change event when the versions differ.
            if (latestVersion != currentVersion) {
                // Same event shape as the ODA path: (latest, current, 2).
                VersionChangeEvent event = new VersionChangeEvent(latestVersion, currentVersion, 2);
                try {
                    Object[] args = {event};
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve(19
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (20084 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                            TextUtils.indexOf("", '0', 0, 0) + 1229))
                            .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Runs whether the configuration came from the cache or was rebuilt.
            return fetchTokensForReplenishment(context);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the receiver that turns connectivity broadcasts into login outcomes for
     * loginCallback, and stores it in the static connectivityReceiver field, so each call replaces
     * the stored instance.
     */
    private static BroadcastReceiver getConnectivityReceiver(DASService.LoginCallback loginCallback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Broadcasts without extras are ignored: no state change and no callback.
                    if (intent.getExtras() != null) {
                        ConnectivityManager connectivityManager =
                                (ConnectivityManager) context.getSystemService("connectivity");
                        // Connected or connecting counts as online; a null active network counts
                        // as offline.
                        if (connectivityManager.getActiveNetworkInfo() != null
                                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                            // internet connected.
                            CardDeselectionBase.getTag();
                            connectivityManager.getActiveNetworkInfo();
                            // Online with settings present: DASServiceManager.getInstance receives
                            // the settings and the callback. This receiver reports nothing more
                            // itself unless that call throws, in which case the callback gets
                            // DAS_SERVICE_ERROR.
                            if (CardDeselectionBase.settingsDao != null) {
                                try {
                                    DASServiceManager.getInstance(context, CardDeselectionBase.settingsDao,
                                            loginCallback);
                                    return;
                                } catch (Exception e) {
                                    CardDeselectionBase.getTag();
                                    e.getMessage();
                                    DASService.LoginCallback callback = loginCallback;
                                    if (callback != null) {
                                        callback.onError(new VisaPaymentSDKException(ErrorCodes.DAS_SERVICE_ERROR));
                                    }
                                    return;
                                }
                            }
                            // Online without settings: the callback, if given, receives
                            // SETTINGS_NOT_FOUND.
                            DASService.LoginCallback callback = loginCallback;
                            if (callback != null) {
                                callback.onError(new VisaPaymentSDKException(ErrorCodes.SETTINGS_NOT_FOUND));
                                return;
                            }
                        } else {
                            // internet disconnected.
                            DASServiceManager.setLoginState(LoginState.NOT_CONNECTED);
                            // Offline: the login state is now NOT_CONNECTED. A user who is still
                            // logged in gets onResult(null), otherwise NO_NETWORK. If settingsDao
                            // is null, the exception raised here goes to the outer catch.
                            if (loginCallback != null) {
                                if (!ConfirmReplenishRequest.settingsDao.isLoggedIn()) {
                                    loginCallback.onError(new VisaPaymentSDKException(ErrorCodes.NO_NETWORK));
                                    return;
                                }
                                loginCallback.onResult(null);
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any exception inside onReceive sets NOT_CONNECTED and reaches the callback
                    // as a wrapped error instead of escaping the receiver.
                    CardDeselectionBase.getTag();
                    e.getMessage();
                    DASServiceManager.setLoginState(LoginState.NOT_CONNECTED);
                    DASService.LoginCallback callback = loginCallback;
                    if (callback != null) {
                        callback.onError(new VisaPaymentSDKException(e));
                    }
                    return;
                }
            }
        };
        connectivityReceiver = receiver;
        int i = sequence + 105;
        stateIndex = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return receiver;
        }
        try {
            int length = ((Object[]) null).length;
            return receiver;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Subscribes the new receiver to android.net.conn.CONNECTIVITY_CHANGE broadcasts. A
     * registration failure propagates, and the four-argument initialize turns it into
     * CONNECTIVITY_RECEIVER_ERROR.
     */
    private static void registerConnectivityReceiver(Context context, DASService.LoginCallback callback) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(getConnectivityReceiver(callback), filter);
        } catch (Exception e) {
            e.getMessage();
            throw e;
        }
        int i = sequence + 27;
        stateIndex = i % 128;
        int i1 = i % 2;
    }

    /**
     * This method will initialize Login facade.
     *
     * @param context                   the caller's context
     * @param listenNetworkConnectivity whether to react to the current network connectivity
     */
    public static void initialize(Context context, boolean listenNetworkConnectivity) {
        int i = stateIndex + 113;
        sequence = i % 128;
        int i1 = i % 2 != 0 ? 5 : 46;
        // Passes no SdkCallback and no login callback; every callback use in the receiver is
        // guarded by a null test.
        initialize(context, null, listenNetworkConnectivity, null);
        if (i1 != 46) {
            try {
                int i2 = 3 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = sequence + 9;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    protected static void initialize(Context context, SdkCallback sdkCallback, boolean listenNetworkConnectivity) {
        int i = stateIndex + 71;
        sequence = i % 128;
        int i1 = i % 2;
        // Forwards with null for both callbacks, exactly like the public two-argument form.
        initialize(context, null, listenNetworkConnectivity, null);
        int i2 = sequence + 47;
        stateIndex = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i3 = 62 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * This method invokes initialize methods and sets the login callbacks to be invoked on
     * login completion.
     *
     * @param context                   the caller's context
     * @param listenNetworkConnectivity whether to react to the current network connectivity
     * @param callback                  notified of the login result
     */
    public static void initialize(Context context, boolean listenNetworkConnectivity,
            DASService.LoginCallback callback) {
        int i = stateIndex + 73;
        sequence = i % 128;
        int i1 = i % 2;
        // Passes the login callback through and leaves the SdkCallback slot null.
        initialize(context, null, listenNetworkConnectivity, callback);
        int i2 = sequence + 123;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Builds a settings loader with a resolved class's no-argument constructor and requires a
     * non-null context. It registers the context with ContextHelper and hands it to the loader's
     * d$a5 method. If asked to listen, it then either registers the connectivity receiver or
     * reports an existing login.
     */
    protected static void initialize(Context context, SdkCallback sdkCallback, boolean listenNetworkConnectivity,
            DASService.LoginCallback callback) {
        try {
            int i = 0;
            Object settingsLoader;
            try {
                // The loader is built before the null-context check, so a failing constructor is
                // reported even when context is null.
                settingsLoader = ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 18,
                        (char) (20084 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 1228)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null context ends initialization with NULL_CONTEXT, after the loader is built but
            // before anything uses the context.
            if (context == null) {
                throw new InitializationException(ErrorCodes.NULL_CONTEXT);
            }
            ContextHelper.getInstance(context);
            try {
                // Invokes the declared method d$a5 on the new loader with the context; an error
                // inside it is unwrapped to its cause and rethrown.
                Object[] args = {context};
                ((Class) ClassResolver.resolve(17 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (ImageFormat.getBitsPerPixel(0) + 20085),
                        ExpandableListView.getPackedPositionChild(0L) + 1229)).getDeclaredMethod("d$a5", Context.class)
                        .invoke(settingsLoader, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When listening is off, nothing below runs and this method never invokes the login
            // callback.
            if (listenNetworkConnectivity) {
                // With any active network, connected or not, the receiver is registered and the
                // method returns; later broadcasts drive the callback. Any registration failure
                // becomes CONNECTIVITY_RECEIVER_ERROR.
                if (((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo() != null) {
                    try {
                        registerConnectivityReceiver(context, callback);
                        return;
                    } catch (Exception e) {
                        throw new VisaPaymentSDKException(ErrorCodes.CONNECTIVITY_RECEIVER_ERROR);
                    }
                }
                // No active network: with settings present and the user already logged in, the
                // callback gets onResult(null) at once; in every other case it is not called here.
                if ((settingsDao != null ? 61 : 14) != 14) {
                    int i1 = sequence + 45;
                    stateIndex = i1 % 128;
                    int i2 = i1 % 2;
                    if ((settingsDao.isLoggedIn() ? 51 : 26) == 51) {
                        int i3 = sequence + 17;
                        int i4 = i3 % 128;
                        stateIndex = i4;
                        int i5 = i3 % 2;
                        // i is 0 here, so this test is true exactly when callback is not null.
                        if ((callback == null ? 1 : i) != 1) {
                            i4 += 123;
                            sequence = i4 % 128;
                            int i6 = i4 % 2;
                            callback.onResult(null);
                            if (i6 != 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Funnels every Throwable through rethrow so checked exceptions from the reflective
            // calls leave without a throws clause.
            throw rethrow(undeclared);
        }
    }
}
