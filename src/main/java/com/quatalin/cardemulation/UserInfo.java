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

public final class UserInfo implements Deserializable<UserInfo>
{
   public String userId;

   public String trsaPub;

   public int status;

   /**
    * Only userId, trsaPub and status are read; other keys are ignored and missing keys leave null
    * or 0. A value of the wrong JSON kind makes the getAs call throw.
    */
   class UserInfoDeserializer implements JsonDeserializer<UserInfo>
   {
      public UserInfo deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException
      {
         UserInfo target = new UserInfo();

         // The input must be a JSON object, or getAsJsonObject throws.
         for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject()
               .entrySet())
         {
            if ("userId".equals(entry.getKey()))
            {
               target.userId = entry.getValue().getAsString();
            }

            if ("trsaPub".equals(entry.getKey()))
            {
               target.trsaPub = entry.getValue().getAsString();
            }

            if ("status".equals(entry.getKey()))
            {
               target.status = entry.getValue().getAsInt();
            }
         }

         return target;
      }
   }

   /**
    * Builds a new Gson on each call; the result is always built by UserInfoDeserializer as a
    * UserInfo.
    */
   @Override
   public UserInfo lookup(String json, Class<? extends UserInfo> klass)
   {
      Type typeOfTheObjectHere = new TypeToken<UserInfo>()
      {
      }.getType();

      Gson gson =
            new GsonBuilder().registerTypeAdapter(typeOfTheObjectHere,
                  new UserInfoDeserializer()).create();

      return gson.fromJson(json, typeOfTheObjectHere);
   }

   public String toString()
   {
      return super.toString();
   }
}
