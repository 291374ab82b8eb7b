/*
 * Fills the fields of a WalletResetTask46 from nine providers. Create the injector once, through
 * create or the constructor. Each injectMembers call then resolves seven providers and writes the
 * results into the task. The two CardSession providers are written into the task unresolved. Each
 * static inject method writes a single field, so it can also be called on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CardInjector implements MembersInjector2<WalletResetTask46> {
    /**
     * Each provider is final and set only by the constructor, so what an injector supplies cannot
     * be swapped after it is built.
     */
    private final Provider <ExecutorService> executorProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider <CardStore> cardRepoProvider;
    private final Provider <Notifier> sessionHandlerProvider;
    private final Provider <WalletListener> listenerProvider;
    /**
     * The two CardSession providers are never resolved here; the task receives the providers
     * themselves and obtains sessions whenever it calls get().
     */
    private final Provider <CardSession> firstProvider;
    private final Provider <CardSession> secondProvider;
    private final Provider <Context> contextProvider;
    private final Provider <ConfigStore> configProvider;

    /**
     * Same as calling the constructor. The parameter order (executor, prefs, config, first,
     * second, context, repo, notifier, listener) differs from the field declaration order, so
     * callers must match arguments by position against this signature.
     */
    public static MembersInjector2<WalletResetTask46> create(
        Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider,
        Provider<ConfigStore> configProvider, Provider<CardSession> firstProvider,
        Provider<CardSession> secondProvider, Provider<Context> contextProvider,
        Provider<CardStore> cardRepoProvider, Provider<Notifier> sessionHandlerProvider,
        Provider<WalletListener> listenerProvider) {
        return new CardInjector(executorProvider, prefsProvider, configProvider, firstProvider, secondProvider, contextProvider, cardRepoProvider, sessionHandlerProvider, listenerProvider);
    }

    /**
     * The static setters touch only the named field, so a test can fill a task one field at a time
     * without building an injector.
     */
    public static void injectCardRepo(WalletResetTask46 instance, CardStore cardRepo) {
        instance.store = cardRepo;
    }

    public static void injectSessionHandler(WalletResetTask46 instance, Notifier sessionHandler) {
        instance.sync = sessionHandler;
    }

    public static void injectContext(WalletResetTask46 instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(WalletResetTask46 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectListener(WalletResetTask46 instance, WalletListener listener) {
        instance.listener = listener;
    }

    /**
     * Stores the provider rather than a session, so primaryCards stays lazy; the second provider
     * goes to backupCards through injectSecondProvider.
     */
    @Qualifier
    public static void injectFirstProvider(WalletResetTask46 instance, Provider <CardSession> firstProvider) {
        instance.primaryCards = firstProvider;
    }

    @Override
    public void injectMembers(WalletResetTask46 instance) {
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
     * The ConfigStore lands in the field named secureStore, and the SharedPreferences below land
     * in preferences; keep these names in step with WalletResetTask46.
     */
    public static void injectConfig(WalletResetTask46 instance, ConfigStore config) {
        instance.secureStore = config;
    }

    public static void injectPrefs(WalletResetTask46 instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public CardInjector(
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
     * Writes the provider unresolved into backupCards.
     */
    @Qualifier
    public static void injectSecondProvider(WalletResetTask46 instance, Provider <CardSession> secondProvider) {
        instance.backupCards = secondProvider;
    }
}
