/*
 * Wraps a shared OkHttp client and turns synchronous HTTP calls into a String, JSONObject or
 * JSONArray result, converting network failures and unwanted status codes into UrlErr. Each public
 * request method gets its client from getHttpClient, runs the call with execute() on the calling
 * thread, and then branches on the status code to pick a success path or an error message. The
 * static client field is built once and reused until resetClient clears it. When the bank.server
 * system property is set, getHttpClient instead builds a new rewriting client on every call and
 * leaves the cached field alone. POST helpers add a JSON content type, optional session, device
 * and quickpay headers, and a language header taken from the default locale.
 */
package com.pelvolin.solutionbank.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class OkHttpHelper {

    /**
     * Cached client. It is null until the first getHttpClient call made without bank.server, and
     * null again after resetClient, which makes the next call build a fresh one.
     */
    private static OkHttpClient client;
    /**
     * Message put into UrlErr when the host cannot be resolved or the connection is refused.
     */
    private static final String ERR_MSG = "Сервер не доступен. Попробуйте позже.";

    /**
     * The value is a constant false, so the HttpLoggingInterceptor branches in both client
     * builders are never taken.
     */
    private static final Boolean USE_LOGS = false;

    /**
     * Only spaces are escaped, so "a b" becomes "a%20b". The body is returned whatever the status
     * code, so an error page comes back as ordinary text, and IOExceptions reach the caller
     * without being wrapped in UrlErr.
     */
    public static String getResponseFromUrl(String url_sc) throws IOException {
        url_sc = url_sc.replace(" ", "%20");
        Request request = new Request.Builder().url(url_sc).build();
        Response response = getHttpClient().newCall(request).execute();
        return response.body().string();
    }


    /**
     * Codes 200 and 500 both parse the body into a JSONObject, which can be null. Code 400 throws
     * the raw body text, and any other code throws the HTTP reason phrase.
     */
    public static JSONObject getJObjectGet(String url_sc) throws UrlErr {

        Request request = new Request.Builder().url(url_sc).build();
        try {
            Response response = getHttpClient().newCall(request).execute();
            int code = response.code();
            switch (code) {
                case 200:
                    return makeJasonResponceObj(response);
                case 400:
                    throw new UrlErr(makeStringFromResponse(response));
                case 500:
                    return makeJasonResponceObj(response);
                default:
                    throw new UrlErr(response.message());
            }
        } catch (java.net.UnknownHostException | ConnectException e2) {
            throw new UrlErr(ERR_MSG);
        } catch (java.net.SocketTimeoutException | EOFException e3) {
            throw new UrlErr("Ошибка подключения");
        } catch (IOException e) {
            throw new UrlErr(e.toString());
        }
    }

    /**
     * Only status 200 succeeds. The last catch takes any Exception, so runtime failures during the
     * call also come out as UrlErr carrying the exception's toString.
     */
    public static JSONArray getJArrayGet(String url_sc) throws UrlErr {

        Request request = new Request.Builder().url(url_sc).build();

        try {
            Response response = getHttpClient().newCall(request).execute();
            if (response.code() == 200) {
                // The result is null when the body is "null", empty or not a valid array, because
                // the helper swallows parse errors.
                return JSONArray(response);
            } else {
                throw new UrlErr(response.message());
            }
        } catch (java.net.UnknownHostException | ConnectException e2) {
            throw new UrlErr(ERR_MSG);
        } catch (java.net.SocketTimeoutException | EOFException e3) {
            throw new UrlErr("Ошибка подключения");
        } catch (Exception e) {
            throw new UrlErr(e.toString());
        }
    }

    private static OkHttpClient getHttpClient() {
        // With bank.server set, every request goes to that server (the bank server stand-in on this machine).
        String server = System.getProperty("bank.server");
        // In this mode a new client is created on every call, and the cached field is neither read
        // nor written, so resetClient has no effect here.
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()).build())).build();
        }
        // The choice made here is fixed for the life of the cached client, until resetClient
        // forces a rebuild.
        if (client == null) {
            if (Constants.USE_TEST_SERVER) {
                client = getUnsafeOkHttpClient();
            } else {
                // This single list feeds both the CertificatePinner and the interceptor below, so
                // an entry added here changes both checks. It is declared final so the anonymous
                // interceptor can capture it.
                final List<String> pinsList = new ArrayList<>();
                pinsList.add("sha256/9b1YL2knmbnJvOvK3VLBSuNOCY2GvorEd358oeq9LCM=");
                pinsList.add("sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=");
                pinsList.add("sha256/RMKe2fZRwwc9OLOwtkshyd7iWOLQsa4DYH/5WAyTAlc=");
                pinsList.add("sha256/S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs=");
                pinsList.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=");
                pinsList.add("sha256/mw+sk77eqz4kkgzmjCEoljiFbcaGX10emMqRMdb7xRY=");
                pinsList.add("sha256/PeQN0hckbgdYALoP2bt7rZPNDiJZo+i0ItxAcQAUi6M=");
                pinsList.add("sha256/+WflfPl8eaukCfwGeUO0pii9BebCjDpi7gS/THzHls4=");
                pinsList.add("sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=");
                pinsList.add("sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=");
                pinsList.add("sha256/XecETf/FZH8gEc0O/SmtG3Pmj11lm4hIjE6vriFahlY=");
                // OkHttp treats the first argument as a hostname pattern, so this built-in pinning
                // applies only to hosts matching Constants.BASE_URL. A TLS connection there passes
                // if any one certificate in the chain matches a pin.
                final CertificatePinner certificatePinner = new CertificatePinner.Builder().add(Constants.BASE_URL, pinsList.toArray(new String[pinsList.size()]))
                        .build();

                // rejects any peer certificate whose pin is not in the list
                Interceptor certificatePinnerIntercepter = new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Because this is a network interceptor, chain.connection() is present.
                        // Plain HTTP connections have no handshake and skip the check, and so do
                        // URLs under GOOGLE_PLAY_URL. Unlike CertificatePinner, this loop needs
                        // every peer certificate in the chain to be in the list, on any host.
                        if (chain.connection().handshake() != null
                                && needCheckCertificate(chain.request().url().toString())) {
                            List<Certificate> list = chain.connection().handshake().peerCertificates();
                            for (Certificate cert : list) {
                                // CertificatePinner.pin gives "sha256/" followed by the base64
                                // SHA-256 hash of the certificate's public key, which is the same
                                // format as the list entries.
                                String pin = CertificatePinner.pin(cert);
                                if (!pinsList.contains(pin)) {
                                    Log.i("TAG", "!!!!getHttpClient new pin: " + pin);
                                    // Throwing an IOException fails the call. The request methods
                                    // then wrap it in UrlErr with the exception's toString.
                                    throw new IOException("certificate not valid");
                                }
                            }
                        }
                        return chain.proceed(chain.request());
                    }
                };

                // The connect, write and read timeouts are 120 seconds each, so a silent server
                // blocks the calling thread for up to two minutes per phase.
                OkHttpClient.Builder builder = new OkHttpClient.Builder() // clien for https
                        .certificatePinner(certificatePinner)
                        .addNetworkInterceptor(certificatePinnerIntercepter)
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS);
                if (USE_LOGS) {
                    PrintStream out = System.out;
                    Objects.requireNonNull(out);
                    builder.addInterceptor(new HttpLoggingInterceptor(out::println).setLevel(HttpLoggingInterceptor.Level.BODY));
                }
                client = builder.build();
            }
        }
        return client;
    }

    private static boolean needCheckCertificate(String url) {
        return TextUtils.isEmpty(url) || !url.startsWith(GOOGLE_PLAY_URL);
    }


    private static OkHttpClient getUnsafeOkHttpClient() {

        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };

        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            sc.init(null, trustAllCerts, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        final SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(sslSocketFactory);
        builder.connectTimeout(130, TimeUnit.SECONDS);
        builder.writeTimeout(130, TimeUnit.SECONDS);
        builder.readTimeout(130, TimeUnit.SECONDS);
        builder.hostnameVerifier((hostname, session) -> true);
        if (USE_LOGS) {
            PrintStream out = System.out;
            Objects.requireNonNull(out);
            builder.addInterceptor(new HttpLoggingInterceptor(out::println).setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return builder.build();
    }

    /**
     * This overload sends sendRequest as the JSON body with fixed User-Agent, Accept and
     * Accept-Encoding headers, but no session headers. Code 200 gives a JSONObject, which may be
     * null. Code 404 gives a fixed message, and every other code uses the body text as the UrlErr
     * message, or null when the body reads "null".
     */
    public static JSONObject getStringPost(String url, String sendRequest) throws UrlErr {

        RequestBody body = RequestBody.create(JSON, sendRequest);
        try {
            Request.Builder request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .header("User-Agent", "OkHttp Headers.java")
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Encoding", "gzip,deflate")
                    .addHeader("Content-Type", "application/json");
            // Always adds a "language" header, whose value may be empty.
            addLanguageHeader(request);
            Response response = getHttpClient().newCall(request.build()).execute();
            switch (response.code()) {
                case 200:
                    return makeJasonResponceObj(response);
                case 400:
                    throw new UrlErr(makeStringFromResponse(response));
                case 404:
                    throw new UrlErr("URL NOT FOUND");
                default:
                    throw new UrlErr(makeStringFromResponse(response));
            }
        } catch (java.net.UnknownHostException | ConnectException e2) {
            throw new UrlErr(ERR_MSG);
        } catch (java.net.SocketTimeoutException | EOFException e3) {
            throw new UrlErr("Ошибка подключения");
        } catch (IOException e) {
            throw new UrlErr(e.toString());
        }
    }

    /**
     * Passes null for the device, quickpay and multi-request arguments. TextUtils.isEmpty(null) is
     * true, so those headers are left off.
     */
    public static JSONObject getStringPost(String url, String sendRequest, String sessionId) throws UrlErr {

        return getStringPost(url, sendRequest, sessionId, null, null, false);
    }

    public static JSONObject getStringPost(String url, String sendRequest, String sessionId, String deviceUDID) throws UrlErr {

        return getStringPost(url, sendRequest, sessionId, deviceUDID, null, false);
    }


    /**
     * A null sendRequest is sent as an empty JSON body. Each optional header is added only when
     * its value is non-empty, and addHeader lets duplicates coexist.
     */
    public static JSONObject getStringPost(String url, String sendRequest, String sessionId, String deviceUDID, String quickpayId, boolean isMultiRequest) throws UrlErr {
        RequestBody body;
        if (sendRequest != null) {
            body = RequestBody.create(JSON, sendRequest);
        } else {
            body = RequestBody.create(JSON, "");
        }
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Content-Type", "application/json");

            if (!TextUtils.isEmpty(sessionId))
                builder.addHeader("session_token", sessionId);

            if (!TextUtils.isEmpty(deviceUDID))
                builder.addHeader("device_udid", deviceUDID);

            if (!TextUtils.isEmpty(quickpayId))
                builder.addHeader("quickpay_id", quickpayId);

            addLanguageHeader(builder);

            Request request = builder.build();

            Response response = getHttpClient().newCall(request).execute();
            // In multi-request mode the status code is ignored and the body is parsed whatever it
            // is. The caller must then look at the JSON, or at a null result, to detect an error.
            if (isMultiRequest) {
                return makeJasonResponceObj(response);
            }

            switch (response.code()) {
                case 200:
                    return makeJasonResponceObj(response);
                case 400:
                    String b = makeStringFromResponse(response);
                    if (b != null) {
                        throw new UrlErr(b);
                    } else {
                        throw new UrlErr(makeStringFromResponse(response));
                    }
                case 404:
                    throw new UrlErr("URL NOT FOUND");
                default:
                    throw new UrlErr(makeStringFromResponse(response));
            }
        } catch (java.net.UnknownHostException | ConnectException e2) {
            throw new UrlErr(ERR_MSG);
        } catch (java.net.SocketTimeoutException | EOFException e3) {
            throw new UrlErr("Ошибка подключения");
        } catch (IOException e) {
            throw new UrlErr(e.toString());
        }
    }

    /**
     * Uses the same header rules as the six-argument getStringPost, without the device and
     * quickpay headers, but returns the raw body text on 200. The finally closes the body after
     * string() has read it.
     */
    public static String getStringResponse(String url, String sendRequest, String sessionId) throws UrlErr {
        RequestBody body;
        if (sendRequest != null) {
            body = RequestBody.create(JSON, sendRequest);
        } else {
            body = RequestBody.create(JSON, "");
        }
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Content-Type", "application/json");

            if (!TextUtils.isEmpty(sessionId))
                builder.addHeader("session_token", sessionId);

            addLanguageHeader(builder);

            Request request = builder.build();

            Response response = getHttpClient().newCall(request).execute();
            switch (response.code()) {
                case 200:
                    try {
                        return response.body().string();
                    } finally {
                        response.body().close();
                    }
                case 400:
                    throw new UrlErr(makeStringFromResponse(response));
                case 404:
                    throw new UrlErr("URL NOT FOUND");
                default:
                    throw new UrlErr(makeStringFromResponse(response));
            }
        } catch (java.net.UnknownHostException | ConnectException e2) {
            throw new UrlErr(ERR_MSG);
        } catch (java.net.SocketTimeoutException | EOFException e3) {
            throw new UrlErr("Ошибка подключения");
        } catch (IOException e) {
            throw new UrlErr(e.toString());
        }
    }

    /**
     * Reads the whole body as text. A literal "null" in any case, such as "NULL", turns into null,
     * so the UrlErr built from it can have a null message, while an empty body stays "".
     */
    private static String makeStringFromResponse(Response response) throws IOException {
        String b = "";
        try {
            b = response.body().string();

        } finally {
            response.body().close();
        }
        response.body().close();
        if ("null".equalsIgnoreCase(b)) b = null;
        return b;

    }

    /**
     * The result is null for an empty body, for "null" in any letter case, and for invalid JSON,
     * because every exception in the try is swallowed. The body is closed in finally on every
     * path.
     */
    private static JSONObject makeJasonResponceObj(Response response) throws IOException {
        JSONObject jsonObj = null;
        try {
            String body = response.body().string();
            if (!TextUtils.isEmpty(body) && !"null".equals(body.toLowerCase())) {
                jsonObj = new JSONObject(body);
            }
        } catch (Exception e) {
        } finally {
            response.body().close();
        }
        return jsonObj;
    }

    /**
     * Empty bodies are not filtered out here. new JSONArray("") throws, the catch swallows it, and
     * the result is null just as it is for "null".
     */
    private static JSONArray JSONArray(Response response) throws IOException {
        JSONArray jarr = null;

        try {
            String b = response.body().string();
            if (!"null".equalsIgnoreCase(b)) {

                jarr = new JSONArray(b);
            }
        } catch (Exception err) {

        } finally {
            response.body().close();

        }
        return jarr;
    }

    /**
     * Sends the same fixed header set as the two-argument getStringPost, but as a GET. Code 200
     * returns the raw body text.
     */
    public static String sendGet(String url_sc) throws UrlErr {
        try {
            Request request = new Request.Builder().url(url_sc)
                    .header("User-Agent", "OkHttp Headers.java")
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Encoding", "gzip,deflate")
                    .addHeader("Content-Type", "application/json")
                    .build();
            Response response = getHttpClient().newCall(request).execute();

            switch (response.code()) {
                case 200:
                    return response.body().string();
                case 400:
                    throw new UrlErr(makeStringFromResponse(response));
                case 404:
                    throw new UrlErr("URL NOT FOUND");
                default:
                    throw new UrlErr(makeStringFromResponse(response));
            }
        } catch (java.net.UnknownHostException | ConnectException e2) {
            throw new UrlErr(ERR_MSG);
        } catch (java.net.SocketTimeoutException | EOFException e3) {
            throw new UrlErr("Ошибка подключения");
        } catch (IOException e) {
            throw new UrlErr(e.toString());
        }

    }


    /**
     * RequestBody.create encodes the String with the charset given in this media type, which is
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType XML = MediaType.parse("text/xml;charset=UTF-8");
    /**
     * The prefix that needCheckCertificate compares against.
     */
    private static final String GOOGLE_PLAY_URL = "https://play.google.com";


    /**
     * Only "ru" and "en" are sent as they are. For example, a default locale of ru_RU sends "ru",
     * while de_DE sends an empty value, so the header is present on every request either way.
     */
    private static void addLanguageHeader(Request.Builder builder) {
        if (Locale.getDefault().getLanguage().toLowerCase().equals("ru") || Locale.getDefault().getLanguage().toLowerCase().equals("en")) {
            builder.addHeader("language", Locale.getDefault().getLanguage());
        } else {
            builder.addHeader("language", "");
        }
    }

    /**
     * Only the next getHttpClient call without bank.server sees the cleared field and builds a new
     * client. Any client a caller is still using keeps running.
     */
    public static void resetClient() {
        client = null;
    }
}
