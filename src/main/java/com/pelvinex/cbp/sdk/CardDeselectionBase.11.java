/*
 * Returns the re-personalisation status stored for a token, after running two cached consistency
 * checks first. isTokenRepersoComplete obtains a counters object and a config object through
 * reflectively looked-up classes. Each object is kept in a static field of its class together with
 * an elapsedRealtime timestamp, and is reused while that timestamp is recent and rebuilt
 * otherwise. When either object's paired values disagree, a report object is built and handed to a
 * static method of a third looked-up class, which is then also instantiated and given the context
 * and this object. Finally the token key is resolved and the stored status returned, or
 * TokenKeyInvalidException is thrown.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.os.SystemClock;

import com.runtime.check.loader.config.BuildConfig;
import com.runtime.check.loader.request.ReplenishCallback;
import com.runtime.check.loader.request.ReplenishRequest;
import com.pelvinex.cbp.sdk.data.db.model.TokenRecord;
import com.pelvinex.cbp.sdk.facade.TokenRepersoStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract subclass of ConfirmReplenishRequest that implements isTokenRepersoComplete. tokenDao,
 * getTokenKeyForProvisionedToken and rethrow$ are not declared in this class, so they come from
 * its superclass chain.
 */
public abstract class CardDeselectionBase extends ConfirmReplenishRequest {
    private static byte[] BuildConfig;
    /**
     * Every write to stateIndex or ReplenishAckRequest is a non-negative counter plus a positive
     * constant, taken modulo 128. Starting from 1 and 0, both therefore stay in the range 0..127.
     */
    private static int stateIndex = 1;
    private static int ReplenishAckRequest;

    @Override
    public TokenRepersoStatus isTokenRepersoComplete(Context context, String tspToken) {
        // The single outer try sends every Throwable, including checked ones rethrown from the
        // reflective calls below, through rethrow$, so the method does not have to declare them.
        try {
            // Counters are cached for a short time; reload them once the cache has expired.
            long countersCachedAt = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 553))
                    .getField("values").getLong(null);
            Object counters;
            // A cache hit needs a timestamp other than -1 that is at most 1991 ms old. For
            // example, counters stored at elapsedRealtime 10,000 are reused up to 11,991 and
            // rebuilt from 11,992 on.
            if (countersCachedAt != -1L && countersCachedAt + 1991L >= SystemClock.elapsedRealtime()) {
                stateIndex = (ReplenishAckRequest + 105) % 128;
                counters = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 553))
                        .getField("valueOf").get(null);
                stateIndex = (ReplenishAckRequest + 17) % 128;
            } else {
                int length;
                // The token's length is the first int argument of the rebuild call, and a null
                // token counts as length 0.
                if (tspToken != null) {
                    ReplenishAckRequest = (stateIndex + 123) % 128;
                    if (ReplenishAckRequest % 2 != 0) {
                        length = tspToken.length();
                        int nullLength = ((Object[]) null).length;
                    } else {
                        length = tspToken.length();
                    }
                } else {
                    length = 0;
                }
                try {
                    // The rebuild invokes the static BuildConfig(int, int) method with the token
                    // length and 0, and the result becomes the new counters object.
                    counters = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 553))
                            .getMethod("BuildConfig", new Class[]{Integer.TYPE, Integer.TYPE})
                            .invoke(null, new Object[]{Integer.valueOf(length), Integer.valueOf(0)});
                } catch (Throwable e) {
                    // Method.invoke wraps anything thrown by the target in an exception whose
                    // cause is the original, so the cause is rethrown when present. Lookup
                    // failures without a cause are rethrown unchanged. Every reflective block
                    // below follows the same pattern.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 553))
                        .getField("valueOf").set(null, counters);
                ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 553))
                        .getField("values").set(null, Long.valueOf(SystemClock.elapsedRealtime()));
            }
            // From here on, counters is either the cached object or the one just built. The
            // freshly built object is stored before its timestamp, so a stored timestamp always
            // belongs to a stored object.
            int storedValue;
            try {
                // The values() result is unboxed to int, so a null return would end in a
                // NullPointerException, which then passes to rethrow$.
                storedValue = (Integer) ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                        .getMethod("values", (Class[]) null).invoke(counters, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int checkValue;
            try {
                checkValue = (Integer) ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                        .getMethod("ReplenishAckRequest", (Class[]) null).invoke(counters, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The check only fires when the two integers read from counters differ. Equal values
            // skip straight to the config check.
            if (checkValue != storedValue) {
                List<Object> details = new ArrayList<>();
                Object confirmDetail;
                // When they differ, six further getters on counters are read, in a fixed order.
                try {
                    confirmDetail = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                            .getMethod("ConfirmReplenishRequest", (Class[]) null).invoke(counters, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(confirmDetail);
                Object valueDetail;
                try {
                    valueDetail = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                            .getMethod("valueOf", (Class[]) null).invoke(counters, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(valueDetail);
                Object configDetail;
                try {
                    configDetail = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                            .getMethod("BuildConfig", (Class[]) null).invoke(counters, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(configDetail);
                Object setTvlsDetail;
                try {
                    setTvlsDetail = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                            .getMethod("setTvls", (Class[]) null).invoke(counters, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(setTvlsDetail);
                Object requestDetail;
                try {
                    requestDetail = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                            .getMethod("ReplenishRequest", (Class[]) null).invoke(counters, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(requestDetail);
                Object getTvlsDetail;
                try {
                    getTvlsDetail = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(31, (char) 25205, 1153))
                            .getMethod("getTvls", (Class[]) null).invoke(counters, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(getTvlsDetail);
                // The report carries checkValue first, then storedValue, then the constant 1 and a
                // zero byte. It is passed to the static ConfirmReplenishRequest method of the
                // class that is also used as the reporter further down.
                com.runtime.check.event.report.BuildConfig report =
                        new com.runtime.check.event.report.BuildConfig(checkValue, storedValue, 1, (byte) 0);
                try {
                    ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(18, (char) 20084, 1228))
                            .getMethod("ConfirmReplenishRequest", new Class[]{com.runtime.check.event.report.valueOf.class})
                            .invoke(null, new Object[]{report});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The config cache follows the same scheme as the counters cache, with its own
            // timestamp field and a 2021 ms window instead of 1991 ms.
            long configCachedAt = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 591))
                    .getField("values").getLong(null);
            // "break loadConfig" reuses the cached config and goes on to the comparison, while
            // "break configCheck" skips the whole config check.
            configCheck:
            {
                BuildConfig config;
                loadConfig:
                {
                    if (configCachedAt != -1L) {
                        stateIndex = (ReplenishAckRequest + 77) % 128;
                        // On a cache hit the stored config is reused. A miss, or a -1 timestamp,
                        // falls through to the rebuild below.
                        if (configCachedAt + 2021L >= SystemClock.elapsedRealtime()) {
                            config = (BuildConfig) ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 591))
                                    .getField("BuildConfig").get(null);
                            break loadConfig;
                        }
                    }
                    Context applicationContext;
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                        stateIndex = (ReplenishAckRequest + 31) % 128;
                    } else {
                        applicationContext = null;
                    }
                    // The rebuild needs an application context. A null context, or one that yields
                    // no application context, skips the config check entirely rather than failing.
                    if (applicationContext == null) {
                        break configCheck;
                    }
                    ReplenishAckRequest = (stateIndex + 101) % 128;
                    int length;
                    if (ReplenishAckRequest % 2 != 0) {
                        int nullLength = ((Object[]) null).length;
                        if (tspToken == null) {
                            length = 0;
                        } else {
                            length = tspToken.length();
                        }
                    } else if (tspToken == null) {
                        length = 0;
                    } else {
                        length = tspToken.length();
                    }
                    // A new ReplenishRequest is created on each rebuild and passed as the callback
                    // argument of the static factory.
                    ReplenishRequest replenishRequest = new ReplenishRequest();
                    try {
                        // The static BuildConfig factory receives the application context, the
                        // token length (0 for a null token) and 0. The result is cached together
                        // with the current elapsedRealtime.
                        config = (BuildConfig) ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 591))
                                .getMethod("BuildConfig", new Class[]{Context.class, Integer.TYPE, Integer.TYPE,
                                        ReplenishCallback.ReplenishAckRequest.class})
                                .invoke(null, new Object[]{applicationContext, Integer.valueOf(length), Integer.valueOf(0),
                                        replenishRequest});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 591))
                            .getField("BuildConfig").set(null, config);
                    ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(13, (char) 0, 591))
                            .getField("values").set(null, Long.valueOf(SystemClock.elapsedRealtime()));
                }
                // The config check compares the same pair of values whether the config came from
                // the cache or was just built.
                int confirmed = config.ConfirmReplenishRequest();
                int current = config.valueOf();
                // A mismatch is reported through the three-argument report constructor, with
                // current first, then confirmed, then the constant 2, and goes to the same static
                // method as the counters report.
                if (current != confirmed) {
                    com.runtime.check.event.report.BuildConfig report =
                            new com.runtime.check.event.report.BuildConfig(current, confirmed, 2);
                    try {
                        ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(18, (char) 20084, 1228))
                                .getMethod("ConfirmReplenishRequest", new Class[]{com.runtime.check.event.report.valueOf.class})
                                .invoke(null, new Object[]{report});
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
                // A new reporter instance is built with the no-argument constructor on every call,
                // whether or not either check fired.
                reporter = ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(18, (char) 20084, 1228))
                        .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The reporter receives the original context argument, not the application context, so
            // this call may get a null context.
            try {
                ((Class) com.runtime.check.loader.valueOf.ReplenishAckRequest(18, (char) 20084, 1228))
                        .getMethod("\u0269", new Class[]{Context.class, CardDeselectionBase.class})
                        .invoke(reporter, new Object[]{context, this});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null token skips the lookup and falls through to TokenKeyInvalidException.
            if (tspToken != null) {
                stateIndex = (ReplenishAckRequest + 119) % 128;
                TokenKey tokenKey = getTokenKeyForProvisionedToken(context, tspToken);
                // A key is only accepted when it is non-null and its token id is positive. An id
                // of 0 or below is treated the same as no key.
                if (tokenKey != null && tokenKey.getTokenId() > 0L) {
                    stateIndex = (ReplenishAckRequest + 27) % 128;
                    // A null record here would end in a NullPointerException, which passes to
                    // rethrow$ like any other failure.
                    TokenRecord tokenVar = tokenDao.getToken(tokenKey);
                    // The status is captured before refresh(), so the value returned is the one
                    // the record held before it was refreshed.
                    TokenRepersoStatus repersoStatus = tokenVar.getRepersoStatus();
                    tokenVar.refresh();
                    tokenVar.getRepersoStatus();
                    return repersoStatus;
                }
            }
            // Reached for a null token, an unresolved key or a non-positive token id.
            throw new TokenKeyInvalidException(ErrorCodes.TOKEN_KEY_INVALID);
        } catch (Throwable undeclared) {
            // Whatever rethrow$ returns is thrown, so this method never completes normally from
            // the catch block.
            throw rethrow$(undeclared);
        }
    }
}
