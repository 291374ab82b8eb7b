/*
 * Populates the dependency fields of a CompromiseCheckTask12 from eight providers. injectAll
 * resolves six of them with get() and gives each value to a static setter. It passes the two
 * CardSession providers through unresolved, so the task can create sessions when it needs them.
 * Setter names follow the provider names rather than the task's field names, so each setter writes
 * a differently named field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class CleanupTaskInjector implements MembersInjector<CompromiseCheckTask12> {
    /**
     * Here the logger comes first and the context fifth, an order that differs from the other
     * injectors; it must match the constructor.
     */
    public static MembersInjector<CompromiseCheckTask12> create(Provider<ClientSettings> loggerProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstCheckProvider, Provider<CardSession> secondCheckProvider, Provider<Context> contextProvider, Provider<CardStore> cleanerProvider, Provider<Notifier> resetterProvider, Provider<WalletListener> listenerProvider) {
        return new CleanupTaskInjector(loggerProvider, prefsProvider, firstCheckProvider, secondCheckProvider, contextProvider, cleanerProvider, resetterProvider, listenerProvider);
    }

    /**
     * Held for the injector's lifetime; get() is called again on each injectAll.
     */
    private final Provider<ClientSettings> loggerProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<CardSession> firstCheckProvider;
    private final Provider<CardSession> secondCheckProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CardStore> cleanerProvider;
    private final Provider<Notifier> resetterProvider;
    private final Provider<WalletListener> listenerProvider;

    public CleanupTaskInjector(Provider<ClientSettings> loggerProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstCheckProvider, Provider<CardSession> secondCheckProvider, Provider<Context> contextProvider, Provider<CardStore> cleanerProvider, Provider<Notifier> resetterProvider, Provider<WalletListener> listenerProvider) {
        this.loggerProvider = loggerProvider;
        this.prefsProvider = prefsProvider;
        this.firstCheckProvider = firstCheckProvider;
        this.secondCheckProvider = secondCheckProvider;
        this.contextProvider = contextProvider;
        this.cleanerProvider = cleanerProvider;
        this.resetterProvider = resetterProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Each get() runs once per call in the order shown. An exception from one leaves the earlier
     * fields assigned and the later ones untouched.
     */
    @Override
    public void injectAll(CompromiseCheckTask12 instance) {
        injectLogger(instance, loggerProvider.get());
        injectPrefs(instance, prefsProvider.get());
        // The provider is passed unresolved, so no session is created during injection.
        injectFirstCheck(instance, firstCheckProvider);
        injectSecondCheck(instance, secondCheckProvider);
        injectContext(instance, contextProvider.get());
        injectCleaner(instance, cleanerProvider.get());
        injectResetter(instance, resetterProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Stores the ClientSettings value in errorLogger.
     */
    public static void injectLogger(CompromiseCheckTask12 instance, ClientSettings logger) {
        instance.errorLogger = logger;
    }

    public static void injectPrefs(CompromiseCheckTask12 instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    /**
     * Stores the provider, not a session, in firstCardProvider; injectSecondCheck fills
     * secondCardProvider the same way.
     */
    @Qualifier
    public static void injectFirstCheck(CompromiseCheckTask12 instance, Provider<CardSession> firstCheck) {
        instance.firstCardProvider = firstCheck;
    }

    @Qualifier
    public static void injectSecondCheck(CompromiseCheckTask12 instance, Provider<CardSession> secondCheck) {
        instance.secondCardProvider = secondCheck;
    }

    public static void injectContext(CompromiseCheckTask12 instance, Context context) {
        instance.context = context;
    }

    /**
     * injectCleaner writes cardStore, injectResetter writes walletEngine and injectListener writes
     * walletListener; none of them checks for null.
     */
    public static void injectCleaner(CompromiseCheckTask12 instance, CardStore cardStore) {
        instance.cardStore = cardStore;
    }

    public static void injectResetter(CompromiseCheckTask12 instance, Notifier exitResolver) {
        instance.walletEngine = exitResolver;
    }

    public static void injectListener(CompromiseCheckTask12 instance, WalletListener listener) {
        instance.walletListener = listener;
    }
}
