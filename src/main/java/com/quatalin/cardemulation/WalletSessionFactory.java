/*
 * Fills the dependencies of a WalletSession after construction, using eight providers captured by
 * the constructor. injectMembers starts with the context and executor and takes one value from
 * each of six providers. It stores the two CardSession providers themselves, so sessions are
 * fetched only when the WalletSession asks for them. Unlike the refresh and reset injectors, there
 * is no ConfigStore provider.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletSessionFactory implements MembersInjector<WalletSession> {

    private final Provider<Context> contextProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<SharedPreferences> prefsProvider;
    /**
     * The same type appears twice, and constructor position alone decides which provider feeds
     * walletState and which feeds secondaryWalletState.
     */
    private final Provider<CardSession> walletStateProvider;
    private final Provider<CardSession> secondaryWalletStateProvider;
    private final Provider<CardStore> cardManagerProvider;
    private final Provider<Notifier> notifierProvider;
    private final Provider<WalletListener> listenerProvider;

    public WalletSessionFactory(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> walletStateProvider, Provider<CardSession> secondaryWalletStateProvider, Provider<CardStore> cardManagerProvider, Provider<Notifier> notifierProvider, Provider<WalletListener> listenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.walletStateProvider = walletStateProvider;
        this.secondaryWalletStateProvider = secondaryWalletStateProvider;
        this.cardManagerProvider = cardManagerProvider;
        this.notifierProvider = notifierProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public void injectMembers(WalletSession instance) {
        // Context is assigned before everything else, and a throwing provider ends injection with
        // only the earlier fields filled.
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        // Passing the provider rather than its get result keeps session creation out of injection
        // time.
        injectWalletState(instance, walletStateProvider);
        injectSecondaryWalletState(instance, secondaryWalletStateProvider);
        injectCardManager(instance, cardManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Here the parameter order puts context first, unlike the two task injectors, so callers must
     * not reuse their argument lists.
     */
    public static MembersInjector<WalletSession> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> walletStateProvider, Provider<CardSession> secondaryWalletStateProvider, Provider<CardStore> cardManagerProvider, Provider<Notifier> notifierProvider, Provider<WalletListener> listenerProvider) {
        return new WalletSessionFactory(contextProvider, executorProvider, prefsProvider, walletStateProvider, secondaryWalletStateProvider, cardManagerProvider, notifierProvider, listenerProvider);
    }

    /**
     * Each public static setter can be called alone to replace one field of an existing
     * WalletSession.
     */
    public static void injectContext(WalletSession instance, Context appContext) {
        instance.context = appContext;
    }

    public static void injectExecutor(WalletSession instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectPrefs(WalletSession instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    @Qualifier
    public static void injectWalletState(WalletSession instance, Provider<CardSession> walletState) {
        instance.walletState = walletState;
    }

    /**
     * Stores the given provider as the secondary session source without calling it.
     */
    @Qualifier
    public static void injectSecondaryWalletState(WalletSession instance, Provider<CardSession> secondaryWalletState) {
        instance.secondaryWalletState = secondaryWalletState;
    }

    public static void injectCardManager(WalletSession instance, CardStore cardManager) {
        instance.cardManager = cardManager;
    }

    public static void injectNotifier(WalletSession instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    /**
     * Writes the field directly, so WalletSession must expose it to this package.
     */
    public static void injectListener(WalletSession instance, WalletListener listener) {
        instance.listener = listener;
    }
}
