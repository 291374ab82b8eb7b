/*
 * Hands four providers to a StateNotifier without resolving any of them. Because injectMembers
 * calls no get(), the TransactionSession, the WalletReadinessCheck and both CardSession instances
 * are created only when the notifier asks for them. The two CardSession providers share one type,
 * so constructor position alone routes them to primaryCards and secondaryCards. Each static setter
 * assigns one field.
 */
package com.quatalin.cardemulation;

public final class SecureStoreMembersInjector implements MembersInjector2<StateNotifier> {
    private final Provider2<TransactionSession> sessionStateProvider;
    private final Provider2<WalletReadinessCheck> clearerProvider;
    private final Provider2<CardSession> primaryCardsProvider;
    private final Provider2<CardSession> secondaryCardsProvider;

    /**
     * Stores the references only; no provider is touched at construction either.
     */
    public SecureStoreMembersInjector(
            Provider2<TransactionSession> sessionStateProvider,
            Provider2<WalletReadinessCheck> clearerProvider,
            Provider2<CardSession> primaryCardsProvider,
            Provider2<CardSession> secondaryCardsProvider) {

        this.sessionStateProvider = sessionStateProvider;

        this.clearerProvider = clearerProvider;

        this.primaryCardsProvider = primaryCardsProvider;

        this.secondaryCardsProvider = secondaryCardsProvider;
    }

    /**
     * Static factory with the constructor's argument order.
     */
    public static MembersInjector2<StateNotifier> create(
            Provider2<TransactionSession> sessionStateProvider,
            Provider2<WalletReadinessCheck> clearerProvider,
            Provider2<CardSession> primaryCardsProvider,
            Provider2<CardSession> secondaryCardsProvider) {
        return new SecureStoreMembersInjector(sessionStateProvider, clearerProvider, primaryCardsProvider, secondaryCardsProvider);
    }

    @Override
    public void injectMembers(StateNotifier instance) {
        // Only provider references are copied, so this succeeds even with providers whose get()
        // would fail; any such failure surfaces when the notifier calls get().
        injectSessionState(instance, sessionStateProvider);
        injectClearer(instance, clearerProvider);
        injectPrimaryCards(instance, primaryCardsProvider);
        injectSecondaryCards(instance, secondaryCardsProvider);
    }

    public static void injectSessionState(StateNotifier instance, Provider2<TransactionSession> sessionState) {
        instance.sessionState = sessionState;
    }

    public static void injectClearer(StateNotifier instance, Provider2<WalletReadinessCheck> clearer) {
        instance.clearer = clearer;
    }

    @SessionQualifier
    public static void injectPrimaryCards(StateNotifier instance, Provider2<CardSession> primaryCards) {
        instance.primaryCards = primaryCards;
    }

    @SessionQualifier
    public static void injectSecondaryCards(StateNotifier instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryCards = secondaryCards;
    }
}
