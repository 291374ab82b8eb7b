/*
 * Fills the package-visible fields of a CompromiseCheckTask5. The injector holds one Provider2 per
 * dependency, and injectMembers writes each result through a static setter. It calls get() on
 * every provider except the two CardSession providers, which are stored as providers so the task
 * can obtain sessions itself. Each static setter can also be called on its own to set a single
 * field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class InjectorFactory implements MembersInjector2<CompromiseCheckTask5> {
    private final Provider2<Logger> loggerProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<CardSession> cardProviderA;
    private final Provider2<CardSession> cardProviderB;
    private final Provider2<Context> contextProvider;
    private final Provider2<CardStore> cardStoreProvider;
    private final Provider2<Notifier> walletStoreProvider;
    private final Provider2<WalletListener> listenerProvider;

    /**
     * Keeps the providers unresolved; nothing is fetched until injectMembers runs.
     */
    public InjectorFactory(Provider2<Logger> loggerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProviderA, Provider2<CardSession> cardProviderB, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<Notifier> walletStoreProvider, Provider2<WalletListener> listenerProvider) {
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.cardProviderA = cardProviderA;
        this.cardProviderB = cardProviderB;
        this.contextProvider = contextProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.walletStoreProvider = walletStoreProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Same as the constructor. Two parameters share the CardSession provider type, so swapping
     * them would compile yet feed primaryCheck and secondaryCheck the wrong bindings.
     */
    public static MembersInjector2<CompromiseCheckTask5> create(Provider2<Logger> loggerProvider,
                                                                Provider2<SharedPreferences> preferencesProvider,
                                                                Provider2<CardSession> cardProviderA, Provider2<CardSession> cardProviderB, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<Notifier> walletStoreProvider, Provider2<WalletListener> listenerProvider) {
        return new InjectorFactory(loggerProvider, preferencesProvider, cardProviderA, cardProviderB, contextProvider, cardStoreProvider, walletStoreProvider , listenerProvider);
    }

    /**
     * Stores the CardStore in the task's cleaner field.
     */
    public static void setCardStore(CompromiseCheckTask5 element, CardStore cardStore) {
        element.cleaner = cardStore;
    }

    /**
     * Stores the Notifier in the task's finalizer field.
     */
    public static void setWalletStore(CompromiseCheckTask5 element, Notifier walletStore) {
        element.finalizer = walletStore;
    }

    public static void setContext(CompromiseCheckTask5 element, Context context) {
        element.context = context;
    }

    public static void setListener(CompromiseCheckTask5 element, WalletListener listener) {
        element.walletListener = listener;
    }

    /**
     * Despite the setter's name, this writes the task's logger field.
     */
    public static void setElement(CompromiseCheckTask5 element, Logger logger) {
        element.logger = logger;
    }

    public static void setPreferences(CompromiseCheckTask5 element, SharedPreferences preferences) {
        element.prefs = preferences;
    }

    /**
     * Stores the provider itself in primaryCheck rather than a session, so each get() the task
     * makes goes back to the binding.
     */
    @Qualifier
    public static void setCardProviderA(CompromiseCheckTask5 element, Provider2<CardSession> cardProviderA) {
        element.primaryCheck = cardProviderA;
    }

    /**
     * Same for the second qualified provider, kept in secondaryCheck.
     */
    @Qualifier
    public static void setCardProviderB(CompromiseCheckTask5 element, Provider2<CardSession> cardProviderB) {
        element.secondaryCheck = cardProviderB;
    }

    @Override
    public void injectMembers(CompromiseCheckTask5 instance) {
        InjectorFactory.setElement(instance, loggerProvider.get());
        InjectorFactory.setPreferences(instance, preferencesProvider.get());
        InjectorFactory.setCardProviderA(instance, cardProviderA);
        InjectorFactory.setCardProviderB(instance, cardProviderB);
        InjectorFactory.setContext(instance, contextProvider.get());
        InjectorFactory.setCardStore(instance, cardStoreProvider.get());
        InjectorFactory.setWalletStore(instance, walletStoreProvider.get());
        InjectorFactory.setListener(instance, listenerProvider.get());
    }
}
