/*
 * On a Firebase token refresh, logs the new registration token and removes the "firebase" entry
 * from the private "ender" preferences.
 */
package com.pelvolin.solutionbank;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // MODE_PRIVATE limits this preferences file to the app itself.
        SharedPreferences sharedPreferences = getSharedPreferences("ender", MODE_PRIVATE);

        sharedPreferences.edit().remove("firebase").apply();
    }

    private void sendRegistrationToServer(String token) {
    }
}
