/*
 * Applies a status request to each stored card whose alias matches the request's alias. SUSPENDED
 * suspends the card, ACTIVE resumes it and DEACTIVATED removes it. start scans every card from the
 * repository and calls the card manager only when the card is not already in the requested state,
 * so a repeated request changes nothing. stop only logs.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.listeners.WalletListener;

public final class CardStatusUpdateTask extends WalletOperation {
    private final KeyStatusRequest walletKey;
    private final CardStatusManager cardStore;
    private final CardDatabase cardRepository;
    private final WalletPreferences walletStore;
    private final VisaWalletManager tokenProvider;

    private static final String ACTIVE_STATUS = "ACTIVE";
    private static final String SUSPENDED_STATUS = "SUSPENDED";
    private static final String DEACTIVATED_STATUS = "DEACTIVATED";

    public CardStatusUpdateTask(CardStatusManager cardStore, Logger logger, CardDatabase cardRepository, KeyStatusRequest walletKey, WalletPreferences walletStore, VisaWalletManager tokenProvider) {
        super(logger);
        this.walletKey = walletKey;
        this.cardStore = cardStore;
        this.cardRepository = cardRepository;
        this.walletStore = walletStore;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public void start(final WalletListener listener) throws Exception {
        for (CardRecord card : cardRepository.getCards()) {
            if (walletKey.alias.equals(card.getAlias())) {
                // The status is compared as constant.equals(value), so a null status matches no
                // branch, and any other string leaves the card untouched.
                if (SUSPENDED_STATUS.equals(walletKey.status)) {
                    if (card.getCardStatus() != CardStatus.SUSPENDED) {
                        cardStore.suspendCard(card);
                    }
                } else if (ACTIVE_STATUS.equals(walletKey.status)) {
                    if (card.getCardStatus() != CardStatus.ACTIVATED) {
                        cardStore.resumeCard(card);
                    }
                } else if (DEACTIVATED_STATUS.equals(walletKey.status)) {
                    if (!cardStore.isDeleted(card)) {
                        // Deletion runs in this order: the matching wallet preferences are
                        // cleared, the card leaves the repository, and only then are its details
                        // built and passed to deleteCard.
                        walletStore.clearIfMatches(card);
                        cardRepository.removeCard(card);
                        cardStore.deleteCard(card, tokenProvider.toCardDetails(card));
                    }
                }
            }
        }
    }

    @Override
    public void stop() {
        host.info("VTS status change requested");
    }
}
