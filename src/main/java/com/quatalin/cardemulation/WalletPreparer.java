package com.quatalin.cardemulation;

/**
 * Checks that the wallet is initialized and not busy, then caches its cards.
 */
public class WalletPreparer {
    @Inject2
    Provider2<CardStore> walletConfigProvider;
    @Inject2
    Provider2<Checkable> busyCheckProvider;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> primaryWalletProvider;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> secondaryWalletProvider;

    public WalletPreparer() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Throws when a non-NullCardService session is busy, or when the check's isReady returns true.
     * Otherwise it caches the HCE cards.
     */
    public void prepareWallet() {
        // NullCardService sessions are skipped, so an absent session never blocks preparation.
        if (!(primaryWalletProvider.get() instanceof NullCardService) && primaryWalletProvider.get().isBusy() ||
                !(secondaryWalletProvider.get() instanceof NullCardService) && secondaryWalletProvider.get().isBusy()) {
            throw new IllegalStateException("Wallet is not initialized");
        } else if (busyCheckProvider.get().isReady()) {
            throw new RuntimeException("Wallet is busy");
        }
        // Replaces the shared static card cache on every call that does not throw.
        CardListLoader.cachedCards = walletConfigProvider.get().getHceCards();
    }
}
