/*
 * Answers a card request from transaction consent: onRequest copies isConsentGiven into the shared
 * TransactionState and returns true only when consent is missing, while getResponse returns the
 * fixed payload.
 */
package com.quatalin.cardemulation;

import android.os.Bundle;

import com.quatalin.hce.listeners.TransactionConsentProvider;

public class ConsentGivenHandler extends CardResponseBase {

    private final TransactionConsentProvider consentProvider;
    private final TransactionState consentState;
    /**
     * Built once for the class and returned by getResponse without copying.
     */
    static final byte[] payload = ByteString.charToBytes('\u6985');

    public ConsentGivenHandler(TransactionConsentProvider client, TransactionState state) {
        super();
        consentProvider = client;
        consentState = state;
    }

    @Override
    public byte[] getResponse() {
        return payload;
    }

    @Override
    public boolean onRequest(Bundle extras) {
        // The state is overwritten on every request, so it always holds the latest answer from the
        // consent provider.
        consentState.consentGiven = consentProvider.isConsentGiven();
        return !consentState.consentGiven;
    }
}
