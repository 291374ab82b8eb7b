package com.quatalin.hce.listeners;

/** Wallet lifecycle events (implemented by the app's WalletD8). */
public interface WalletListener extends WalletCompromised {
    void walletCreated();

    void walletCreationFailed(Exception exception);

    void walletDeleted();

    void cardsDeleted();
}
