/*
 * Fills an existing TamperWipeRetryTask with its dependencies. The nine Provider2 sources are held
 * from construction. a(instance) resolves seven with get() and passes each result to a static
 * inject method that sets a single field. The two CardSession sources are stored as providers, so
 * the task decides when a session is fetched. The static inject methods also work on their own for
 * callers that already hold the values. Because only final providers are kept, one injector can be
 * applied to any number of instances, with fresh get() calls each time.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a TamperWipeRetryTask from the Provider2 values given to the
 * constructor. Target fields differ from parameter names: sharedPreferences goes into preferences,
 * storageProvider into cleaner, keyProvider into notifier.
 */
public final class ServiceMembersInjector6 implements MembersInjector2<TamperWipeRetryTask> {
    private final Provider2<ExecutorService> executor;

    private final Provider2<SharedPreferences> sharedPreferences;

    private final Provider2<WalletPreferences> settingsProvider;

    private final Provider2<CardSession> primaryCdProvider;

    private final Provider2<CardSession> secondaryCdProvider;

    private final Provider2<Context> context;

    private final Provider2<CardDatabase> storageProvider;

    private final Provider2<CompromiseReporter> keyProvider;

    private final Provider2<WalletListener> walletListener;

    /**
     * Nothing is resolved here. A null for one of the seven sources that a(...) resolves causes a
     * NullPointerException there. A null CardSession source is stored without complaint.
     */
    public ServiceMembersInjector6(Provider2<ExecutorService> executor, Provider2<SharedPreferences> sharedPreferences, Provider2<WalletPreferences> settingsProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<Context> context, Provider2<CardDatabase> storageProvider, Provider2<CompromiseReporter> keyProvider, Provider2<WalletListener> walletListener) {
        this.executor = executor;
        this.sharedPreferences = sharedPreferences;
        this.settingsProvider = settingsProvider;
        this.primaryCdProvider = primaryCdProvider;
        this.secondaryCdProvider = secondaryCdProvider;
        this.context = context;
        this.storageProvider = storageProvider;
        this.keyProvider = keyProvider;
        this.walletListener = walletListener;
    }

    @Override
    public void a(TamperWipeRetryTask instance) {
        // Every step targets its own field, so the order is free. A throwing get() aborts the
        // rest. The fields set so far stay in place, and the remaining ones are left unchanged.
        injectExecutor(instance, executor.get());
        injectSharedPreferences(instance, sharedPreferences.get());
        injectSettingsProvider(instance, settingsProvider.get());
        injectPrimaryCdProvider(instance, primaryCdProvider);
        injectSecondaryCdProvider(instance, secondaryCdProvider);
        injectContext(instance, context.get());
        injectStorageProvider(instance, storageProvider.get());
        injectKeyProvider(instance, keyProvider.get());
        injectWalletListener(instance, walletListener.get());
    }

    /**
     * Equivalent to calling the constructor; each call makes a new injector.
     */
    public static MembersInjector2<TamperWipeRetryTask> create(Provider2<ExecutorService> executor, Provider2<SharedPreferences> sharedPreferences, Provider2<WalletPreferences> settingsProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<Context> context, Provider2<CardDatabase> storageProvider, Provider2<CompromiseReporter> keyProvider, Provider2<WalletListener> walletListener) {
        return new ServiceMembersInjector6(executor, sharedPreferences, settingsProvider, primaryCdProvider, secondaryCdProvider, context, storageProvider, keyProvider, walletListener);
    }

    /**
     * No null check here: whatever value is passed, null included, is written as is, as in every
     * inject method of this class.
     */
    public static void injectExecutor(TamperWipeRetryTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectSharedPreferences(TamperWipeRetryTask instance, SharedPreferences sharedPreferences) {
        instance.preferences = sharedPreferences;
    }

    public static void injectSettingsProvider(TamperWipeRetryTask instance, WalletPreferences settingsProvider) {
        instance.settings = settingsProvider;
    }

    /**
     * Stores the Provider2 itself, so no CardSession is obtained during injection.
     */
    @Qualifier
    public static void injectPrimaryCdProvider(TamperWipeRetryTask instance, Provider2<CardSession> primaryCdProvider) {
        instance.firstCdProvider = primaryCdProvider;
    }

    /**
     * Mirrors the primary variant and stores the unresolved provider in secondCdProvider.
     */
    @Qualifier
    public static void injectSecondaryCdProvider(TamperWipeRetryTask instance, Provider2<CardSession> secondaryCdProvider) {
        instance.secondCdProvider = secondaryCdProvider;
    }

    public static void injectContext(TamperWipeRetryTask instance, Context context) {
        instance.context = context;
    }

    public static void injectStorageProvider(TamperWipeRetryTask instance, CardDatabase storageProvider) {
        instance.cleaner = storageProvider;
    }

    public static void injectKeyProvider(TamperWipeRetryTask instance, CompromiseReporter keyProvider) {
        instance.notifier = keyProvider;
    }

    public static void injectWalletListener(TamperWipeRetryTask instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }
}
