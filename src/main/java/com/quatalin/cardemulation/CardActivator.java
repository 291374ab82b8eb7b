package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardStatus;

/**
 * Its fields are filled by AppComponent2 during construction, so that component must exist before
 * any CardActivator is created.
 */
public class CardActivator {

    @InjectedField
    Provider2<WalletSelector> cardHandlerProvider;

    @InjectedField
    Provider2<CardLookup> cardDaoProvider;

    @InjectedField
    Logger logger;
    
    public CardActivator() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Acts on CardResumer.activeCard: a card that is not activated gets activated, and a suspended
     * card gets resumed. Any other status only logs.
     */
    public void activateCard() {
        final CardLookup cardDao = cardDaoProvider.get();
        final CardRecord cardRecord = cardDao.lookupCard(CardResumer.activeCard);
        // The session handler is chosen by the card's network.
        final CardSession walletHandler =
                cardHandlerProvider.get().selectWallet(cardRecord.getNetwork());
        if (cardRecord.getCardStatus() == CardStatus.NOT_ACTIVATED) {
            walletHandler.activate(cardRecord);
        } else if  (cardRecord.getCardStatus() == CardStatus.SUSPENDED) {
            walletHandler.resume(cardRecord);
        } else {
            logger.verbose("Card %s is not suspended for activation", CardResumer.activeCard.getExternalId());
        }
    }
}
