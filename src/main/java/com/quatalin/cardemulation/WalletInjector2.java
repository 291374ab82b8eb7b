/*
 * Fills the fields of a WalletWipeTask55 from nine providers. injectMembers resolves seven of them
 * with get() and assigns the two CardSession providers as they are. Each static inject method
 * writes a single field, so it can be called on its own. create takes its arguments in the same
 * order as the constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletInjector2 implements MembersInjector2 <WalletWipeTask55> {
    /**
     * Final providers set only by the constructor, so an injector's sources cannot change after it
     * is built.
     */
    private final Provider<ExecutorService> executorProvider;
    private final Provider <SharedPreferences> prefsProvider;
    private final Provider <CardStore> cardRepoProvider;
    private final Provider <Notifier> sessionHandlerProvider;
    private final Provider <WalletListener> listenerProvider;
    private final Provider <CardSession> firstProvider;
    private final Provider <CardSession> secondProvider;
    private final Provider <Context> contextProvider;
    private final Provider <ConfigStore> configProvider;

    /**
     * Argument order is executor, prefs, config, first, second, context, repo, notifier, listener,
     * which differs from the field declaration order; pass arguments by this signature.
     */
    public static MembersInjector2<WalletWipeTask55> create(
        Provider<ExecutorService> executorProvider,
        Provider<SharedPreferences> prefsProvider,
        Provider<ConfigStore> configProvider,
        Provider<CardSession> firstProvider,
        Provider<CardSession> secondProvider,
        Provider<Context> contextProvider,
        Provider<CardStore> cardRepoProvider,
        Provider<Notifier> sessionHandlerProvider,
        Provider<WalletListener> listenerProvider) {

        return new WalletInjector2(executorProvider, prefsProvider, configProvider, firstProvider, secondProvider, contextProvider, cardRepoProvider, sessionHandlerProvider, listenerProvider);
    }

    /**
     * The target field names differ from the parameter names (cardStore, notifier, primary,
     * secondary, keyValueStore); keep them in step with WalletWipeTask55.
     */
    public static void injectCardRepo(WalletWipeTask55 instance, CardStore cardRepo) {
        instance.cardStore = cardRepo;
    }

    public static void injectSessionHandler(WalletWipeTask55 instance, Notifier sessionHandler) {
        instance.notifier = sessionHandler;
    }

    public static void injectContext(WalletWipeTask55 instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(WalletWipeTask55 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectListener(WalletWipeTask55 instance, WalletListener listener) {
        instance.listener = listener;
    }

    /**
     * Stores the provider unresolved, so the task decides when a session is obtained.
     */
    @Qualifier
    public static void injectFirstProvider(WalletWipeTask55 instance, Provider <CardSession> firstProvider) {
        instance.primary = firstProvider;
    }

    @Override
    public void injectMembers(WalletWipeTask55 instance) {
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectConfig(instance, configProvider.get());
        injectFirstProvider(instance, firstProvider);
        injectSecondProvider(instance, secondProvider);
        injectContext(instance, contextProvider.get());
        injectCardRepo(instance, cardRepoProvider.get());
        injectSessionHandler(instance, sessionHandlerProvider.get());
        injectListener(instance, listenerProvider.get());
    }


    /**
     * The ConfigStore goes into the field named keyValueStore.
     */
    public static void injectConfig(WalletWipeTask55 instance, ConfigStore config) {
        instance.keyValueStore = config;
    }

    public static void injectPrefs(WalletWipeTask55 instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }

    /**
     * Only stores the providers; resolution waits until injectMembers.
     */
    public WalletInjector2(
        Provider<ExecutorService> executorProvider,
        Provider<SharedPreferences> prefsProvider,
        Provider<ConfigStore> configProvider,
        Provider<CardSession> firstProvider,
        Provider<CardSession> secondProvider,
        Provider<Context> contextProvider,
        Provider<CardStore> cardRepoProvider,
        Provider<Notifier> sessionHandlerProvider,
        Provider<WalletListener> listenerProvider) {
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.contextProvider = contextProvider;
        this.cardRepoProvider = cardRepoProvider;
        this.sessionHandlerProvider = sessionHandlerProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Second session provider, written unresolved into secondary.
     */
    @Qualifier
    public static void injectSecondProvider(WalletWipeTask55 instance, Provider <CardSession> secondProvider) {
        instance.secondary = secondProvider;
    }
}
