/*
 * Sends one JSON POST request and routes its outcome to callbacks. Callers set the url, body,
 * response type, deserializer and both callbacks through the chained setters, then call execute.
 * post serializes the body to UTF-8 JSON, signs those bytes with CryptoUtil, adds the signature as
 * an extra header and hands the bytes to HTTPClient. The client's callback checks the status and
 * either deserializes the body for successCallback or reports to errorHandler. Settings live in
 * instance fields, so one instance carries the state of one call.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the HTTP based API calling logic used by the framework.
 */
public class HttpRequest<TResponse> {
  private final Logger logger;
  private final Context context;
  private final HTTPClient client;
  /**
   * Base headers for every call; post copies them first, so the signature header is never added to
   * this map.
   */
  private final Map<String, String> headers;

  public HttpRequest(Logger logger, Context context, HTTPClient client, Map<String, String> headers) {
    this.logger = logger;
    this.context = context;
    this.client = client;
    this.headers = headers;
  }

  /**
   * Uses a fresh JsonDumper each time; a CardEmulationException is logged with the class name, or
   * "null" for a null object, and rethrown as an HTTPException with reason Serialization.
   */
  private String serialize(Object o) throws HTTPException {
    JsonDumper dumper = new JsonDumper();
    try {
      return dumper.dump(o);
    } catch (CardEmulationException ex) {
      logger.error(ex, "%s serialization failed", o == null ? "null" : o.getClass().getName());
      throw new HTTPException(HTTPException.Reason.Serialization, ex.getMessage());
    }
  }

  /**
   * Returns null for a null or empty string. If type itself implements ValueLookup, a new instance
   * of it, which needs an accessible no-argument constructor, parses the value; otherwise the
   * supplied deserializer does. Any failure becomes an HTTPException with reason Serialization.
   */
  public <TObject> TObject deserialize(String value, Class<? extends TObject> type, ValueLookup<TObject> deserializer) throws HTTPException {
    logger.trace("HTTP < JSON %s", value);
    if (value == null || value.length() == 0)
      return null;
    if (ValueLookup.class.isAssignableFrom(type)) {
      try {
        ValueLookup<TObject> lookup = (ValueLookup<TObject>) type.newInstance();
        return lookup.lookup(value, type);
      } catch (Exception ex) {
        logger.error(ex, "%s deserialization failed", type.getName());
        throw new HTTPException(HTTPException.Reason.Serialization, ex.getMessage());
      }
    }
    try {
      return deserializer.lookup(value, (Class<TObject>) type);
    } catch (CardEmulationException ex) {
      logger.error(ex, "%s deserialization failed", type.getName());
      throw new HTTPException(HTTPException.Reason.Serialization, ex.getMessage());
    }
  }

  /**
   * Decodes the bytes as UTF-8 and defers to deserialize; an empty array returns null before any
   * decoding.
   */
  public <TObject> TObject deserializeBytes(byte[] bytes, Class<? extends TObject> type, ValueLookup<TObject> deserializer) throws HTTPException {
    if (bytes.length == 0)
      return null;
    return deserialize(new String(bytes, StandardCharsets.UTF_8), type, deserializer);
  }

  /**
   * Default body encoder used by post: JSON text from serialize as UTF-8 bytes. setSerializer
   * replaces it for this instance.
   */
  private ObjectSerializer serializer = (o) -> toBytes(o);

  private byte[] toBytes(Object o) {
    String s = serialize(o);
    return s.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * A failure while serializing or signing goes to callback.onFailure and nothing is sent, whereas
   * an exception thrown by client.call is logged and rethrown to the caller. The finally block
   * wipes the body bytes once call returns, so they are only valid while call runs.
   */
  private void post(String url, Object input, HTTPCallback callback) {
    logger.trace("HTTP > POST %s\n%s", url, input);
    Map<String, String> extendedHeaders = new HashMap<>(this.headers);
    byte[] data = null;
    try {
      logger.info("POST: 1");
      data = this.serializer.serialize(input);
      logger.info("POST: 2");
      String sig = CryptoUtil.sign(this.context, data, "49N<8?T%KUmfXY[6");
      logger.info("POST: 3");
      // A null signature just leaves the header out; the request is still sent.
      if (sig != null)
        extendedHeaders.put("g2bwltsig", sig);
      logger.info("POST: 4");
    } catch (Exception ex) {
      logger.info("POST: ERR", ex);
      // The reason passed here is null, unlike the Serialization reason raised by serialize.
      callback.onFailure(new HTTPException(null, ex.getMessage()));
      return;
    }
    try {
      logger.info("POST: Call HTTPClient: Start");
      this.client.call("POST", url, extendedHeaders, data, callback);
      logger.info("POST: Call HTTPClient: Finish");
    } catch (Exception ex) {
      logger.info("POST: Call HTTPClient: ERR", ex);
      throw ex;
    } finally {
      ByteWiper.wipe(data);
    }
  }

  /**
   * Per-call settings filled by the chained setters below; execute reads them as they stand.
   */
  private String url;
  private Object body;
  private Class<? extends TResponse> responseType;
  private ResponseCallback<TResponse> successCallback;
  private ErrorHandler errorHandler;
  private ValueLookup<TResponse> deserializer;

  public HttpRequest<TResponse> setUrl(String value) {
    this.url = value;
    return this;
  }

  public HttpRequest<TResponse> setResponseType(Class<? extends TResponse> value) {
    this.responseType = value;
    return this;
  }

  public HttpRequest<TResponse> setSerializer(ObjectSerializer value) {
    this.serializer = value;
    return this;
  }

  public HttpRequest<TResponse> setSuccessCallback(ResponseCallback<TResponse> value) {
    this.successCallback = value;
    return this;
  }

  public HttpRequest<TResponse> setErrorHandler(ErrorHandler value) {
    this.errorHandler = value;
    return this;
  }

  public HttpRequest<TResponse> setBody(Object body) {
    this.body = body;
    return this;
  }

  public HttpRequest<TResponse> setDeserializer(ValueLookup<TResponse> value) {
    this.deserializer = value;
    return this;
  }

  /**
   * Every path ends in exactly one of errorHandler.onError or successCallback.onResponse, except
   * when client.call throws, which propagates out of execute.
   */
  public void execute() {
    post(this.url, this.body, new HTTPCallback() {
      @Override
      public void onFailure(HTTPException e) {
        errorHandler.onError(e);
      }

      @Override
      public void onResponse(HTTPResponse response) {
        StringBuilder sb = new StringBuilder();
        sb.append("HTTPResponse: Status Code: ").append(response == null ? "NULL" : response.getStatusCode());
        // Only 200 and 204 count as success; any other status goes to errorHandler with reason
        // Unknown. If a 204 response has an empty content array, deserializeBytes yields null and
        // successCallback receives null.
        if (response.getStatusCode() != HttpURLConnection.HTTP_OK && response.getStatusCode() != HttpURLConnection.HTTP_NO_CONTENT) {
          errorHandler.onError(new HTTPException(HTTPException.Reason.Unknown, "Unexpected HTTP status code " + response.getStatusCode()));
          return;
        }

        TResponse tR = null;
        try {
          byte[] bytes = response.getContent();
          sb.append("HTTPResponse: Content: ").append(new String(bytes));
          tR = HttpRequest.this.deserializeBytes(bytes, responseType, deserializer);
          sb.append("HTTPResponse: Object: ").append(tR);
        } catch (HTTPException ex) {
          errorHandler.onError(ex);
          return;
        }
        // Reached only after deserialization succeeded; the value passed on can be null.
        successCallback.onResponse(tR);
      }
    });
  }
}
