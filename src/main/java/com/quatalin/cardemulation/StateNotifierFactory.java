/*
 * Produces StateNotifier objects: get makes a bare instance through newInstance, then passes each
 * of four stored providers, not values taken from them, to a SecureStoreMembersInjector setter for
 * that instance.
 */
package com.quatalin.cardemulation;

public final class StateNotifierFactory implements InstanceFactory<StateNotifier> {
    private final InstanceProvider<WalletReadinessCheck> loggerProvider;

    private final InstanceProvider<CardSession> secondCardProvider;

    private final InstanceProvider<TransactionSession> settingsProvider;

    private final InstanceProvider<CardSession> cardProvider;

    /**
     * Argument order here, settings, logger, card, second card, differs from the field order;
     * create forwards in this same order, and the two CardSession providers share one type, so
     * swapping them still compiles.
     */
    public StateNotifierFactory(InstanceProvider<TransactionSession> settingsProvider,
                                InstanceProvider<WalletReadinessCheck> loggerProvider,
                                InstanceProvider<CardSession> cardProvider,
                                InstanceProvider<CardSession> secondCardProvider) {
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.cardProvider = cardProvider;
        this.secondCardProvider = secondCardProvider;
    }

    /**
     * Each call builds a new notifier; nothing is cached, so two calls yield two distinct objects.
     */
    @Override
    public StateNotifier get() {
        StateNotifier instance = newInstance();
        SecureStoreMembersInjector.setTransactionSession(instance, settingsProvider);
        SecureStoreMembersInjector.setReadinessCheck(instance, loggerProvider);
        SecureStoreMembersInjector.setFirstCardSession(instance, cardProvider);
        SecureStoreMembersInjector.setSecondCardSession(instance, secondCardProvider);
        return instance;
    }

    public static StateNotifierFactory create(
            InstanceProvider<TransactionSession> settingsProvider,
            InstanceProvider<WalletReadinessCheck> loggerProvider,
            InstanceProvider<CardSession> cardProvider,
            InstanceProvider<CardSession> secondCardProvider) {
        return new StateNotifierFactory(settingsProvider, loggerProvider, cardProvider,
                secondCardProvider);
    }

    /**
     * Returns an instance with none of the four members set; use get for a wired one.
     */
    public static StateNotifier newInstance() {
        return new StateNotifier();
    }
}
