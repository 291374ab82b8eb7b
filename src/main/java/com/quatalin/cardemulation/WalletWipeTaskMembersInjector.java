package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a LatchCountdownTask. Context, executor, prefs, cache cleaner, notifier and listener are
 * fetched once at injection. The two CardSession providers are stored unresolved, so the task gets
 * a CardSession on each get().
 */
public final class WalletWipeTaskMembersInjector implements MembersInjector2<LatchCountdownTask> {
    private final Provider<Context> contextProvider;

    private final Provider<ExecutorService> executorProvider;

    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<CardSession> firstWalletProvider;

    private final Provider<CardSession> secondWalletProvider;

    private final Provider<CardStore> cacheCleanerProvider;

    private final Provider<Notifier> refreshHandlerProvider;

    private final Provider<WalletListener> walletListenerProvider;

    public static MembersInjector2<LatchCountdownTask> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstWalletProvider, Provider<CardSession> secondWalletProvider, Provider<CardStore> cacheCleanerProvider, Provider<Notifier> refreshHandlerProvider, Provider<WalletListener> walletListenerProvider) {
        return new WalletWipeTaskMembersInjector(contextProvider, executorProvider, prefsProvider, firstWalletProvider, secondWalletProvider, cacheCleanerProvider, refreshHandlerProvider, walletListenerProvider);
    }

    /**
     * The CardStore goes into the field named helper.
     */
    public static void setCacheCleaner(LatchCountdownTask latchCountdownTask, CardStore helper) {
        latchCountdownTask.helper = helper;
    }

    /**
     * The Notifier goes into the field named sessionClearer.
     */
    public static void setRefreshHandler(LatchCountdownTask latchCountdownTask, Notifier sessionClearer) {
        latchCountdownTask.sessionClearer = sessionClearer;
    }

    public static void setContext(LatchCountdownTask latchCountdownTask, Context context) {
        latchCountdownTask.context = context;
    }

    public static void setExecutor(LatchCountdownTask latchCountdownTask, ExecutorService executor) {
        latchCountdownTask.executor = executor;
    }

    public static void setWalletListener(LatchCountdownTask latchCountdownTask, WalletListener listener) {
        latchCountdownTask.listener = listener;
    }

    @Qualifier
    public static void setFirstWalletProvider(LatchCountdownTask latchCountdownTask, Provider<CardSession> primaryCard) {
        latchCountdownTask.primaryCard = primaryCard;
    }

    /**
     * Six providers are asked for instances here, so each must be able to supply one at injection
     * time. A provider that throws stops the setters after it.
     */
    public void injectMembers(LatchCountdownTask instance) {
        setContext(instance, (Context) this.contextProvider.get());
        setExecutor(instance, (ExecutorService) this.executorProvider.get());
        setPrefs(instance, (SharedPreferences) this.prefsProvider.get());
        // Passed without get(), unlike the plain dependencies.
        setFirstWalletProvider(instance, this.firstWalletProvider);
        setSecondWalletProvider(instance, this.secondWalletProvider);
        setCacheCleaner(instance, (CardStore) this.cacheCleanerProvider.get());
        setRefreshHandler(instance, (Notifier) this.refreshHandlerProvider.get());
        setWalletListener(instance, (WalletListener) this.walletListenerProvider.get());
    }

    public static void setPrefs(LatchCountdownTask latchCountdownTask, SharedPreferences prefs) {
        latchCountdownTask.prefs = prefs;
    }

    /**
     * Only keeps the providers; nothing is fetched until injectMembers.
     */
    public WalletWipeTaskMembersInjector(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> firstWalletProvider, Provider<CardSession> secondWalletProvider, Provider<CardStore> cacheCleanerProvider, Provider<Notifier> refreshHandlerProvider, Provider<WalletListener> walletListenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.firstWalletProvider = firstWalletProvider;
        this.secondWalletProvider = secondWalletProvider;
        this.cacheCleanerProvider = cacheCleanerProvider;
        this.refreshHandlerProvider = refreshHandlerProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    @Qualifier
    public static void setSecondWalletProvider(LatchCountdownTask latchCountdownTask, Provider<CardSession> secondaryCard) {
        latchCountdownTask.secondaryCard = secondaryCard;
    }
}
