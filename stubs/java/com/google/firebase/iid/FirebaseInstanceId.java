// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): a fixed local push token.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return "local-push-token";
    }
}
