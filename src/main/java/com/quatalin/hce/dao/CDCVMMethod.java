/*
 * Lists the cardholder verification methods, from none to biometric options.
 */
package com.quatalin.hce.dao;

public enum CDCVMMethod {
    NO_CD_CVM,  // No CDCVM at all
    PASSCODE,
    MOBILE_DEVICE_PATTERN_LOCK,

    FINGER_BIOMETRIC,
    FACIAL_BIOMETRIC,
    IRIS_BIOMETRIC,
    VOICE_BIOMETRIC
}
