/*
 * Registers a card creator that adds one card on a background thread and reports every failure to
 * a CardListener. provision copies the current alias and network from CardAdder2 and installs an
 * anonymous AbstractCardCreator back into CardAdder2.cardCreator. Calling createCard on it queues
 * addCard on the injected executor. addCard selects the wallet for the network and looks up any
 * stored card under the creator's holderName. It then submits a new card, re-dispatches a stored
 * card that lacks a token, or rejects a duplicate.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.CardListener;

import java.util.concurrent.ExecutorService;

public class CardProvisioner2 {

    @Inject Provider <CardStore> cardRepoProvider;
    @Inject ClientSettings logger;
    @Inject Provider <CardWalletSelector> configProvider;
    @Inject Provider <CardRequestRouter> cardCreatorProvider;
    @Inject CardListener cardListener;
    @Inject @Qualifier Provider <CardSession> sessionProvider;
    @Inject ExecutorService executor;

    public CardProvisioner2() { AppHolder.INST.component.inject(this); }

    public void provision() {
        // Both values are read once, when provision is called; later changes to CardAdder2's
        // statics do not affect a creator already installed.
        String aliasValue = CardAdder2.cardAlias;
        CardNetwork networkValue = CardAdder2.cardNetwork;

        CardAdder2.cardCreator = new AbstractCardCreator(aliasValue, networkValue) {

            private void addCard() {

                try {

                    AbstractCardCreator cardCreator = this;
                    // Runs on the executor thread, so a slow wallet selection blocks only that
                    // thread, not the caller of createCard.
                    configProvider.get().selectWallet(cardCreator.network);
                    logger.trace("Adding card %s in network %s", cardCreator.holderName, cardCreator.network);

                    ProvisionedToken existingCard =
                        cardRepoProvider.get().getCardByExternalId(cardCreator.holderName);

                    // A new card is created only for VISA with no stored card. When no card exists
                    // and the network is not VISA, this is false and the next test calls
                    // getToken() on null; the NullPointerException is reported through
                    // cardProvisionFailed.
                    boolean createNewCard =
                        existingCard == null && cardCreator.network == CardNetwork.VISA;

                    if (createNewCard) {

                        logger.trace("ADD CARD: WAIT: START");

                        // Polls up to 250 times at 100 ms, about 25 seconds at most, and stops
                        // early once the SDK session reports it is available.
                        int index = 0;
                        while (!((SdkCardSession) sessionProvider.get()).sdkSessionHolder.getSession().isSessionAvailable() && index < 250) {
                            Thread.sleep(100); index++;
                        }

                        logger.trace("ADD CARD: WAIT: FINISH");

                        // Checked again after the loop because the loop also ends on the count
                        // limit; an unavailable session at this point aborts with an exception.
                        boolean isSessionAvailable = ((SdkCardSession) sessionProvider.get()).sdkSessionHolder.getSession().isSessionAvailable();

                        if (!isSessionAvailable) {
                            throw new RuntimeException("Session could not be retrieved");
                        }

                        logger.verbose("Creating new card");

                        // submitCard takes lang before firstName, while the ProvisionedToken below
                        // takes firstName and lastName before lang; keep each argument list
                        // matched to its own signature.
                        cardCreatorProvider.get().submitCard(
                            cardCreator.holderName,
                            cardCreator.network,
                            cardCreator.pan,
                            cardCreator.expiryDate,
                            cardCreator.lang,
                            cardCreator.firstName,
                            this.lastName,
                            cardCreator.cardProduct
                        );

                    } else if (existingCard.getToken() == null) {
                        // A stored card without a token is rebuilt around its existing card id and
                        // re-dispatched, instead of creating a second card.
                        logger.verbose("Card already created");
                        cardCreatorProvider.get().dispatch(new ProvisionedToken(
                            existingCard.getCardId(),
                            cardCreator.holderName,
                            cardCreator.network,
                            cardCreator.pan,
                            cardCreator.expiryDate,
                            cardCreator.firstName,
                            this.lastName,
                            cardCreator.lang,
                            cardCreator.cardProduct
                        ));
                    } else if (cardCreator.holderName.equals(existingCard.getLabel())) {
                        // This is reached when a token exists and the stored label equals
                        // holderName; a token with a different label falls to the final branch.
                        throw new IllegalArgumentException("Card already registered, cardRef has been changed");
                    } else {                    logger.verbose("Card already registered");
                        throw new IllegalArgumentException("Card already registered");
                    }

                } catch (Exception e) {
                    // All failures end here, including the InterruptedException from sleep, and
                    // nothing is rethrown to the executor.
                    cardListener.cardProvisionFailed(e);
                }
            }

            @Override
            public void createCard() {
                // Returns at once; the outcome reaches the caller only through cardListener when
                // something fails.
                executor.execute(() -> addCard());
            }
        };
    }
}
