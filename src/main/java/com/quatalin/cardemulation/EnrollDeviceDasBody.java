/*
 * Builds the JSON body for a device enrolment request. toJson() passes userId, version and
 * clientDeviceID string entries through JsonConvertible.putIfNotNull into a map and converts the
 * map with Gson. It then attaches the EnrollDeviceDasRequest, serialized by Gson, as a nested
 * object.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvinex.cbp.sdk.facade.EnrollDeviceDasRequest;

import java.util.HashMap;

public class EnrollDeviceDasBody extends Origin implements JsonConvertible {

    public final EnrollDeviceDasRequest request;
    public final String clientDeviceId;

    public EnrollDeviceDasBody(String value, EnrollDeviceDasRequest enrollDeviceDasRequest, String clientDeviceId) {
        super(value);
        this.request = enrollDeviceDasRequest;
        this.clientDeviceId = clientDeviceId;
    }

    @Override
    public JsonObject toJson() {
        HashMap<String, String> map = new HashMap<>();
        // userId and version are read from the inherited value and origin fields.
        JsonConvertible.putIfNotNull(map, "userId", value);
        JsonConvertible.putIfNotNull(map, "version", origin);
        JsonConvertible.putIfNotNull(map, "clientDeviceID", clientDeviceId);
        JsonObject jsonElement = new Gson().toJsonTree(map).getAsJsonObject();
        // Added after the map conversion because the request is an object rather than a string;
        // Gson serializes it from its fields.
        jsonElement.add("enrollDeviceDasRequest", new Gson().toJsonTree(request));
        return jsonElement;
    }
}
