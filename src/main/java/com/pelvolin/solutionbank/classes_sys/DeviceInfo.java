/*
 * Collects, once at construction, the device details a login request sends: the secure Android ID,
 * the app's version name and a Firebase push token. The other getters read build constants or
 * return fixed strings on each call.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * The device details that a login request carries, read the same way LoginTask reads them.
 */
public class DeviceInfo {

    private final String deviceUDID;
    private final String applicationID;
    private final String pushId;

    public DeviceInfo(Context context) {
        deviceUDID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version falls back to this literal instead of
            // staying null.
            version = "0.00";
        }
        applicationID = version;
        String token = null;
        try {
            // Any exception leaves pushId null, and getToken itself may return null before a token
            // exists, so callers must accept a null push id.
            token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception ignored) {
        }
        pushId = token;
    }

    public String getDeviceUDID() {
        return deviceUDID;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public String getBrowser() {
        return Build.DEVICE;
    }

    public String getBrowserVersion() {
        // Joins model and product, so model "X1" with product "x1eu" gives "X1 (x1eu)".
        return Build.MODEL + " (" + Build.PRODUCT + ")";
    }

    public String getPushId() {
        return pushId;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getClientKind() {
        return "0";
    }
}
