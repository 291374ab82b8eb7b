/*
 * Fills the dependency fields of a WalletResetTask53 from nine providers held since construction.
 * injectMembers calls get() once per call on seven providers and assigns each result through a
 * matching static inject method. The two CardSession providers are handed over as providers, so no
 * CardSession is produced during injection. The static inject methods only assign a field, so
 * callers can also use them one at a time, in any order.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class PaymentServiceMembersInjector4 implements MembersInjector2<WalletResetTask53> {
    private final Provider2<ExecutorService> executorProvider;

    private final Provider2<SharedPreferences> preferencesProvider;

    private final Provider2<WalletPreferences> cardStoreProvider;

    /**
     * Passed unchanged into the task's readyProvider field rather than resolved here.
     */
    private final Provider2<CardSession> primaryCdProvider;

    /**
     * Passed unchanged into the task's syncProvider field, keeping session creation up to the
     * task.
     */
    private final Provider2<CardSession> secondaryCdProvider;

    private final Provider2<Context> contextProvider;

    /**
     * Its value lands in the task's initializer field, not a field named after the data store.
     */
    private final Provider2<CardDatabase> dataStoreProvider;

    /**
     * Its CompromiseReporter value lands in the task's refresher field.
     */
    private final Provider2<CompromiseReporter> tokenStoreProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * Does the same as the public constructor; neither checks for null providers.
     */
    public static MembersInjector2<WalletResetTask53> create(Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cardStoreProvider,
            Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider,
            Provider2<Context> contextProvider, Provider2<CardDatabase> dataStoreProvider,
            Provider2<CompromiseReporter> tokenStoreProvider, Provider2<WalletListener> walletListenerProvider) {
        return new PaymentServiceMembersInjector4(executorProvider, preferencesProvider, cardStoreProvider, primaryCdProvider, secondaryCdProvider, contextProvider, dataStoreProvider, tokenStoreProvider, walletListenerProvider);
    }

    public static void injectExecutor(WalletResetTask53 walletReset, ExecutorService executor) {
        walletReset.executor = executor;
    }

    public static void injectInitializer(WalletResetTask53 walletReset, CardDatabase initializer) {
        walletReset.initializer = initializer;
    }

    public static void injectRefresher(WalletResetTask53 walletReset, CompromiseReporter refresher) {
        walletReset.refresher = refresher;
    }

    public static void injectContext(WalletResetTask53 walletReset, Context context) {
        walletReset.context = context;
    }

    public static void injectWalletListener(WalletResetTask53 walletReset, WalletListener walletListener) {
        walletReset.walletListener = walletListener;
    }

    @com.quatalin.cardemulation.Qualifier()
    public static void injectReadyProvider(WalletResetTask53 instance,
            Provider2<CardSession> readyProvider) {
        instance.readyProvider = readyProvider;
    }

    @Override
    public void injectMembers(WalletResetTask53 instance) {
        // A null provider among these seven fails here with a NullPointerException, and the fields
        // assigned before it stay set.
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectCardStore(instance, cardStoreProvider.get());
        // Stores the provider itself, so a null primaryCdProvider is copied without error.
        injectReadyProvider(instance, primaryCdProvider);
        injectSyncProvider(instance, secondaryCdProvider);
        injectContext(instance, contextProvider.get());
        injectInitializer(instance, dataStoreProvider.get());
        injectRefresher(instance, tokenStoreProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    public static void injectPreferences(WalletResetTask53 walletReset, SharedPreferences preferences) {
        walletReset.preferences = preferences;
    }

    public static void injectCardStore(WalletResetTask53 walletReset, WalletPreferences cardStore) {
        walletReset.cardStore = cardStore;
    }

    /**
     * Argument order must match create, since the two CardSession providers share a type and a
     * swap would go unnoticed by the compiler.
     */
    public PaymentServiceMembersInjector4(Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cardStoreProvider,
            Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider,
            Provider2<Context> contextProvider, Provider2<CardDatabase> dataStoreProvider,
            Provider2<CompromiseReporter> tokenStoreProvider, Provider2<WalletListener> walletListenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.primaryCdProvider = primaryCdProvider;
        this.secondaryCdProvider = secondaryCdProvider;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    @com.quatalin.cardemulation.Qualifier()
    public static void injectSyncProvider(WalletResetTask53 instance,
            Provider2<CardSession> syncProvider) {
        instance.syncProvider = syncProvider;
    }
}
