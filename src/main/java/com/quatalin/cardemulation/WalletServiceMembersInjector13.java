/*
 * Injects dependencies into an HceWallet by writing its package-visible fields. Each setter is
 * static and writes one field, so it can also be used directly. injectMembers calls all nine
 * setters in a fixed order and resolves seven providers to instances at injection time. The two
 * CardSession providers are stored as providers, so the wallet can obtain sessions later. Some
 * fields have names that differ from their setters: tokenStore, settings, notifier and
 * altCardSessionProvider.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceMembersInjector13 implements MembersInjector2<HceWallet> {
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<WalletPreferences> walletPreferencesProvider;
    /**
     * Two providers of the same type; the first fills cardSessionProvider and the second fills
     * altCardSessionProvider, so swapping the arguments swaps the wallet's fields.
     */
    private final Provider2<CardSession> cardSessionProvider;
    private final Provider2<CardSession> otherCardSessionProvider;
    private final Provider2<Context> contextProvider;
    private final Provider2<CardStore> cardRepositoryProvider;
    private final Provider2<CompromiseReporter> compromiseReporterProvider;
    private final Provider2<WalletListener> walletListenerProvider;

    public WalletServiceMembersInjector13(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> walletPreferencesProvider, Provider2<CardSession> cardSessionProvider, Provider2<CardSession> otherCardSessionProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardRepositoryProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.walletPreferencesProvider = walletPreferencesProvider;
        this.cardSessionProvider = cardSessionProvider;
        this.otherCardSessionProvider = otherCardSessionProvider;
        this.contextProvider = contextProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.compromiseReporterProvider = compromiseReporterProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    /**
     * Factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector2<HceWallet> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> walletPreferencesProvider, Provider2<CardSession> cardSessionProvider, Provider2<CardSession> otherCardSessionProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardRepositoryProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
        return new WalletServiceMembersInjector13(executorProvider, preferencesProvider, walletPreferencesProvider, cardSessionProvider, otherCardSessionProvider, contextProvider, cardRepositoryProvider, compromiseReporterProvider, walletListenerProvider);
    }

    public static void setExecutor(HceWallet wallet, ExecutorService executor) {
        wallet.executor = executor;
    }

    public static void setPreferences(HceWallet wallet, SharedPreferences preferences) {
        wallet.preferences = preferences;
    }

    public static void setWalletPreferences(HceWallet wallet, WalletPreferences walletPreferences) {
        // Stores the WalletPreferences in the wallet's tokenStore field.
        wallet.tokenStore = walletPreferences;
    }

    /**
     * The provider itself is kept rather than a single instance, so the wallet can call get()
     * whenever it needs a session.
     */
    @Injected2
    public static void setCardSessionProvider(HceWallet wallet, Provider2<CardSession> provider) {
        wallet.cardSessionProvider = provider;
    }

    @Injected2
    public static void setOtherCardSessionProvider(HceWallet wallet, Provider2<CardSession> provider) {
        wallet.altCardSessionProvider = provider;
    }

    public static void setContext(HceWallet wallet, Context context) {
        wallet.context = context;
    }

    public static void setCardRepository(HceWallet wallet, CardStore cardStore) {
        // Writes the CardStore into the field named settings.
        wallet.settings = cardStore;
    }

    public static void setCompromiseReporter(HceWallet wallet, CompromiseReporter reporter) {
        // Writes the reporter into the field named notifier.
        wallet.notifier = reporter;
    }

    public static void setWalletListener(HceWallet wallet, WalletListener listener) {
        wallet.walletListener = listener;
    }

    @Override
    public void injectMembers(HceWallet wallet) {
        setExecutor(wallet, executorProvider.get());
        setPreferences(wallet, preferencesProvider.get());
        setWalletPreferences(wallet, walletPreferencesProvider.get());
        setCardSessionProvider(wallet, cardSessionProvider);
        setOtherCardSessionProvider(wallet, otherCardSessionProvider);
        setContext(wallet, contextProvider.get());
        setCardRepository(wallet, cardRepositoryProvider.get());
        setCompromiseReporter(wallet, compromiseReporterProvider.get());
        setWalletListener(wallet, walletListenerProvider.get());
    }

    /**
     * Untyped entry point; it casts and fails with ClassCastException for anything that is not an
     * HceWallet.
     */
    @Override
    public void injectMembers(Object obj) {
        injectMembers((HceWallet) obj);
    }
}
