/*
 * Creates a fresh DeactivationHandler on every get and fills its fields through
 * DeactivationHandlerMembersInjector's static setters. The logger, transaction listener and
 * TransactionSession are resolved once per get. Both CardSession providers and both ApduCallback
 * providers are handed over unresolved. Setter names do not follow the provider names: setConfig
 * takes the logger, setWalletProvider and setKeyProvider take the primary and secondary sessions,
 * setDataProvider and setCacheProvider take the two callback providers, and setNode takes the
 * session.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

public final class TransactionFactory implements ScopedProvider<DeactivationHandler> {
    private final Provider2<CardSession> primaryCardsProvider;

    private final Provider2<CardSession> secondaryCardsProvider;

    private final Provider2<ApduCallback> serviceProviderA;

    private final Provider2<ApduCallback> serviceProviderB;

    private final Provider2<TransactionListener> transactionListenerProvider;

    private final Provider2<TransactionSession> readerProvider;

    private final Provider2<Logger> loggerProvider;

    /**
     * Only stores the providers; nothing is resolved until get runs.
     */
    public TransactionFactory(Provider2<Logger> loggerProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<ApduCallback> serviceProviderA, Provider2<ApduCallback> serviceProviderB, Provider2<TransactionListener> transactionListenerProvider, Provider2<TransactionSession> readerProvider) {
        this.loggerProvider = loggerProvider;
        this.primaryCardsProvider = primaryCardsProvider;
        this.secondaryCardsProvider = secondaryCardsProvider;
        this.serviceProviderA = serviceProviderA;
        this.serviceProviderB = serviceProviderB;
        this.transactionListenerProvider = transactionListenerProvider;
        this.readerProvider = readerProvider;
    }

    @Override
    public DeactivationHandler get() {
        // This class caches no instance, so each get returns a distinct handler.
        DeactivationHandler instance = newInstance();
        DeactivationHandlerMembersInjector.setConfig(instance, loggerProvider.get());
        // Two pairs of same-typed providers follow, and swapping either pair still compiles but
        // crosses the wiring.
        DeactivationHandlerMembersInjector.setWalletProvider(instance, primaryCardsProvider);
        DeactivationHandlerMembersInjector.setKeyProvider(instance, secondaryCardsProvider);
        DeactivationHandlerMembersInjector.setDataProvider(instance, serviceProviderA);
        DeactivationHandlerMembersInjector.setCacheProvider(instance, serviceProviderB);
        DeactivationHandlerMembersInjector.setListener(instance, transactionListenerProvider.get());
        DeactivationHandlerMembersInjector.setNode(instance, readerProvider.get());
        return instance;
    }

    /**
     * Forwards the arguments in the constructor's order.
     */
    public static TransactionFactory create(Provider2<Logger> loggerProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<ApduCallback> serviceProviderA, Provider2<ApduCallback> serviceProviderB, Provider2<TransactionListener> transactionListenerProvider, Provider2<TransactionSession> readerProvider) {
        return new TransactionFactory(loggerProvider, primaryCardsProvider, secondaryCardsProvider, serviceProviderA, serviceProviderB, transactionListenerProvider, readerProvider);
    }

    public static DeactivationHandler newInstance() {
        return new DeactivationHandler();
    }
}
