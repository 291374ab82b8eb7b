package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.cardemulation.Logger;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.cardemulation.MembersInjector2;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.Injected2;

/**
 * Fills the package-private fields of SynchronousHTTPResultSecRealWorkStarter, so it must stay in
 * that class's package. Unlike the hook-check injector, it supplies a Logger and no
 * ExecutorService.
 */
public final class SynchronousHTTPResultSecRealWorkStarter_MembersInjector implements MembersInjector2<SynchronousHTTPResultSecRealWorkStarter> {
  private final Provider2<Logger> logProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> mdesApiProvider;

  private final Provider2<CardSession> vtsApiProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cardsStoreProvider;

  private final Provider2<CompromiseReporter> compromiseServiceProvider;

  private final Provider2<WalletListener> listenerProvider;

  public SynchronousHTTPResultSecRealWorkStarter_MembersInjector(Provider2<Logger> logProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> mdesApiProvider, Provider2<CardSession> vtsApiProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardsStoreProvider, Provider2<CompromiseReporter> compromiseServiceProvider, Provider2<WalletListener> listenerProvider) {
    this.logProvider = logProvider;
    this.prefsProvider = prefsProvider;
    this.mdesApiProvider = mdesApiProvider;
    this.vtsApiProvider = vtsApiProvider;
    this.contextProvider = contextProvider;
    this.cardsStoreProvider = cardsStoreProvider;
    this.compromiseServiceProvider = compromiseServiceProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Both session providers share the type Provider2<CardSession>, so swapping the mdesApi and
   * vtsApi arguments compiles and silently routes each refresh to the other session.
   */
  public static MembersInjector2<com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter> create(Provider2<Logger> logProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> mdesApiProvider, Provider2<CardSession> vtsApiProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardsStoreProvider, Provider2<CompromiseReporter> compromiseServiceProvider, Provider2<WalletListener> listenerProvider) {
    return new SynchronousHTTPResultSecRealWorkStarter_MembersInjector(logProvider, prefsProvider, mdesApiProvider, vtsApiProvider, contextProvider, cardsStoreProvider, compromiseServiceProvider, listenerProvider);
  }

  @Override
  public void injectMembers(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance) {
    // Every provider except the two session ones is resolved here, once per injected instance.
    injectLog(instance, logProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The provider itself is stored. The worker calls get() only on its wipe path, so no session
    // is requested when the checks pass in time.
    injectMdesApi(instance, mdesApiProvider);
    injectVtsApi(instance, vtsApiProvider);
    injectContext(instance, contextProvider.get());
    injectCardsStore(instance, cardsStoreProvider.get());
    injectCompromiseService(instance, compromiseServiceProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectLog(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance, Logger log) {
    instance.log = log;
  }

  public static void injectPrefs(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void injectMdesApi(SynchronousHTTPResultSecRealWorkStarter instance, Provider2<CardSession> mdesApi) {
    instance.mdesApi = mdesApi;
  }

  @Injected2
  public static void injectVtsApi(SynchronousHTTPResultSecRealWorkStarter instance, Provider2<CardSession> vtsApi) {
    instance.vtsApi = vtsApi;
  }

  public static void injectContext(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance, Context context) {
    instance.context = context;
  }

  public static void injectCardsStore(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance, CardDatabase cardsStore) {
    instance.cardsStore = cardsStore;
  }

  public static void injectCompromiseService(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance, CompromiseReporter compromiseService) {
    instance.compromiseService = compromiseService;
  }

  public static void injectListener(com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter instance, WalletListener listener) {
    instance.listener = listener;
  }
}
