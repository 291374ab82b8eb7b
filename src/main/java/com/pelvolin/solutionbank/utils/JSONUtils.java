package com.pelvolin.solutionbank.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * JSON checks and the JSON files shipped in the assets.
 */
public class JSONUtils {

    /** True when the text is a JSON object or array. */
    public static boolean isJSONValid(String text) {
        if (text == null) return false;
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    /** Null when the asset is missing or not a JSON object. */
    public static JSONObject loadJSONFromAsset(Context context, String name) {
        try {
            return new JSONObject(Utils.readAsset(context, name));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
