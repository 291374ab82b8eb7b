/*
 * Works out why payments through VisaPaymentSDK are not yet allowed. It starts from the stored
 * reason and, once setSdk has attached an SDK, uses the SDK's session and card selection instead.
 */
package com.quatalin.cardemulation;

import android.app.Application;

import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VisaCardStatusProvider {

    final List<Callback> listeners = new ArrayList<>();

    public synchronized void setSdk(VisaPaymentSDK sdk) {
        this.sdk = sdk;
    }

    private volatile VisaPaymentSDK sdk;
    volatile CardNotAllowedReason reason = CardNotAllowedReason.VISA_INITIALISING;

    CardNotAllowedReason currentReason() {
        // With no SDK, or with no session available, the stored reason is returned unchanged. With
        // a session, a null selected card or a token id of -1 gives
        // VISA_CARD_SELECTION_IN_PROCESS, and any other token id gives VISA_READY.
        CardNotAllowedReason r = reason;
        // check sdk availability
        if (sdk == null) return r;
        if (sdk.isSessionAvailable()) {
            TokenKey tk = sdk.getSelectedCard(application);
            // check selection
            if (tk == null || tk.getTokenId() == -1L) {
                r = CardNotAllowedReason.VISA_CARD_SELECTION_IN_PROCESS;
            } else r = CardNotAllowedReason.VISA_READY;
        }
        return r;
    }

    private final Application application;

    @Inject
    VisaCardStatusProvider(Application application) {
        this.application = application;
    }
}
