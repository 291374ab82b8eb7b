/*
 * Fills the fields of a WalletWipeTask49 from eight providers, with no ConfigStore. injectMembers
 * resolves six of them with get() and writes the two CardSession providers into the task
 * unresolved. Each static inject method sets one field, so it can be used without an injector.
 * create is the same as calling the constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class StoreInjector implements MembersInjector2<WalletWipeTask49> {

    /**
     * Unlike the other providers, this one is named context without a Provider suffix; it is still
     * resolved with get() in injectMembers.
     */
    private final Provider <Context> context;
    private final Provider <ExecutorService> executorProvider;
    private final Provider <SharedPreferences> prefsProvider;
    private final Provider <CardStore> cardRepoProvider;
    private final Provider <Notifier> sessionHandlerProvider;
    private final Provider <WalletListener> listenerProvider;
    private final Provider <CardSession> firstProvider;
    private final Provider <CardSession> secondProvider;

    /**
     * Parameters run context, executor, prefs, first, second, repo, notifier, listener, which is
     * not the field declaration order, so callers must match by position.
     */
    public static MembersInjector2<WalletWipeTask49> create(
        Provider<Context> context,
        Provider<ExecutorService> executorProvider,
        Provider<SharedPreferences> prefsProvider,
        Provider<CardSession> firstProvider,
        Provider<CardSession> secondProvider,
        Provider<CardStore> cardRepoProvider,
        Provider<Notifier> sessionHandlerProvider,
        Provider<WalletListener> listenerProvider) {

        return new StoreInjector(context, executorProvider, prefsProvider, firstProvider, secondProvider, cardRepoProvider, sessionHandlerProvider, listenerProvider);
    }

    /**
     * Each static setter writes exactly one field, with the same name as its parameter.
     */
    public static void injectCardRepo(WalletWipeTask49 instance, CardStore cardRepo) {
        instance.cardRepo = cardRepo;
    }

    public static void injectSessionHandler(WalletWipeTask49 instance, Notifier sessionHandler) {
        instance.sessionHandler = sessionHandler;
    }

    public static void injectContext(WalletWipeTask49 instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(WalletWipeTask49 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectListener(WalletWipeTask49 instance, WalletListener listener) {
        instance.listener = listener;
    }

    /**
     * Passes the provider itself, so the task obtains a session only when it calls get().
     */
    @Qualifier
    public static void injectFirstProvider(WalletWipeTask49 instance, Provider <CardSession> firstProvider) {
        instance.firstProvider = firstProvider;
    }

    @Override
    public void injectMembers(WalletWipeTask49 instance) {
        injectContext(instance, context.get());
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectFirstProvider(instance, firstProvider);
        injectSecondProvider(instance, secondProvider);
        injectCardRepo(instance, cardRepoProvider.get());
        injectSessionHandler(instance, sessionHandlerProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    public static void injectPrefs(WalletWipeTask49 instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public StoreInjector(
            Provider<Context> context,
            Provider<ExecutorService> executorProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<CardSession> firstProvider,
            Provider<CardSession> secondProvider,
            Provider<CardStore> cardRepoProvider,
            Provider<Notifier> sessionHandlerProvider,
            Provider<WalletListener> listenerProvider) {

        this.context = context;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.cardRepoProvider = cardRepoProvider;
        this.sessionHandlerProvider = sessionHandlerProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Counterpart of injectFirstProvider for the second session provider, likewise left
     * unresolved.
     */
    @Qualifier
    public static void injectSecondProvider(WalletWipeTask49 instance, Provider <CardSession> secondProvider) {
        instance.secondProvider = secondProvider;
    }
}
