/*
 * Gathers a user id, a token id, values from a replenish request and a list of tap details, and
 * renders them as a Gson JsonObject. The constructor copies the needed values out of the request
 * once, so toJson only reads final fields. String values pass through
 * JsonParamsSource.putIfNotNull into a map. The sc, tvl and tapInfo keys are added directly and
 * are always written.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.cbp.external.aam.ReplenishRequest;

import java.util.HashMap;
import java.util.List;

public class ReplenishPayload extends Origin implements JsonParamsSource {

    private static final String V_PROVISION_TOKEN_ID = "vProvisionTokenId";

    private static final String API_ID = "apiID";

    private static final String MAC = "mac";

    private final String vProvisionTokenId;
    private final List<TokenDetails2> tapInfos;
    private final int sc;
    private final String apiId;
    private final String mac;
    private final List<String> tvls;

    /**
     * The chain from replenishRequest down to its dynamic params is dereferenced without checks. A
     * request lacking its signature or token info throws NullPointerException here. tapRequest is
     * stored by reference.
     */
    public ReplenishPayload(String userId, String vProvisionTokenId, ReplenishRequest replenishRequest, List<TokenDetails2> tapRequest) {
        super(userId);
        this.vProvisionTokenId = vProvisionTokenId;
        this.mac = replenishRequest.getSignature().getMac();
        this.apiId = replenishRequest.getTokenInfo().getHceData().getDynParams().getApi();
        this.sc = replenishRequest.getTokenInfo().getHceData().getDynParams().getSc();
        this.tvls = replenishRequest.getTokenInfo().getHceData().getDynParams().getTvls();
        tapInfos = tapRequest;
    }

    @Override
    public JsonObject toJson() {
        // Strings are collected first so one Gson call turns them into a JsonObject. sc is an int
        // and tvls a list, so they are added afterwards with their own types.
        HashMap<String, String> params = new HashMap<>();
        JsonParamsSource.putIfNotNull(params, "userId", userId);
        JsonParamsSource.putIfNotNull(params, "version", appNameVersion);
        JsonParamsSource.putIfNotNull(params, V_PROVISION_TOKEN_ID, vProvisionTokenId);
        JsonParamsSource.putIfNotNull(params, API_ID, apiId);
        JsonParamsSource.putIfNotNull(params, MAC, mac);
        JsonObject returnObj = new Gson().toJsonTree(params).getAsJsonObject();
        returnObj.addProperty("sc", sc);
        // The TypeToken keeps the List<String> element type for Gson. A null tvls list is written
        // as a JSON null under tvl.
        returnObj.add("tvl", new Gson().toJsonTree(tvls, new TypeToken<List<String>>() {
        }.getType()));
        JsonArray tapRequests = new JsonArray();
        // A null tap list still yields an empty tapInfo array rather than leaving the key out.
        if(tapInfos != null){
            for(TokenDetails2 tap : tapInfos){
                // Each entry goes through the shared TOKEN_SERIALIZER, with null passed for the
                // type and context arguments.
                tapRequests.add(TokenDetails2.TOKEN_SERIALIZER.serialize(tap, null, null).getAsJsonObject());
            }
        }
        returnObj.add("tapInfo", tapRequests);
        return returnObj;
    }
}
