package com.quatalin.cardemulation;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Enables transforming an object into a JSON object.
 */
public interface JsonParamsSource {
    /**
     * Converts this object into
     * a simple JSON object.
     */
    public JsonObject toJson();

    /**
     * Skips the put when either name or value is null, so any entry already under that name is
     * kept.
     */
    public static void putIfNotNull(HashMap<String, String> params,
                           String name, String value) {
        if(value != null && name != null) {
            params.put(name, value);
        }
    }
}
