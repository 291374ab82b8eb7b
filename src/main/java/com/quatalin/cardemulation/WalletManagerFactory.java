/*
 * Member injector for DataWipeTask3: it holds one provider per dependency and copies values into
 * the task's fields in injectMembers. Six dependencies are resolved with get() at injection time.
 * The two CardSession providers are handed over unresolved, so the task gets those sessions only
 * when it calls get() itself. Each static inject helper sets one field and needs no factory
 * instance, and create is a static alternative to the constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletManagerFactory implements MembersInjector2<DataWipeTask3> {
    private final Provider2<SharedPreferences> preferencesProvider;

    private final Provider2<ExecutorService> executorProvider;

    /**
     * Kept as a provider, never resolved here, and passed to the task as is.
     */
    private final Provider2<CardSession> primaryCdProvider;

    private final Provider2<CardSession> secondaryCdProvider;

    private final Provider2<CardDatabase> cardDatabaseProvider;

    private final Provider2<CompromiseReporter> compromiseReporterProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    private final Provider2<Context> contextProvider;

    /**
     * Stores providers only; nothing is resolved until injectMembers runs.
     */
    public WalletManagerFactory(
            Provider2<Context> contextProvider,
            Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> preferencesProvider,
            Provider2<CardSession> primaryCdProvider,
            Provider2<CardSession> secondaryCdProvider,
            Provider2<CardDatabase> cardDatabaseProvider,
            Provider2<CompromiseReporter> compromiseReporterProvider,
            Provider2<WalletListener> walletListenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.primaryCdProvider = primaryCdProvider;
        this.secondaryCdProvider = secondaryCdProvider;
        this.cardDatabaseProvider = cardDatabaseProvider;
        this.compromiseReporterProvider = compromiseReporterProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    /**
     * Each call fetches fresh values, so whether tasks share instances depends on the providers.
     * Each helper writes a different field, so the assignments don't depend on each other.
     */
    @Override
    public void injectMembers(DataWipeTask3 instance) {
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectCdProvider(instance, primaryCdProvider);
        injectSecondCdProvider(instance, secondaryCdProvider);
        injectTokenStore(instance, cardDatabaseProvider.get());
        injectWalletReset(instance, compromiseReporterProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    /**
     * Same argument order as the constructor; returns the injector typed as the interface.
     */
    public static MembersInjector2<DataWipeTask3> create(
            Provider2<Context> contextProvider,
            Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> preferencesProvider,
            Provider2<CardSession> primaryCdProvider,
            Provider2<CardSession> secondaryCdProvider,
            Provider2<CardDatabase> cardDatabaseProvider,
            Provider2<CompromiseReporter> compromiseReporterProvider,
            Provider2<WalletListener> walletListenerProvider) {
        return new WalletManagerFactory(
                contextProvider,
                executorProvider,
                preferencesProvider,
                primaryCdProvider,
                secondaryCdProvider,
                cardDatabaseProvider,
                compromiseReporterProvider,
                walletListenerProvider);
    }

    /**
     * The CardDatabase lands in the task's tokenStore field, and the CompromiseReporter below
     * lands in walletReset.
     */
    public static void injectTokenStore(DataWipeTask3 instance, CardDatabase tokenStore) {
        instance.tokenStore = tokenStore;
    }

    public static void injectWalletReset(DataWipeTask3 instance, CompromiseReporter walletReset) {
        instance.walletReset = walletReset;
    }

    public static void injectContext(DataWipeTask3 instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(DataWipeTask3 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectWalletListener(DataWipeTask3 instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }

    /**
     * Passes the provider itself rather than a session, so the task can resolve it later.
     */
    @Qualifier
    public static void injectCdProvider(
            DataWipeTask3 instance, Provider2<CardSession> primaryCdProvider) {
        instance.cdProvider = primaryCdProvider;
    }

    public static void injectPreferences(DataWipeTask3 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    @Qualifier
    public static void injectSecondCdProvider(
            DataWipeTask3 instance, Provider2<CardSession> secondaryCdProvider) {
        instance.secondCdProvider = secondaryCdProvider;
    }
}
