/*
 * Fills the injectable fields of a BackgroundWalletTask from eight providers kept since
 * construction. injectAll calls get() on six of them and hands each value to a static setter that
 * assigns one field. The two CardSession providers are passed through unresolved, so the task gets
 * its sessions later on its own. A caller can also use any static setter to set a single field
 * directly.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CleanupTargetInjector implements MembersInjector<BackgroundWalletTask> {
    /**
     * Passes the eight providers to the constructor in the same order, so the factory and the
     * constructor build identical injectors.
     */
    public static MembersInjector<BackgroundWalletTask> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstCheckProvider, Provider<CardSession> secondCheckProvider, Provider<CardStore> cleanerProvider, Provider<Notifier> resetterProvider, Provider<WalletListener> listenerProvider) {
        return new CleanupTargetInjector(contextProvider, executorProvider, prefsProvider, firstCheckProvider, secondCheckProvider, cleanerProvider, resetterProvider, listenerProvider);
    }

    /**
     * Each provider is held for the injector's lifetime, and get() is called again on every
     * injectAll.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<CardSession> firstCheckProvider;
    private final Provider<CardSession> secondCheckProvider;
    private final Provider<CardStore> cleanerProvider;
    private final Provider<Notifier> resetterProvider;
    private final Provider<WalletListener> listenerProvider;

    public CleanupTargetInjector(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstCheckProvider, Provider<CardSession> secondCheckProvider, Provider<CardStore> cleanerProvider, Provider<Notifier> resetterProvider, Provider<WalletListener> listenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.firstCheckProvider = firstCheckProvider;
        this.secondCheckProvider = secondCheckProvider;
        this.cleanerProvider = cleanerProvider;
        this.resetterProvider = resetterProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Setters run in the order shown, and each get() is called once per injectAll. If a get()
     * throws, the fields set before it stay assigned and the later ones are left untouched.
     */
    @Override
    public void injectAll(BackgroundWalletTask instance) {
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        // The provider itself is stored, so no CardSession is created during injection; the task
        // calls get() when it needs one.
        injectFirstCheck(instance, firstCheckProvider);
        injectSecondCheck(instance, secondCheckProvider);
        injectCleaner(instance, cleanerProvider.get());
        injectResetter(instance, resetterProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Plain assignment with no null check, so a null argument leaves the field null; the other
     * setters behave the same way.
     */
    public static void injectContext(BackgroundWalletTask instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(BackgroundWalletTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectPrefs(BackgroundWalletTask instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }

    /**
     * Receives a Provider rather than a CardSession, and injectSecondCheck mirrors it for the
     * second field.
     */
    @Qualifier
    public static void injectFirstCheck(BackgroundWalletTask instance, Provider<CardSession> firstCheck) {
        instance.firstCheck = firstCheck;
    }

    @Qualifier
    public static void injectSecondCheck(BackgroundWalletTask instance, Provider<CardSession> secondCheck) {
        instance.secondCheck = secondCheck;
    }

    public static void injectCleaner(BackgroundWalletTask instance, CardStore cleaner) {
        instance.cleaner = cleaner;
    }

    public static void injectResetter(BackgroundWalletTask instance, Notifier resetter) {
        instance.resetter = resetter;
    }

    public static void injectListener(BackgroundWalletTask instance, WalletListener listener) {
        instance.listener = listener;
    }
}
