/*
 * Injects the eight dependencies of a WalletStartTask, mirroring the SyncCardsTask injector field
 * for field. The constructor keeps eight providers; injectMembers resolves six of them with get
 * and writes the results through static setters, and hands over the two CardSession providers
 * unresolved so the task can obtain sessions on its own schedule. The setters assign task fields
 * directly, so those fields must stay reachable from this package.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletStartTaskInjector implements FieldInjector<WalletStartTask> {
    private final InstanceProvider<CompromiseReporter> notifierProvider;

    private final InstanceProvider<CardDatabase> storeProvider;

    private final InstanceProvider<Context> contextProvider;

    private final InstanceProvider<SharedPreferences> preferencesProvider;

    private final InstanceProvider<ExecutorService> executorProvider;

    private final InstanceProvider<CardSession> firstCheckProvider;

    private final InstanceProvider<CardSession> secondCheckProvider;

    private final InstanceProvider<WalletListener> listenerProvider;

    /**
     * Arguments arrive as context, executor, preferences, first check, second check, store,
     * notifier, listener; create relies on this order, and because both check providers share one
     * type, the compiler cannot catch them being swapped.
     */
    public WalletStartTaskInjector(InstanceProvider<Context> contextProvider,
                                   InstanceProvider<ExecutorService> executorProvider,
                                   InstanceProvider<SharedPreferences> preferencesProvider,
                                   InstanceProvider<CardSession> firstCheckProvider,
                                   InstanceProvider<CardSession> secondCheckProvider,
                                   InstanceProvider<CardDatabase> storeProvider,
                                   InstanceProvider<CompromiseReporter> notifierProvider,
                                   InstanceProvider<WalletListener> listenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.firstCheckProvider = firstCheckProvider;
        this.secondCheckProvider = secondCheckProvider;
        this.storeProvider = storeProvider;
        this.notifierProvider = notifierProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Six providers are asked once per call, so repeated injections see whatever those providers
     * return each time; no argument is checked for null before it is assigned.
     */
    @Override
    public void injectMembers(WalletStartTask instance) {
        setContext(instance, contextProvider.get());
        setExecutor(instance, executorProvider.get());
        setPreferences(instance, preferencesProvider.get());
        // Only providers are stored here; no CardSession is obtained while injecting.
        setFirstCheck(instance, firstCheckProvider);
        setSecondCheck(instance, secondCheckProvider);
        setCardStore(instance, storeProvider.get());
        setNotifier(instance, notifierProvider.get());
        setWalletListener(instance, listenerProvider.get());
    }

    /**
     * Equivalent to the constructor with identical arguments, but typed as FieldInjector for
     * callers.
     */
    public static FieldInjector<WalletStartTask> create(InstanceProvider<Context> contextProvider,
                                                        InstanceProvider<ExecutorService> executorProvider,
                                                        InstanceProvider<SharedPreferences> preferencesProvider,
                                                        InstanceProvider<CardSession> firstCheckProvider,
                                                        InstanceProvider<CardSession> secondCheckProvider,
                                                        InstanceProvider<CardDatabase> storeProvider,
                                                        InstanceProvider<CompromiseReporter> notifierProvider,
                                                        InstanceProvider<WalletListener> listenerProvider) {
        return new WalletStartTaskInjector(contextProvider, executorProvider, preferencesProvider, firstCheckProvider, secondCheckProvider, storeProvider, notifierProvider, listenerProvider);
    }

    /**
     * Writes the card database into the field cardCache.
     */
    public static void setCardStore(WalletStartTask instance, CardDatabase cardStore) {
        instance.cardCache = cardStore;
    }

    /**
     * Assigns the reporter to the task field sessionManager, not to a field named notifier.
     */
    public static void setNotifier(WalletStartTask instance, CompromiseReporter notifier) {
        instance.sessionManager = notifier;
    }

    public static void setContext(WalletStartTask instance, Context context) {
        instance.context = context;
    }

    public static void setExecutor(WalletStartTask instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void setWalletListener(WalletStartTask instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }

    /**
     * Same qualifier on both session setters; which provider counts as first is fixed only by the
     * setter chosen.
     */
    @CardSessionQualifier
    public static void setFirstCheck(WalletStartTask instance, InstanceProvider<CardSession> firstCheck) {
        instance.firstSessionProvider = firstCheck;
    }

    @CardSessionQualifier
    public static void setSecondCheck(WalletStartTask instance, InstanceProvider<CardSession> secondCheck) {
        instance.secondSessionProvider = secondCheck;
    }

    /**
     * Stores the SharedPreferences in the task's preferences field.
     */
    public static void setPreferences(WalletStartTask instance, SharedPreferences wallet) {
        instance.preferences = wallet;
    }
}
