package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Sets every injected field of a WalletResetTask57 instance from the providers it holds.
 */
public final class WalletServiceMembersInjector14 implements MembersInjector2<WalletResetTask57> {
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<ConfigStore> storageProvider;
    private final Provider2<CardSession> primaryWalletProvider;
    private final Provider2<CardSession> secondaryWalletProvider;
    private final Provider2<Context> contextProvider;
    private final Provider2<CardStore> walletConfigProvider;
    private final Provider2<Notifier> notifierProvider;
    private final Provider2<WalletListener> listenerProvider;

    public WalletServiceMembersInjector14(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> storageProvider, Provider2<CardSession> primaryWalletProvider, Provider2<CardSession> secondaryWalletProvider, Provider2<Context> contextProvider, Provider2<CardStore> walletConfigProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.primaryWalletProvider = primaryWalletProvider;
        this.secondaryWalletProvider = secondaryWalletProvider;
        this.contextProvider = contextProvider;
        this.walletConfigProvider = walletConfigProvider;
        this.notifierProvider = notifierProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public void injectMembers(WalletResetTask57 instance) {
        injectMembersInto(instance);
    }

    /**
     * The executor is set first. Every other dependency except the two sessions is resolved once
     * per call.
     */
    public void injectMembersInto(WalletResetTask57 instance) {
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectStorage(instance, storageProvider.get());
        // The session providers are stored rather than resolved, so a session is only fetched when
        // the instance calls get.
        injectPrimaryWallet(instance, primaryWalletProvider);
        injectSecondaryWallet(instance, secondaryWalletProvider);
        injectContext(instance, contextProvider.get());
        injectWalletConfig(instance, walletConfigProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Returns the MembersInjector2 interface type, so callers do not depend on this class
     * directly.
     */
    public static MembersInjector2<WalletResetTask57> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> storageProvider, Provider2<CardSession> primaryWalletProvider, Provider2<CardSession> secondaryWalletProvider, Provider2<Context> contextProvider, Provider2<CardStore> walletConfigProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
        return new WalletServiceMembersInjector14(executorProvider, preferencesProvider, storageProvider, primaryWalletProvider, secondaryWalletProvider, contextProvider, walletConfigProvider, notifierProvider, listenerProvider);
    }

    /**
     * These static setters write the instance's fields directly, so this class must stay in the
     * same package as WalletResetTask57.
     */
    public static void injectPreferences(WalletResetTask57 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectStorage(WalletResetTask57 instance, ConfigStore storage) {
        instance.storage = storage;
    }

    /**
     * Carries the same qualifier as the field, so the qualified session binding is the one
     * supplied.
     */
    @CardSessionQualifier
    public static void injectPrimaryWallet(WalletResetTask57 instance, Provider2<CardSession> primaryWallet) {
        instance.primaryWallet = primaryWallet;
    }

    @CardSessionQualifier
    public static void injectSecondaryWallet(WalletResetTask57 instance, Provider2<CardSession> secondaryWallet) {
        instance.secondaryWallet = secondaryWallet;
    }

    public static void injectContext(WalletResetTask57 instance, Context context) {
        instance.context = context;
    }

    public static void injectWalletConfig(WalletResetTask57 instance, CardStore walletConfig) {
        instance.walletConfig = walletConfig;
    }

    public static void injectNotifier(WalletResetTask57 instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    public static void injectListener(WalletResetTask57 instance, WalletListener listener) {
        instance.listener = listener;
    }

    public static void injectExecutor(WalletResetTask57 instance, ExecutorService executor) {
        instance.executor = executor;
    }
}
