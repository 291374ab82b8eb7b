// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): records nothing, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String ITEM_NAME = "item_name";
    }

    public static final class Event {
        public static final String LOGIN = "login";
    }

    private static FirebaseAnalytics instance;

    /**
     * Ignores the context, which the library uses to reach the app.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
