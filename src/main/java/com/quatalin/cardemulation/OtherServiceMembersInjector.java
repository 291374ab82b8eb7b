package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Same wiring as WalletServiceMembersInjector15, but for WalletWipeTask63. Its fields carry the
 * names helper, primaryCheck, secondCheck, resetter and listener.
 */
public final class OtherServiceMembersInjector
        implements MembersInjector2<WalletWipeTask63> {
    private final Provider2<ExecutorService> executorProvider;

    private final Provider2<SharedPreferences> preferencesProvider;

    private final Provider2<ConfigStore> serviceProvider;

    private final Provider2<CardSession> firstSessionProvider;

    private final Provider2<CardSession> secondSessionProvider;

    private final Provider2<Context> contextProvider;

    private final Provider2<CardStore> cardStoreProvider;

    private final Provider2<Notifier> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    public OtherServiceMembersInjector(Provider2<ExecutorService> executorProvider,
                                       Provider2<SharedPreferences> preferencesProvider,
                                       Provider2<ConfigStore> serviceProvider, Provider2<CardSession> firstSessionProvider,
                                       Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider,
                                       Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
                                       Provider2<WalletListener> walletListenerProvider) {
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.serviceProvider = serviceProvider;
        this.firstSessionProvider = firstSessionProvider;
        this.secondSessionProvider = secondSessionProvider;
        this.contextProvider = contextProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    /**
     * Providers are resolved once here, except the two CardSession providers. Those are handed
     * over unresolved, so WalletWipeTask63 decides when to call get().
     */
    @Override
    public void injectMembers(WalletWipeTask63 instance) {
        injectExecutor(instance, executorProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectServiceProvider(instance, serviceProvider.get());
        // Passing the provider, not its value, means no CardSession is obtained during injection.
        injectFirstSessionProvider(instance, firstSessionProvider);
        injectSecondSessionProvider(instance, secondSessionProvider);
        injectContext(instance, contextProvider.get());
        injectCardStore(instance, cardStoreProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectWalletListener(instance, walletListenerProvider.get());
    }

    /**
     * Arguments must keep the constructor's order. Both session providers share a type, so a swap
     * still compiles.
     */
    public static MembersInjector2<WalletWipeTask63> create(
            Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> preferencesProvider,
            Provider2<ConfigStore> serviceProvider, Provider2<CardSession> firstSessionProvider,
            Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider,
            Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
            Provider2<WalletListener> walletListenerProvider) {
        return new OtherServiceMembersInjector(executorProvider, preferencesProvider, serviceProvider, firstSessionProvider, secondSessionProvider, contextProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
    }

    public static void injectExecutor(WalletWipeTask63 instance,
                                      ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectPreferences(WalletWipeTask63 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * Named for the service provider, but the ConfigStore lands in the field helper.
     */
    public static void injectServiceProvider(WalletWipeTask63 instance,
                                             ConfigStore helper) {
        instance.helper = helper;
    }

    /**
     * primaryCheck gets the first session provider and secondCheck the second. They share a type,
     * so only these two calls keep the pairing.
     */
    @Qualifier
    public static void injectFirstSessionProvider(WalletWipeTask63 instance,
                                                  Provider2<CardSession> primaryCheck) {
        instance.primaryCheck = primaryCheck;
    }

    @Qualifier
    public static void injectSecondSessionProvider(WalletWipeTask63 instance,
                                                   Provider2<CardSession> secondCheck) {
        instance.secondCheck = secondCheck;
    }

    public static void injectContext(WalletWipeTask63 instance, Context context) {
        instance.context = context;
    }

    /**
     * The CardStore lands in the field resetter.
     */
    public static void injectCardStore(WalletWipeTask63 instance, CardStore resetter) {
        instance.resetter = resetter;
    }

    public static void injectNotifier(WalletWipeTask63 instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    /**
     * The WalletListener lands in the field listener.
     */
    public static void injectWalletListener(WalletWipeTask63 instance,
                                            WalletListener listener) {
        instance.listener = listener;
    }
}
