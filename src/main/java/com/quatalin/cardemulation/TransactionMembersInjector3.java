/*
 * Fills the fields of an existing PreloadTask from eight providers. a calls the context, executor,
 * preferences, CardDatabase, CompromiseReporter and WalletListener providers once and stores their
 * values. The two CardSession providers are stored as providers, which leaves it to the task when
 * to resolve them. Each static setter writes one field of the task directly and can be used on its
 * own without an injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class TransactionMembersInjector3 implements MembersInjector2<PreloadTask> {
    private final Provider2<Context> contextProvider;
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<CardSession> cardProvider;
    /**
     * Same type as cardProvider, so the two are told apart only by position. Exchanging them in
     * the constructor or in create still compiles.
     */
    private final Provider2<CardSession> otherCardProvider;
    /**
     * Supplies the CardDatabase, which the task stores as sessionManager.
     */
    private final Provider2<CardDatabase> sessionManagerProvider;
    private final Provider2<CompromiseReporter> syncerProvider;
    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * Stores all eight providers without calling them. Resolution waits until a runs.
     */
    public TransactionMembersInjector3(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> otherCardProvider, Provider2<CardDatabase> sessionManagerProvider, Provider2<CompromiseReporter> syncerProvider, Provider2<WalletListener> walletListenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.cardProvider = cardProvider;
        this.otherCardProvider = otherCardProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.syncerProvider = syncerProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    /**
     * Calls six providers in the order shown. An exception from one leaves the earlier fields set
     * and the later ones untouched, and nothing is rolled back.
     */
    @Override
    public void a(PreloadTask membersInjectable) {
        setContext(membersInjectable, contextProvider.get());
        setExecutor(membersInjectable, executorProvider.get());
        setPreferences(membersInjectable, preferencesProvider.get());
        // Stores the provider itself, so each later get inside the task sees whatever the provider
        // returns at that moment.
        setCardProvider(membersInjectable, cardProvider);
        setOtherCardProvider(membersInjectable, otherCardProvider);
        setSessionManager(membersInjectable, sessionManagerProvider.get());
        setSyncer(membersInjectable, syncerProvider.get());
        setWalletListener(membersInjectable, walletListenerProvider.get());
    }
    
    /**
     * Static factory with the constructor's parameter order. Each call builds a new injector.
     */
    public static MembersInjector2<PreloadTask> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> otherCardProvider, Provider2<CardDatabase> sessionManagerProvider, Provider2<CompromiseReporter> syncerProvider, Provider2<WalletListener> walletListenerProvider) {
        return new TransactionMembersInjector3(contextProvider, executorProvider, preferencesProvider, cardProvider, otherCardProvider, sessionManagerProvider, syncerProvider, walletListenerProvider);
    }

    public static void setContext(PreloadTask preloadTask, Context context) {
        preloadTask.context = context;
    }

    public static void setExecutor(PreloadTask preloadTask, ExecutorService executor) {
        preloadTask.executor = executor;
    }

    public static void setPreferences(PreloadTask preloadTask, SharedPreferences preferences) {
        preloadTask.preferences = preferences;
    }

    @Qualifier
    public static void setCardProvider(PreloadTask preloadTask, Provider2<CardSession> cardProvider) {
        preloadTask.cardProvider = cardProvider;
    }

    @Qualifier
    public static void setOtherCardProvider(PreloadTask preloadTask, Provider2<CardSession> otherCardProvider) {
        preloadTask.otherCardProvider = otherCardProvider;
    }

    public static void setSessionManager(PreloadTask preloadTask, CardDatabase sessionManager) {
        preloadTask.sessionManager = sessionManager;
    }

    public static void setSyncer(PreloadTask preloadTask, CompromiseReporter syncer) {
        preloadTask.syncer = syncer;
    }

    public static void setWalletListener(PreloadTask preloadTask, WalletListener walletListener) {
        preloadTask.walletListener = walletListener;
    }
}
