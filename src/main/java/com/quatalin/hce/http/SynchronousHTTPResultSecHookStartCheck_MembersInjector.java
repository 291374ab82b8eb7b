package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.cardemulation.MembersInjector2;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.Injected2;

import java.util.concurrent.ExecutorService;

/**
 * Fills the package-private fields of SynchronousHTTPResultSecHookStartCheck, so it must stay in
 * that class's package. Each injector keeps the providers it was built with.
 */
public final class SynchronousHTTPResultSecHookStartCheck_MembersInjector implements MembersInjector2<SynchronousHTTPResultSecHookStartCheck> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> mdesApiProvider;

  private final Provider2<CardSession> vtsApiProvider;

  private final Provider2<CardDatabase> cardsStoreProvider;

  private final Provider2<CompromiseReporter> compromiseServiceProvider;

  private final Provider2<WalletListener> listenerProvider;

  public SynchronousHTTPResultSecHookStartCheck_MembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> mdesApiProvider, Provider2<CardSession> vtsApiProvider, Provider2<CardDatabase> cardsStoreProvider, Provider2<CompromiseReporter> compromiseServiceProvider, Provider2<WalletListener> listenerProvider) {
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
   * Argument order must match the constructor. Both session providers share the type
   * Provider2<CardSession>, so swapping mdesApi and vtsApi still compiles and silently exchanges
   * the two sessions.
   */
  public static MembersInjector2<com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> mdesApiProvider, Provider2<CardSession> vtsApiProvider, Provider2<CardDatabase> cardsStoreProvider, Provider2<CompromiseReporter> compromiseServiceProvider, Provider2<WalletListener> listenerProvider) {
    return new SynchronousHTTPResultSecHookStartCheck_MembersInjector(contextProvider, executorProvider, prefsProvider, mdesApiProvider, vtsApiProvider, cardsStoreProvider, compromiseServiceProvider, listenerProvider);
  }

  @Override
  public void injectMembers(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance) {
    // Each provider except the two session ones is read once per injectMembers call, so the
    // instance keeps the objects that were current when it was injected.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The provider itself is stored, not a session. A session is obtained only when the instance
    // calls get() later, and it may differ from any session that existed at injection time.
    injectMdesApi(instance, mdesApiProvider);
    injectVtsApi(instance, vtsApiProvider);
    injectCardsStore(instance, cardsStoreProvider.get());
    injectCompromiseService(instance, compromiseServiceProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectContext(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void injectMdesApi(SynchronousHTTPResultSecHookStartCheck instance, Provider2<CardSession> mdesApi) {
    instance.mdesApi = mdesApi;
  }

  @Injected2
  public static void injectVtsApi(SynchronousHTTPResultSecHookStartCheck instance, Provider2<CardSession> vtsApi) {
    instance.vtsApi = vtsApi;
  }

  public static void injectCardsStore(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance, CardDatabase cardsStore) {
    instance.cardsStore = cardsStore;
  }

  public static void injectCompromiseService(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance, CompromiseReporter compromiseService) {
    instance.compromiseService = compromiseService;
  }

  public static void injectListener(com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck instance, WalletListener listener) {
    instance.listener = listener;
  }
}
