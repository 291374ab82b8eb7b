/*
 * Injects four dependencies into a CardSuspender2. Three are stored as providers, so the target
 * resolves them itself when it needs them. The logger is resolved once for each injectMembers call
 * and stored as an object. The static setters can each be called on their own, and create only
 * wraps the constructor.
 */
package com.quatalin.cardemulation;

public final class CardTaskFactory implements MembersInjector2<CardSuspender2> {
    private final Provider2<WalletSelector> walletSelectorProvider;

    private final Provider2<CardLookup> cardLookupProvider;

    private final Provider2<WalletPreferences> walletStoreProvider;

    private final Provider2<Logger> loggerProvider;

    public CardTaskFactory(Provider2<WalletSelector> walletSelectorProvider, Provider2<CardLookup> cardLookupProvider, Provider2<WalletPreferences> walletStoreProvider, Provider2<Logger> loggerProvider) {
        this.walletSelectorProvider = walletSelectorProvider;
        this.cardLookupProvider = cardLookupProvider;
        this.walletStoreProvider = walletStoreProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector2<CardSuspender2> create(Provider2<WalletSelector> walletSelectorProvider, Provider2<CardLookup> cardLookupProvider, Provider2<WalletPreferences> walletStoreProvider, Provider2<Logger> loggerProvider) {
        return new CardTaskFactory(walletSelectorProvider, cardLookupProvider, walletStoreProvider, loggerProvider);
    }

    /**
     * Writes cardSessionLookup. These setter names do not match the fields they fill, so read each
     * body before renaming a field or a setter.
     */
    public static void setPrimary(CardSuspender2 instance, Provider2<WalletSelector> walletSelector) {
        instance.cardSessionLookup = walletSelector;
    }

    public static void setSecondary(CardSuspender2 instance, Provider2<CardLookup> cardLookup) {
        instance.cardLookup = cardLookup;
    }

    public static void setWalletStore(CardSuspender2 instance, Provider2<WalletPreferences> walletStore) {
        instance.cardStoreProvider = walletStore;
    }

    public static void setDependency(CardSuspender2 instance, Logger logger) {
        instance.logger = logger;
    }

    @Override
    public void injectMembers(CardSuspender2 instance) {
        setPrimary(instance, walletSelectorProvider);
        setSecondary(instance, cardLookupProvider);
        setWalletStore(instance, walletStoreProvider);
        // get runs here on every injection, so each CardSuspender2 receives whatever logger the
        // provider returns at that moment.
        setDependency(instance, loggerProvider.get());
    }
}
