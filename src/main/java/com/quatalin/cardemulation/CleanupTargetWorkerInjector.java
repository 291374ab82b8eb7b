/*
 * Sets the injectable fields of a CountDownWalletTask from the providers given at construction.
 * injectAll calls get() on six providers and passes each value to a static one-field setter. The
 * two CardSession providers are stored unresolved, so the task obtains sessions only when it asks
 * for them. The static setters also let a caller set any single field directly.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CleanupTargetWorkerInjector implements MembersInjector<CountDownWalletTask> {
    /**
     * Forwards its eight arguments in the same order to the public constructor; neither path
     * checks them.
     */
    public static MembersInjector<CountDownWalletTask> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstCheckProvider, Provider<CardSession> secondCheckProvider, Provider<CardStore> cleanerProvider, Provider<Notifier> resetterProvider, Provider<WalletListener> listenerProvider) {
        return new CleanupTargetWorkerInjector(contextProvider, executorProvider, prefsProvider, firstCheckProvider, secondCheckProvider, cleanerProvider, resetterProvider, listenerProvider);
    }

    /**
     * Held for the injector's lifetime; each injectAll resolves the provider again rather than
     * reusing an earlier value.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<CardSession> firstCheckProvider;
    private final Provider<CardSession> secondCheckProvider;
    private final Provider<CardStore> cleanerProvider;
    private final Provider<Notifier> resetterProvider;
    private final Provider<WalletListener> listenerProvider;

    public CleanupTargetWorkerInjector(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstCheckProvider, Provider<CardSession> secondCheckProvider, Provider<CardStore> cleanerProvider, Provider<Notifier> resetterProvider, Provider<WalletListener> listenerProvider) {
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
     * The fields are assigned in this fixed order with one get() per provider per call. A get()
     * that throws stops the sequence, leaving earlier fields set and later fields unchanged.
     */
    @Override
    public void injectAll(CountDownWalletTask instance) {
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        // Hands over the provider itself, so no CardSession exists until the task calls get() on
        // it.
        injectFirstCheck(instance, firstCheckProvider);
        injectSecondCheck(instance, secondCheckProvider);
        injectCleaner(instance, cleanerProvider.get());
        injectResetter(instance, resetterProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Assigns the field directly, so passing null leaves it null; the remaining setters follow the
     * same pattern.
     */
    public static void injectContext(CountDownWalletTask instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(CountDownWalletTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectPrefs(CountDownWalletTask instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }

    /**
     * Takes a Provider instead of a session, and injectSecondCheck does the same for the second
     * field.
     */
    @Qualifier
    public static void injectFirstCheck(CountDownWalletTask instance, Provider<CardSession> firstCheck) {
        instance.firstCheck = firstCheck;
    }

    @Qualifier
    public static void injectSecondCheck(CountDownWalletTask instance, Provider<CardSession> secondCheck) {
        instance.secondCheck = secondCheck;
    }

    public static void injectCleaner(CountDownWalletTask instance, CardStore cleaner) {
        instance.cleaner = cleaner;
    }

    public static void injectResetter(CountDownWalletTask instance, Notifier resetter) {
        instance.resetter = resetter;
    }

    public static void injectListener(CountDownWalletTask instance, WalletListener listener) {
        instance.listener = listener;
    }
}
