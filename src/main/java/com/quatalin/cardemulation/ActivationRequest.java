/*
 * Builds the JSON body of an activation call. The constructor keeps the activation code and hands
 * the device id to Origin. toJson copies the code plus Origin's value and origin fields into a
 * map, and Gson turns that map into a JsonObject.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public final class ActivationRequest extends Origin implements JsonParamsSource {
    private final String activationCode;

    public ActivationRequest(String activationCode, String deviceId) { super(deviceId);
        this.activationCode = activationCode;
    }

    @Override
    public JsonObject toJson() {
        // A HashMap is used, so the key order in the JSON output is not fixed.
        HashMap<String, String> values = new HashMap<String, String>();
        JsonParamsSource.putIfNotNull(values, "activationCode", activationCode);
        JsonParamsSource.putIfNotNull(values, "userId", super.value);
        JsonParamsSource.putIfNotNull(values, "version", super.origin);
        return new Gson().toJsonTree(values).getAsJsonObject();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
