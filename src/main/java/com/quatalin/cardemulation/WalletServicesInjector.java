package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Fills ReloadTask's fields from the given providers; each static inject method sets a single
 * field.
 */
public final class WalletServicesInjector implements MembersInjector2<ReloadTask> {
    private final Provider2<ClientSettings> dataProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<CardSession> primaryCleanerProvider;
    private final Provider2<CardSession> secondaryCleanerProvider;
    private final Provider2<Context> contextProvider;
    private final Provider2<CardStore> sessionStoreProvider;
    private final Provider2<Notifier> notifierProvider;
    private final Provider2<WalletListener> walletListenerProvider;

    public static MembersInjector2<ReloadTask> create(Provider2<ClientSettings> dataProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCleanerProvider, Provider2<CardSession> secondaryCleanerProvider, Provider2<Context> contextProvider, Provider2<CardStore> sessionStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        return new WalletServicesInjector(dataProvider, preferencesProvider, primaryCleanerProvider, secondaryCleanerProvider, contextProvider, sessionStoreProvider, notifierProvider, walletListenerProvider);
    }

    public static void injectSessionStore(ReloadTask instance, CardStore sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void injectNotifier(ReloadTask instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    public static void injectContext(ReloadTask instance, Context context) {
        instance.context = context;
    }

    public static void injectWalletListener(ReloadTask instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }

    /**
     * Assigns the settings field, taking its value from dataProvider.
     */
    public static void injectExecutor(ReloadTask instance, ClientSettings settings) {
        instance.settings = settings;
    }

    @SessionQualifier
    public static void injectPrimaryCleaner(ReloadTask instance, Provider2<CardSession> provider) {
        instance.primaryCleaner = provider;
    }

    /**
     * Every provider except the two CardSession ones is resolved once, here, at injection time.
     */
    public void injectMembers(ReloadTask instance) {
        injectExecutor(instance, (ClientSettings) this.dataProvider.get());
        injectPreferences(instance, (SharedPreferences) this.preferencesProvider.get());
        // The CardSession providers are stored as they are, so ReloadTask resolves them later
        // through get().
        injectPrimaryCleaner(instance, this.primaryCleanerProvider);
        injectSecondaryCleaner(instance, this.secondaryCleanerProvider);
        injectContext(instance, (Context) this.contextProvider.get());
        injectSessionStore(instance, (CardStore) this.sessionStoreProvider.get());
        injectNotifier(instance, (Notifier) this.notifierProvider.get());
        injectWalletListener(instance, (WalletListener) this.walletListenerProvider.get());
    }

    public void injectMembers(Object obj) {
        // Any argument that is not a ReloadTask throws ClassCastException.
        injectMembers((ReloadTask) obj);
    }

    public static void injectPreferences(ReloadTask instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public WalletServicesInjector(Provider2<ClientSettings> dataProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCleanerProvider, Provider2<CardSession> secondaryCleanerProvider, Provider2<Context> contextProvider, Provider2<CardStore> sessionStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        this.dataProvider = dataProvider;
        this.preferencesProvider = preferencesProvider;
        this.primaryCleanerProvider = primaryCleanerProvider;
        this.secondaryCleanerProvider = secondaryCleanerProvider;
        this.contextProvider = contextProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    @SessionQualifier
    public static void injectSecondaryCleaner(ReloadTask instance, Provider2<CardSession> provider) {
        instance.secondaryCleaner = provider;
    }
}
