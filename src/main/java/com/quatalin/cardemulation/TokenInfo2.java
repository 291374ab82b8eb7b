/*
 * Parses a JSON object with Gson into a new TokenInfo2 with four string fields; the receiver's own
 * fields and the clz argument are not used.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;

import java.util.Map;

public final class TokenInfo2 implements ValueLookup<TokenInfo2> {

    public String tokenUniqueReference;
    public String provisionTokenReference;
    public String tokenProvider;
    public String vNotificationId;

    @Override
    public TokenInfo2 lookup(String jsonString, Class<? extends TokenInfo2> clz) {

        Gson gson = new Gson();
        Map parsed = gson.fromJson(jsonString, Map.class);
        TokenInfo2 pair = new TokenInfo2();

        pair.tokenUniqueReference = (String) parsed.get("tokenUniqueReference");
        pair.provisionTokenReference = (String) parsed.get("provisionTokenReference");
        pair.tokenProvider = (String) parsed.get("tokenProvider");
        // The JSON key ends in "ID" while the field ends in "Id". A missing key leaves the field
        // null, and a non-string value makes the cast throw ClassCastException.
        pair.vNotificationId = (String) parsed.get("vNotificationID");
        return pair;
    }

    @Override
    public String toString() {
        // Returns Object's default text, not the field values.
        return super.toString();
    }
}
