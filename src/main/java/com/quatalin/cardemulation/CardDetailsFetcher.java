package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Fetches card details by asking the injected service to prepare and then waiting up to 5 seconds
 * on a shared static Exchanger for another thread to hand back an ErrorHolder11. An error carried
 * in that holder is rethrown. Otherwise the details are read from the static cardDetailsHolder,
 * and both static holders are cleared after each call.
 */
public class CardDetailsFetcher {

    public static volatile HCECard cardHolder = null;
    static volatile HCECardDetails cardDetailsHolder = null;
    static volatile Exchanger<ErrorHolder11> detailsExchanger = new Exchanger<>();

    @InjectedField
    Dependency cardDetailsService;

    public CardDetailsFetcher() {
        AppHolder.INST.component.inject(this);
    }

    public HCECardDetails fetchDetails() throws Exception {
        cardDetailsService.prepare();
        try {
            ErrorHolder11 ex = detailsExchanger.exchange(
                    new ErrorHolder11(), 5000, TimeUnit.MILLISECONDS);
            if (ex.error != null) {
                throw ex.error;
            }
        } catch (InterruptedException | TimeoutException e) {
            // Interruption or the 5000 ms timeout becomes an unchecked exception, and the finally
            // block still clears cardHolder.
            throw new RuntimeException("CardGetDetails: " + e.getMessage());
        } finally {
            cardHolder = null;
        }
        try {
            // The value is returned before the finally block resets the holder, so a second call
            // with no new delivery returns null.
            return cardDetailsHolder;
        } finally {
            cardDetailsHolder = null;
        }
    }
}
