/*
 * Holds a user id and three string values and turns them into a flat JSON object through Gson.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public final class UserDeviceInfo extends BaseRequest implements JsonConvertible {
    public final String publicKeyFingerprint;
    public final String rgkValue;
    public final String deviceFingerprint;

    public UserDeviceInfo(String userId, String publicKeyFingerprint, String rgkValue, String deviceFingerprint) {
        super(userId);

        this.publicKeyFingerprint = publicKeyFingerprint;
        this.rgkValue = rgkValue;
        this.deviceFingerprint = deviceFingerprint;
    }

    @Override
    public JsonObject toJson() {
        HashMap<String, String> data = new HashMap<>();

        // userId and version are not declared here; each value passes through putIfNotNull into a
        // string map, and rgkValue goes out under the key rgk.
        JsonConvertible.putIfNotNull(data, "userId", userId);
        JsonConvertible.putIfNotNull(data, "version", version);
        JsonConvertible.putIfNotNull(data, "publicKeyFingerprint", publicKeyFingerprint);
        JsonConvertible.putIfNotNull(data, "rgk", rgkValue);
        JsonConvertible.putIfNotNull(data, "deviceFingerprint", deviceFingerprint);

        // A new Gson is built on each call, and since HashMap has no fixed order, key order in the
        // output is not guaranteed.
        return new Gson().toJsonTree(data).getAsJsonObject();
    }
}
