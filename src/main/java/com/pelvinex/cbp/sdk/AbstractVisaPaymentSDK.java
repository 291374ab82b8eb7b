/*
 * Checks whether offline payment is supported and, on the way, refreshes a shared config state and
 * notifies a change handler, all through classes and members looked up at runtime via
 * ClassResolver and reflection. isOfflinePaymentSupported reuses the config cached in a static
 * field when it was loaded recently, otherwise rebuilds it from the application context and stores
 * it with a fresh timestamp. If the config's stored and current values differ, it publishes a
 * ConfigChangeEvent, then runs a handler with the context and this SDK before reading settingsDao.
 * Helper methods turn the keyBytes table and key into strings, so initKeyBytes and initKey must
 * run before them. RepersoTask separately walks token keys through re-personalisation on a
 * background thread.
 */
package com.pelvinex.cbp.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.core.CipherState;
import com.guard.core.event.config.ConfigChangeEvent;
import com.guard.core.event.config.ConfigEvent;
import com.guard.core.loader.ClassResolver;
import com.guard.core.loader.callback.ConfigCallbacks;
import com.guard.core.loader.callback.DefaultConfigListener;
import com.guard.core.loader.state.ConfigState;
import com.pelvinex.cbp.sdk.facade.TokenMigrationService;
import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import java.util.List;

public abstract class AbstractVisaPaymentSDK extends VisaPaymentSDKBase {
    /**
     * Table of signed byte differences read by buildString; it stays null until initKeyBytes runs,
     * and isOfflinePaymentSupported also reads its sixth entry directly.
     */
    private static byte[] keyBytes;
    /**
     * XOR mask for decryptString; only its low 16 bits are used, because it is cast to char.
     */
    private static long key;
    /**
     * stateIndex and counter form a pair that many steps update in turn, each time keeping the
     * result in the range 0 to 127 with % 128; the parity of a step picks between branches.
     */
    private static int stateIndex = 0;
    /**
     * Set to 80 by initKeyBytes.
     */
    public static int keyLength = 0;
    private static int counter = 1;

    /**
     * Runs re-personalisation for a list of token keys: the pre and post hooks of the migration
     * service run around the background loop.
     */
    class RepersoTask extends AsyncTask<Void, Void, Boolean> {
        List<TokenKey> keys = null;

        Activity activity;

        Context context;

        TokenMigrationService migrationService;

        public RepersoTask(Context context, List<TokenKey> list, TokenMigrationService tokenMigrationService, Activity activity) {
            this.context = context;
            this.keys = list;
            this.migrationService = tokenMigrationService;
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(Void... voidArr) {
            try {
                for (TokenKey tokenKey : this.keys) {
                    AbstractVisaPaymentSDK.tag();
                    AbstractVisaPaymentSDK.this.tokenDao.updateRepersoStatus(tokenKey, TokenRepersoStatus.REPERSO_INITIATED.getValue());
                    this.migrationService.initiateReperso(this.context, this.activity, tokenKey);
                }
                return Boolean.TRUE;
            } catch (Exception e) {
                AbstractVisaPaymentSDK.tag();
                e.getMessage();
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            // The post hook runs whether the background loop returned TRUE or FALSE, since bool is
            // not checked.
            super.onPostExecute(bool);
            this.migrationService.postInitiateReperso(this.context, this.activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Called before doInBackground, so the service is prepared before any key is marked.
            this.migrationService.preInitiateReperso(this.context, this.activity);
        }
    }

    @Override
    public boolean isOfflinePaymentSupported(Context context) throws VisaPaymentSDKException {
        try {
            // Time of the last config load, or -1 if none was loaded yet
            long cachedTime = ((Class) ClassResolver.resolve(12 - TextUtils.lastIndexOf("", '0'),
                    (char) Gravity.getAbsoluteGravity(0, 0), KeyEvent.getDeadChar(0, 0) + 591)).getField("values")
                    .getLong(null);
            checked: {
                ConfigState ctxConfig;
                loaded: {
                    // A value of -1 means nothing has been loaded yet, so the code goes straight
                    // to building a new config.
                    if (cachedTime != -1L) {
                        int step = counter + 51;
                        stateIndex = step % 128;
                        // On the even-parity branch the cached config is reused while cachedTime +
                        // 1989 is at least elapsedRealtime, for example loaded at 10000 and
                        // checked at 11500 gives 11989 >= 11500, so no reload; leaving through
                        // break loaded skips the rebuild and goes straight to the value
                        // comparison.
                        if (step % 2 != 0 ? ((cachedTime | 0x7c5L) >= SystemClock.elapsedRealtime() ? 1 : 0) == 1
                                : (cachedTime + 1989L >= SystemClock.elapsedRealtime() ? 0 : 1) != 1) {
                            ctxConfig = (ConfigState) ((Class) ClassResolver.resolve(View.MeasureSpec.getSize(0)
                                    + 13, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                    591 - (ViewConfiguration.getEdgeSlop() >> 16))).getField("BuildConfig").get(null);
                            break loaded;
                        }
                    }
                    Context appContext;
                    // A non-null context is swapped for its application context; a null one stays
                    // null.
                    if ((context != null ? 13 : 27) != 13) {
                        appContext = context;
                    } else {
                        appContext = context.getApplicationContext();
                        int contextStep = counter + 97;
                        stateIndex = contextStep % 128;
                        int contextParity = contextStep % 2;
                    }
                    // With no context the whole load and change check is skipped, and control goes
                    // directly to the handler calls below.
                    if ((appContext != null ? 11 : 71) == 71) {
                        break checked;
                    }
                    int trapStep = counter + 123;
                    stateIndex = trapStep % 128;
                    if (trapStep % 2 != 0) {
                        try {
                            ((AbstractVisaPaymentSDK) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int loadStep = counter + 35;
                    stateIndex = loadStep % 128;
                    int loadParity = loadStep % 2;
                    int intValue;
                    try {
                        Object[] args = {this};
                        // The three codes that pick the class name all come from keyBytes[5], so
                        // keyBytes must already be filled or this line fails.
                        byte startCode = (byte) (keyBytes[5] - 1);
                        byte lengthCode = (byte) startCode;
                        Class<?> targetClass = Class.forName(buildString(startCode, lengthCode, (byte) lengthCode));
                        byte[] source = keyBytes;
                        byte methodCode = (byte) source[5];
                        intValue = ((Integer) targetClass.getMethod(buildString(methodCode, (byte) (methodCode - 1), (byte) source[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective calls wrap failures in an exception whose cause is the real
                        // error; throwing the cause lets callers see the original exception
                        // instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A new listener is passed as the fourth argument of the factory call,
                    // alongside the context, the integer found above and zero.
                    DefaultConfigListener listener = new DefaultConfigListener();
                    try {
                        Object[] args = new Object[4];
                        args[3] = listener;
                        args[2] = 0;
                        args[1] = intValue;
                        args[0] = appContext;
                        ctxConfig = (ConfigState) ((Class) ClassResolver.resolve(13 - Color.alpha(0),
                                (char) View.combineMeasuredStates(0, 0),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ConfigCallbacks.Listener.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int resolveLength = ExpandableListView.getPackedPositionGroup(0L) + 13;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(resolveLength,
                            (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                            591 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                            .getField("BuildConfig").set(null, ctxConfig);
                    Long loadTime = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 591)).getField("values").set(null, loadTime);
                }
                int current = ctxConfig.currentValue();
                int stored = ctxConfig.storedValue();
                // An event is published only when the stored and current values differ; equal
                // values skip straight to the handler.
                if (stored != current) {
                    ConfigChangeEvent event = new ConfigChangeEvent(stored, current, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0') + 19,
                                (char) (20084 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                View.combineMeasuredStates(0, 0) + 1228))
                                .getMethod("ConfirmReplenishRequest", ConfigEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int eventStep = stateIndex + 101;
                    counter = eventStep % 128;
                    int eventParity = eventStep % 2;
                }
            }
            Object handler;
            // The handler is built with its no-argument constructor and then gets two calls in a
            // fixed order: first with the context and this SDK, then with the context alone.
            try {
                handler = ((Class) ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() >> 16) + 18,
                        (char) (20084 - KeyEvent.normalizeMetaState(0)), ImageFormat.getBitsPerPixel(0) + 1229))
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
                ((Class) ClassResolver.resolve(18 - Color.green(0),
                        (char) (20084 - View.resolveSize(0, 0)), 1228 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                        .getMethod("\u0269", Context.class, AbstractVisaPaymentSDK.class).invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = {context};
                ((Class) ClassResolver.resolve((byte) KeyEvent.getModifierMetaStateMask() + 19,
                        (char) (20084 - ExpandableListView.getPackedPositionGroup(0L)),
                        ExpandableListView.getPackedPositionChild(0L) + 1229)).getMethod("\u0399", Context.class)
                        .invoke(handler, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The answer comes only from settingsDao; everything above runs for its effects, and
            // any failure on the way replaces this result with an exception.
            return settingsDao.isOfflinePaymentSupported();
        } catch (Throwable thrown) {
            // throwIt rethrows the caught Throwable as it is, so checked exceptions such as
            // VisaPaymentSDKException reach the caller without being wrapped.
            throw throwIt(thrown);
        }
    }

    // XOR-decodes the string with the running position, the seed and the key
    private static String decryptString(String str, int seed) {
        // Each character at index i becomes (i * seed) XOR original XOR the low 16 bits of key; at
        // index 0 the first term is zero, so only the key mask applies there.
        char[] charArray = str != null ? str.toCharArray() : null;
        // position and multiplier are shared static fields in CipherState, so the lock keeps two
        // threads from mixing their loop indexes.
        synchronized (CipherState.lock) {
            CipherState.multiplier = seed;
            char[] decoded = new char[charArray.length];
            CipherState.position = 0;
            while (CipherState.position < charArray.length) {
                decoded[CipherState.position] = (char) ((CipherState.position * CipherState.multiplier) ^ (charArray[CipherState.position] ^ ((char) (key & -1))));
                CipherState.position++;
            }
            str = new String(decoded);
        }
        return str;
    }

    // Builds a string from the running differences stored in keyBytes
    private static String buildString(byte startCode, byte lengthCode, short valueCode) {
        int start = 19 - startCode * 15;
        int length = 16 - lengthCode * 4;
        byte[] source = keyBytes;
        int value = 106 - valueCode;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        int readIndex;
        if ((source == null ? 0 : 10) != 0) {
            position = -1;
            readIndex = start;
        } else {
            position = -1;
            readIndex = start;
            readIndex++;
            value = start - value + 2;
            int step = counter + 89;
            stateIndex = step % 128;
            int parity = step % 2;
        }
        while (true) {
            position++;
            // The byte is written before the end check, so the last value is written but no
            // difference is read after it.
            out[position] = (byte) value;
            if (position == last) {
                // This String constructor takes a high byte, here 0, so each byte becomes a
                // character from 0 to 255 without any charset decoding.
                String result = new String(out, 0);
                int step = counter + 105;
                stateIndex = step % 128;
                if ((step % 2 != 0 ? 87 : 97) != 97) {
                    try {
                        ((AbstractVisaPaymentSDK) null).superHashCode();
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            byte delta = source[readIndex];
            int step = stateIndex + 105;
            counter = step % 128;
            int parity = step % 2;
            readIndex++;
            value = value - delta + 2;
            int nextStep = counter + 89;
            stateIndex = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    /**
     * Must run before buildString or the reflective lookup in isOfflinePaymentSupported, both of
     * which read keyBytes.
     */
    static void initKeyBytes() {
        int i = stateIndex + 13;
        int current = counter = i % 128;
        int i2 = i % 2;
        keyBytes = new byte[]{17, 37, 56, 46, 7, 1, -7, -4, 13, -9, -3, 51, -23, -16, 13, 39, -42, 13, 1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -35, -36, 8, 1, 17, -6};
        keyLength = 80;
        int next = current + 29;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 44 : 78) != 78) {
            try {
                ((AbstractVisaPaymentSDK) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Sets the mask for decryptString, which has to run after this.
     */
    static void initKey() {
        key = -801295342909241157L;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException throwIt(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the hashCode inherited from the superclass rather than going through any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
