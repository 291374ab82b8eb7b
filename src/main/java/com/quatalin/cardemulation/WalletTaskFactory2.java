/*
 * Completes a WalletResetTask25 by assigning nine fields. The executor, preferences, wallet store,
 * context, card database, reporter and listener are fetched with get during injectMembers, while
 * the two CardSession providers tagged @Injected2 are passed through, so sessions are only created
 * when the task asks for them. Because the static setters are public, each assignment can also be
 * made by hand, and create is a thin wrapper over the constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletTaskFactory2 implements MembersInjector2<WalletResetTask25> {
    /**
     * Supplies the ExecutorService assigned to the task's executor field.
     */
    private final Provider2<ExecutorService> providers;

    private final Provider2<SharedPreferences> prefsProvider;

    private final Provider2<WalletPreferences> walletStoreProvider;

    private final Provider2<CardSession> primaryCardsProvider;

    private final Provider2<CardSession> secondaryCardsProvider;

    private final Provider2<Context> contextProvider;

    private final Provider2<CardDatabase> cardRepositoryProvider;

    private final Provider2<CompromiseReporter> walletSyncProvider;

    private final Provider2<WalletListener> listenerProvider;

    public WalletTaskFactory2(Provider2<ExecutorService> providers, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> walletStoreProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardRepositoryProvider, Provider2<CompromiseReporter> walletSyncProvider, Provider2<WalletListener> listenerProvider) {
        this.providers = providers;
        this.prefsProvider = prefsProvider;
        this.walletStoreProvider = walletStoreProvider;
        this.primaryCardsProvider = primaryCardsProvider;
        this.secondaryCardsProvider = secondaryCardsProvider;
        this.contextProvider = contextProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.walletSyncProvider = walletSyncProvider;
        this.listenerProvider = listenerProvider;
    }

    public static MembersInjector2<WalletResetTask25> create(Provider2<ExecutorService> providers, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> walletStoreProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardRepositoryProvider, Provider2<CompromiseReporter> walletSyncProvider, Provider2<WalletListener> listenerProvider) {
        return new WalletTaskFactory2(providers, prefsProvider, walletStoreProvider, primaryCardsProvider, secondaryCardsProvider, contextProvider, cardRepositoryProvider, walletSyncProvider, listenerProvider);
    }

    public static void setExecutor(WalletResetTask25 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    /**
     * The SharedPreferences is stored in the field called preferences.
     */
    public static void setPrefs(WalletResetTask25 instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    public static void setWalletStore(WalletResetTask25 instance, WalletPreferences walletStore) {
        instance.walletStore = walletStore;
    }

    @Injected2
    public static void setPrimaryCards(WalletResetTask25 instance, Provider2<CardSession> primaryCards) {
        instance.primaryCdProvider = primaryCards;
    }

    @Injected2
    public static void setSecondaryCards(WalletResetTask25 instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryCdProvider = secondaryCards;
    }

    public static void setContext(WalletResetTask25 instance, Context context) {
        instance.context = context;
    }

    /**
     * The card database is stored under the name cacheCleaner.
     */
    public static void setCardRepository(WalletResetTask25 instance, CardDatabase cardRepository) {
        instance.cacheCleaner = cardRepository;
    }

    /**
     * The compromise reporter is stored under the name refresher.
     */
    public static void setWalletSync(WalletResetTask25 instance, CompromiseReporter walletSync) {
        instance.refresher = walletSync;
    }

    public static void setListener(WalletResetTask25 instance, WalletListener listener) {
        instance.walletListener = listener;
    }

    @Override
    public void injectMembers(WalletResetTask25 instance) {
        // Resolution happens here, once per call, in the order of the constructor's parameters.
        // Whether two tasks share an object depends only on what each provider returns, and an
        // exception from any get stops the remaining assignments.
        setExecutor(instance, providers.get());
        setPrefs(instance, prefsProvider.get());
        setWalletStore(instance, walletStoreProvider.get());
        setPrimaryCards(instance, primaryCardsProvider);
        setSecondaryCards(instance, secondaryCardsProvider);
        setContext(instance, contextProvider.get());
        setCardRepository(instance, cardRepositoryProvider.get());
        setWalletSync(instance, walletSyncProvider.get());
        setListener(instance, listenerProvider.get());
    }
}
