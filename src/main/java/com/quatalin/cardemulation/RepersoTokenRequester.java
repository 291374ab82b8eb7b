/*
 * Requests a reperso token by building an SDK request from config values, the device id and the
 * token's notification id, then sending it through the VTS client. On a response, the token goes
 * back to the SDK together with the key of the matching provisioned token. The reply arrives
 * through a callback, so requestRepersoToken returns before the response is processed.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.pelvinex.cbp.external.enp.RepersoTokenRequest;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutionException;

public class RepersoTokenRequester {

    private final Context context;
    private final VisaWalletManager servicesHolder;
    private final ConfigStore cardData;
    private final VtsApiClient requestQueue;

    public void requestRepersoToken(TokenInfo2 token) throws Exception {
        try {
            // sdkFuture.get() blocks until the SDK is available and is called twice here; an
            // ExecutionException or InterruptedException from it propagates to the caller.
            RepersoTokenRequest request = servicesHolder.sdkFuture.get().sdk().constructRepersoTokenRequest(context, cardData.getSlot0String(), servicesHolder.sdkFuture.get().sdk().getDeviceId(context), cardData.getStringM(), token.vNotificationId, true);
            RepersoTokenRequester requester = this;
            requestQueue.requestVtsReperso(new RepersoTokenJsonRequest(cardData.getClientId(), request, token.provisionTokenReference), response -> requester.onRepersoTokenResponse(response), error -> ignoreError(error));
        } catch (RootDetectException | HookDetectException ignored) {
            Logger.logDetection();
        }
    }

    /**
     * Transport errors from the queue end here, so a failed request leaves no trace.
     */
    private static void ignoreError(Exception error) {
    }

    private void onRepersoTokenResponse(RepersoTokenHolder repersoTokenHolder) {
        try {
            // The provisioned token id in the response is first mapped to its stored key, then key
            // and token go to the SDK; any listed failure is only printed.
            servicesHolder.sdkFuture.get().sdk().processRepersoTokenResponse(context, servicesHolder.sdkFuture.get().sdk().getTokenKeyForProvisionedToken(context, repersoTokenHolder.repersoToken.getVProvisionedTokenID()), repersoTokenHolder.repersoToken);
        } catch (ExecutionException | InterruptedException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            e.printStackTrace();
        }
    }

    public RepersoTokenRequester(Context context, VisaWalletManager servicesHolder, ConfigStore cardData, VtsApiClient requestQueue) {
        this.context = context;
        this.servicesHolder = servicesHolder;
        this.cardData = cardData;
        this.requestQueue = requestQueue;
    }
}
