/*
 * Persists two maps from card id to a string, one of image URLs and one of names. Both live in the
 * "hce" shared preferences, each stored as a single JSON string written with Gson. Each save
 * rebuilds and replaces its whole map from the given list. Each read parses the stored JSON again,
 * so a single-card lookup costs a full parse. The methods are static and use the context from
 * SolutionBankApplication.
 */
package com.pelvolin.solutionbank.nfc.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.nfc.data.CardSaveNameModel;
import com.pelvolin.solutionbank.nfc.data.CardSaveUrlModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**Общий класс хранения данных карт тап энд го*/
public class HceUtils {
    public HceUtils() {

    }

    public static void saveUrlsCards(ArrayList<CardSaveUrlModel> list) {
        SharedPreferences prefs = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        HashMap<String, String> listMap = new HashMap<>();
        // Duplicate ids keep the value of the last entry; an empty list stores an empty JSON
        // object, erasing earlier entries.
        for (CardSaveUrlModel m : list) {
            listMap.put(m.getId(), m.getUrl());
        }

        Gson gson = new Gson();
        String savedHashMap = gson.toJson(listMap);
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        prefs.edit().putString("list_save_cards_urls", savedHashMap).apply();
    }

    public static HashMap<String, String> getListUrlsCards() {
        SharedPreferences prefs = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        String savedHashMap = prefs.getString("list_save_cards_urls", null);
        // Nothing saved yet yields an empty map, not null.
        if (savedHashMap == null) {
            return new HashMap<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic type so Gson builds a
            // String-to-String map.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(savedHashMap, type);
        }
    }

    public static String getUrlCard(String id) {
        // Returns null for an id that was never saved.
        return getListUrlsCards().get(id);

    }

    public static void saveNameCards(ArrayList<CardSaveNameModel> list) {
        SharedPreferences prefs = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        HashMap<String, String> listMap = new HashMap<>();
        // Duplicate ids keep the last name; an empty list erases all saved names.
        for (CardSaveNameModel n : list) {
            listMap.put(n.getId(), n.getName());
        }

        Gson gson = new Gson();
        String savedHashMap = gson.toJson(listMap);
        prefs.edit().putString("list_save_cards_name", savedHashMap).apply();
    }

    public static HashMap<String, String> getListNameCards() {
        SharedPreferences prefs = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        String savedHashMap = prefs.getString("list_save_cards_name", null);
        if (savedHashMap == null) {
            return new HashMap<>();
        } else {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(savedHashMap, type);
        }
    }

    public static String getNameCard(String id) {
        // Returns null for an id that was never saved.
        return getListNameCards().get(id);

    }

}
