/*
 * Produces two payloads for subclasses of CardDeselectionBase: encrypted dynamic token parameters
 * from a ProvisionResponse, and a constant JSON enrolment template. Before either, each method
 * obtains a CheckState, reused from a static field of a class returned by ClassResolver if it was
 * stored within a short window (2041 or 2022 milliseconds), or else computed through reflective
 * calls and written back with a timestamp. When the state's current value differs from its
 * reference value, a MismatchEvent is passed to another reflectively found method. Reflection
 * failures are unwrapped to their cause, and everything thrown is routed through rethrow$.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.core.loader.ClassResolver;
import com.shield.core.loader.replenish.ReplenishCallback;
import com.shield.core.loader.replenish.ReplenishRequest;
import com.shield.core.loader.state.CheckState;
import com.shield.core.report.event.MismatchEvent;
import com.shield.core.report.event.ReportEvent;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.sdk.data.token.params.DynParamsEncoder;

/**
 * Abstract, and the cryptoServiceProvider used for encryption is not declared here, so it is
 * inherited from the base class chain.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {
    private static long seed;
    /**
     * Byte table read only at index 5, whose value is the basis of the three byte arguments given
     * to decodeString when naming the class and method that supply the replenish number.
     */
    private static byte[] nameBytes;
    /**
     * tvlsCursor and tokenInfoCursor are advanced alternately: each step adds a constant to one
     * and stores the sum mod 128 in the other, so both stay within 0 to 127; for example
     * tokenInfoCursor 100 plus 77 gives 177, stored as tvlsCursor 49.
     */
    private static int tvlsCursor;
    private static int tokenInfoCursor;

    /**
     * Runs the check first and then, if tokenProvision is non-null, builds dynamic parameters from
     * its token info and returns them encrypted. When the cache is stale and no context is
     * available, the recompute and the report are both skipped.
     */
    private byte[] getSecureTokenInfoEncryptedBytes(Context context, ProvisionResponse tokenProvision) {
        try {
            Context appContext = context;
            int step = tokenInfoCursor + 77;
            tvlsCursor = step % 128;
            int parity = step % 2;
            int classId = 13 - (ViewConfiguration.getScrollBarSize() >> 8);
            char classKey = (char) (android.os.Process.myPid() >> 22);
            long threadTime = SystemClock.currentThreadTimeMillis();
            // The static long field named values holds the elapsedRealtime of the last recompute,
            // with -1 treated as never computed; the null receiver works because the field is
            // static.
            long clientId = ((Class) ClassResolver.resolve(classId, classKey,
                    592 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                    .getField("values").getLong(null);
            int zero = 0;
            check: {
                CheckState state;
                // Reuse the cached check state while it is fresh; otherwise recompute and store it.
                if (clientId != -1L && (clientId + 2041L >= SystemClock.elapsedRealtime() ? 0 : 1) != 1) {
                    // Reached only when values is not -1 and values + 2041 is at least the current
                    // elapsedRealtime: stored 10000 with now 11500 gives 12041 >= 11500, so the
                    // stored state is read back from the static BuildConfig field; at now 13000
                    // the else branch recomputes.
                    int cachedStep = tvlsCursor + 19;
                    tokenInfoCursor = cachedStep % 128;
                    int cachedParity = cachedStep % 2;
                    int cachedClassId = 13 - ExpandableListView.getPackedPositionType(0L);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    state = (CheckState) ((Class) ClassResolver.resolve(cachedClassId,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                            591 - KeyEvent.keyCodeFromString(""))).getField("BuildConfig").get(null);
                } else {
                    // Swaps in the application context when a context is given; a null context
                    // leaves appContext null, and the next test leaves the check block, skipping
                    // both recompute and report.
                    if ((context != null ? 55 : 48) == 55) {
                        int contextStep = tvlsCursor + 53;
                        tokenInfoCursor = contextStep % 128;
                        int contextParity = contextStep % 2;
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break check;
                    }
                    int backendType = tokenInfoCursor + 71;
                    tvlsCursor = backendType % 128;
                    int backendParity = backendType % 2;
                    int number;
                    try {
                        Object[] args = {this};
                        // The lookup class and method names come from decodeString over bytes
                        // derived from nameBytes[5]; the method is static, receives this, and its
                        // Integer result becomes the second argument of the state computation.
                        byte first = (byte) (nameBytes[5] - 1);
                        byte second = first;
                        Class<?> lookupClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
                        byte[] table = nameBytes;
                        byte third = table[5];
                        number = ((Integer) lookupClass.getMethod(decodeString(third, (byte) (third - 1), (byte) -table[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective invoke wraps an exception thrown by the target in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original error; failures raised before invocation have no cause and are
                        // rethrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A fresh ReplenishRequest is passed as the last argument, which the method
                    // signature types as ReplenishCallback.ReplenishAckRequest, together with
                    // appContext, the looked-up number and 0.
                    ReplenishRequest replenishRequest = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = replenishRequest;
                        args[2] = 0;
                        args[1] = number;
                        args[0] = appContext;
                        state = (CheckState) ((Class) ClassResolver.resolve(13 - Color.blue(0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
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
                    // Writes the new state to a static BuildConfig field and then the current
                    // elapsedRealtime to values, which opens a fresh 2041 ms window for later
                    // calls.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(14
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) View.resolveSizeAndState(0, 0, 0), 591 - Color.green(0))).getField("BuildConfig")
                            .set(null, state);
                    // Boxed because Field.set takes an Object; it is unboxed into the long field
                    // that getLong reads.
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(Color.alpha(0) + 13, (char) Color.red(0),
                            (ViewConfiguration.getTouchSlop() >> 8) + 591)).getField("values").set(null, now);
                }
                // Report a mismatch between the reference and current values.
                int deviationLevel = state.getReferenceValue();
                // The comparison runs on both the cached and the recomputed path, so a mismatch
                // held in the cache is reported again on every call within the window.
                int currentValue = state.getCurrentValue();
                if (currentValue != deviationLevel) {
                    // The event carries the current value first, then the reference, then the
                    // constant 2, and goes to the static ConfirmReplenishRequest method taking a
                    // ReportEvent.
                    MismatchEvent event = new MismatchEvent(currentValue, deviationLevel, 2);
                    try {
                        Object[] args = {event};
                        ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 18,
                                (char) (ImageFormat.getBitsPerPixel(0) + 20085),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 1228))
                                .getMethod("ConfirmReplenishRequest", ReportEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // The null test comes after the check, so even a null tokenProvision triggers the
            // check and any mismatch report.
            if (tokenProvision == null) {
                return null;
            }
            // getTokenInfo and getHceData are dereferenced without tests, and the encoder starts
            // from the provisioned dynamic parameters.
            DynParamsEncoder dynParamsEncoder = new DynParamsEncoder(tokenProvision.getTokenInfo().getHceData()
                    .getDynParams());
            // An ATC is applied only when present and non-empty: "17" calls setAtc with 17, while
            // null or "" leaves setAtc uncalled; a non-numeric ATC makes parseInt throw
            // NumberFormatException, which reaches rethrow$.
            if ((tokenProvision.getTokenInfo().getAtc() != null ? 1 : 0) == 1
                    && (tokenProvision.getTokenInfo().getAtc().length() > 0 ? 1 : zero) == 1) {
                dynParamsEncoder.setAtc(Integer.valueOf(Integer.parseInt(tokenProvision.getTokenInfo().getAtc())));
            }
            byte[] finalDynParams = dynParamsEncoder.encode();
            // The encoded bytes are encrypted with the caller's original context, not appContext.
            return cryptoServiceProvider.encrypt(context, finalDynParams);
        } catch (Throwable undeclared$) {
            // Every throwable from the body, including causes unwrapped above, is given to
            // rethrow$ and its result is thrown.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Synchronized on this instance, so enrolment calls on one builder run the check one at a
     * time. Runs the same check with a 2022 ms window, then builds a reporter object reflectively
     * and calls it with the context and this builder before returning the template.
     */
    @Override
    public synchronized String getEnrollPANTemplate(Context context) {
        try {
            int step = tvlsCursor + 29;
            tokenInfoCursor = step % 128;
            int parity = step % 2;
            // The same values timestamp is read here and compared against a 2022 ms freshness
            // window.
            long clientId = ((Class) ClassResolver.resolve(13 - (android.os.Process.myTid() >> 22),
                    (char) KeyEvent.getDeadChar(0, 0), (ViewConfiguration.getScrollBarSize() >> 8) + 591))
                    .getField("values").getLong(null);
            check: {
                CheckState state;
                cached: {
                    // Reuse the cached check state while it is fresh; otherwise recompute and store it.
                    if ((clientId != -1L ? 0 : 1) == 0) {
                        // Cached path: with values 5000 and now 7000, 5000 + 2022 = 7022 >= 7000,
                        // so the stored state is reused and break cached skips the recompute; at
                        // now 7100 control falls through to the recompute.
                        int cachedStep = tokenInfoCursor + 113;
                        tvlsCursor = cachedStep % 128;
                        int cachedParity = cachedStep % 2;
                        if (clientId + 2022L >= SystemClock.elapsedRealtime()) {
                            int cachedClassId = TextUtils.indexOf("", '0', 0) + 14;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            state = (CheckState) ((Class) ClassResolver.resolve(cachedClassId,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    Color.blue(0) + 591)).getField("BuildConfig").get(null);
                            break cached;
                        }
                    }
                    Context appContext;
                    // A null context becomes a null appContext, which ends the check block below
                    // without recompute or report.
                    if ((context != null ? 1 : 0) != 1) {
                        appContext = context;
                    } else {
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break check;
                    }
                    int backendType = tvlsCursor + 41;
                    tokenInfoCursor = backendType % 128;
                    if ((backendType % 2 == 0 ? 38 : 64) == 38) {
                        try {
                            int quotient = 62 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Same reflective lookup as in getSecureTokenInfoEncryptedBytes: names built
                    // by decodeString from nameBytes[5] yield a static method whose int result
                    // feeds the state computation.
                    int number;
                    try {
                        Object[] args = {this};
                        byte first = (byte) (nameBytes[5] - 1);
                        byte second = first;
                        Class<?> lookupClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
                        byte[] table = nameBytes;
                        byte third = table[5];
                        number = ((Integer) lookupClass.getMethod(decodeString(third, (byte) (third - 1), (byte) -table[5]),
                                Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ReplenishRequest replenishRequest = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = replenishRequest;
                        args[2] = 0;
                        args[1] = number;
                        args[0] = appContext;
                        state = (CheckState) ((Class) ClassResolver.resolve(13
                                - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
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
                    // As in the token method, the state and then the timestamp are written back,
                    // opening a new 2022 ms window.
                    int storeClassId = 12 - TextUtils.lastIndexOf("", '0', 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ((Class) ClassResolver.resolve(storeClassId,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            590 - MotionEvent.axisFromString(""))).getField("BuildConfig").set(null, state);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6)
                            + 13, (char) ExpandableListView.getPackedPositionType(0L),
                            591 - (ViewConfiguration.getPressedStateDuration() >> 16))).getField("values").set(null, now);
                }
                // Report a mismatch between the reference and current values.
                int deviationLevel = state.getReferenceValue();
                // Compared on both paths, so a cached mismatch is reported on each call while the
                // window lasts.
                int currentValue = state.getCurrentValue();
                if (currentValue != deviationLevel) {
                    MismatchEvent event = new MismatchEvent(currentValue, deviationLevel, 2);
                    try {
                        Object[] args = {event};
                        int reportClassId = Drawable.resolveOpacity(0, 0) + 18;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        ((Class) ClassResolver.resolve(reportClassId,
                                (char) (20084 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                1227 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("ConfirmReplenishRequest", ReportEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object reporter;
            try {
                reporter = ((Class) ClassResolver.resolve(18 - KeyEvent.getDeadChar(0, 0),
                        (char) (20084 - TextUtils.indexOf("", "", 0, 0)), 1228 - View.resolveSize(0, 0)))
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
                int reporterClassId = 19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                char reporterKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 20084);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve(reporterClassId, reporterKey,
                        1228 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(reporter, args);
                // Returned only after that call succeeds, as a constant JSON body with %ccnum%,
                // %cvv2%, expiry and billing-address placeholders, none of which this method
                // fills.
                return "{\n  \"paymentInstrument\": {\n    \"accountNumber\": \"%ccnum%\",\n    \"name\": \"%name%\",\n    \"cvv2\": \"%cvv2%\",\n    \"expirationDate\": {\n      \"month\": \"%exp_month%\",\n      \"year\": \"%exp_year%\"\n    },\n    \"billingAddress\": {\n      \"line1\": \"%addr_line1%\",\n      \"line2\": \"%addr_line2%\",\n      \"city\": \"%addr_city%\",\n      \"state\": \"%addr_state%\",\n      \"country\": \"%addr_country%\",\n      \"postalCode\": \"%addr_pcode%\"\n    }\n  }\n}\n";
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared$) {
            // As in the token method, every throwable is routed through rethrow$ and its result is
            // thrown.
            throw rethrow$(undeclared$);
        }
    }
}
