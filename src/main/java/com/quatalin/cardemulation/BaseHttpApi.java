/*
 * Gives HTTP API subclasses shared JSON conversion and request helpers on top of an injected
 * HTTPClient. Outgoing objects become JSON through Gson when they are JsonParamsSource values, and
 * through the configured JsonDumper otherwise. Incoming JSON is parsed by a ValueLookup, or by the
 * target class itself when that class implements ValueLookup. The synchronous and callback POSTs
 * sign the body with CryptoUtil.sign, send the signature in the g2bwltsig header and wipe the body
 * bytes after the call. The typed POST overloads hand everything to an HttpRequest built on the
 * same client and default headers.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttpApi {
    /**
     * Header that carries the body signature; it is added only when CryptoUtil.sign returns a
     * non-null value.
     */
    static final String SIGNATURE_HEADER_NAME = "g2bwltsig";
    final private HTTPClient httpClient;
    final protected Context context;
    /**
     * Configured once in the constructor, with class fields excluded and the void adapter
     * registered, then used by serialize for every object that is not a JsonParamsSource.
     */
    final private JsonDumper serializer = new JsonDumper();
    final private Logger logger;

    /**
     * Builds a fresh ServiceRegistry on each call, binds the requested class with a null first
     * argument and parses the string; fromJsonString, fromJsonString3 and fromJsonString4 have the
     * same body.
     */
    static private Object fromJsonString2(String s, Class c) {
        return new ServiceRegistry<>().bind(null, c).parse(s);
    }

    public <TObject> TObject deserialize(String json, Class<TObject> cls) throws HTTPException {
        return deserialize(json, cls, BaseHttpApi::fromJsonString2);
    }

    private byte[] serializeToBytes2(Object object) throws HTTPException {
        return serialize(object).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Null or empty JSON yields null without touching any parser. When the target class itself
     * implements ValueLookup, a new instance made through its no-argument constructor parses the
     * text, and any exception becomes an HTTPException with reason Serialization. Otherwise the
     * given factory parses it, and only CardEmulationException is turned into HTTPException, so
     * other runtime exceptions pass through unchanged.
     */
    public <TObject> TObject deserialize(String json, Class<? extends TObject> factoryCls, ValueLookup<TObject> factory) throws HTTPException {
        // Logged before the empty check, so null and empty payloads also appear in the trace.
        logger.trace("HTTP < JSON %s", json);
        if (json == null || json.length() == 0) {
            return null;
        }

        if (ValueLookup.class.isAssignableFrom(factoryCls)) {
            //noinspection unchecked
            try {
                return ((ValueLookup<TObject>) factoryCls.newInstance()).lookup(json, factoryCls);
            } catch (Exception e) {
                logger.error(e, "%s deserialization failed", factoryCls.getName());
                throw new HTTPException(HTTPException.Reason.Serialization, e.getMessage());
            }
        }

        try {
            return factory.lookup(json, factoryCls);
        } catch (CardEmulationException exception) {
            logger.error(exception, "%s deserialization failed", factoryCls.getName());
            throw new HTTPException(HTTPException.Reason.Serialization, exception.getMessage());
        }
    }

    /**
     * JsonParamsSource objects are rendered by Gson from their own JsonObject and skip the trace
     * log; everything else goes through the JsonDumper, whose CardEmulationException is logged and
     * rethrown as a Serialization HTTPException.
     */
    public String serialize(Object object) throws HTTPException {
        if (object instanceof JsonParamsSource) {
            return new Gson().toJson(((JsonParamsSource) object).toJson());
        }
        try {
            String json = serializer.dump(object);
            logger.trace("HTTP > JSON %s", json);
            return json;
        } catch (CardEmulationException exception) {
            logger.error(exception, "%s serialization failed", object == null ? "null" : object.getClass().getName());
            throw new HTTPException(HTTPException.Reason.Serialization, exception.getMessage());
        }
    }

    public <TObject> TObject deserialize(byte[] bytes, Class<TObject> valueClass) throws HTTPException {
        return deserialize(bytes, valueClass, BaseHttpApi::fromJsonString);
    }

    static private Object fromJsonString(String s, Class c) {
        return new ServiceRegistry<>().bind(null, c).parse(s);
    }

    /**
     * An empty array returns null before any decoding; otherwise the bytes are read as UTF-8 and
     * handled like a JSON string. The array must not be null, since its length is read first.
     */
    public <TObject> TObject deserialize(byte[] bytes, Class<? extends TObject> valueClass, ValueLookup<TObject> facttory) throws HTTPException {
        if (bytes.length == 0) return null;
        return deserialize(new String(bytes, StandardCharsets.UTF_8), valueClass, facttory);
    }

    protected BaseHttpApi(HTTPClient client, Logger logger, Context context) {
        this.httpClient = client;
        this.context = context;
        this.logger = logger;
        serializer.excludeFields("*.class");
        serializer.registerAdapter(new AlwaysTrueFilter(), void.class);
        // defaultHeaders is declared further down, but its initializer runs before this
        // constructor body, so the map already exists here.
        defaultHeaders.put("Content-Type", "application/json");
    }

    /**
     * GET sends an empty header map and an empty body, so the default Content-Type header is not
     * included.
     */
    protected void get(String url, HTTPCallback callback) {
        logger.trace("HTTP > GET %s", url);
        httpClient.call("GET", url, Collections.emptyMap(), new byte[0], callback);
    }

    /**
     * Inner toggle whose isEnabled always reports true and whose apply does nothing; the
     * constructor registers it with the serializer for void.class.
     */
    public class AlwaysTrueFilter extends BaseToggle {
        @Override
        public Boolean isEnabled() {
            return true;
        }

        @Override
        public void apply(Object o2) {
        }
    }

    private byte[] serializeToBytes(Object object) {
        return serialize(object).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Holds only Content-Type after construction. Each signed POST copies it before adding the
     * signature, while the typed POST passes this same map to HttpRequest.
     */
    final private Map<String, String> defaultHeaders = new HashMap<>(1);

    protected HTTPResponse post(String url, Object object) throws HTTPException {
        logger.trace("HTTP > POST %s\n%s", url, object);
        Map<String, String> headers = new HashMap<>(this.defaultHeaders);
        byte[] bytes = null;
        try {
            // The body is serialized first because the signature is computed over exactly these
            // UTF-8 bytes.
            bytes = serializeToBytes2(object);
            String signature = CryptoUtil.sign(context, bytes, "49N<8?T%KUmfXY[6");
            if (signature != null) {
                headers.put(SIGNATURE_HEADER_NAME, signature);
            }
        } catch (Exception exception) {
            // Clears whatever bytes exist before the error leaves; an HTTPException keeps its
            // reason, and any other failure is rewrapped with a null reason.
            ByteWiper.wipe(bytes);
            if (exception instanceof HTTPException) {
                throw (HTTPException) exception;
            }
            throw new HTTPException(null, exception.getMessage());
        }
        try {
            return httpClient.call("POST", url, headers, bytes);
        } finally {
            ByteWiper.wipe(bytes);
        }
    }

    /**
     * Unlike the synchronous POST, a serialization or signing failure is reported through
     * callback.onFailure, and the method returns without sending.
     */
    protected void post(String url, Object object, HTTPCallback callback) {
        logger.trace("HTTP > POST %s\n%s", url, object);
        Map<String, String> headers = new HashMap<>(this.defaultHeaders);
        byte[] bytes;
        try {
            bytes = serializeToBytes2(object);
            String signature = CryptoUtil.sign(context, bytes, "49N<8?T%KUmfXY[6");
            if (signature != null) {
                headers.put(SIGNATURE_HEADER_NAME, signature);
            }
        } catch (Exception exception) {
            callback.onFailure(new HTTPException(null, exception.getMessage()));
            return;
        }
        try {
            httpClient.call("POST", url, headers, bytes, callback);
        } finally {
            ByteWiper.wipe(bytes);
        }
    }

    static private Object fromJsonString3(String s, Class c) {
        return new ServiceRegistry<>().bind(null, c).parse(s);
    }

    static private Object fromJsonString4(String s, Class c) {
        return new ServiceRegistry<>().bind(null, c).parse(s);
    }

    /**
     * This overload supplies fromJsonString3 as the response parser, the next one supplies
     * serializeToBytes as the body serializer, and the full overload builds and executes the
     * HttpRequest.
     */
    protected <TResponse> void post(
            String url, Object data,
            Class<? extends TResponse> valueClass,
            ResponseCallback<TResponse> success,
            ErrorHandler error
    ) {
        post(url, data, valueClass, success, error, BaseHttpApi::fromJsonString3);
    }

    protected <TResponse> void post(
            String url, Object data,
            Class<? extends TResponse> valueClass,
            ResponseCallback<TResponse> success,
            ErrorHandler error,
            ValueLookup<TResponse> valueFactory
    ) {
        post(url, data, valueClass, success, error, valueFactory, this::serializeToBytes);
    }

    protected <TResponse> void post(
            String url, Object data,
            Class<? extends TResponse> valueClass,
            ResponseCallback<TResponse> success,
            ErrorHandler error,
            ValueLookup<TResponse> valueFactory,
            ObjectSerializer2 serializer
    ) {
        // The request is given the defaultHeaders field directly rather than a per-call copy.
        HttpRequest<TResponse> request = new HttpRequest<>(logger, context, httpClient, defaultHeaders);
        request
                .setSuccessCallback(success)
                .setErrorHandler(error)
                .setUrl(url)
                .setBody(data)
                .setResponseType(valueClass)
                .setDeserializer(valueFactory)
                .setSerializer(serializer)
                .execute();
    }

    protected <TResponse> void post(
            String url, Object data,
            Class<? extends TResponse> valueClass,
            ResponseCallback<TResponse> success,
            ErrorHandler error,
            ObjectSerializer2 serializer
    ) {
        post(url, data, valueClass, success, error, BaseHttpApi::fromJsonString4, serializer);
    }
}
