/*
 * Builds the JSON body for a reperso token request. Three string fields, taken from the base
 * Origin and from this object, go into a flat map that Gson turns into a JsonObject, and the
 * request object is then attached under its own key.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvinex.cbp.external.enp.RepersoTokenRequest;

import java.util.HashMap;

public class RepersoTokenJsonRequest extends Origin implements JsonParamsSource {

	public final RepersoTokenRequest repersoTokenRequest;
	private final String provisionTokenId;
	
	public RepersoTokenJsonRequest(String userId, RepersoTokenRequest repersoTokenRequest, String deviceId) {
		super(userId);
		this.repersoTokenRequest = repersoTokenRequest;
		// The deviceId argument is kept as provisionTokenId and sent under the vProvisionTokenId
		// key.
		provisionTokenId = deviceId;
	}

	@Override
	public JsonObject toJson() {
		HashMap<String, String> map = new HashMap<String, String>();
		JsonParamsSource.putIfNotNull(map, "userId", value);
		JsonParamsSource.putIfNotNull(map, "version", origin);
		JsonParamsSource.putIfNotNull(map, "vProvisionTokenId", provisionTokenId);
		JsonObject  json = new Gson().toJsonTree(map).getAsJsonObject();
		json.add("repersoTokenRequest", new Gson().toJsonTree(repersoTokenRequest));
		return json;
	}
}
