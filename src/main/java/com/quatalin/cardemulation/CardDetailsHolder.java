package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECardDetails;

@ConfigBinding
public class CardDetailsHolder {


    @InjectedField
    CardDetailsHolder() {


    }

    /**
     * volatile, so a callback set on one thread is seen by readers on others.
     */
    public volatile ResultCallback<HCECardDetails> cardDetails;

}
