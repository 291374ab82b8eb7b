/*
 * Fills the dependency fields of a WalletWipeTask7 from eight stored providers. Construction,
 * directly or through create, captures the providers without calling them. Each injectMembers call
 * resolves six with get, in the listed order, and passes each value to a static setter that writes
 * one task field. The two CardSession providers reach primaryCdProvider and secondaryCdProvider
 * unresolved. Setter names do not always match their fields: preferences go to sharedPreferences,
 * the CardDatabase to storageProvider, and the CompromiseReporter to keyProvider.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWipeMembersInjectorFactory implements MembersInjector2<WalletWipeTask7> {
    private final Provider2<Context> contextProvider;

    private final Provider2<ExecutorService> executorProvider;

    private final Provider2<SharedPreferences> preferencesProvider;

    /**
     * Never resolved here; injectPrimaryCards stores the provider object in primaryCdProvider.
     */
    private final Provider2<CardSession> primaryCardsProvider;

    private final Provider2<CardSession> secondaryCardsProvider;

    private final Provider2<CardDatabase> stateManagerProvider;

    private final Provider2<CompromiseReporter> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * The parameter order is shared with create. Because both CardSession parameters have the same
     * type, a swap would compile but exchange primary and secondary.
     */
    public WalletWipeMembersInjectorFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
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
    public void injectMembers(WalletWipeTask7 instance) {
        // Six get calls run once each per injectMembers call. A throwing get leaves the earlier
        // fields set and the later ones unset.
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        // The providers are passed as-is, so sessions are created only when the task calls get.
        injectPrimaryCards(instance, primaryCardsProvider);
        injectSecondaryCards(instance, secondaryCardsProvider);
        injectStateManager(instance, stateManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    public static MembersInjector2<WalletWipeTask7> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<CardDatabase> stateManagerProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        return new WalletWipeMembersInjectorFactory(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, stateManagerProvider, notifierProvider, walletListenerProvider);
    }

    public static void injectPreferences(WalletWipeTask7 instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    @Injected2
    public static void injectPrimaryCards(WalletWipeTask7 instance, Provider2<CardSession> primaryCards) {
        instance.primaryCdProvider = primaryCards;
    }

    @Injected2
    public static void injectSecondaryCards(WalletWipeTask7 instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryCdProvider = secondaryCards;
    }

    public static void injectContext(WalletWipeTask7 instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(WalletWipeTask7 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectStateManager(WalletWipeTask7 instance, CardDatabase stateManager) {
        // The CardDatabase is stored under the name storageProvider.
        instance.storageProvider = stateManager;
    }

    public static void injectNotifier(WalletWipeTask7 instance, CompromiseReporter notifier) {
        // The CompromiseReporter is stored under the name keyProvider.
        instance.keyProvider = notifier;
    }

    public static void injectWalletListener(WalletWipeTask7 instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }
}
