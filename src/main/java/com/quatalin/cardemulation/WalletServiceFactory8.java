package com.quatalin.cardemulation;

import android.content.Context;

/**
 * Builds a new NetworkReplenishmentMonitor on every get. Nothing is cached here.
 */
public final class WalletServiceFactory8 implements Factory2<NetworkReplenishmentMonitor> {
    private final Provider2<Context> contextProvider;
    private final Provider2<CardRepository> repositoryProvider;
    private final Provider2<ReplenishService> loggerProvider;
    private final Provider2<CardPreferences> keyStoreProvider;

    public WalletServiceFactory8(Provider2<Context> contextProvider, Provider2<CardRepository> repositoryProvider, Provider2<ReplenishService> loggerProvider, Provider2<CardPreferences> keyStoreProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.keyStoreProvider = keyStoreProvider;
    }

    @Override
    public NetworkReplenishmentMonitor get() {
        // Each provider is queried once per call, in constructor argument order.
        return newWalletService(contextProvider.get(), repositoryProvider.get(), loggerProvider.get(), keyStoreProvider.get());
    }

    public static WalletServiceFactory8 create(Provider2<Context> contextProvider, Provider2<CardRepository> repositoryProvider, Provider2<ReplenishService> loggerProvider, Provider2<CardPreferences> keyStoreProvider) {
        return new WalletServiceFactory8(contextProvider, repositoryProvider, loggerProvider, keyStoreProvider);
    }

    /**
     * Static, so a caller that already holds the four dependencies can build one without
     * providers.
     */
    public static NetworkReplenishmentMonitor newWalletService(Context context, CardRepository repository, ReplenishService logger, CardPreferences keyStore) {
        return new NetworkReplenishmentMonitor(context, repository, logger, keyStore);
    }
}
