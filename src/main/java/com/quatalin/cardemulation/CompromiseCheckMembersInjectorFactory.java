/*
 * Fills the dependency fields of a CompromiseCheckTask2 from eight providers that the factory
 * stores. The constructor, or create, only captures the providers. Each injectMembers call
 * resolves six of them with get and passes each value to a static setter that assigns one field of
 * the task. The two CardSession providers are passed through unresolved, so the task holds the
 * Provider2 itself and not a session. Setter names do not all match their target fields, so check
 * the assignment line before relying on a setter's name.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class CompromiseCheckMembersInjectorFactory implements MembersInjector2<CompromiseCheckTask2> {
    private final Provider2<SharedPreferences> preferencesProvider;

    /**
     * Like secondaryCardsProvider, this provider is never resolved here; injectPrimaryCards stores
     * the provider object itself in the task's primaryCheck field.
     */
    private final Provider2<CardSession> primaryCardsProvider;

    private final Provider2<CardSession> secondaryCardsProvider;

    private final Provider2<Context> contextProvider;

    private final Provider2<CardDatabase> stateManagerProvider;

    private final Provider2<CompromiseReporter> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    private final Provider2<Logger> loggerProvider;

    /**
     * The parameter order, logger first, differs from the field declaration order. create passes
     * its arguments in this same order, so the two must change together.
     */
    public CompromiseCheckMembersInjectorFactory(Provider2<Logger> loggerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.primaryCardsProvider = primaryCardsProvider;
        this.secondaryCardsProvider = secondaryCardsProvider;
        this.contextProvider = contextProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    @Override
    public void injectMembers(CompromiseCheckTask2 instance) {
        // Each injectMembers call runs get on six providers, once each and in this order, so a
        // provider that builds a new object per get gives every task its own instance. If a get
        // throws, fields set by earlier lines stay set and later ones stay unset.
        injectLogger(instance, loggerProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        // The provider itself is passed, not provider.get(), which matches the Provider2 type of
        // the task's field.
        injectPrimaryCards(instance, primaryCardsProvider);
        injectSecondaryCards(instance, secondaryCardsProvider);
        injectContext(instance, contextProvider.get());
        injectStateManager(instance, stateManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    /**
     * Both card arguments share one type, so swapping them still compiles but silently exchanges
     * primary and secondary.
     */
    public static MembersInjector2<CompromiseCheckTask2> create(Provider2<Logger> loggerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        return new CompromiseCheckMembersInjectorFactory(loggerProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, contextProvider, stateManagerProvider, notifierProvider, walletListenerProvider);
    }

    public static void injectPreferences(CompromiseCheckTask2 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    @Injected2
    public static void injectPrimaryCards(CompromiseCheckTask2 instance, Provider2<CardSession> primaryCards) {
        instance.primaryCheck = primaryCards;
    }

    @Injected2
    public static void injectSecondaryCards(CompromiseCheckTask2 instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryCheck = secondaryCards;
    }

    public static void injectContext(CompromiseCheckTask2 instance, Context context) {
        instance.context = context;
    }

    public static void injectStateManager(CompromiseCheckTask2 instance, CardDatabase stateManager) {
        // The CardDatabase is stored in walletCleaner, not in a field named after the state
        // manager.
        instance.walletCleaner = stateManager;
    }

    public static void injectNotifier(CompromiseCheckTask2 instance, CompromiseReporter notifier) {
        // The CompromiseReporter is stored in keyStoreCleaner.
        instance.keyStoreCleaner = notifier;
    }

    public static void injectWalletListener(CompromiseCheckTask2 instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }

    public static void injectLogger(CompromiseCheckTask2 instance, Logger logger) {
        instance.logger = logger;
    }
}
