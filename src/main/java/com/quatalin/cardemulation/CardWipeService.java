package com.quatalin.cardemulation;

import java.util.Arrays;
import java.util.List;

public class CardWipeService {

    @wn q10<ConfigStore> repository;
    @wn @CardQualifier q10<CardSession> cardsPrimary;
    @wn @CardQualifier q10<CardSession> cardsSecondary;

    public CardWipeService() {
        AppComponent2.INST.component.inject(this);
    }

    /**
     * Clears the stored card before wiping both sessions. An exception from the first wipe skips
     * the second.
     */
    public void wipeCards() {
        repository.get().setCard(null, null);
        List<CardSession> cards = Arrays.asList(cardsPrimary.get(), cardsSecondary.get());

        for (CardSession card: cards) {
            card.wipe();
        }
    }
}
