// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): reports nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is ignored; the library applies it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
