/*
 * Copies dependencies into a WalletClearTask that already exists. The constructor keeps nine
 * Provider2 sources. a(instance) resolves seven of them with get() and hands each value to a
 * static inject method that writes one field. The two CardSession sources go into the task
 * unresolved, so a session is obtained only when the task itself calls get(). The static injectors
 * can also be called directly with ready values. The injector keeps no state besides its final
 * providers, so it can fill several instances and calls get() again for each one.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletClearTask from the Provider2 values given to the constructor.
 * Target fields differ from parameter names: sharedPreferences goes into preferences,
 * storageProvider into cleaner, keyProvider into notifier, walletListener into listener.
 */
public final class ConfigMembersInjector implements MembersInjector2<WalletClearTask> {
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
     * Keeps the providers without resolving them. A null among the seven sources that a(...)
     * resolves shows up later as a NullPointerException in a(...). A null CardSession source is
     * simply stored.
     */
    public ConfigMembersInjector(Provider2<ExecutorService> executor, Provider2<SharedPreferences> sharedPreferences, Provider2<WalletPreferences> settingsProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<Context> context, Provider2<CardDatabase> storageProvider, Provider2<CompromiseReporter> keyProvider, Provider2<WalletListener> walletListener) {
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
    public void a(WalletClearTask instance) {
        // Each call writes a different field, so their order does not matter. If a get() throws,
        // the sequence stops. Fields written before it stay set, and the later ones keep their old
        // values.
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
     * Static factory with the same arguments and effect as the constructor; every call returns a
     * new injector.
     */
    public static MembersInjector2<WalletClearTask> create(Provider2<ExecutorService> executor, Provider2<SharedPreferences> sharedPreferences, Provider2<WalletPreferences> settingsProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<Context> context, Provider2<CardDatabase> storageProvider, Provider2<CompromiseReporter> keyProvider, Provider2<WalletListener> walletListener) {
        return new ConfigMembersInjector(executor, sharedPreferences, settingsProvider, primaryCdProvider, secondaryCdProvider, context, storageProvider, keyProvider, walletListener);
    }

    /**
     * Plain field write with no null check, so a null value is stored as is; the same holds for
     * every inject method below.
     */
    public static void injectExecutor(WalletClearTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectSharedPreferences(WalletClearTask instance, SharedPreferences sharedPreferences) {
        instance.preferences = sharedPreferences;
    }

    public static void injectSettingsProvider(WalletClearTask instance, WalletPreferences settingsProvider) {
        instance.settings = settingsProvider;
    }

    /**
     * Stores the Provider2 itself, so no CardSession is obtained during injection.
     */
    @Qualifier
    public static void injectPrimaryCdProvider(WalletClearTask instance, Provider2<CardSession> primaryCdProvider) {
        instance.firstStatus = primaryCdProvider;
    }

    /**
     * Like the primary variant, this stores the provider unresolved, here in secondStatus.
     */
    @Qualifier
    public static void injectSecondaryCdProvider(WalletClearTask instance, Provider2<CardSession> secondaryCdProvider) {
        instance.secondStatus = secondaryCdProvider;
    }

    public static void injectContext(WalletClearTask instance, Context context) {
        instance.context = context;
    }

    public static void injectStorageProvider(WalletClearTask instance, CardDatabase storageProvider) {
        instance.cleaner = storageProvider;
    }

    public static void injectKeyProvider(WalletClearTask instance, CompromiseReporter keyProvider) {
        instance.notifier = keyProvider;
    }

    public static void injectWalletListener(WalletClearTask instance, WalletListener walletListener) {
        instance.listener = walletListener;
    }
}
