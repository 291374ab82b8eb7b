/*
 * Fills the two provider fields of a CardStateManager with providers captured at construction. The
 * static inject methods each write one field directly and can be called alone, while injectMembers
 * applies both in turn. The providers are passed through without calling get, so nothing is
 * obtained from them here.
 */
package com.quatalin.cardemulation;

public final class DependencyMembersInjector implements MembersInjector2<CardStateManager> {
    private final Provider2<WalletWiper14> walletWiperProvider;
    private final Provider2<WalletReadinessCheck> readinessCheckProvider;

    public DependencyMembersInjector(Provider2<WalletWiper14> walletWiperProvider,
                                     Provider2<WalletReadinessCheck> readinessCheckProvider) {
        this.walletWiperProvider = walletWiperProvider;
        this.readinessCheckProvider = readinessCheckProvider;
    }

    /**
     * Plain factory that forwards to the constructor with the same argument order.
     */
    public static MembersInjector2<CardStateManager> createInjector(Provider2<WalletWiper14> provider,
                                                                  Provider2<WalletReadinessCheck> provider2) {
        return new DependencyMembersInjector(provider, provider2);
    }

    /**
     * Direct field write within the package; a null provider is stored as given, with no check.
     */
    public static void injectPrimaryProvider(CardStateManager instance, Provider2<WalletWiper14> provider) {
        instance.walletWiperProvider = provider;
    }

    public static void injectSecondaryProvider(CardStateManager instance,
                                               Provider2<WalletReadinessCheck> provider) {
        instance.readinessCheckProvider = provider;
    }

    /**
     * Wallet wiper first, then readiness check; neither provider is resolved.
     */
    @Override
    public void injectMembers(CardStateManager instance) {
        injectPrimaryProvider(instance, walletWiperProvider);
        injectSecondaryProvider(instance, readinessCheckProvider);
    }
}
