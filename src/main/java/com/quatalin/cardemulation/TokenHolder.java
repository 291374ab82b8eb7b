/*
 * Turns JSON text into a TokenHolder with Gson: lookup registers the nested deserializer for the
 * TokenHolder type, and that deserializer keeps only the tokenInfo member, parsing it as a
 * TokenInfo with a default Gson and skipping every other member.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.cbp.external.common.TokenInfo;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * holder class for TokenInfo
 */
public class TokenHolder implements Deserializable<TokenHolder> {
    public TokenInfo tokenInfo;

    /**
     * Returns object representation of given input JSON representation
     */
    @Override
    public TokenHolder lookup(final String data, Class<? extends TokenHolder> targetClass) {
        final Type informationEntityType = new TypeToken<TokenHolder>(){ }.getType();
        // A fresh Gson is built on every call, so no adapter state carries over between lookups.
        final Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(informationEntityType, new TokenInfoDeserializer()).create();
        // Gson returns null for null or empty input, so callers may get null back.
        TokenHolder retval = gsonBuilder.fromJson(data,informationEntityType);
        return retval;
    }

    class TokenInfoDeserializer implements JsonDeserializer<TokenHolder> {
        @Override
        public TokenHolder deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            final TokenHolder tokenHolder = new TokenHolder();

            final Gson gson = new Gson();
            // Throws IllegalStateException when the top-level JSON is not an object, such as an
            // array.
            final JsonObject jsonObject = json.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (final Map.Entry<String, JsonElement> entry : entrySet) {
                // If tokenInfo is absent, the field stays null.
                if ("tokenInfo".equals(entry.getKey())) {
                    tokenHolder.tokenInfo = gson.fromJson(entry.getValue(), TokenInfo.class);
                }
            }
            return tokenHolder;
        }
    }

}
