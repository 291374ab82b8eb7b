/*
 * Builds a JsonResponse from JSON text: Gson parses the text into a generic map, the top-level
 * "content" string is copied, and eight string fields of the nested "data" object go into a fresh
 * ResponseData. The type argument is never read, and each call returns a new instance.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;

import java.util.Map;

public class JsonResponse implements Deserializable<JsonResponse> {

    public ResponseData data;

    @Override
    public JsonResponse lookup(String text, Class<? extends JsonResponse> type) {
        JsonResponse instance = new JsonResponse();
        instance.data = new ResponseData();
        Gson gson = new Gson();
        // Gson returns null for null text, so the map.get calls below would then throw
        // NullPointerException.
        Map<String, Object> map = gson.fromJson(text, Map.class);

        instance.content = (String) map.get("content");

        // If the JSON has no "data" key, data is null and the next line throws
        // NullPointerException. A non-string value under any key read here makes its cast throw
        // ClassCastException.
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        // The JSON keys end in "ID" while the fields end in "Id". A key that is absent leaves its
        // field null.
        instance.data.requestId = (String) data.get("requestID");
        instance.data.vClientId = (String) data.get("vClientID");
        instance.data.clientDeviceId = (String) data.get("clientDeviceID");
        instance.data.deviceId = (String) data.get("deviceID");
        instance.data.vServerNonce = (String) data.get("vServerNonce");
        instance.data.vtsClientDeviceId = (String) data.get("vtsClientDeviceID");
        instance.data.vtsClientAppId = (String) data.get("vtsClientAppID");
        instance.data.vtsClientWalletAccountId = (String) data.get("vtsClientWalletAccountID");


        return instance;
    }

    public String content;

    public class ResponseData {
        public String requestId;
        public String vClientId;
        public String clientDeviceId;
        public String deviceId;
        public String vServerNonce;
        public String vtsClientDeviceId;
        public String vtsClientAppId;
        public String vtsClientWalletAccountId;
    }
}
