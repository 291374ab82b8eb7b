/*
 * Returns the given device model, or, when it is null, the build's model and manufacturer joined
 * by a space.
 */
package com.quatalin.cardemulation;

import android.os.Build;

public class DeviceInfo3 {
    public static String orDeviceModel(String deviceModel) {
        // Only null triggers the fallback; an empty string is returned unchanged.
        return deviceModel == null ? (Build.MODEL + " " + Build.MANUFACTURER) : deviceModel;
    }
}
