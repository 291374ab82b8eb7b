package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletClearTask from the q10 values given to the constructor.
 * Target fields differ from parameter names: sharedPreferences goes into preferences,
 * storageProvider into cleaner, keyProvider into notifier, walletListener into listener.
 */
public final class ConfigMembersInjector implements mr<WalletClearTask> {
    private final q10<ExecutorService> executor;

    private final q10<SharedPreferences> sharedPreferences;

    private final q10<WalletPreferences> settingsProvider;

    private final q10<CardSession> primaryCdProvider;

    private final q10<CardSession> secondaryCdProvider;

    private final q10<Context> context;

    private final q10<CardDatabase> storageProvider;

    private final q10<CompromiseReporter> keyProvider;

    private final q10<WalletListener> walletListener;

    /**
     * Both CardSession arguments share one type, so swapping primary and secondary here still
     * compiles and silently crosses them.
     */
    public ConfigMembersInjector(q10<ExecutorService> executor, q10<SharedPreferences> sharedPreferences, q10<WalletPreferences> settingsProvider, q10<CardSession> primaryCdProvider, q10<CardSession> secondaryCdProvider, q10<Context> context, q10<CardDatabase> storageProvider, q10<CompromiseReporter> keyProvider, q10<WalletListener> walletListener) {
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
     * Same as the constructor. Keep the argument order, since several parameters share a type.
     */
    public static mr<WalletClearTask> create(q10<ExecutorService> executor, q10<SharedPreferences> sharedPreferences, q10<WalletPreferences> settingsProvider, q10<CardSession> primaryCdProvider, q10<CardSession> secondaryCdProvider, q10<Context> context, q10<CardDatabase> storageProvider, q10<CompromiseReporter> keyProvider, q10<WalletListener> walletListener) {
        return new ConfigMembersInjector(executor, sharedPreferences, settingsProvider, primaryCdProvider, secondaryCdProvider, context, storageProvider, keyProvider, walletListener);
    }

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
     * Stores the q10 itself, so no CardSession is obtained during injection.
     */
    @wr
    public static void injectPrimaryCdProvider(WalletClearTask instance, q10<CardSession> primaryCdProvider) {
        instance.firstStatus = primaryCdProvider;
    }

    @wr
    public static void injectSecondaryCdProvider(WalletClearTask instance, q10<CardSession> secondaryCdProvider) {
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
