/*
 * Request payload that pairs a user id with either a version string or device info, because each
 * public constructor passes null for the other. toJson, which BaseHttpApi.serialize uses for
 * JsonParamsSource objects, builds a map of the non-null string values with putIfNotNull and turns
 * it into a Gson JsonObject. It then nests mobInfo's own JSON under "mobInfo" when present.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class UserVersionInfo extends Origin implements JsonParamsSource {
    final public String userId;
    final public DeviceInfo2 mobInfo;

    public UserVersionInfo(DeviceInfo2 mobInfo, String userId) {
        this(null, userId, mobInfo);
    }

    public UserVersionInfo(String version, String userId) {
        this(version, userId, null);
    }

    private UserVersionInfo(String version, String userId, DeviceInfo2 mobInfo) {
        super(version);
        this.userId = userId;
        this.mobInfo = mobInfo;
    }

    @Override
    public JsonObject toJson() {
        Map<String, String> map = new HashMap<>();
        JsonParamsSource.putIfNotNull(map, "userId", user);
        JsonParamsSource.putIfNotNull(map, "version", version);
        JsonElement element = new Gson().toJsonTree(map);
        JsonObject object = element.getAsJsonObject();
        //noinspection ConstantConditions
        if (mobInfo != null) {
            object.add("mobInfo", mobInfo.toJson());
        }
        return object;
    }
}
