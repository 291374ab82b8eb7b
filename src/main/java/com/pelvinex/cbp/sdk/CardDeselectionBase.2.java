/*
 * Clears the selected token by saving a TokenKey of -1, after first making sure a shared
 * BuildConfig state is current. deselectCard reads an elapsedRealtime timestamp from a static
 * field of a class found through ClassResolver. If that timestamp is fresh, it reuses the stored
 * BuildConfig; otherwise it builds a ReplenishRequest, gets a new BuildConfig from a reflective
 * static call, and writes both the config and a new timestamp back. When the config's previous and
 * current values differ, a change event is dispatched. A helper object is then run with the
 * context and this instance. Calls on the same instance run one at a time because the method is
 * synchronized.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.engine.loader.ClassResolver;
import com.core.engine.loader.request.ReplenishCallback;
import com.core.engine.loader.request.ReplenishRequest;
import com.core.engine.loader.state.BuildConfig;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

/**
 * Base for card deselection whose deselectCard refreshes shared state through reflective calls,
 * then records an empty token selection. All of that state lives in static fields of other
 * classes, so every instance sees the same cached config and timestamp.
 */
public abstract class CardDeselectionBase extends ConfirmReplenishRequest {
    /**
     * Byte table from which the class and method names at the int-producing step are derived; it
     * is indexed at position 5 there, so it must hold at least six entries.
     */
    private static byte[] keyBytes;

    /**
     * Counter combined with flowIndex, each update reduced modulo 128, whose parity chooses
     * between code branches.
     */
    private static int flowCounter = 1;

    /**
     * Companion to flowCounter; the two fields are written alternately, each from the other.
     */
    private static int flowIndex;

    @Override
    public synchronized boolean deselectCard(Context context) {
        try {
            int i = flowCounter + 99;
            flowIndex = i % 128;
            l1: {
                BuildConfig config;
                l2: {
                    l3: {
                        long l;
                        if (i % 2 != 0) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            l = ((Class) ClassResolver.resolve((convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 13,
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    -16776625 - Color.rgb(0, 0, 0))).getField("values").getLong(null);
                            try {
                                int i1 = 99 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            // A stored value of -1 means no timestamp has been recorded yet, so
                            // the cache check is skipped and a refresh is forced.
                            if (l == -1L) {
                                break l3;
                            }
                        } else {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            l = ((Class) ClassResolver.resolve((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 14,
                                    (char) (48 - AndroidCharacter.getMirror('0')), Drawable.resolveOpacity(0, 0) + 591))
                                    .getField("values").getLong(null);
                            // Same rule as the other branch: a timestamp of -1 skips straight to
                            // the refresh.
                            if ((l != -1L ? 1 : 0) == 0) {
                                break l3;
                            }
                        }
                        // The cached state is reused while it is less than 1962 ms old.
                        if ((l + 1962L >= SystemClock.elapsedRealtime() ? 0 : 1) == 0) {
                            // Only this path reuses the stored config; it jumps past the refresh
                            // to the change check.
                            int i1 = flowCounter + 3;
                            flowIndex = i1 % 128;
                            int i2 = i1 % 2;
                            config = (BuildConfig) ((Class) ClassResolver.resolve(android.os.Process.getGidForName("")
                                    + 14, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                    591 - TextUtils.getOffsetBefore("", 0))).getField("BuildConfig").get(null);
                            break l2;
                        }
                    }
                    Context applicationContext;
                    if ((context != null ? 0 : 1) != 1) {
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    if (applicationContext == null) {
                        break l1;
                    }
                    int i1 = flowIndex + 3;
                    flowCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        try {
                            ((CardDeselectionBase) null).super$hashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int intValue;
                    try {
                        Object[] os = {this};
                        // The class and method are named from keyBytes; the static method takes
                        // this instance and returns the int that becomes the second argument of
                        // the refresh call.
                        byte b = (byte) (keyBytes[5] - 1);
                        byte b1 = b;
                        Class<?> c = Class.forName(decodeName(b, b1, b1));
                        byte[] bs = keyBytes;
                        byte b2 = bs[5];
                        intValue = ((Integer) c.getMethod(decodeName(b2, (byte) (b2 - 1), bs[5]),
                                Object.class).invoke(null, os)).intValue();
                    } catch (Throwable e) {
                        // Reflective invoke wraps a thrown exception, so its cause is rethrown to
                        // surface the original error; with no cause, the wrapper itself is
                        // rethrown.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        // Arguments follow the target's signature order: context, the derived int,
                        // a fixed 0, and the new ReplenishRequest as the acknowledgement request.
                        Object[] os = new Object[4];
                        os[3] = request;
                        os[2] = 0;
                        os[1] = intValue;
                        os[0] = applicationContext;
                        int i2 = 13 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        config = (BuildConfig) ((Class) ClassResolver.resolve(i2,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                591 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve((ViewConfiguration.getLongPressTimeout() >> 16) + 13,
                            (char) (48 - AndroidCharacter.getMirror('0')),
                            591 - (ViewConfiguration.getEdgeSlop() >> 16))).getField("BuildConfig").set(null, config);
                    // The timestamp is written only after the new config is stored. If the refresh
                    // call throws, neither field changes and the next call tries again. The 1962
                    // ms window is measured from this moment.
                    Long l = SystemClock.elapsedRealtime();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 12,
                            (char) (android.os.Process.getGidForName("") + 1),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 591)).getField("values").set(null, l);
                }
                // The event is built with the previous value first and the current value second;
                // identical values send no event.
                int i1 = config.currentValue();
                int valueOf1 = config.previousValue();
                if (valueOf1 != i1) {
                    com.core.engine.events.change.BuildConfig config1 =
                            new com.core.engine.events.change.BuildConfig(valueOf1, i1, 2);
                    try {
                        Object[] os = {config1};
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        ((Class) ClassResolver.resolve((convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 18, (char) (Color.blue(0) + 20084),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 1228))
                                .getMethod("ConfirmReplenishRequest", com.core.engine.events.change.Event.class)
                                .invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // A fresh helper instance is created on every call, whether the config was reused,
            // refreshed or skipped.
            Object o;
            try {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                o = ((Class) ClassResolver.resolve(19
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (20084 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        1228 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The context is passed exactly as received, not its application context, so a
                // null context reaches this method unchanged.
                Object[] os = new Object[2];
                os[1] = this;
                os[0] = context;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassResolver.resolve(19
                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) (Drawable.resolveOpacity(0, 0) + 20084),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(o, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The caller's result is whatever saveSelectedToken reports for the TokenKey of -1.
            return settingsDao.saveSelectedToken(new TokenKey(-1L));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is passed through rethrow$, so callers see the
            // original error without deselectCard declaring it.
            throw rethrow$(undeclared$);
        }
    }
}
