package com.quatalin.cardemulation;

/**
 * Stores providers rather than resolved values. Nothing is fetched at injection time, and the
 * instance calls get() itself when it needs a value.
 */
public final class CardTransactionStarterMembersInjector implements MembersInjector2<CardTransactionStarter> {
    private final Provider2<TransactionSession> sessionProvider;

    private final Provider2<CardWalletSelector> cardHandlerProvider;

    private final Provider2<CardSession> primaryCardProvider;

    private final Provider2<CardSession> secondaryCardProvider;

    private final Provider2<CardStore> cardRepositoryProvider;

    public CardTransactionStarterMembersInjector(Provider2<TransactionSession> sessionProvider,
                             Provider2<CardWalletSelector> cardHandlerProvider,
                             Provider2<CardSession> primaryCardProvider,
                             Provider2<CardSession> secondaryCardProvider,
                             Provider2<CardStore> cardRepositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.cardHandlerProvider = cardHandlerProvider;
        this.primaryCardProvider = primaryCardProvider;
        this.secondaryCardProvider = secondaryCardProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    public static MembersInjector2<CardTransactionStarter> create(Provider2<TransactionSession> sessionProvider,
                                                                  Provider2<CardWalletSelector> cardHandlerProvider,
                                                                  Provider2<CardSession> primaryCardProvider,
                                                                  Provider2<CardSession> secondaryCardProvider,
                                                                  Provider2<CardStore> cardRepositoryProvider) {
        return new CardTransactionStarterMembersInjector(sessionProvider, cardHandlerProvider, primaryCardProvider,
                secondaryCardProvider, cardRepositoryProvider);
    }

    /**
     * Each call overwrites all five fields on the instance. Injecting twice replaces whatever the
     * first pass set.
     */
    public void injectMembers(CardTransactionStarter instance) {
        injectSessionProvider(instance, this.sessionProvider);
        injectCardHandlerProvider(instance, this.cardHandlerProvider);
        // Primary and secondary have the same type Provider2<CardSession>. Only argument position
        // keeps them apart, so swapping them still compiles but crosses the fields.
        injectPrimaryCardProvider(instance, this.primaryCardProvider);
        injectSecondaryCardProvider(instance, this.secondaryCardProvider);
        injectCardRepositoryProvider(instance, this.cardRepositoryProvider);
    }

    /**
     * The static setters can be used one at a time to fill a single field without the others.
     */
    public static void injectSessionProvider(CardTransactionStarter instance, Provider2<TransactionSession> sessionProvider) {
        instance.sessionProvider = sessionProvider;
    }

    public static void injectCardHandlerProvider(CardTransactionStarter instance, Provider2<CardWalletSelector> cardHandlerProvider) {
        instance.cardHandlerProvider = cardHandlerProvider;
    }

    @InjectionQualifier
    public static void injectPrimaryCardProvider(CardTransactionStarter instance, Provider2<CardSession> primaryCardProvider) {
        instance.primaryCardProvider = primaryCardProvider;
    }

    @InjectionQualifier
    public static void injectSecondaryCardProvider(CardTransactionStarter instance, Provider2<CardSession> secondaryCardProvider) {
        instance.secondaryCardProvider = secondaryCardProvider;
    }

    public static void injectCardRepositoryProvider(CardTransactionStarter instance, Provider2<CardStore> cardRepositoryProvider) {
        instance.cardRepositoryProvider = cardRepositoryProvider;
    }
}
