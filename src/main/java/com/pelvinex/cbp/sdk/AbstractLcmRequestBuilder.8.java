/*
 * Overrides three token-data operations so that each first makes sure a configuration object is
 * current and then runs a freshly built handler before working with the token and settings DAOs.
 * All three methods are synchronized and share the same first steps. A configuration held in a
 * static field named BuildConfig, and its load time held in a static long field named values, are
 * both reached through ClassResolver and reflection. The configuration is reloaded when that time
 * is -1 or about two seconds old. A VersionChangeEvent is posted when the configuration's version
 * differs from its target version. Every Throwable ends up in rethrow.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.runtime.internal.events.model.SdkEvent;
import com.runtime.internal.events.model.VersionChangeEvent;
import com.runtime.internal.loader.ClassResolver;
import com.runtime.internal.loader.callback.ReplenishCallback;
import com.runtime.internal.loader.callback.ReplenishRequest;
import com.runtime.internal.loader.config.ShellPanelView;
import com.pelvinex.cbp.sdk.facade.data.NotificationAction;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import java.util.List;

public abstract class AbstractLcmRequestBuilder extends AbstractPaymentSdk {
    private static long storedValue;
    /**
     * Read only at index 5 in this class, where it is the input to decodeName for a class name and
     * a method name, so it must hold at least six elements.
     */
    private static byte[] keyBytes;
    public static final int ReplenishAckRequest = 0;
    /**
     * Stays within 0 to 127 while both values are non-negative, because each step adds a constant
     * to one counter and stores the sum modulo 128 in the other.
     */
    private static int stateA;
    private static int stateB;

    /**
     * Deletes data for all tokens on the device and resets the selected token.
     *
     * @param context application context
     */
    @Override
    public synchronized void deleteAllTokensLocally(Context context) {
        // The whole body is wrapped so that any Throwable, including checked ones coming out of
        // reflective calls, is caught at the bottom and passed to rethrow, whose result is thrown.
        try {
            Context appContext = context;
            int i = stateB + 57;
            stateA = i % 128;
            int i1 = i % 2;
            // The time of the last configuration load, read as a static long from the values
            // field, in SystemClock.elapsedRealtime milliseconds. A value of -1 forces a reload.
            long lastRefresh = ((Class) ClassResolver.resolve(13 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                    591 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getField("values").getLong(null);
            checkConfig: {
                ShellPanelView config;
                // Reuse the cached configuration while it is recent, otherwise load it again.
                if ((lastRefresh != -1L ? 0 : 1) != 1
                        && (lastRefresh + 2013L >= SystemClock.elapsedRealtime() ? 1 : 0) != 0) {
                    int i2 = stateA + 115;
                    stateB = i2 % 128;
                    if (i2 % 2 == 0) {
                        config = (ShellPanelView) ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0',
                                0) + 14, (char) View.combineMeasuredStates(0, 0), Color.argb(0, 0, 0, 0) + 591))
                                .getField("BuildConfig").get(null);
                        try {
                            ((AbstractLcmRequestBuilder) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        int i3 = (ViewConfiguration.getPressedStateDuration() >> 16) + 13;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        config = (ShellPanelView) ((Class) ClassResolver.resolve(i3,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                591 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getField("BuildConfig")
                                .get(null);
                    }
                } else {
                    // The loader below receives the application context when one can be obtained,
                    // not the caller's own context object.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    // With no usable context the reload is skipped entirely. The break also
                    // bypasses the version check and goes straight to the handler steps.
                    if ((appContext != null ? 55 : 9) != 55) {
                        break checkConfig;
                    }
                    int i2 = stateA + 49;
                    stateB = i2 % 128;
                    int i3 = i2 % 2;
                    int intValue;
                    try {
                        Object[] args = {this};
                        // The class and its one-argument static method are both named by
                        // decodeName from bytes in keyBytes. The method is invoked with this as
                        // its argument, and its Integer result becomes the second argument of the
                        // loader call.
                        byte b = (byte) (keyBytes[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> decoderClass = Class.forName(decodeName(b, b1, (byte) (b1 | 0xe)));
                        byte[] bs = keyBytes;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) decoderClass.getMethod(decodeName(b2, (byte) (b2 - 1), (byte) -bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // A failure inside an invoked method arrives wrapped, so its cause is
                        // thrown instead. When there is no cause, as with a lookup failure, the
                        // exception itself is thrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A new request object is made for each reload. The loader method is looked up
                    // with ReplenishCallback.ReplenishAckRequest as its fourth parameter type, so
                    // this object must be assignable to that type or invoke fails.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        // The arguments fill the looked-up signature in order: context, the int
                        // obtained above, 0, and the request.
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = appContext;
                        int i4 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        config = (ShellPanelView) ((Class) ClassResolver.resolve(i4,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                TextUtils.indexOf("", '0') + 592))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 13,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (byte) KeyEvent.getModifierMetaStateMask() + 592)).getField("BuildConfig").set(null, config);
                    // The new configuration is stored before its timestamp. If loading or storing
                    // throws, the old timestamp remains, and the next call tries again. The
                    // timestamp is boxed because Field.set takes an Object, and it is unboxed into
                    // the long field.
                    Long now = SystemClock.elapsedRealtime();
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i4 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12;
                    char keyChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ClassResolver.resolve(i4, keyChar,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 591)).getField("values").set(null, now);
                }
                // Reached both after a cache hit and after a fresh load. A difference between the
                // two versions is reported as a VersionChangeEvent, which is passed to the static
                // ConfirmReplenishRequest method as an SdkEvent.
                int targetVersion = config.getTargetVersion();
                int version = config.getVersion();
                if (version != targetVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(version, targetVersion, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(18 - KeyEvent.keyCodeFromString(""),
                                (char) (20083 - ExpandableListView.getPackedPositionChild(0L)), 1228 - Color.alpha(0)))
                                .getMethod("ConfirmReplenishRequest", SdkEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i3 = stateA + 101;
                    stateB = i3 % 128;
                    if (i3 % 2 == 0) {}
                }
            }
            // A new handler instance is created on every call through its declared no-argument
            // constructor, and that instance is the receiver of the reflective calls that follow.
            Object handler;
            try {
                handler = ((Class) ClassResolver.resolve(ImageFormat.getBitsPerPixel(0) + 19,
                        (char) (Gravity.getAbsoluteGravity(0, 0) + 20084), TextUtils.getOffsetAfter("", 0) + 1228))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The handler is given the caller's original context, even when it is null, together
            // with this SDK instance.
            try {
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) ClassResolver.resolve(17
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                        + 20084), View.MeasureSpec.getMode(0) + 1228)).getMethod("\u0269", Context.class,
                        AbstractPaymentSdk.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This second handler call takes only the context and is made only by this method, not
            // by the two readers below.
            try {
                Object[] args = {context};
                int i2 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                char keyChar = (char) (20083 - android.os.Process.getGidForName(""));
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassResolver.resolve(i2, keyChar,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1228))
                        .getMethod("\u0399", Context.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Runs after the handler calls. Only while countTokens still reports at least one
            // token is the selection reset to TokenKey(-1) and a deleted-all-tokens notification
            // sent. With zero tokens neither step happens.
            if (tokenDao.countTokens(context) > 0) {
                settingsDao.setSelectedToken(new TokenKey(-1L));
                Intent intent = new Intent("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION");
                intent.putExtra("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION_ACTION",
                        NotificationAction.ACTION_DELETED_ALL_TOKENS.getCode());
                // Setting the package limits the intent so that it resolves only to a service
                // inside the caller's own application package.
                intent.setPackage(context.getPackageName());
                context.startService(intent);
            }
        } catch (Throwable undeclared) {
            // Also catches the TokenKeyInvalidException and DAO exceptions thrown in the other
            // methods' bodies, so every failure leaves through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Obtains local data for a token given {@link TokenKey}.
     *
     * @param context application context
     * @param key     token to check
     * @return token's local data
     */
    @Override
    public synchronized TokenData getTokenData(Context context, TokenKey key) {
        try {
            int i = stateA + 111;
            stateB = i % 128;
            int i1 = i % 2;
            int i2 = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // The same load-time check as in deleteAllTokensLocally, but here the window is 2000
            // ms. For lastRefresh 5000, the cache serves requests up to elapsedRealtime 7000.
            long lastRefresh = ((Class) ClassResolver.resolve(i2,
                    (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                    591 - View.MeasureSpec.getSize(0))).getField("values").getLong(null);
            checkConfig: {
                ShellPanelView config;
                // Reuse the cached configuration while it is recent, otherwise load it again.
                if (lastRefresh != -1L && (lastRefresh + 2000L >= SystemClock.elapsedRealtime() ? 1 : 0) != 0) {
                    int i3 = 13 - Color.alpha(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    config = (ShellPanelView) ((Class) ClassResolver.resolve(i3,
                            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            591 - Color.alpha(0))).getField("BuildConfig").get(null);
                    int i4 = stateB + 35;
                    stateA = i4 % 128;
                    if (i4 % 2 != 0) {}
                } else {
                    Context appContext;
                    // A non-null context is passed to the loader as given here, not converted to
                    // its application context.
                    if ((context != null ? 0 : 13) != 0) {
                        appContext = context;
                    } else {
                        int i3 = stateB + 101;
                        stateA = i3 % 128;
                        int i4 = i3 % 2;
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break checkConfig;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte b = (byte) (keyBytes[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> decoderClass = Class.forName(decodeName(b, b1, (byte) (b1 | 0xe)));
                        byte[] bs = keyBytes;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) decoderClass.getMethod(decodeName(b2, (byte) (b2 - 1), (byte) -bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Reload sequence identical to deleteAllTokensLocally: an int from the decoded
                    // static method, a new request, the loader call, then the configuration
                    // stored, then the timestamp.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = appContext;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        config = (ShellPanelView) ((Class) ClassResolver.resolve(14
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getEdgeSlop() >> 16), Drawable.resolveOpacity(0, 0) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(13 - (android.os.Process.myTid() >> 22),
                            (char) TextUtils.indexOf("", "", 0), 591 - TextUtils.indexOf("", "")))
                            .getField("BuildConfig").set(null, config);
                    // Written last, so the window only starts counting once the configuration
                    // itself has been stored.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() >> 16)
                            + 13, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            590 - TextUtils.indexOf("", '0', 0))).getField("values").set(null, now);
                }
                // As in the other methods, a version that differs from the target produces a
                // VersionChangeEvent before any token work.
                int targetVersion = config.getTargetVersion();
                int version = config.getVersion();
                if (version != targetVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(version, targetVersion, 2);
                    try {
                        Object[] args = {event};
                        int i4 = TextUtils.indexOf("", "", 0, 0) + 18;
                        char keyChar = (char) (20083 - TextUtils.lastIndexOf("", '0', 0));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        ((Class) ClassResolver.resolve(i4, keyChar,
                                1229 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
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
            // Only the handler call that takes a Context and this SDK is made here. The extra
            // context-only call seen in deleteAllTokensLocally is not made.
            Object handler;
            try {
                int i3 = TextUtils.indexOf("", '0', 0, 0) + 19;
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                handler = ((Class) ClassResolver.resolve(i3,
                        (char) (20085 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1)),
                        1228 - Color.red(0))).getDeclaredConstructor(null).newInstance(null);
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
                int i3 = Drawable.resolveOpacity(0, 0) + 18;
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassResolver.resolve(i3,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20083),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1229)).getMethod("\u0269", Context.class,
                        AbstractPaymentSdk.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The key is validated only after the configuration and handler steps. A null key or a
            // token id of zero or less, such as the TokenKey(-1) that deleteAllTokensLocally
            // stores as the selection, is rejected with INVALID_TOKEN_KEY.
            if (key == null || key.getTokenId() <= 0L) {
                throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
            }
            // The lookup takes only the key, not the context, and its result is returned
            // unchanged.
            TokenData data = tokenDao.findByKey(key);
            int i3 = stateB + 113;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            return data;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Obtains local data for all tokens.
     *
     * @param context application context
     * @return a list of token objects
     */
    @Override
    public synchronized List<TokenData> getAllTokenData(Context context) {
        try {
            int i = stateA + 29;
            stateB = i % 128;
            int i1 = i % 2;
            float minVolume = AudioTrack.getMinVolume();
            // Load time read for this method's check, which uses a 2006 ms window.
            long lastRefresh = ((Class) ClassResolver.resolve(13
                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), Gravity.getAbsoluteGravity(0, 0) + 591))
                    .getField("values").getLong(null);
            checkConfig: {
                ShellPanelView config;
                // Load the configuration again unless the cached one is recent.
                if ((lastRefresh != -1L ? 1 : 0) != 1 || lastRefresh + 2006L < SystemClock.elapsedRealtime()) {
                    Context applicationContext;
                    // Here a non-null context is converted to its application context. A null
                    // context stays null and makes the break below skip the reload and the version
                    // check.
                    if ((context != null ? 1 : 0) != 0) {
                        int i2 = stateA + 45;
                        stateB = i2 % 128;
                        int i3 = i2 % 2;
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    if (applicationContext == null) {
                        break checkConfig;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte b = (byte) (keyBytes[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> decoderClass = Class.forName(decodeName(b, b1, (byte) (b1 | 0xe)));
                        byte[] bs = keyBytes;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) decoderClass.getMethod(decodeName(b2, (byte) (b2 - 1), (byte) -bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Same loader arguments as the other methods: application context, the decoded
                    // int, 0, and a fresh request object.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = applicationContext;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        config = (ShellPanelView) ((Class) ClassResolver.resolve(14
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) TextUtils.getOffsetBefore("", 0), KeyEvent.getDeadChar(0, 0) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(13 - Color.green(0), (char) Color.red(0),
                            TextUtils.lastIndexOf("", '0', 0) + 592)).getField("BuildConfig").set(null, config);
                    // Stored after the configuration, so a failed store of the configuration
                    // leaves the old timestamp and the next call reloads.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(13 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) TextUtils.getTrimmedLength(""), View.resolveSizeAndState(0, 0, 0) + 591))
                            .getField("values").set(null, now);
                } else {
                    // Cache hit: the stored configuration is read back from the static BuildConfig
                    // field without calling the loader.
                    float maxVolume = AudioTrack.getMaxVolume();
                    config = (ShellPanelView) ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) + 12, (char) ExpandableListView.getPackedPositionGroup(0L),
                            591 - View.MeasureSpec.getMode(0))).getField("BuildConfig").get(null);
                }
                int targetVersion = config.getTargetVersion();
                int version = config.getVersion();
                if (version != targetVersion) {
                    VersionChangeEvent event = new VersionChangeEvent(version, targetVersion, 2);
                    try {
                        Object[] args = {event};
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        ((Class) ClassResolver.resolve(17
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (20084 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                AndroidCharacter.getMirror('0') + 1180))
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
            // As in getTokenData, the handler is built and given the context and this SDK, with no
            // context-only call.
            Object handler;
            try {
                int i2 = 18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 20085);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                handler = ((Class) ClassResolver.resolve(i2, keyChar,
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
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassResolver.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                        + 17, (char) (View.MeasureSpec.getSize(0) + 20084), 1228 - KeyEvent.normalizeMetaState(0)))
                        .getMethod("\u0269", Context.class, AbstractPaymentSdk.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Returns whatever the DAO's findAll produces. The context parameter is used only for
            // the configuration and handler steps above.
            return tokenDao.findAll();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
