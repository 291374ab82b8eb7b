/*
 * Performs member injection for WalletResetTask. The constructor keeps nine providers, and
 * injectMembers reads seven of them to fill plain fields while passing the two CardSession
 * providers straight through for later lookups. Every field is written by its own public static
 * setter, so code holding an instance can also set one dependency on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletResetTaskFactory implements MembersInjector<WalletResetTask> {

    private final Provider<ExecutorService> executorProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<ConfigStore> storeProvider;
    /**
     * Both session providers have the same type, so which one is primary is fixed only by argument
     * position in the constructor and in create.
     */
    private final Provider<CardSession> walletStateProvider;
    private final Provider<CardSession> secondaryWalletStateProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CardStore> cardManagerProvider;
    private final Provider<Notifier> notifierProvider;
    private final Provider<WalletListener> listenerProvider;

    public WalletResetTaskFactory(Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<ConfigStore> storeProvider, Provider<CardSession> walletStateProvider, Provider<CardSession> secondaryWalletStateProvider, Provider<Context> contextProvider, Provider<CardStore> cardManagerProvider, Provider<Notifier> notifierProvider, Provider<WalletListener> listenerProvider) {
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.storeProvider = storeProvider;
        this.walletStateProvider = walletStateProvider;
        this.secondaryWalletStateProvider = secondaryWalletStateProvider;
        this.contextProvider = contextProvider;
        this.cardManagerProvider = cardManagerProvider;
        this.notifierProvider = notifierProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public void injectMembers(WalletResetTask instance) {
        // The executor is set first and the listener last. If any provider's get throws, injection
        // stops part way with only the earlier fields filled.
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectStore(instance, storeProvider.get());
        // No get call is made on the session providers here, so each later get by the task decides
        // when a session is obtained.
        injectWalletState(instance, walletStateProvider);
        injectSecondaryWalletState(instance, secondaryWalletStateProvider);
        injectContext(instance, contextProvider.get());
        injectCardManager(instance, cardManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Returns a new injector built with the same nine providers, in the same order as the
     * constructor.
     */
    public static MembersInjector<WalletResetTask> create(Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<ConfigStore> storeProvider, Provider<CardSession> walletStateProvider, Provider<CardSession> secondaryWalletStateProvider, Provider<Context> contextProvider, Provider<CardStore> cardManagerProvider, Provider<Notifier> notifierProvider, Provider<WalletListener> listenerProvider) {
        return new WalletResetTaskFactory(executorProvider, prefsProvider, storeProvider, walletStateProvider, secondaryWalletStateProvider, contextProvider, cardManagerProvider, notifierProvider, listenerProvider);
    }

    /**
     * This setter can also be called on its own to replace only the executor of an existing task.
     */
    public static void injectExecutor(WalletResetTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectPrefs(WalletResetTask instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    public static void injectStore(WalletResetTask instance, ConfigStore store) {
        instance.store = store;
    }

    /**
     * Like the matching task fields, this setter is marked with Qualifier, and it assigns the
     * provider object as it is.
     */
    @Qualifier
    public static void injectWalletState(WalletResetTask instance, Provider<CardSession> walletState) {
        instance.walletState = walletState;
    }

    @Qualifier
    public static void injectSecondaryWalletState(WalletResetTask instance, Provider<CardSession> walletState) {
        instance.secondaryWalletState = walletState;
    }

    public static void injectContext(WalletResetTask instance, Context appContext) {
        instance.context = appContext;
    }

    public static void injectCardManager(WalletResetTask instance, CardStore cardManager) {
        instance.cardManager = cardManager;
    }

    public static void injectNotifier(WalletResetTask instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    /**
     * Every setter writes a field of the task directly, which requires those fields to be
     * reachable from this package.
     */
    public static void injectListener(WalletResetTask instance, WalletListener listener) {
        instance.listener = listener;
    }
}
