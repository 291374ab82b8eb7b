/*
 * Parses a JSON configuration document into a ConfigPayload. lookup builds a Gson whose adapter
 * for ConfigPayload is ConfigDeserializer. That adapter walks the root object's entries, copies
 * five known keys into the public fields, and sends each issuer array element back through JSON
 * text to IssuerConfig.lookup. Unmatched keys are ignored, and absent keys leave the constructor
 * defaults in place.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConfigPayload implements Deserializable<ConfigPayload> {
	public String cmsMpaId;
	public String confKey;
	public String macKey;
	public IssuerConfig[] issuerConfigs;
	public String notificationUrl;

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public ConfigPayload lookup(String raw, Class<? extends ConfigPayload> responseContext) {
		// The TypeToken captures ConfigPayload as a Type, so registration and fromJson use the
		// same key. A fresh Gson is built on every call, and responseContext is not read.
		Type tokenType = new TypeToken<ConfigPayload>(){}.getType();
		Gson gson = new GsonBuilder()
			.registerTypeAdapter(tokenType, new ConfigDeserializer())
			.create();
		return gson.fromJson(raw, tokenType);
	}

	public ConfigPayload() {
		// Uses an empty array instead of null, so a document without issuerConfig still yields a
		// zero-length array.
		issuerConfigs = new IssuerConfig[0];
	}


	public static class IssuerConfig implements Deserializable<IssuerConfig> {


		public IssuerConfig() {
			super();
		}

		@Override
		public IssuerConfig lookup(String raw, Class<? extends IssuerConfig> responseContext) {
			// A missing name or value key leaves that field null.
			Map<String, String> fields = new Gson().fromJson(raw, Map.class);
			IssuerConfig $ = new IssuerConfig();
			$.name = fields.get("name");
			$.value = fields.get("value");
			return $;
		}

		@Override
		public String toString() {
			return super.toString();
		}

		public String name;
		public String value;
	}

	class ConfigDeserializer implements JsonDeserializer<ConfigPayload> {
		@Override
		public ConfigPayload deserialize(
			JsonElement jsonElement,
			Type type,
			JsonDeserializationContext jsonDeserializationContext
		) throws JsonParseException {
			// getAsJsonObject throws if the root is not a JSON object.
			JsonObject root = jsonElement.getAsJsonObject();
			ConfigPayload $ = new ConfigPayload();
			for (Map.Entry<String, JsonElement> rootField : root.entrySet()) {
				// Matching is exact and case-sensitive: {"cmsMPAId":"x","mMacKey":"k"} gives
				// cmsMpaId "x" and macKey "k", and leaves confKey and notificationUrl null.
				if ("cmsMPAId".equals(rootField.getKey())){
					$.cmsMpaId = rootField.getValue().getAsString();
				}

				if ("mConfKey".equals(rootField.getKey())){
					$.confKey = rootField.getValue().getAsString();
				}

				if ("mMacKey".equals(rootField.getKey())){
					$.macKey = rootField.getValue().getAsString();
				}

				if ("notificationUrl".equals(rootField.getKey())){
					$.notificationUrl = rootField.getValue().getAsString();
				}

				if ("issuerConfig".equals(rootField.getKey())){
					JsonArray valueArray = rootField.getValue().getAsJsonArray();
					Iterator<JsonElement> iterator = valueArray.iterator();
					List<IssuerConfig> issuerConfigs = new ArrayList<>();
					while(iterator.hasNext()){
						JsonElement e = iterator.next();
						// Each element is written back to JSON text and parsed again, with one new
						// Gson per element.
						IssuerConfig issuerConfig = new IssuerConfig().lookup(new Gson().toJson(e), IssuerConfig.class);
						issuerConfigs.add(issuerConfig);
					}

					$.issuerConfigs = issuerConfigs.toArray(new IssuerConfig[] {});
				}
			}
			return $;
		}
	}
}
