/*
 * Copies device details once, at construction, into final string fields. toJson turns them into a
 * flat JSON object of string entries and leaves out each field that is null.
 */
package com.quatalin.cardemulation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public final class DeviceInfoRequest2 extends BaseRequest implements JsonConvertible {

    public final String macAddress;
    public final String osVersion;
    public final String osFirmwareBuild;
    public final String nfcSupport;
    public final String tkey;
    public final String mobileId;
    public final String model;
    public final String mobilePin;
    public final String screenSize;
    public final String osName;
    public final String imei;
    public final String manufacturer;
    public final String osUniqueIdentifier;
    public final String product;

    /**
     * deviceInfo is dereferenced, so it must not be null. agreementId is stored as mobileId. imei
     * comes from the static DeviceInfo2.readFingerprintId instead of from deviceInfo. mobilePin is
     * set to null here, so putIfNotNull leaves it out of toJson.
     */
    public DeviceInfoRequest2(final String deviceToken, final String agreementId, final DeviceInfo2 deviceInfo, final String tkey) {
        super(deviceToken);
        this.mobileId = agreementId;
        osName = deviceInfo.getOsName();
        osVersion = deviceInfo.getOsVersion();
        osFirmwareBuild = deviceInfo.getOsFirmwareBuild();
        manufacturer = deviceInfo.getManufacturer();
        model = deviceInfo.getModel();
        product = deviceInfo.getProduct();
        osUniqueIdentifier = deviceInfo.getOsUniqueIdentifier();
        imei = DeviceInfo2.readFingerprintId();
        macAddress = deviceInfo.getMacAddress();
        nfcSupport = deviceInfo.getNfcSupport();
        screenSize = deviceInfo.getScreenSize();
        mobilePin = null;
        this.tkey = tkey;
    }

    @Override
    public JsonObject toJson() {
        // userId and version come from the inherited fields value and origin. Gson writes the
        // entries in HashMap iteration order, not in the order of these calls.
        HashMap<String, String> entity = new HashMap<String, String>();

        JsonConvertible.putIfNotNull(entity, "userId", value);
        JsonConvertible.putIfNotNull(entity, "version", origin);
        JsonConvertible.putIfNotNull(entity, "mobileId", mobileId);
        JsonConvertible.putIfNotNull(entity, "osName", osName);
        JsonConvertible.putIfNotNull(entity, "osVersion", osVersion);
        // The key spelling is exactly what goes into the JSON. Renaming the field does not change
        // it.
        JsonConvertible.putIfNotNull(entity, "osFirmwarebuild", osFirmwareBuild);
        JsonConvertible.putIfNotNull(entity, "manufacturer", manufacturer);
        JsonConvertible.putIfNotNull(entity, "model", model);
        JsonConvertible.putIfNotNull(entity, "product", product);
        JsonConvertible.putIfNotNull(entity, "osUniqueIdentifier", osUniqueIdentifier);
        JsonConvertible.putIfNotNull(entity, "imei", imei);
        JsonConvertible.putIfNotNull(entity, "macAddress", macAddress);
        JsonConvertible.putIfNotNull(entity, "nfcSupport", nfcSupport);
        JsonConvertible.putIfNotNull(entity, "screenSize", screenSize);
        JsonConvertible.putIfNotNull(entity, "mobilePin", mobilePin);
        JsonConvertible.putIfNotNull(entity, "tkey", tkey);

        return new Gson().toJsonTree(entity).getAsJsonObject();
    }

    /**
     * Adds nothing to the base class text.
     */
    @Override public String toString() {
        return super.toString();
    }
}
