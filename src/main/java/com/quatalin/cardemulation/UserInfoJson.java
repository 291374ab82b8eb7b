/*
 * Serializes the request's userId and version into a Gson JsonObject.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class UserInfoJson extends BaseRequest implements JsonConvertible {

    public UserInfoJson(String userId) {
        super(userId);
    }

    @Override
    public JsonObject toJson() {

        // The keys pass through JsonConvertible.putIfNotNull; because a HashMap collects them, the
        // key order in the JSON isn't fixed.
        final HashMap<String, String> params = new HashMap<>();
        JsonConvertible.putIfNotNull(params, "userId", userId);
        JsonConvertible.putIfNotNull(params, "version", version);
        // Gson turns the String map into a JsonObject, which getAsJsonObject returns directly.
        return new Gson().toJsonTree(params).getAsJsonObject();
    }
}
