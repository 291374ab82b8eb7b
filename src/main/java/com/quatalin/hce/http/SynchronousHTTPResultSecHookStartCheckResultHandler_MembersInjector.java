package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CardStore;
import com.quatalin.cardemulation.ConfigStore;
import com.quatalin.cardemulation.MembersInjector2;
import com.quatalin.cardemulation.Notifier;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.Qualifier;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Copies one value per provider into the package-private fields of a handler instance.
 */
public final class SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector implements MembersInjector2<SynchronousHTTPResultSecHookStartCheckResultHandler> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<ConfigStore> settingsProvider;

  private final Provider2<CardSession> mdesApiProvider;

  private final Provider2<CardSession> vtsApiProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardsStoreProvider;

  private final Provider2<Notifier> compromiseServiceProvider;

  private final Provider2<WalletListener> listenerProvider;

  public SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> settingsProvider,
      Provider2<CardSession> mdesApiProvider,
      Provider2<CardSession> vtsApiProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cardsStoreProvider,
      Provider2<Notifier> compromiseServiceProvider,
      Provider2<WalletListener> listenerProvider) {  
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
    this.mdesApiProvider = mdesApiProvider;
    this.vtsApiProvider = vtsApiProvider;
    this.contextProvider = contextProvider;
    this.cardsStoreProvider = cardsStoreProvider;
    this.compromiseServiceProvider = compromiseServiceProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector2<SynchronousHTTPResultSecHookStartCheckResultHandler> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> settingsProvider,
      Provider2<CardSession> mdesApiProvider,
      Provider2<CardSession> vtsApiProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cardsStoreProvider,
      Provider2<Notifier> compromiseServiceProvider,
      Provider2<WalletListener> listenerProvider) {  
    return new SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector(executorProvider, prefsProvider, settingsProvider, mdesApiProvider, vtsApiProvider, contextProvider, cardsStoreProvider, compromiseServiceProvider, listenerProvider);
  }

  @Override()
  public void injectMembers(SynchronousHTTPResultSecHookStartCheckResultHandler instance) {  
    // Plain fields take one get() from their provider for each injected instance.
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSettings(instance, settingsProvider.get());
    // The provider itself is stored, so a CardSession is obtained only when run() calls get().
    injectMdesApi(instance, mdesApiProvider);
    injectVtsApi(instance, vtsApiProvider);
    injectContext(instance, contextProvider.get());
    injectCardsStore(instance, cardsStoreProvider.get());
    injectCompromiseService(instance, compromiseServiceProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * These setters write package-private fields and so must stay in the handler's package.
   */
  public static void injectCardsStore(SynchronousHTTPResultSecHookStartCheckResultHandler instance, CardStore cardsStore) {
    instance.cardsStore = cardsStore;
  }

  public static void injectCompromiseService(SynchronousHTTPResultSecHookStartCheckResultHandler instance, Notifier compromiseService) {
    instance.compromiseService = compromiseService;
  }

  public static void injectContext(SynchronousHTTPResultSecHookStartCheckResultHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SynchronousHTTPResultSecHookStartCheckResultHandler instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(SynchronousHTTPResultSecHookStartCheckResultHandler instance, WalletListener listener) {
    instance.listener = listener;
  }

  @Qualifier()
  public static void injectMdesApi(SynchronousHTTPResultSecHookStartCheckResultHandler instance, Provider2<CardSession> mdesApi) {
    instance.mdesApi = mdesApi;
  }

  public static void injectPrefs(SynchronousHTTPResultSecHookStartCheckResultHandler instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectSettings(SynchronousHTTPResultSecHookStartCheckResultHandler instance, ConfigStore settings) {
    instance.settings = settings;
  }

  @Qualifier()
  public static void injectVtsApi(SynchronousHTTPResultSecHookStartCheckResultHandler instance, Provider2<CardSession> vtsApi) {
    instance.vtsApi = vtsApi;
  }
}
