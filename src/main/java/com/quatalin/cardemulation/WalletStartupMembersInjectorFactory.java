/*
 * Fills the dependency fields of a WalletStartupTask from eight providers kept by the factory. The
 * constructor and create only capture the providers. Each injectMembers call resolves six of them
 * with get, in the order listed, and hands each value to a static setter that assigns one task
 * field. The two CardSession providers are stored unresolved in primaryCdProvider and
 * secondaryCdProvider. Some target fields differ from the setter names: preferences go to
 * sharedPreferences, the CardDatabase to storageProvider, and the CompromiseReporter to
 * keyProvider.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletStartupMembersInjectorFactory implements MembersInjector2<WalletStartupTask> {
    private final Provider2<Context> contextProvider;

    private final Provider2<ExecutorService> executorProvider;

    private final Provider2<SharedPreferences> preferencesProvider;

    private final Provider2<CardSession> primaryCardsProvider;

    /**
     * Like primaryCardsProvider, this is handed to the task as a provider without calling get.
     */
    private final Provider2<CardSession> secondaryCardsProvider;

    private final Provider2<CardDatabase> stateManagerProvider;

    private final Provider2<CompromiseReporter> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * create repeats this parameter order, so keep the two identical. The two CardSession
     * parameters share a type, so a swap would still compile.
     */
    public WalletStartupMembersInjectorFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.primaryCardsProvider = primaryCardsProvider;
        this.secondaryCardsProvider = secondaryCardsProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    @Override
    public void injectMembers(WalletStartupTask instance) {
        // Each get runs once per call. If one throws, fields set above stay assigned and those
        // below remain unset.
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        // The provider objects themselves are stored, so the task obtains sessions only when it
        // calls get.
        injectPrimaryCards(instance, primaryCardsProvider);
        injectSecondaryCards(instance, secondaryCardsProvider);
        injectStateManager(instance, stateManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    public static MembersInjector2<WalletStartupTask> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        return new WalletStartupMembersInjectorFactory(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, stateManagerProvider, notifierProvider, walletListenerProvider);
    }

    public static void injectPreferences(WalletStartupTask instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    @Injected2
    public static void injectPrimaryCards(WalletStartupTask instance, Provider2<CardSession> primaryCards) {
        instance.primaryCdProvider = primaryCards;
    }

    @Injected2
    public static void injectSecondaryCards(WalletStartupTask instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryCdProvider = secondaryCards;
    }

    public static void injectContext(WalletStartupTask instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(WalletStartupTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectStateManager(WalletStartupTask instance, CardDatabase stateManager) {
        // storageProvider holds the CardDatabase itself, not a provider.
        instance.storageProvider = stateManager;
    }

    public static void injectNotifier(WalletStartupTask instance, CompromiseReporter notifier) {
        // keyProvider holds the CompromiseReporter.
        instance.keyProvider = notifier;
    }

    public static void injectWalletListener(WalletStartupTask instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }
}
