/*
 * Copies dependencies from eight providers into a SyncTaskRunner. injectMembers calls get() on six
 * of them and assigns each result through a static setter. The two card-session providers are
 * handed over unresolved, so the runner requests sessions itself. Several target fields have names
 * that differ from the parameters, such as storage landing in store.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SyncTaskRunnerMembersInjector implements MembersInjector2<SyncTaskRunner> {
    private final Provider2<Context> context;

    private final Provider2<ExecutorService> executor;

    private final Provider2<SharedPreferences> prefs;

    private final Provider2<CardSession> primaryCards;

    private final Provider2<CardSession> secondaryCards;

    private final Provider2<CardDatabase> storage;

    private final Provider2<CompromiseReporter> lockManager;

    private final Provider2<WalletListener> listener;

    /**
     * Matches the public constructor argument for argument. The two CardSession providers share a
     * type, so passing them swapped still compiles and exchanges primary and secondary.
     */
    public static MembersInjector2<SyncTaskRunner> create(
            Provider2<Context> context,
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> prefs,
            Provider2<CardSession> primaryCards,
            Provider2<CardSession> secondaryCards,
            Provider2<CardDatabase> storage,
            Provider2<CompromiseReporter> lockManager,
            Provider2<WalletListener> listener) {
        return new SyncTaskRunnerMembersInjector(context, executor, prefs, primaryCards, secondaryCards, storage, lockManager, listener);
    }

    /**
     * Writes the runner's store field; keep this mapping when renaming either side.
     */
    public static void injectStorage(SyncTaskRunner instance, CardDatabase storage) {
        instance.store = storage;
    }

    /**
     * The CompromiseReporter goes into the runner's config field.
     */
    public static void injectLockManager(SyncTaskRunner instance, CompromiseReporter lockManager) {
        instance.config = lockManager;
    }

    public static void injectContext(SyncTaskRunner instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(SyncTaskRunner instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectListener(SyncTaskRunner instance, WalletListener listener) {
        instance.listener = listener;
    }

    @CardQualifier
    public static void injectPrimaryCards(SyncTaskRunner instance, Provider2<CardSession> primaryCards) {
        instance.firstCardProvider = primaryCards;
    }

    /**
     * Each get() runs once per call, so whether runners share an instance depends on the
     * providers. If one throws, fields set earlier stay set.
     */
    public void injectMembers(SyncTaskRunner instance) {
        injectContext(instance, context.get());
        injectExecutor(instance, executor.get());
        injectPrefs(instance, prefs.get());
        // Passed as providers, not resolved, so no CardSession is requested while injecting.
        injectPrimaryCards(instance, primaryCards);
        injectSecondaryCards(instance, secondaryCards);
        injectStorage(instance, storage.get());
        injectLockManager(instance, lockManager.get());
        injectListener(instance, listener.get());
    }

    public static void injectPrefs(SyncTaskRunner instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    /**
     * Only stores the providers. Nothing is resolved until injectMembers runs.
     */
    public SyncTaskRunnerMembersInjector(
            Provider2<Context> context,
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> prefs,
            Provider2<CardSession> primaryCards,
            Provider2<CardSession> secondaryCards,
            Provider2<CardDatabase> storage,
            Provider2<CompromiseReporter> lockManager,
            Provider2<WalletListener> listener) {
        this.context = context;
        this.executor = executor;
        this.prefs = prefs;
        this.primaryCards = primaryCards;
        this.secondaryCards = secondaryCards;
        this.storage = storage;
        this.lockManager = lockManager;
        this.listener = listener;
    }

    @CardQualifier
    public static void injectSecondaryCards(SyncTaskRunner instance, Provider2<CardSession> secondaryCards) {
        instance.secondCardProvider = secondaryCards;
    }
}
