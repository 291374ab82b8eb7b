/*
 * Wires nine dependencies into a WalletWipeTask35. injectMembers resolves the executor,
 * preferences, wallet store, context, repository, reporter and listener with get, then stores the
 * concrete objects. The two CardSession providers marked @Injected2 are stored without calling
 * get, so the task controls when sessions come into being. The public static setters perform the
 * same assignments one at a time, and create returns a new instance of this class.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletTaskFactoryAlt implements MembersInjector2<WalletWipeTask35> {
    /**
     * Supplies the ExecutorService for the task's executor field.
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

    public WalletTaskFactoryAlt(Provider2<ExecutorService> providers, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> walletStoreProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardRepositoryProvider, Provider2<CompromiseReporter> walletSyncProvider, Provider2<WalletListener> listenerProvider) {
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

    public static MembersInjector2<WalletWipeTask35> create(Provider2<ExecutorService> providers, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> walletStoreProvider, Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardRepositoryProvider, Provider2<CompromiseReporter> walletSyncProvider, Provider2<WalletListener> listenerProvider) {
        return new WalletTaskFactoryAlt(providers, prefsProvider, walletStoreProvider, primaryCardsProvider, secondaryCardsProvider, contextProvider, cardRepositoryProvider, walletSyncProvider, listenerProvider);
    }

    public static void setExecutor(WalletWipeTask35 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void setPrefs(WalletWipeTask35 instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }

    /**
     * The WalletPreferences lands in the target field named cardStore.
     */
    public static void setWalletStore(WalletWipeTask35 instance, WalletPreferences walletStore) {
        instance.cardStore = walletStore;
    }

    @Injected2
    public static void setPrimaryCards(WalletWipeTask35 instance, Provider2<CardSession> primaryCards) {
        instance.primarySession = primaryCards;
    }

    @Injected2
    public static void setSecondaryCards(WalletWipeTask35 instance, Provider2<CardSession> secondaryCards) {
        instance.secondarySession = secondaryCards;
    }

    public static void setContext(WalletWipeTask35 instance, Context context) {
        instance.context = context;
    }

    /**
     * The CardDatabase lands in the target field named repository.
     */
    public static void setCardRepository(WalletWipeTask35 instance, CardDatabase cardRepository) {
        instance.repository = cardRepository;
    }

    /**
     * The CompromiseReporter lands in the target field named walletSession.
     */
    public static void setWalletSync(WalletWipeTask35 instance, CompromiseReporter walletSync) {
        instance.walletSession = walletSync;
    }

    public static void setListener(WalletWipeTask35 instance, WalletListener listener) {
        instance.listener = listener;
    }

    @Override
    public void injectMembers(WalletWipeTask35 instance) {
        // Each injection runs get afresh for the seven resolved dependencies, so the objects a
        // task receives depend on the provider at that moment. If one get throws, the setters
        // after it do not run.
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
