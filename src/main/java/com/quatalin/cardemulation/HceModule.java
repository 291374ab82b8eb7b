/*
 * Supplies the shared objects for a dependency-injection graph: most annotated methods hand back a
 * value passed to the constructor, and the rest build one from the application context or other
 * supplied values. The HTTP client given to the constructor is wrapped once, so a request made
 * through getHttpClient has its response unwrapped and checked before the caller's callback sees
 * it. Wallet events pass through a wrapper that limits how often a compromise is reported.
 */
package com.quatalin.cardemulation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.quatalin.hce.http.SynchronousHTTPCallback;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

@Injectable3
public class HceModule {
    private static final String PREFERENCES_NAME = "hcePreferences";
    /**
     * Finds the code field by plain text matching on the body, not by parsing it; STATUS_PATTERN
     * accepts exactly three digits after the status key.
     */
    private final Pattern CODE_PATTERN = Pattern.compile("\"code\":([0-9]+)");
    private final Pattern STATUS_PATTERN = Pattern.compile("\"status\":([0-9]{3})");
    private static final String CODE_KEY = "code";
    private final HTTPClient httpClient;
    private final TransactionListener transactionListener;
    private final CardListener cardListener;
    private final WalletListener walletListener;
    private final TransactionConsentProvider consentProvider;
    private final Application application;
    private final AppComponent2 config;

    public HceModule(@Nonnull Application application, @Nonnull HTTPClient httpClient, @Nonnull TransactionConsentProvider consentProvider, @Nonnull TransactionListener transactionListener, @Nonnull CardListener cardListener, @Nonnull WalletListener walletListener, @Nonnull AppComponent2 config) {
        this.application = application;
        // The wrapped client is what gets stored, so getHttpClient hands out the checking client
        // and not the one passed in.
        this.httpClient = wrapHttpClient(httpClient);
        this.consentProvider = consentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.walletListener = walletListener;

        this.config = config;
    }

    /**
     * Adapts Logger calls onto the task's log methods, and each level forwards to the task method
     * written below it with its arguments unchanged.
     */
    @SingleInstance
    @ConfigBinding
    Logger createLogger(DefaultTask task, ConsoleLogger consoleLogger) {
        return new Logger() {
            @Override
            public void error(Throwable throwable, String s, Object... objects) {
                task.logException(throwable, s, objects);
            }

            @Override
            public void info(String s, Object... objects) {
                task.logDebug(s, objects);
            }

            @Override
            public void warn(String s, Object... objects) {
                task.logWarning(s, objects);
            }

            @Override
            public void debug(String s, Object... objects) {
                task.logInfo(s, objects);
            }

            @Override
            public void verbose(String s, Object... objects) {
                task.logError(s, objects);
            }

            @Override
            public void trace(String s, Object... objects) {
                task.logLong(s, objects);
            }
        };
    }

    private HTTPClient wrapHttpClient(final HTTPClient httpClient) {
        return new HTTPClient(){
            // The blocking form routes through the callback form below with a
            // SynchronousHTTPCallback and returns what that callback holds, so both forms share
            // the same status check.
            @Override public HTTPResponse call(String s, String s2, Map<String, String> map, byte[] bytes) throws HTTPException {
                SynchronousHTTPCallback httpCallback = new SynchronousHTTPCallback();
                call(s, s2, map, bytes, httpCallback);
                return httpCallback.getResponse();
            }

            @Override public void call(String s, String s2, Map<String, String> map, byte[] bytes,
                                       final HTTPCallback httpCallback) {
                HTTPCallback wrapper = new HTTPCallback(){
                    @Override public void onFailure(HTTPException ex) {
                        httpCallback.onFailure(ex);
                    }

                    @Override public void onResponse(HTTPResponse httpResponse) {
                        // The body is unwrapped first, so an error code carried in a 200 body
                        // turns into a failure here; only 200 and 204 after unwrapping reach the
                        // caller's onResponse.
                        HTTPResponse unwrappedResponse = unwrapResponse(httpResponse);
                        if (unwrappedResponse.getStatusCode() == 200 || unwrappedResponse.getStatusCode() == 204) {
                            httpCallback.onResponse(unwrappedResponse);
                        } else {
                            // Any other status is reported as a failure carrying that status, an
                            // Unknown reason and the body decoded with the platform default
                            // charset.
                            onFailure(new HTTPException(unwrappedResponse.getStatusCode(), HTTPException.Reason.Unknown, new String(unwrappedResponse.getContent())));
                        }
                    }
                };
                new StringBuilder().append("POST: Call HTTPClient: Real Client: ").append(httpClient);
                // The real client receives the wrapper and not the caller's callback, so the
                // caller hears only what passes the checks above.
                httpClient.call(s, s2, map, bytes, wrapper);
            }
        };
    }

    // Maps an error code reported inside a 200 response body to the HTTP status it carries
    private HTTPResponse unwrapResponse(HTTPResponse response) {
        // A null response is returned as it is.
        if (response == null) {
            return response;
        }

        // Only 200 bodies of at least 12 bytes are inspected; shorter bodies and other statuses
        // come back unchanged.
        if (response.getStatusCode() == 200 && response.getContent().length >= 12) {
            String content = new String(response.getContent());
            Matcher matcher = CODE_PATTERN.matcher(content);
            if (matcher.find()) {
                int code = Integer.parseInt(matcher.group(1));
                // A code of zero leaves the response alone. For a nonzero code the status field
                // supplies the new status, so a body with code 5 and status 404 becomes a 404
                // response with the same content. If no status field matches, the 200 stays.
                if (code != 0) {
                    matcher = STATUS_PATTERN.matcher(content);
                    if (matcher.find()) {
                        int status = Integer.parseInt(matcher.group(1));
                        response = new HTTPResponse(status, response.getContent());
                    }
                }
            } else if (content.equals("{\"systemError\":\"unspecified\"}")) {
                response = new HTTPResponse(400, response.getContent());
            }
        }

        return response;
    }

    @SingleInstance
    @ConfigBinding
    WalletListener createWalletListener() {
        return new WalletListener() {
            // Starting at zero lets the first report through, since any current time is far more
            // than 10000 ms past it.
            volatile long lastCompromisedMillis = 0;

            @Override public void cardsDeleted() {
                walletListener.cardsDeleted();
            }

            // Reports a compromise at most once every 10 seconds
            @Override public void walletCompromised() {
                long curMillis = System.currentTimeMillis();
                // Example: a report at 0 s is forwarded and one at 4 s is dropped; the next is
                // forwarded at 10 s or later, because the window runs from the last forwarded
                // report and not from dropped ones.
                if (curMillis - lastCompromisedMillis < 10000) {
                    return;
                }
                lastCompromisedMillis = curMillis;
                walletListener.walletCompromised();
            }

            @Override public void walletCreated() {
                walletListener.walletCreated();
            }

            @Override public void walletCreationFailed(Exception ex) {
                walletListener.walletCreationFailed(ex);
            }

            @Override public void walletDeleted() {
                walletListener.walletDeleted();
            }
        };
    }

    @SingleInstance
    @ConfigBinding
    Random createRandom() {
        // SHA1PRNG is requested by name and made to produce one byte at once, so any failure
        // surfaces here; on any exception a plain Random is returned instead.
        Random random = null;
        try {
            byte buff[] = new byte[1];
            random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(buff);
        } catch (Exception ex) {
            random = new Random();
        }
        return random;
    }

    @SingleInstance
    @ConfigBinding
    TransactionConsentProvider getConsentProvider() {
        return consentProvider;
    }

    @SingleInstance
    @ConfigBinding
    TransactionListener getTransactionListener() {
        return transactionListener;
    }

    @SingleInstance
    @ConfigBinding
    ExecutorService createExecutor() {
        // A cached pool creates threads as tasks arrive and reuses idle ones.
        return java.util.concurrent.Executors.newCachedThreadPool();
    }

    @SingleInstance
    @ConfigBinding
    Context getContext() {
        return application;
    }

    @SingleInstance
    @ConfigBinding
    HTTPClient getHttpClient() {
        return httpClient;
    }

    @SingleInstance
    @ConfigBinding
    CardListener getCardListener() {
        return cardListener;
    }

    @SingleInstance
    @ConfigBinding
    WalletPreferences createStore(SharedPreferences preferences, Context context) {
        return new WalletPreferences(preferences, context);
    }

    @SingleInstance
    @ConfigBinding
    SharedPreferences getPreferences(Context context) {
        // Private mode keeps the file to this app, and the fixed name gives the same preferences
        // on each call.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the other bindings, this one carries no SingleInstance annotation.
     */
    @ConfigBinding
    AppComponent2 getConfig() {
        return config;
    }

    @SingleInstance
    @ConfigBinding
    String getVersionName(Context context) {
        String versionName;
        try {
            // Reads the installed package's version name; if the lookup throws
            // NameNotFoundException the fixed fallback string is used.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0.0.0";
        }

        return versionName;
    }

    @SingleInstance
    @ConfigBinding
    Application getApplication() {
        return application;
    }
}
