/*
 * Represents a card-level API request and turns it into a Gson JsonObject: the user id and version
 * come from BaseRequest, and the card reference, provisioning token id and API id come from this
 * class.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class CardApiRequest extends BaseRequest implements JsonConvertible {

    private final String cardRef;
    private final String vProvisionTokenId;
    private final String apiId;

    public CardApiRequest(String userId, String cardRef, String vProvisionTokenId, String apiId) {
        super(userId);
        this.cardRef = cardRef;
        this.vProvisionTokenId = vProvisionTokenId;
        this.apiId = apiId;
    }

    @Override
    public JsonObject toJson() {
        HashMap<String, String> result = new HashMap<>();
        JsonConvertible.putIfNotNull(result, "userId", userId);
        JsonConvertible.putIfNotNull(result, "version", version);
        JsonConvertible.putIfNotNull(result, "cardRef", cardRef);
        JsonConvertible.putIfNotNull(result, "vProvisionTokenId", vProvisionTokenId);
        // The JSON key is spelled apiID, not apiId like the field, so a receiver must match this
        // spelling.
        JsonConvertible.putIfNotNull(result, "apiID", apiId);

        return new Gson().toJsonTree(result).getAsJsonObject();
    }
}
