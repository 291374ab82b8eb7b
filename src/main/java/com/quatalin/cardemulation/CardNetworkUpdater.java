/*
 * Reads the configured card network and, when one is set, selects the wallet for it and caches
 * that network's card for the configured card id in DefaultCardGetter.lastCard. Dependencies are
 * injected in the constructor.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

public class CardNetworkUpdater {
    public CardNetworkUpdater() {
        AppHolder.INST.component.inject(this);
    }

    @InjectedField
    Provider2<ConfigStore> configProvider;

    @InjectedField
    Provider2<CardWalletSelector> walletProvider;

    @InjectedField
    Provider2<CardStore> repositoryProvider;

    public void refreshCardNetwork() {
        final CardNetwork network = configProvider.get().getNetwork();
        if (network != null) {
            walletProvider.get().selectWallet(network);
            ProvisionedToken hce = repositoryProvider.get().findCard(configProvider.get().getCardId(), network);
            // A missing card resets lastCard to null instead of keeping the previous card.
            DefaultCardGetter.lastCard = hce == null ? null : hce.getHceCard();
        }
    }
}
