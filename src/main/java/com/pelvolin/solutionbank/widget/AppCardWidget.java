package com.pelvolin.solutionbank.widget;

import android.appwidget.AppWidgetProvider;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * Home screen widget with the cards' balances; its items are kept in the products' order ("_idx").
 */
public class AppCardWidget extends AppWidgetProvider {

    public static Comparator<JSONObject> getWidgetComparator() {
        return (a, b) -> Integer.compare(a.optInt("_idx"), b.optInt("_idx"));
    }
}
