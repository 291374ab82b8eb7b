package com.quatalin.cardemulation;

/**
 * Stores the providers themselves, so ConfigStore and both CardSession instances are resolved only
 * when CardNetworkChecker calls get().
 */
public final class ResetTaskMembersInjector4 implements MembersInjector2<CardNetworkChecker> {
    private final Provider<ConfigStore> storeProvider;

    private final Provider<CardSession> firstWalletProvider;

    private final Provider<CardSession> secondWalletProvider;

    public static MembersInjector2<CardNetworkChecker> create(Provider<ConfigStore> storeProvider, Provider<CardSession> firstWalletProvider, Provider<CardSession> secondWalletProvider) {
        return new ResetTaskMembersInjector4(storeProvider, firstWalletProvider, secondWalletProvider);
    }

    @Qualifier
    public static void setFirstWalletProvider(CardNetworkChecker cardNetworkChecker, Provider<CardSession> primaryCardState) {
        cardNetworkChecker.primaryCardState = primaryCardState;
    }

    /**
     * The ConfigStore provider goes into the field named networkProvider.
     */
    public static void setStore(CardNetworkChecker cardNetworkChecker, Provider<ConfigStore> networkProvider) {
        cardNetworkChecker.networkProvider = networkProvider;
    }

    @Qualifier
    public static void setSecondWalletProvider(CardNetworkChecker cardNetworkChecker, Provider<CardSession> secondaryCardState) {
        cardNetworkChecker.secondaryCardState = secondaryCardState;
    }

    /**
     * Each setter writes a separate field, so the order of these calls does not matter.
     */
    public void injectMembers(CardNetworkChecker instance) {
        setStore(instance, this.storeProvider);
        setFirstWalletProvider(instance, this.firstWalletProvider);
        setSecondWalletProvider(instance, this.secondWalletProvider);
    }

    public ResetTaskMembersInjector4(Provider<ConfigStore> storeProvider, Provider<CardSession> firstWalletProvider, Provider<CardSession> secondWalletProvider) {
        this.storeProvider = storeProvider;
        this.firstWalletProvider = firstWalletProvider;
        this.secondWalletProvider = secondWalletProvider;
    }
}
