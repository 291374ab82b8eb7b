/*
 * Sends two POST requests through JsonApiClient. Each request is built from the wallet's slot0
 * string, and its outcome is reported to the caller's HTTPCallback.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;

public class WalletApiClient extends JsonApiClient {

    private final WalletPreferences walletSettings;

    @InjectedField
    WalletApiClient(
        HTTPClient httpClient1, WalletPreferences walletSettings, Logger config1, Context context1) {
        super(httpClient1, config1, context1);
        this.walletSettings = walletSettings;
    }

    public void resetApi(HTTPCallback httpCallback) {
        // Without slot0, the method returns without posting. The callback is then never called, so
        // the caller gets no completion signal. wipeWallet, by contrast, always posts.
        if (!walletSettings.hasSlot0()) return;

        post(
            "/v2/resetapi",
            new UserInfoJson(walletSettings.getSlot0String()),
            httpCallback);
    }

    public void wipeWallet(HTTPCallback httpCallback) {
        post(
            "/v2/wipewallet",
            new UserInfoRequest(walletSettings.getSlot0String()),
            httpCallback);
    }
}
