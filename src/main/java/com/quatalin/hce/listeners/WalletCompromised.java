package com.quatalin.hce.listeners;

/** The wallet's compromise callback; its one method is looked up by reflection on WalletListener. */
public interface WalletCompromised {
    void walletCompromised();
}
