/*
 * Holds the fields of an add-card request and serializes them to a Gson JsonObject whose values
 * are strings, taking userId and version from fields inherited from BaseRequest.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class CardRequestBody extends BaseRequest implements JsonConvertible {
    private final String cardRef;
    private final String pan;
    private final String expiryDate;
    private final String lang;
    private final String firstName;
    private final String lastName;
    private final String cardProduct;
    private final String clientDeviceId;

    /**
     * userId goes to the superclass; the other eight arguments are kept as given, with no null or
     * format checks.
     */
    public CardRequestBody(String userId, String cardRef, String pan, String expiryDate, String lang, String firstName, String lastName, String cardProduct, String clientDeviceId) {
        super(userId);
        this.cardRef = cardRef;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.lang = lang;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cardProduct = cardProduct;
        this.clientDeviceId = clientDeviceId;
    }

    @Override
    public JsonObject toJson() {
        // A HashMap keeps no key order, so the member order of the resulting JSON is not fixed.
        HashMap<String, String> map = new HashMap<>();
        // The inherited value and origin fields are written under the keys userId and version.
        JsonConvertible.putIfNotNull(map, "userId", value);
        JsonConvertible.putIfNotNull(map, "version", origin);
        JsonConvertible.putIfNotNull(map, "cardRef", cardRef);
        JsonConvertible.putIfNotNull(map, "pan", pan);
        JsonConvertible.putIfNotNull(map, "expiryDate", expiryDate);
        JsonConvertible.putIfNotNull(map, "lang", lang);
        JsonConvertible.putIfNotNull(map, "firstName", firstName);
        JsonConvertible.putIfNotNull(map, "lastName", lastName);
        JsonConvertible.putIfNotNull(map, "cardProduct", cardProduct);
        JsonConvertible.putIfNotNull(map, "clientDeviceId", clientDeviceId);
        // A new Gson per call turns the map into a JsonObject whose members are all JSON strings.
        return new Gson().toJsonTree(map).getAsJsonObject();
    }

    @Override
    public String toString() {
        // Adds none of this class's own fields; the text is whatever BaseRequest's toString
        // returns.
        return super.toString();
    }
}
