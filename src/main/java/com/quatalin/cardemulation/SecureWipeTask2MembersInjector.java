/*
 * Fills the fields of an existing SecureWipeTask2 from eight providers. a calls six providers once
 * and stores their values. For the two CardSession dependencies it stores the providers
 * themselves, so the task decides when to resolve them and can get a session at run time rather
 * than at injection. The static setters assign the task's fields directly, so those fields must be
 * reachable from this package. They can also be called without building an injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SecureWipeTask2MembersInjector implements MembersInjector2<SecureWipeTask2> {
    private final Provider2<Context> contextProvider;
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<CardSession> cardProvider;
    /**
     * Shares its type with cardProvider, so only constructor position separates the two. Swapping
     * those arguments compiles and silently changes which session the task sees.
     */
    private final Provider2<CardSession> otherCardProvider;
    private final Provider2<CardDatabase> sessionManagerProvider;
    private final Provider2<CompromiseReporter> syncerProvider;
    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * Only stores the providers. None is called until a runs, and none is checked for null.
     */
    public SecureWipeTask2MembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> otherCardProvider, Provider2<CardDatabase> sessionManagerProvider, Provider2<CompromiseReporter> syncerProvider, Provider2<WalletListener> walletListenerProvider) {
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
     * Sets the context first and the wallet listener last. If a provider throws partway through,
     * the task keeps the fields already set, and the rest stay as they were.
     */
    @Override
    public void a(SecureWipeTask2 membersInjectable) {
        setContext(membersInjectable, contextProvider.get());
        setExecutor(membersInjectable, executorProvider.get());
        setPreferences(membersInjectable, preferencesProvider.get());
        // Passes the provider rather than a session, so the card session is looked up each time
        // the task calls get.
        setCardProvider(membersInjectable, cardProvider);
        setOtherCardProvider(membersInjectable, otherCardProvider);
        setSessionManager(membersInjectable, sessionManagerProvider.get());
        setSyncer(membersInjectable, syncerProvider.get());
        setWalletListener(membersInjectable, walletListenerProvider.get());
    }
    
    /**
     * Returns a fresh injector on every call and forwards the arguments in constructor order.
     */
    public static MembersInjector2<SecureWipeTask2> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> otherCardProvider, Provider2<CardDatabase> sessionManagerProvider, Provider2<CompromiseReporter> syncerProvider, Provider2<WalletListener> walletListenerProvider) {
        return new SecureWipeTask2MembersInjector(contextProvider, executorProvider, preferencesProvider, cardProvider, otherCardProvider, sessionManagerProvider, syncerProvider, walletListenerProvider);
    }

    public static void setContext(SecureWipeTask2 secureWipeTask, Context context) {
        secureWipeTask.context = context;
    }

    public static void setExecutor(SecureWipeTask2 secureWipeTask, ExecutorService executor) {
        secureWipeTask.executor = executor;
    }

    public static void setPreferences(SecureWipeTask2 secureWipeTask, SharedPreferences preferences) {
        secureWipeTask.preferences = preferences;
    }

    @Qualifier
    public static void setCardProvider(SecureWipeTask2 secureWipeTask, Provider2<CardSession> cardProvider) {
        secureWipeTask.cardProvider = cardProvider;
    }

    @Qualifier
    public static void setOtherCardProvider(SecureWipeTask2 secureWipeTask, Provider2<CardSession> otherCardProvider) {
        secureWipeTask.otherCardProvider = otherCardProvider;
    }

    public static void setSessionManager(SecureWipeTask2 secureWipeTask, CardDatabase sessionManager) {
        secureWipeTask.sessionManager = sessionManager;
    }

    public static void setSyncer(SecureWipeTask2 secureWipeTask, CompromiseReporter syncer) {
        secureWipeTask.syncer = syncer;
    }

    public static void setWalletListener(SecureWipeTask2 secureWipeTask, WalletListener walletListener) {
        secureWipeTask.walletListener = walletListener;
    }
}
