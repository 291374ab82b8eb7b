/*
 * Fills the dependency fields of a CompromiseRetryTask from nine providers stored by the factory.
 * The constructor and create only capture the providers. Each injectMembers call resolves seven of
 * them with get and passes each value to a static setter that assigns one field, while the two
 * CardSession providers are stored unresolved. Several setters write to fields with unrelated
 * names: injectCleaner puts the WalletPreferences into errorLogger, injectStateManager puts the
 * CardDatabase into walletCleaner, and injectNotifier puts the CompromiseReporter into
 * keyStoreCleaner.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CompromiseRetryMembersInjectorFactory implements MembersInjector2<CompromiseRetryTask> {
    private final Provider2<ExecutorService> executorProvider;

    private final Provider2<SharedPreferences> preferencesProvider;

    private final Provider2<WalletPreferences> cleanerProvider;

    /**
     * Passed to the task as a provider; injectPrimaryCards stores it in primaryCheck without
     * calling get.
     */
    private final Provider2<CardSession> primaryCardsProvider;

    private final Provider2<CardSession> secondaryCardsProvider;

    private final Provider2<Context> contextProvider;

    private final Provider2<CardDatabase> stateManagerProvider;

    private final Provider2<CompromiseReporter> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * create repeats this parameter order, executor first, so keep the two in step. The two
     * CardSession parameters share a type, so a swap would still compile.
     */
    public CompromiseRetryMembersInjectorFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cleanerProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.cleanerProvider = cleanerProvider;
        this.primaryCardsProvider = primaryCardsProvider;
        this.secondaryCardsProvider = secondaryCardsProvider;
        this.contextProvider = contextProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    @Override
    public void injectMembers(CompromiseRetryTask instance) {
        // Seven providers are resolved once each per call, in this order. An exception from a get
        // leaves earlier fields assigned and the rest unset.
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectCleaner(instance, cleanerProvider.get());
        // Provider objects are stored rather than sessions, so a CardSession is obtained only when
        // the task calls get.
        injectPrimaryCards(instance, primaryCardsProvider);
        injectSecondaryCards(instance, secondaryCardsProvider);
        injectContext(instance, contextProvider.get());
        injectStateManager(instance, stateManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    public static MembersInjector2<CompromiseRetryTask> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cleanerProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        return new CompromiseRetryMembersInjectorFactory(executorProvider, preferencesProvider, cleanerProvider, primaryCardsProvider, secondaryCardsProvider, contextProvider, stateManagerProvider, notifierProvider, walletListenerProvider);
    }

    public static void injectPreferences(CompromiseRetryTask instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    @Injected2
    public static void injectPrimaryCards(CompromiseRetryTask instance, Provider2<CardSession> primaryCards) {
        instance.primaryCheck = primaryCards;
    }

    @Injected2
    public static void injectSecondaryCards(CompromiseRetryTask instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryCheck = secondaryCards;
    }

    public static void injectContext(CompromiseRetryTask instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(CompromiseRetryTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectStateManager(CompromiseRetryTask instance, CardDatabase stateManager) {
        // walletCleaner receives the CardDatabase.
        instance.walletCleaner = stateManager;
    }

    public static void injectNotifier(CompromiseRetryTask instance, CompromiseReporter notifier) {
        instance.keyStoreCleaner = notifier;
    }

    public static void injectWalletListener(CompromiseRetryTask instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }

    public static void injectCleaner(CompromiseRetryTask instance, WalletPreferences cleaner) {
        // The WalletPreferences value is stored in the task's errorLogger field.
        instance.errorLogger = cleaner;
    }
}
