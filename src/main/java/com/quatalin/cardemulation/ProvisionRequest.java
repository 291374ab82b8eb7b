/*
 * Builds the JSON body of a provision request from the inherited user id and origin plus an API
 * id, an integer sc code and a token id.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ProvisionRequest extends Origin implements JsonConvertible {

    private final String apiId;
    private final int scCode;
    private final String provisionTokenId;

    public ProvisionRequest(
        final String userId,
        final String apiID,
        final int scCode,
        final String provisionTokenId) {
        super(userId);

        this.apiId = apiID;
        this.scCode = scCode;
        this.provisionTokenId = provisionTokenId;
    }

    @Override
    public JsonObject toJson() {
        HashMap<String, String> map = new HashMap<>();
        JsonConvertible.putIfNotNull(map, "userId", this.value);
        JsonConvertible.putIfNotNull(map, "version", this.origin);
        JsonConvertible.putIfNotNull(map, "apiID", this.apiId);
        JsonConvertible.putIfNotNull(map, "vProvisionTokenId", this.provisionTokenId);
        // Gson turns the string map into a JSON object of string members, in the map's unordered
        // iteration order.
        JsonObject json = new Gson().toJsonTree(map).getAsJsonObject();
        // Added after conversion, so sc is always present as a JSON number even when it is 0;
        // scCode 7 gives "sc":7, not "sc":"7".
        json.addProperty("sc", this.scCode);
        return json;
    }

}
