/*
 * Provides three SDK operations: building a consumer-device QR payload, starting a contactless
 * card read that reports a PAN through a callback, and telling whether a session is available.
 * Both synchronized entry points begin the same way. They take a CheckResult and a timestamp from
 * static fields named "BuildConfig" and "values" on a class resolved through ClassRegistry.lookup,
 * and recompute both when the timestamp is -1 or stale. They report a code mismatch as a
 * MismatchEvent, then build a helper from the registry and call it with the context and this
 * before the real work. Any throwable leaves through sneakyThrow.
 */
package com.pelvinex.cbp.sdk;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.core.integrity.ClassRegistry;
import com.shield.core.integrity.check.CheckRunner;
import com.shield.core.integrity.check.DefaultListener;
import com.shield.core.integrity.result.CheckResult;
import com.shield.core.report.event.Event;
import com.shield.core.report.event.MismatchEvent;
import com.pelvinex.cbp.sdk.crypto.SdkStatusCheck;
import com.pelvinex.cbp.sdk.facade.RetrievePanCallback;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.reader.ContactlessReader;
import com.pelvinex.cbp.sdk.reader.TapToEnroll;

import java.lang.reflect.Field;
import java.security.PublicKey;

/**
 * Subclasses inherit the QR and PAN-reading entry points; the DAOs and crypto provider handed to
 * QrPayloadBuilder come from PaymentSdkBase.
 */
public abstract class CardDeselectionBase extends PaymentSdkBase {
    /**
     * Supplies the byte arguments to decodeString; both entry points read element 5 to name the
     * class and method that produce the integer passed to the check.
     */
    private static byte[] keyBytes;
    /**
     * opaqueCounter and opaqueState are advanced alternately by the methods below, each always
     * reduced % 128 so it stays within 0..127.
     */
    private static int opaqueCounter = 1;
    public static final int INITIAL_STATE = 0;
    private static int opaqueState;

    /**
     * Returns the QR payload string, or null when the SDK is not ready or the builder produces
     * nothing; a null database raises DATABASE_MISSING only after the check and helper calls have
     * run.
     */
    @Override
    public synchronized String generateConsumerDeviceQR(Context context, SQLiteDatabase sQLiteDatabase, PublicKey publicKey,
            TokenKey tokenKey) {
        try {
            Context context1 = context;
            int i = opaqueState + 37;
            opaqueCounter = i % 128;
            int i1 = i % 2;
            int i2 = 0;
            float complexToFloat = TypedValue.complexToFloat(0);
            Field field = ((Class) ClassRegistry.lookup((complexToFloat > 0.0F ? 1
                    : complexToFloat == 0.0F ? 0 : -1) + 13, (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                    591 - Color.red(0))).getField("values");
            String str = null;
            long l = field.getLong(null);
            checked: {
                // The cached result is recomputed when the stored timestamp is -1 or more than
                // 1912 ms old; stored at 10000 ms, a call at 11500 reuses it (11912 is not below
                // 11500) while a call at 12000 recomputes.
                CheckResult config;
                // A cached result is reused while it is still fresh; otherwise a new one is computed and stored.
                if ((l != -1L ? 83 : 49) != 83 || l + 1912L < SystemClock.elapsedRealtime()) {
                    // The application context is preferred so that nothing outlives the caller's
                    // context through the check.
                    if ((context != null ? 1 : 0) != 0) {
                        context1 = context.getApplicationContext();
                    }
                    // Without any context the whole check block, including mismatch reporting, is
                    // skipped and execution goes straight on to the helper calls.
                    if (context1 == null) {
                        break checked;
                    }
                    int i3 = opaqueState + 73;
                    opaqueCounter = i3 % 128;
                    int i4 = i3 % 2;
                    int intValue;
                    try {
                        // A class and a static method, both named by decodeString from keyBytes,
                        // are called with this; their Integer result becomes the second argument
                        // of the check.
                        Object[] os = {this};
                        byte b = (byte) (keyBytes[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                        byte[] bs = keyBytes;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c.getMethod(decodeString(b2, (byte) (b2 - 1), (byte) bs[5]),
                                Object.class).invoke(null, os)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps a failure in InvocationTargetException, so its cause,
                        // when present, is rethrown to surface the real error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The check is called statically with the arguments in the order context, the
                    // integer above, 0, and the listener, matching the parameter types given to
                    // getMethod.
                    DefaultListener request = new DefaultListener();
                    try {
                        Object[] os = new Object[4];
                        os[3] = request;
                        os[2] = 0;
                        os[1] = intValue;
                        os[0] = context1;
                        config = (CheckResult) ((Class) ClassRegistry.lookup(TextUtils.indexOf("", "")
                                + 13, (char) Color.argb(0, 0, 0, 0), TextUtils.getTrimmedLength("") + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                CheckRunner.Listener.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new result is written before its timestamp, so the timestamp only moves
                    // forward once a matching result is stored.
                    int i5 = (ViewConfiguration.getLongPressTimeout() >> 16) + 13;
                    char c = (char) View.getDefaultSize(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) ClassRegistry.lookup(i5, c,
                            592 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).getField("BuildConfig")
                            .set(null, config);
                    Long l1 = SystemClock.elapsedRealtime();
                    ((Class) ClassRegistry.lookup(13 - TextUtils.indexOf("", ""),
                            (char) Drawable.resolveOpacity(0, 0), TextUtils.lastIndexOf("", '0') + 592))
                            .getField("values").set(null, l1);
                } else {
                    // On a fresh timestamp the result stored by an earlier call is read back
                    // instead of running the check again.
                    int i3 = opaqueState + 5;
                    opaqueCounter = i3 % 128;
                    if ((i3 % 2 == 0 ? 28 : 47) != 28) {
                        int i4 = TextUtils.getOffsetBefore("", 0) + 13;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        config = (CheckResult) ((Class) ClassRegistry.lookup(i4,
                                (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                TextUtils.getCapsMode("", 0, 0) + 591)).getField("BuildConfig").get(null);
                    } else {
                        int i4 = 13 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        config = (CheckResult) ((Class) ClassRegistry.lookup(i4,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                591 - Color.argb(0, 0, 0, 0))).getField("BuildConfig").get(null);
                        try {
                            ((CardDeselectionBase) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int i4 = opaqueCounter + 121;
                    opaqueState = i4 % 128;
                    if (i4 % 2 != 0) {}
                }
                // A mismatch is only reported through the reflected ConfirmReplenishRequest with
                // an event carrying actual, expected and 2; it does not stop the QR generation.
                int expected = config.getExpectedCode();
                int actual = config.getActualCode();
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] os = {event};
                        float length = PointF.length(0.0F, 0.0F);
                        ((Class) ClassRegistry.lookup(18
                                - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (20083 - TextUtils.indexOf("", '0', 0)), 1228 - TextUtils.getOffsetAfter("", 0)))
                                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // The helper is created through its no-argument constructor; the same instance
            // receives the (context, this) call now and a (context) call later, after the token
            // state has been read.
            Object o;
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                o = ((Class) ClassRegistry.lookup(19
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) (20084 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        TextUtils.indexOf("", "", 0) + 1228)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] os = new Object[2];
                os[1] = this;
                os[0] = context;
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassRegistry.lookup((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                        + 17, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 20085),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1228))
                        .getMethod("", Context.class, CardDeselectionBase.class).invoke(o, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (sQLiteDatabase == null) {
                throw new VisaPaymentSDKException(ErrorCodes.DATABASE_MISSING);
            }
            // Readiness is read before the mode test; when the decoded value is anything other
            // than TEST, ignoring case, an SDK that is not ready returns the still-null str.
            boolean z = new SdkStateChecker().isReady(context);
            if (!decodeText("", TextUtils.getCapsMode("", 0, 0) + 41113).intern()
                    .equalsIgnoreCase("TEST")) {
                int i3 = opaqueState + 5;
                opaqueCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    try {
                        int i4 = 60 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!z) {
                        return str;
                    }
                } else if (!z) {
                    return str;
                }
            }
            // Token status and CVM state are gathered up front because QrPayloadBuilder takes them
            // as constructor arguments together with the inherited DAOs and crypto provider.
            String tokenStatus = getTokenStatus(context, tokenKey);
            boolean isCvmVerified = isCvmVerified(context);
            CvmMode cvmVerificationMode = getCvmVerificationMode(context);
            try {
                Object[] os = {context};
                int i3 = ExpandableListView.getPackedPositionGroup(0L) + 18;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassRegistry.lookup(i3,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20085),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1228)).getMethod("", Context.class)
                        .invoke(o, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The builder receives the database and public key as well as the token key; a null
            // result is passed back to the caller unchanged.
            str = new QrPayloadBuilder(tokenDao, settingsDao, cryptoServiceProvider, tokenStatus, isCvmVerified,
                    cvmVerificationMode).build(context, sQLiteDatabase, publicKey, tokenKey);
            // i2 is 0, so this condition holds exactly when a payload was built; only then is the
            // transaction completed and the selected card's token info prepared, in that order.
            if ((str == null ? 1 : i2) == 0) {
                processTransactionComplete(context, tokenKey);
                preProcessSelectedCardTokenInfo(context, tokenKey);
            }
            return str;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves through sneakyThrow; the throw keyword
            // lets the compiler treat the method as ending here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts a contactless reader and returns its TapToEnroll handle at once; the outcome reaches
     * the callback when the delayed task below runs.
     */
    @Override
    public synchronized TapToEnroll retrievePanFromContactlessCard(Context context, Activity activity,
            final SQLiteDatabase database, final PublicKey key, final RetrievePanCallback callback) {
        try {
            // Reads the same stored timestamp as the QR path, but the freshness window here is
            // 1991 ms: stored at 5000 ms, a call at 6991 reuses the result and one at 6992
            // recomputes it.
            long l = ((Class) ClassRegistry.lookup(13 - Drawable.resolveOpacity(0, 0),
                    (char) TextUtils.getCapsMode("", 0, 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 591))
                    .getField("values").getLong(null);
            checked: {
                CheckResult config;
                // A cached result is reused while it is still fresh; otherwise a new one is computed and stored.
                if ((l != -1L ? 51 : 9) != 51 || (l + 1991L >= SystemClock.elapsedRealtime() ? 8 : 0) == 0) {
                    Context applicationContext;
                    // A null context leaves applicationContext null, which the next test turns
                    // into a skip of the whole check block.
                    if (context != null) {
                        int i = opaqueCounter + 95;
                        opaqueState = i % 128;
                        int i1 = i % 2;
                        applicationContext = context.getApplicationContext();
                        int i2 = opaqueState + 1;
                        opaqueCounter = i2 % 128;
                        int i3 = i2 % 2;
                    } else {
                        applicationContext = context;
                    }
                    if ((applicationContext != null ? 8 : 67) != 8) {
                        break checked;
                    }
                    int intValue;
                    try {
                        Object[] os = {this};
                        byte b = (byte) (CardDeselectionBase.keyBytes[5] - 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                        byte[] bs = CardDeselectionBase.keyBytes;
                        byte b2 = (byte) bs[5];
                        intValue = ((Integer) c.getMethod(decodeString(b2, (byte) (b2 - 1), (byte) bs[5]),
                                Object.class).invoke(null, os)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The check is built and cached exactly as in the QR path, so a fresh result
                    // stored by either method is reused by the other.
                    DefaultListener request = new DefaultListener();
                    try {
                        Object[] os = new Object[4];
                        os[3] = request;
                        os[2] = 0;
                        os[1] = intValue;
                        os[0] = applicationContext;
                        int i = (ViewConfiguration.getTouchSlop() >> 8) + 13;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        config = (CheckResult) ((Class) ClassRegistry.lookup(i,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                591 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                CheckRunner.Listener.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i = 13 - Drawable.resolveOpacity(0, 0);
                    char c = (char) View.resolveSize(0, 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) ClassRegistry.lookup(i, c,
                            592 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).getField("BuildConfig")
                            .set(null, config);
                    Long l1 = SystemClock.elapsedRealtime();
                    ((Class) ClassRegistry.lookup(13
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (ViewConfiguration.getTapTimeout() >> 16), 591 - TextUtils.indexOf("", "")))
                            .getField("values").set(null, l1);
                } else {
                    // Unlike the QR path, a fresh cached result is used directly with no further
                    // steps.
                    config = (CheckResult) ((Class) ClassRegistry.lookup(13 - Color.green(0),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            View.combineMeasuredStates(0, 0) + 591)).getField("BuildConfig").get(null);
                }
                int expected = config.getExpectedCode();
                int actual = config.getActualCode();
                // A mismatch is reported and reading continues; only reflective failures abort the
                // call.
                if (actual != expected) {
                    MismatchEvent event = new MismatchEvent(actual, expected, 2);
                    try {
                        Object[] os = {event};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i1 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18;
                        char c = (char) (Color.rgb(0, 0, 0) + 16797300);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        ((Class) ClassRegistry.lookup(i1, c,
                                1229 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, os);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // The helper is instantiated and given (context, this) and then (context) back to
            // back, since no state has to be gathered between the two calls.
            Object o;
            try {
                int i = Color.red(0) + 18;
                char c = (char) (View.resolveSize(0, 0) + 20084);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                o = ((Class) ClassRegistry.lookup(i, c,
                        1229 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] os = new Object[2];
                os[1] = this;
                os[0] = context;
                ((Class) ClassRegistry.lookup((android.os.Process.myTid() >> 22) + 18,
                        (char) (20084 - TextUtils.getOffsetBefore("", 0)), Color.rgb(0, 0, 0) + 16778444))
                        .getMethod("", Context.class, CardDeselectionBase.class).invoke(o, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] os = {context};
                int i = View.MeasureSpec.getSize(0) + 18;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassRegistry.lookup(i,
                        (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 20083),
                        TextUtils.getTrimmedLength("") + 1228)).getMethod("", Context.class).invoke(o, os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, typically the main thread.
            Handler handler = new Handler();
            TapToEnroll tapToEnroll;
            try {
                // Reader start failures are rethrown as they are, reaching the caller through the
                // outer sneakyThrow.
                tapToEnroll = ContactlessReader.startReader(context, activity, database, key, callback, handler);
            } catch (VisaPaymentSDKException e) {
                throw e;
            }
            // After 30 seconds the reader is stopped and whatever was read is reported.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The reader is stopped before its result is read, so nothing more is
                    // collected once the callback decides.
                    tapToEnroll.stopReader();
                    // The result is taken from the ContactlessReader singleton rather than from
                    // tapToEnroll; a non-null result goes to onResult and ends the task.
                    if (ContactlessReader.getInstance().getResult() != null) {
                        callback.onResult(ContactlessReader.getInstance().getResult());
                        return;
                    }
                    // With no result after the delay the callback gets error code 0 and a
                    // PAN_READ_TIMEOUT exception.
                    callback.onError(0, new VisaPaymentSDKException(ErrorCodes.PAN_READ_TIMEOUT));
                }
            }, 30000L);
            int i = opaqueCounter + 51;
            opaqueState = i % 128;
            int i1 = i % 2;
            return tapToEnroll;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True exactly when SdkStatusCheck.current() returns a non-null status; the counter updates
     * around the test do not affect the answer.
     */
    @Override
    public boolean isSessionAvailable() {
        int i = opaqueCounter + 85;
        opaqueState = i % 128;
        int i1 = i % 2;
        if ((SdkStatusCheck.current() != null ? 0 : 1) != 0) {
            return false;
        }
        int i2 = opaqueCounter + 97;
        opaqueState = i2 % 128;
        int i3 = i2 % 2;
        return true;
    }
}
