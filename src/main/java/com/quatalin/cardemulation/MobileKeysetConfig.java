/*
 * Parses JSON text into a MobileKeysetConfig through Gson with a custom deserializer. lookup
 * builds a fresh Gson on each call. The inner deserializer walks the top-level members, copies
 * five string values and hands the mobileKeys subtree to WalletKeys.lookup as JSON text.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public final class MobileKeysetConfig implements ValueLookup<MobileKeysetConfig> {
    public String mobileKeysetId;

    public String remoteManagementUrl;

    public String paymentAppId;

    public String paymentAppInstanceId;

    public String paymentAppProviderId;

    public WalletKeys mobileKeys;

    /**
     * This is an inner, not static, class, so an instance needs an enclosing MobileKeysetConfig;
     * lookup supplies it as this.
     */
    class MobileKeysetDeserializer implements JsonDeserializer<MobileKeysetConfig> {
        @Override
        public MobileKeysetConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            MobileKeysetConfig ans = new MobileKeysetConfig();
            // Unknown keys are skipped, and absent ones leave their field null. A root that is not
            // an object makes getAsJsonObject throw. A value that is not a JSON primitive, such as
            // an object given for paymentAppId, makes getAsString throw.
            for (Map.Entry<String, JsonElement> i : json.getAsJsonObject().entrySet()) {
                if ("mobileKeysetId".equals(i.getKey())) {
                    ans.mobileKeysetId = i.getValue().getAsString();
                }
                if ("remoteManagementUrl".equals(i.getKey())) {
                    ans.remoteManagementUrl = i.getValue().getAsString();
                }
                if ("paymentAppId".equals(i.getKey())) {
                    ans.paymentAppId = i.getValue().getAsString();
                }
                if ("paymentAppInstanceId".equals(i.getKey())) {
                    ans.paymentAppInstanceId = i.getValue().getAsString();
                }
                if ("paymentAppProviderId".equals(i.getKey())) {
                    ans.paymentAppProviderId = i.getValue().getAsString();
                }
                if ("mobileKeys".equals(i.getKey())) {
                    WalletKeys wk = new WalletKeys();
                    // The subtree is turned back into text so that WalletKeys parses it with its
                    // own lookup.
                    ans.mobileKeys = wk.lookup(new Gson().toJson(i.getValue()), WalletKeys.class);
                }
            }
            return ans;
        }
    }

    @Override
    public MobileKeysetConfig lookup(String text, Class<? extends MobileKeysetConfig> clazz) {
        // The anonymous TypeToken yields the MobileKeysetConfig type, so the deserializer
        // registered for that type builds the result.
        Type t = new TypeToken<MobileKeysetConfig>() {
        }.getType();
        return new GsonBuilder()
                .registerTypeAdapter(t, new MobileKeysetDeserializer())
                .create()
                .fromJson(text, t);
    }

    @Override
    public String toString() {
        // Returns Object's default form, the class name and hash code, with no field values.
        return super.toString();
    }
}
