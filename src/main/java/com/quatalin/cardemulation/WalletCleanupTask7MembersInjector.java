/*
 * Copies dependencies from nine providers into a WalletCleanupTask7. injectMembers resolves seven
 * with get() and stores each result through a static setter. The primary and secondary
 * card-session providers are stored as providers. Several setters write to fields whose names
 * differ from their parameters: storage goes to cardRepository, lockManager to notifier and helper
 * to registry.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletCleanupTask7MembersInjector implements MembersInjector2<WalletCleanupTask7> {
    private final Provider2<ExecutorService> executor;

    private final Provider2<SharedPreferences> prefs;

    private final Provider2<WalletPreferences> helper;

    private final Provider2<CardSession> primaryCards;

    private final Provider2<CardSession> secondaryCards;

    private final Provider2<Context> context;

    private final Provider2<CardDatabase> storage;

    private final Provider2<CompromiseReporter> lockManager;

    private final Provider2<WalletListener> listener;

    /**
     * Mirrors the public constructor. The two CardSession providers share a type, so swapping them
     * still compiles and exchanges primary and secondary.
     */
    public static MembersInjector2<WalletCleanupTask7> create(
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> prefs,
            Provider2<WalletPreferences> helper,
            Provider2<CardSession> primaryCards,
            Provider2<CardSession> secondaryCards,
            Provider2<Context> context,
            Provider2<CardDatabase> storage,
            Provider2<CompromiseReporter> lockManager,
            Provider2<WalletListener> listener) {
        return new WalletCleanupTask7MembersInjector(executor, prefs, helper, primaryCards, secondaryCards, context, storage, lockManager, listener);
    }

    public static void injectStorage(WalletCleanupTask7 instance, CardDatabase storage) {
        instance.cardRepository = storage;
    }

    /**
     * The CompromiseReporter is stored in the task's notifier field.
     */
    public static void injectLockManager(WalletCleanupTask7 instance, CompromiseReporter lockManager) {
        instance.notifier = lockManager;
    }

    public static void injectContext(WalletCleanupTask7 instance, Context context) {
        instance.context = context;
    }

    public static void injectExecutor(WalletCleanupTask7 instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectListener(WalletCleanupTask7 instance, WalletListener listener) {
        instance.listener = listener;
    }

    /**
     * primaryTask receives the provider itself, not a resolved session.
     */
    @CardQualifier
    public static void injectPrimaryCards(WalletCleanupTask7 instance, Provider2<CardSession> primaryCards) {
        instance.primaryTask = primaryCards;
    }

    /**
     * Each get() runs once per call, in this order. If one throws, fields set earlier stay set and
     * later ones stay unset.
     */
    public void injectMembers(WalletCleanupTask7 instance) {
        injectExecutor(instance, executor.get());
        injectPrefs(instance, prefs.get());
        injectHelper(instance, helper.get());
        // Card-session providers pass unresolved, so no CardSession is requested during injection.
        injectPrimaryCards(instance, primaryCards);
        injectSecondaryCards(instance, secondaryCards);
        injectContext(instance, context.get());
        injectStorage(instance, storage.get());
        injectLockManager(instance, lockManager.get());
        injectListener(instance, listener.get());
    }

    public static void injectPrefs(WalletCleanupTask7 instance, SharedPreferences prefs) {
        instance.preferences = prefs;
    }

    /**
     * The WalletPreferences instance goes into the task's registry field.
     */
    public static void injectHelper(WalletCleanupTask7 instance, WalletPreferences helper) {
        instance.registry = helper;
    }

    /**
     * Only keeps the providers. Resolution waits for injectMembers.
     */
    public WalletCleanupTask7MembersInjector(
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> prefs,
            Provider2<WalletPreferences> helper,
            Provider2<CardSession> primaryCards,
            Provider2<CardSession> secondaryCards,
            Provider2<Context> context,
            Provider2<CardDatabase> storage,
            Provider2<CompromiseReporter> lockManager,
            Provider2<WalletListener> listener) {
        this.executor = executor;
        this.prefs = prefs;
        this.helper = helper;
        this.primaryCards = primaryCards;
        this.secondaryCards = secondaryCards;
        this.context = context;
        this.storage = storage;
        this.lockManager = lockManager;
        this.listener = listener;
    }

    @CardQualifier
    public static void injectSecondaryCards(WalletCleanupTask7 instance, Provider2<CardSession> secondaryCards) {
        instance.secondaryTask = secondaryCards;
    }
}
