/*
 * Clears the stored card selection in ConfigStore and then wipes both qualified CardSession
 * instances; the dependencies are filled from the application component at construction.
 */
package com.quatalin.cardemulation;

import java.util.Arrays;
import java.util.List;

public class CardWipeService {

    @InjectedField Provider2<ConfigStore> repository;
    @InjectedField @CardQualifier Provider2<CardSession> cardsPrimary;
    @InjectedField @CardQualifier Provider2<CardSession> cardsSecondary;

    public CardWipeService() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * The repository entry is cleared before the sessions, and each provider is resolved at call
     * time.
     */
    public void wipeCards() {
        repository.get().setCard(null, null);
        List<CardSession> cards = Arrays.asList(cardsPrimary.get(), cardsSecondary.get());

        for (CardSession card: cards) {
            card.wipe();
        }
    }
}
