package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills WalletWiper's fields from providers.
 */
public final class WalletWiperMembersInjector implements MembersInjector2<WalletWiper> {
    private final Provider2<ExecutorService> executorProvider;

    private final Provider2<SharedPreferences> preferencesProvider;

    private final Provider2<WalletConfig> configProvider;

    private final Provider2<CardStore> primaryCardProvider;

    private final Provider2<CardStore> backupCardProvider;

    private final Provider2<Context> contextProvider;

    private final Provider2<DataCleaner> keyManagerProvider;

    private final Provider2<WipeNotifier> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    /**
     * Only stores the providers. Nothing is resolved until injection.
     */
    public WalletWiperMembersInjector(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletConfig> configProvider, Provider2<CardStore> primaryCardProvider, Provider2<CardStore> backupCardProvider, Provider2<Context> contextProvider, Provider2<DataCleaner> keyManagerProvider, Provider2<WipeNotifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.primaryCardProvider = primaryCardProvider;
        this.backupCardProvider = backupCardProvider;
        this.contextProvider = contextProvider;
        this.keyManagerProvider = keyManagerProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    public static MembersInjector2<WalletWiper> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletConfig> configProvider, Provider2<CardStore> primaryCardProvider, Provider2<CardStore> backupCardProvider, Provider2<Context> contextProvider, Provider2<DataCleaner> keyManagerProvider, Provider2<WipeNotifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        return new WalletWiperMembersInjector(executorProvider, preferencesProvider, configProvider, primaryCardProvider, backupCardProvider, contextProvider, keyManagerProvider, notifierProvider, walletListenerProvider);
    }

    /**
     * Most dependencies are resolved here, once per injection.
     */
    @Override
    public void a(WalletWiper instance) {
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectConfig(instance, configProvider.get());
        // The card-store providers themselves are injected, so WalletWiper resolves each store
        // when it needs it.
        injectPrimaryCardProvider(instance, primaryCardProvider);
        injectBackupCardProvider(instance, backupCardProvider);
        injectContext(instance, contextProvider.get());
        injectKeyManager(instance, keyManagerProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    public static void injectExecutor(WalletWiper instance, ExecutorService executor) {
        instance.executorService = executor;
    }

    public static void injectPreferences(WalletWiper instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectConfig(WalletWiper instance, WalletConfig config) {
        instance.config = config;
    }

    @Qualifier
    public static void injectPrimaryCardProvider(WalletWiper instance, Provider2<CardStore> provider) {
        instance.primaryCardProvider = provider;
    }

    @Qualifier
    public static void injectBackupCardProvider(WalletWiper instance, Provider2<CardStore> provider) {
        instance.backupCardProvider = provider;
    }

    public static void injectContext(WalletWiper instance, Context context) {
        instance.context = context;
    }

    /**
     * The DataCleaner is stored in WalletWiper's keyManager field.
     */
    public static void injectKeyManager(WalletWiper instance, DataCleaner keyManager) {
        instance.keyManager = keyManager;
    }

    public static void injectNotifier(WalletWiper instance, WipeNotifier notifier) {
        instance.notifier = notifier;
    }

    public static void injectWalletListener(WalletWiper instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }
}
