/*
 * Fills the fields of a NoopTask from eight providers that the injector holds. The constructor and
 * create only store the providers. The work happens in injectMembers. It asks six providers for an
 * instance on every call, and it hands the two CardSession providers over unchanged so the target
 * can fetch sessions itself later. Each assignment goes through a public static setter, so other
 * code can fill a single field the same way.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletMembersInjector18 implements MembersInjector2<NoopTask> {
    /**
     * Providers are stored rather than resolved values, so each injectMembers call asks them
     * again.
     */
    private final Provider2<Context> context;
    private final Provider2<ExecutorService> executor;
    private final Provider2<SharedPreferences> preferences;
    private final Provider2<CardSession> cardSessionProvider;
    private final Provider2<CardSession> otherCardSessionProvider;
    private final Provider2<CardStore> cardStoreProvider;
    private final Provider2<Notifier> sessionProvider;
    private final Provider2<WalletListener> listener;

    public WalletMembersInjector18(
            Provider2<Context> context,
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> preferences,
            Provider2<CardSession> cardSessionProvider,
            Provider2<CardSession> otherCardSessionProvider,
            Provider2<CardStore> cardStoreProvider,
            Provider2<Notifier> sessionProvider,
            Provider2<WalletListener> listener)
    {
        this.context = context;
        this.executor = executor;
        this.preferences = preferences;
        this.cardSessionProvider = cardSessionProvider;
        this.otherCardSessionProvider = otherCardSessionProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.sessionProvider = sessionProvider;
        this.listener = listener;
    }

    /**
     * Builds the same object as the constructor. The two CardSession providers are matched by
     * position, so swapping those arguments swaps which target field each one fills.
     */
    public static MembersInjector2<NoopTask> create(
            Provider2<Context> context,
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> preferences,
            Provider2<CardSession> cardSessionProvider,
            Provider2<CardSession> otherCardSessionProvider,
            Provider2<CardStore> cardStoreProvider,
            Provider2<Notifier> sessionProvider,
            Provider2<WalletListener> listener)
    {
        return new WalletMembersInjector18(context, executor, preferences, cardSessionProvider,
                otherCardSessionProvider, cardStoreProvider, sessionProvider, listener);
    }

    /**
     * Fields are set in this fixed order. If a provider's get throws, the remaining fields stay
     * unset.
     */
    public void injectMembers(NoopTask target) {
        setContext(target, (Context)this.context.get());
        setExecutor(target, (ExecutorService)this.executor.get());
        setPreferences(target, (SharedPreferences)this.preferences.get());
        // Passes the provider itself rather than a session, so the target decides when and how
        // often to call get.
        setCardSessionProvider(target, this.cardSessionProvider);
        setOtherCardSessionProvider(target, this.otherCardSessionProvider);
        setCardStore(target, (CardStore)this.cardStoreProvider.get());
        setSessionProvider(target, (Notifier)this.sessionProvider.get());
        setListener(target, (WalletListener)this.listener.get());
    }

    /**
     * This setter and setOtherCardSessionProvider take the same parameter types, so only the
     * method name decides which target field is filled.
     */
    @Qualifier
    public static void setCardSessionProvider(NoopTask target, Provider2<CardSession> provider) {
        target.cardSessionProvider = provider;
    }

    @Qualifier
    public static void setOtherCardSessionProvider(NoopTask target, Provider2<CardSession> provider) {
        target.otherCardSessionProvider = provider;
    }

    public static void setCardStore(NoopTask target, CardStore cardStore) {
        target.cardStore = cardStore;
    }

    public static void setSessionProvider(NoopTask target, Notifier notifier) {
        target.sessionProvider = notifier;
    }

    public static void setPreferences(NoopTask target, SharedPreferences preferences) {
        target.preferences = preferences;
    }

    public static void setContext(NoopTask target, Context context) {
        target.context = context;
    }

    public static void setExecutor(NoopTask target, ExecutorService executor) {
        target.executor = executor;
    }

    public static void setListener(NoopTask target, WalletListener listener) {
        target.listener = listener;
    }
}
