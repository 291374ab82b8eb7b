/*
 * Answers replenishment queries after first bringing a shared configuration up to date: which
 * tokens need replenishing, which ODA tokens do, and whether one token is ready. Each method reads
 * a cached timestamp from a static field of a registry-loaded class, where -1 marks an empty
 * cache. While the timestamp is under about two seconds old, the BuildConfig stored beside it is
 * reused; otherwise it is rebuilt through a reflective factory call and both fields are stored
 * anew. When the configuration's current and previous states differ, a state event is dispatched.
 * A freshly constructed helper object then receives the context and this instance, the inherited
 * replenishmentCheckManager supplies the answer, and every Throwable leaves through
 * rethrowUnchecked.
 */
package com.pelvinex.cbp.sdk;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.engine.events.state.StateEvent;
import com.core.engine.runtime.ClassRegistry;
import com.core.engine.runtime.config.BuildConfig;
import com.core.engine.runtime.replenish.ReplenishCallback;
import com.core.engine.runtime.replenish.ReplenishRequest;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import java.util.ArrayList;

/**
 * The name bytes and the two counters below are static, so every instance and all three methods
 * share them. The configuration cache itself lives in static fields of classes obtained from
 * ClassRegistry, not in this class.
 */
public abstract class CardDeselectionBase extends ConfirmReplenishRequest {
    /**
     * Byte source for decodeName. Element 5, used as is or minus one, supplies every argument when
     * resolving the class and static method that turn this instance into the int passed to the
     * configuration factory.
     */
    private static byte[] encodedNames;
    /**
     * Counters stepped modulo 128 by fixed increments. The parity of the intermediate sum picks
     * between paired branches in some checks below, so which branch runs depends on the calls made
     * before.
     */
    private static int rotatingIndex = 1;
    private static int spareIndex;

    public ArrayList<TokenKey> getListOfTokensForReplenishment_2(Context context) {
        try {
            Context appContext = context;
            // For example, spareIndex 0 gives i = 107 and rotatingIndex = 107. Since 107 is odd,
            // the else branch below reads the timestamp.
            int i = spareIndex + 107;
            rotatingIndex = i % 128;
            configCheck: {
                BuildConfig config;
                configReady: {
                    cacheMiss: {
                        // A cached configuration younger than the time limit is reused.
                        long l;
                        // Both branches read the long field "values". The value -1 means nothing
                        // has been cached yet and jumps straight to the rebuild.
                        if ((i % 2 == 0 ? 0 : 1) != 1) {
                            l = ((Class) ClassRegistry.loadClass(TextUtils.indexOf("", '0') + 14,
                                    (char) TextUtils.getOffsetAfter("", 0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 591)).getField("values")
                                    .getLong(null);
                            int i1;
                            try {
                                int length = ((Object[]) null).length;
                                i1 = l != -1L ? 0 : 1;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (i1 != 0) {
                                break cacheMiss;
                            }
                        } else {
                            int i1 = Color.argb(0, 0, 0, 0) + 13;
                            char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                            float length = PointF.length(0.0F, 0.0F);
                            l = ((Class) ClassRegistry.loadClass(i1, c,
                                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 591)).getField("values")
                                    .getLong(null);
                            if (l == -1L) {
                                break cacheMiss;
                            }
                        }
                        // The cache counts as fresh while the stored time plus 1919 ms is at or
                        // after elapsedRealtime. Stored 10 000 with now at 11 500 gives 11 919 ≥
                        // 11 500, so the stored BuildConfig is reused; at 12 000 control falls
                        // through to the rebuild. elapsedRealtime is monotonic, so wall-clock
                        // changes cannot stretch this window.
                        if ((l + 1919L >= SystemClock.elapsedRealtime() ? 0 : 1) == 0) {
                            int i1 = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // Reuses the configuration held in the static field "BuildConfig".
                            // Breaking out of configReady skips the rebuild but still runs the
                            // state comparison after it.
                            config = (BuildConfig) ((Class) ClassRegistry.loadClass(i1,
                                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    591 - Color.red(0))).getField("BuildConfig").get(null);
                            break configReady;
                        }
                    }
                    // Otherwise the configuration is rebuilt and cached with the current time.
                    if ((context != null ? 1 : 0) == 1) {
                        appContext = context.getApplicationContext();
                    }
                    // With no context there is nothing to rebuild with, so the whole block is
                    // left, skipping both the rebuild and the state comparison. The helper calls
                    // and the manager lookup below still run, with the caller's context, which may
                    // be null.
                    if (appContext == null) {
                        break configCheck;
                    }
                    int intValue;
                    try {
                        // Resolves a class and a static method by name through decodeName and
                        // calls the method with this instance. The Integer it returns becomes the
                        // factory's int argument.
                        Object[] args = {this};
                        byte b = (byte) (encodedNames[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeName(b, b1, (byte) b1));
                        byte[] bs = encodedNames;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c.getMethod(decodeName(b2, (byte) (b2 - 1), (byte) bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps an exception thrown by the called method in an
                        // InvocationTargetException, so rethrowing its cause surfaces the real
                        // failure. Reflective errors that have no cause, such as a missing method,
                        // are rethrown unchanged. Every reflective call in this class unwraps in
                        // this way.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A new request is built on every rebuild and passed as the factory's fourth
                    // argument. That parameter is declared as
                    // ReplenishCallback.ReplenishAckRequest, so ReplenishRequest must be
                    // assignable to it.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = appContext;
                        // Calls the static factory "BuildConfig" with a null receiver. The
                        // arguments, in order, are the application context, the int obtained
                        // above, 0 and the request.
                        config = (BuildConfig) ((Class) ClassRegistry.loadClass(13
                                - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                591 - TextUtils.indexOf("", "", 0)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassRegistry.loadClass(13 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (android.os.Process.myPid() >> 22),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 591)).getField("BuildConfig")
                            .set(null, config);
                    // The configuration is stored before this timestamp, so a later call that
                    // finds a fresh timestamp reads the new configuration and never the previous
                    // one. Field.set unboxes the Long into the long field that getLong reads
                    // above.
                    Long timestamp = SystemClock.elapsedRealtime();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Class) ClassRegistry.loadClass(14
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            591 - Drawable.resolveOpacity(0, 0))).getField("values").set(null, timestamp);
                }
                // Reached after a reuse or a rebuild, but never when the context was missing. Only
                // a difference between the two states produces an event; equal states send
                // nothing.
                int previousState = config.getPreviousState();
                int currentState = config.getCurrentState();
                if (currentState != previousState) {
                    com.core.engine.events.state.BuildConfig stateEvent =
                            new com.core.engine.events.state.BuildConfig(currentState, previousState, 2);
                    try {
                        // Dispatched through the static method "ConfirmReplenishRequest", which
                        // takes a StateEvent, so the constructed event must be assignable to that
                        // type.
                        Object[] args = {stateEvent};
                        int i2 = 17 - TextUtils.lastIndexOf("", '0', 0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        ((Class) ClassRegistry.loadClass(i2,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20083),
                                KeyEvent.normalizeMetaState(0) + 1228))
                                .getMethod("ConfirmReplenishRequest", StateEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i2 = rotatingIndex + 37;
                    spareIndex = i2 % 128;
                    int i3 = i2 % 2;
                }
            }
            Object o;
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                o = ((Class) ClassRegistry.loadClass((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 17, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 20084),
                        View.MeasureSpec.getMode(0) + 1228)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // Receives the caller's own context, not the application context, together with
                // this instance typed as CardDeselectionBase.
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                int i1 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                ((Class) ClassRegistry.loadClass(i1,
                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20083),
                        1227 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("\u0269", Context.class,
                        CardDeselectionBase.class).invoke(o, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The second helper call takes only the context and runs after the first.
                Object[] args = {context};
                float complexToFloat = TypedValue.complexToFloat(0);
                int i1 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18;
                char c = (char) (20084 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassRegistry.loadClass(i1, c,
                        1229 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                        .getMethod("\u0399", Context.class).invoke(o, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The inherited manager computes the list from the context. None of the steps above
            // contributes a value to this result.
            return replenishmentCheckManager.getTokensForReplenishment(context);
        } catch (Throwable thrown) {
            // Every Throwable from the body, checked ones included, is handed to rethrowUnchecked.
            // The throw keyword in front tells the compiler that control ends here, so no return
            // is needed after it.
            throw rethrowUnchecked(thrown);
        }
    }

    public ArrayList<TokenKey> getListOfODATokensForReplenishment_2(Context context) {
        try {
            // The timestamp is read before any check, and -1 again means nothing is cached.
            long l = ((Class) ClassRegistry.loadClass(13 - View.getDefaultSize(0, 0),
                    (char) View.MeasureSpec.getMode(0), 591 - Color.blue(0))).getField("values").getLong(null);
            configCheck: {
                BuildConfig config;
                configReady: {
                    // A cached configuration younger than the time limit is reused.
                    if ((l != -1L ? 78 : 94) == 78) {
                        int i = rotatingIndex + 69;
                        spareIndex = i % 128;
                        // Where this test adds 1918 ms to the stored time, stored 10 000 still
                        // counts as fresh at 11 918 and triggers a rebuild from 11 919 on.
                        if (i % 2 != 0 ? l * 1918L >= SystemClock.elapsedRealtime()
                                : (l + 1918L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                            // A fresh cache supplies the stored configuration and then goes
                            // straight to the state comparison.
                            config = (BuildConfig) ((Class) ClassRegistry.loadClass(13
                                    - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) TextUtils.getTrimmedLength(""), 591 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getField("BuildConfig").get(null);
                            int i1 = rotatingIndex + 55;
                            spareIndex = i1 % 128;
                            int i2 = i1 % 2;
                            break configReady;
                        }
                    }
                    Context applicationContext;
                    // Same context handling as the token list: the application context if one
                    // exists, otherwise null.
                    if (context != null) {
                        int i = rotatingIndex + 93;
                        spareIndex = i % 128;
                        int i1 = i % 2;
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    // A missing context skips the rebuild and the state check, but the helper
                    // steps and the manager call below still run.
                    if (applicationContext == null) {
                        break configCheck;
                    }
                    int i = spareIndex + 105;
                    rotatingIndex = i % 128;
                    if (i % 2 == 0) {
                        try {
                            ((CardDeselectionBase) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // The int comes from the same decodeName lookup as in the other methods, with
                    // this instance as the only argument.
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte b = (byte) (encodedNames[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeName(b, b1, (byte) b1));
                        byte[] bs = encodedNames;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c.getMethod(decodeName(b2, (byte) (b2 - 1), (byte) bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Every rebuild uses its own new request object as the fourth factory
                    // argument.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = applicationContext;
                        // The factory arguments keep the same order as in the token-list method:
                        // application context, int, 0, request.
                        config = (BuildConfig) ((Class) ClassRegistry.loadClass(Color.rgb(0, 0, 0)
                                + 16777229, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                591 - TextUtils.indexOf("", "")))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i1 = 13 - View.getDefaultSize(0, 0);
                    char c = (char) View.getDefaultSize(0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ClassRegistry.loadClass(i1, c,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 590))
                            .getField("BuildConfig").set(null, config);
                    // The timestamp is written last, after the new configuration, so it marks the
                    // moment the stored value became current.
                    Long timestamp = SystemClock.elapsedRealtime();
                    ((Class) ClassRegistry.loadClass(View.combineMeasuredStates(0, 0) + 13,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 591)).getField("values").set(null, timestamp);
                }
                int previousState = config.getPreviousState();
                int currentState = config.getCurrentState();
                // Identical states dispatch nothing. A change is reported once per call in which
                // the difference is seen.
                if (currentState != previousState) {
                    com.core.engine.events.state.BuildConfig stateEvent =
                            new com.core.engine.events.state.BuildConfig(currentState, previousState, 2);
                    try {
                        Object[] args = {stateEvent};
                        ((Class) ClassRegistry.loadClass(18 - View.MeasureSpec.getMode(0),
                                (char) (TextUtils.indexOf("", "", 0) + 20084), TextUtils.indexOf("", "", 0, 0) + 1228))
                                .getMethod("ConfirmReplenishRequest", StateEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object o;
            try {
                // This helper is constructed anew on every call. Nothing in this class keeps it
                // beyond the method.
                o = ((Class) ClassRegistry.loadClass(18 - KeyEvent.keyCodeFromString(""),
                        (char) (View.combineMeasuredStates(0, 0) + 20084), 1227 - android.os.Process.getGidForName("")))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The helper gets the caller's context, which may be null if the configuration
                // step was skipped, along with this instance.
                Object[] args = new Object[2];
                args[1] = this;
                args[0] = context;
                ((Class) ClassRegistry.loadClass(18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (20084 - Color.alpha(0)), 1228 - View.MeasureSpec.getMode(0)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(o, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = {context};
                ((Class) ClassRegistry.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18,
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20084),
                        1228 - (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("\u0399", Context.class)
                        .invoke(o, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Unlike the token list, the ODA list is requested from the manager without a context
            // argument.
            return replenishmentCheckManager.getODATokensForReplenishment();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean isTokenReadyForReplenishment(Context context, TokenKey key) {
        try {
            Context appContext = context;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int i = 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            char c = (char) (ViewConfiguration.getTapTimeout() >> 16);
            int i1 = 0;
            // The timestamp is read first, and i1 starts at 0 so that the key check at the end can
            // use it as its false value.
            long l = ((Class) ClassRegistry.loadClass(i, c, 591 - View.MeasureSpec.getMode(0)))
                    .getField("values").getLong(null);
            configCheck: {
                BuildConfig config;
                configReady: {
                    // A cached configuration younger than the time limit is reused.
                    if (l != -1L) {
                        int i2 = rotatingIndex + 121;
                        spareIndex = i2 % 128;
                        int i3 = i2 % 2 != 0 ? 74 : 96;
                        // The freshness window in this method is 1868 ms, and both arms of the
                        // following test compare the same sum. Stored 5 000 is reused through
                        // elapsedRealtime 6 868 and rebuilt after that.
                        long l1 = l + 1868L;
                        if (i3 != 74 ? l1 >= SystemClock.elapsedRealtime()
                                : (l1 >= SystemClock.elapsedRealtime() ? 1 : 0) != 0) {
                            // Reuses the stored configuration and proceeds to the state comparison
                            // without rebuilding.
                            config = (BuildConfig) ((Class) ClassRegistry.loadClass((ViewConfiguration.getEdgeSlop()
                                    >> 16) + 13, (char) (AndroidCharacter.getMirror('0') - 48),
                                    KeyEvent.normalizeMetaState(0) + 591)).getField("BuildConfig").get(null);
                            break configReady;
                        }
                    }
                    // The caller's context is replaced by its application context when there is
                    // one. A null result below means no rebuild can happen.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break configCheck;
                    }
                    int i2 = spareIndex + 65;
                    rotatingIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        try {
                            ((CardDeselectionBase) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Turns this instance into the factory's int argument through the decodeName
                    // class and method lookup.
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte b = (byte) (encodedNames[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c1 = Class.forName(decodeName(b, b1, (byte) b1));
                        byte[] bs = encodedNames;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c1.getMethod(decodeName(b2, (byte) (b2 - 1), (byte) bs[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A new request per rebuild, passed as the last of the four factory arguments.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = request;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = appContext;
                        int i3 = 12 - ImageFormat.getBitsPerPixel(0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        config = (BuildConfig) ((Class) ClassRegistry.loadClass(i3,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassRegistry.loadClass(13 - TextUtils.getCapsMode("", 0, 0),
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), View.combineMeasuredStates(0, 0) + 591))
                            .getField("BuildConfig").set(null, config);
                    // Stored after the configuration, so later calls within 1868 ms reuse exactly
                    // this value.
                    Long timestamp = SystemClock.elapsedRealtime();
                    ((Class) ClassRegistry.loadClass(KeyEvent.normalizeMetaState(0) + 13,
                            (char) ExpandableListView.getPackedPositionType(0L), 591 - TextUtils.getCapsMode("", 0, 0)))
                            .getField("values").set(null, timestamp);
                }
                int previousState = config.getPreviousState();
                int currentState = config.getCurrentState();
                // On a state change, the event is built with the current state, the previous state
                // and 2, and sent through "ConfirmReplenishRequest".
                if (currentState != previousState) {
                    com.core.engine.events.state.BuildConfig stateEvent =
                            new com.core.engine.events.state.BuildConfig(currentState, previousState, 2);
                    try {
                        Object[] args = {stateEvent};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        ((Class) ClassRegistry.loadClass(18
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) (Gravity.getAbsoluteGravity(0, 0) + 20084),
                                1228 - (android.os.Process.myTid() >> 22)))
                                .getMethod("ConfirmReplenishRequest", StateEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A new helper instance, built with the no-argument constructor.
            Object o;
            try {
                o = ((Class) ClassRegistry.loadClass(View.resolveSize(0, 0) + 18,
                        (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 20084),
                        1228 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getDeclaredConstructor(null)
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
                int i2 = (android.os.Process.myTid() >> 22) + 18;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassRegistry.loadClass(i2,
                        (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20084),
                        1228 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("\u0269", Context.class,
                        CardDeselectionBase.class).invoke(o, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null key, or any token id of 0 or below, never reaches the manager. Those cases
            // fall through to the TokenKeyInvalidException below.
            if (key != null) {
                int i2 = spareIndex + 9;
                rotatingIndex = i2 % 128;
                if (i2 % 2 == 0 ? (key.getTokenId() <= 1L ? 1 : i1) == 0 : (key.getTokenId() > 0L ? 40 : 80) == 40) {
                    // Only a key that passes the id check is handed to the manager together with
                    // the caller's context.
                    return replenishmentCheckManager.isTokenReadyForReplenishment(context, key);
                }
            }
            // Thrown inside the outer try, so it too passes through rethrowUnchecked, carrying
            // ErrorCodes.TOKEN_KEY_INVALID.
            throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
