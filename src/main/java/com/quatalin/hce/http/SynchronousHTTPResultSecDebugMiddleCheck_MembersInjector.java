/*
 * Fills the dependency fields of a SynchronousHTTPResultSecDebugMiddleCheck instance from eight
 * providers given at construction. The constructor or create captures the providers. Each
 * injectMembers call resolves six of them with get() and passes the two CardSession providers
 * through unresolved, so the target fetches those sessions only when it calls get() itself. Each
 * static inject method writes one package-visible field of the target directly, so this class must
 * stay in the target's package.
 */
package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.MembersInjector2;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.Injected2;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector
        implements MembersInjector2<SynchronousHTTPResultSecDebugMiddleCheck> {

    /**
     * Providers are held rather than values, so every injectMembers call asks them again. Whether
     * get() hands back a fresh object or a shared one is up to each provider.
     */
    private final Provider2<Context> contextProvider;
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> prefsProvider;
    /**
     * The mdes and vts providers have the same CardSession type, so they are told apart only by
     * argument position. Swapping the fourth and fifth constructor arguments would compile and
     * silently exchange the two sessions.
     */
    private final Provider2<CardSession> mdesApiProvider;
    private final Provider2<CardSession> vtsApiProvider;
    private final Provider2<CardDatabase> cardsStoreProvider;
    private final Provider2<CompromiseReporter> compromiseServiceProvider;
    private final Provider2<WalletListener> listenerProvider;

    public SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector(
            Provider2<Context> contextProvider,
            Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> prefsProvider,
            Provider2<CardSession> mdesApiProvider,
            Provider2<CardSession> vtsApiProvider,
            Provider2<CardDatabase> cardsStoreProvider,
            Provider2<CompromiseReporter> compromiseServiceProvider,
            Provider2<WalletListener> listenerProvider
    ) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.mdesApiProvider = mdesApiProvider;
        this.vtsApiProvider = vtsApiProvider;
        this.cardsStoreProvider = cardsStoreProvider;
        this.compromiseServiceProvider = compromiseServiceProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Static factory that does the same as the constructor but returns the result typed as the
     * MembersInjector2 interface, so callers need not name this class.
     */
    public static MembersInjector2<SynchronousHTTPResultSecDebugMiddleCheck> create(
            Provider2<Context> contextProvider,
            Provider2<ExecutorService> executorProvider,
            Provider2<SharedPreferences> prefsProvider,
            Provider2<CardSession> mdesApiProvider,
            Provider2<CardSession> vtsApiProvider,
            Provider2<CardDatabase> cardsStoreProvider,
            Provider2<CompromiseReporter> compromiseServiceProvider,
            Provider2<WalletListener> listenerProvider
    ) {
        return new SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector(
                contextProvider,
                executorProvider,
                prefsProvider,
                mdesApiProvider,
                vtsApiProvider,
                cardsStoreProvider,
                compromiseServiceProvider,
                listenerProvider
        );
    }

    @Override
    public void injectMembers(SynchronousHTTPResultSecDebugMiddleCheck instance) {
        // Fields are assigned in this order. No step catches, so a provider whose get() throws
        // leaves every later field of the instance unset.
        injectContext(instance, contextProvider.get());
        injectExecutor(instance, executorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        // The provider itself is stored, not a session, which matches the Provider2 field type on
        // the target. The session is resolved later, each time the target calls get().
        injectMdesApi(instance, mdesApiProvider);
        injectVtsApi(instance, vtsApiProvider);
        injectCardsStore(instance, cardsStoreProvider.get());
        injectCompromiseService(instance, compromiseServiceProvider.get());
        injectListener(instance, listenerProvider.get());
    }

    /**
     * Each static setter can also be called on its own to set a single field without resolving the
     * other providers.
     */
    public static void injectCardsStore(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            CardDatabase cardsStore
    ) {
        instance.cardsStore = cardsStore;
    }

    public static void injectCompromiseService(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            CompromiseReporter compromiseService
    ) {
        instance.compromiseService = compromiseService;
    }

    public static void injectContext(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            Context context
    ) {
        instance.context = context;
    }

    public static void injectExecutor(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            ExecutorService executor
    ) {
        instance.executor = executor;
    }

    public static void injectListener(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            WalletListener listener
    ) {
        instance.listener = listener;
    }

    /**
     * Marked Injected2 like the target field it fills. It takes a provider, so the instance may
     * resolve its CardSession lazily or more than once.
     */
    @Injected2
    public static void injectMdesApi(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            Provider2<CardSession> mdesApi
    ) {
        instance.mdesApi = mdesApi;
    }

    public static void injectPrefs(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            SharedPreferences prefs
    ) {
        instance.prefs = prefs;
    }

    /**
     * Same pattern as injectMdesApi but for the second CardSession provider. Which provider lands
     * here depends only on the argument order used by the caller.
     */
    @Injected2
    public static void injectVtsApi(
            SynchronousHTTPResultSecDebugMiddleCheck instance,
            Provider2<CardSession> vtsApi
    ) {
        instance.vtsApi = vtsApi;
    }
}
