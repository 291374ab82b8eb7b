package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a TamperWipeRetryTask from the q10 values given to the
 * constructor. Target fields differ from parameter names: sharedPreferences goes into preferences,
 * storageProvider into cleaner, keyProvider into notifier.
 */
public final class ServiceMembersInjector6 implements mr<TamperWipeRetryTask> {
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
    public ServiceMembersInjector6(q10<ExecutorService> executor, q10<SharedPreferences> sharedPreferences, q10<WalletPreferences> settingsProvider, q10<CardSession> primaryCdProvider, q10<CardSession> secondaryCdProvider, q10<Context> context, q10<CardDatabase> storageProvider, q10<CompromiseReporter> keyProvider, q10<WalletListener> walletListener) {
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
    public static mr<TamperWipeRetryTask> create(q10<ExecutorService> executor, q10<SharedPreferences> sharedPreferences, q10<WalletPreferences> settingsProvider, q10<CardSession> primaryCdProvider, q10<CardSession> secondaryCdProvider, q10<Context> context, q10<CardDatabase> storageProvider, q10<CompromiseReporter> keyProvider, q10<WalletListener> walletListener) {
        return new ServiceMembersInjector6(executor, sharedPreferences, settingsProvider, primaryCdProvider, secondaryCdProvider, context, storageProvider, keyProvider, walletListener);
    }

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
     * Stores the q10 itself, so no CardSession is obtained during injection.
     */
    @wr
    public static void injectPrimaryCdProvider(TamperWipeRetryTask instance, q10<CardSession> primaryCdProvider) {
        instance.firstCdProvider = primaryCdProvider;
    }

    @wr
    public static void injectSecondaryCdProvider(TamperWipeRetryTask instance, q10<CardSession> secondaryCdProvider) {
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
