/*
 * Parses a device-info JSON reply into a KeyConfig by hand. lookup reads the top-level object and,
 * if it has a "data" member, passes that member to a Gson instance whose only registered adapter
 * is the inner deserializer. That deserializer copies four known string fields into KeyConfig and
 * ignores every other key.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class DeviceInfoResponse implements Deserializable<DeviceInfoResponse> {

    public KeyConfig data;

    /**
     * A reply that is not a JSON object makes getAsJsonObject throw. A reply without "data" yields
     * a response whose data stays null.
     */
    @Override
    public DeviceInfoResponse lookup(String response, Class<? extends DeviceInfoResponse> clazz) {
        Type type = new TypeToken<KeyConfig>(){}.getType();
        JsonDeserializer<KeyConfig> specialDeserializer = new DeviceInfoDeserializer();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(type, specialDeserializer)
                .create();

        DeviceInfoResponse value = new DeviceInfoResponse();
        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(response).getAsJsonObject();
        if (obj.has("data")) {
            value.data = gson.fromJson(obj.get("data"), type);
        }

        return value;
    }

    class DeviceInfoDeserializer implements JsonDeserializer<KeyConfig> {

        @Override
        public KeyConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Fields missing from the JSON keep KeyConfig's defaults, and a JSON null value makes
            // getAsString throw. For example, {"deviceID":"A1","xViaHint":"h2"} sets primaryLabel
            // to "A1" and footer to "h2" and leaves the other two fields untouched.
            KeyConfig config = new KeyConfig();

            JsonElement data = json;
            Set<Map.Entry<String,JsonElement>> entries = data.getAsJsonObject().entrySet();
            // Keys are compared exactly, so a differently cased key is ignored.
            for (Map.Entry<String,JsonElement> entry: entries) {
                if ("deviceID".equals(entry.getKey())) {
                    config.primaryLabel = entry.getValue().getAsString();
                }
                if ("deviceKeyID".equals(entry.getKey())) {
                    config.secondaryLabel = entry.getValue().getAsString();
                }
                if ("deviceIDType".equals(entry.getKey())) {
                    config.description = entry.getValue().getAsString();
                }
                if ("xViaHint".equals(entry.getKey())) {
                    config.footer = entry.getValue().getAsString();
                }
            }

            return config;
        }
    }
}
