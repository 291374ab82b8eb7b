/*
 * Fills the injectable fields of a ListenerStarter from eight providers. The constructor and
 * create() only keep the providers. injectMembers resolves six of them at injection time and
 * passes the two CardSession providers through unresolved. Each static inject method assigns one
 * field whose name matches the provider, and can be called separately. The target therefore reads
 * back exactly what the component supplied at the moment of injection.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletGuardTaskMembersInjector implements MembersInjector2<ListenerStarter>  {
  private final Provider2<Context> contextProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> keysProvider;

  private final Provider2<CardSession> keysLazyProvider;

  private final Provider2<CardDatabase> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  private final Provider2<ExecutorService> executorProvider;

  /**
   * Executor comes second here, unlike the field order, and create() follows this same order.
   */
  public WalletGuardTaskMembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> keysProvider, Provider2<CardSession> keysLazyProvider, Provider2<CardDatabase> cardStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.keysProvider = keysProvider;
    this.keysLazyProvider = keysLazyProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Builds a fresh injector each time, forwarding the providers in constructor order.
   */
  public static MembersInjector2<ListenerStarter> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> keysProvider, Provider2<CardSession> keysLazyProvider, Provider2<CardDatabase> cardStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletGuardTaskMembersInjector(contextProvider, executorProvider, preferencesProvider, keysProvider, keysLazyProvider, cardStoreProvider, notifierProvider, listenerProvider);
  }

  @Override
  public void injectMembers(ListenerStarter instance) {
    // Context, executor, preferences, card store, notifier and listener are resolved now, one
    // get() each.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Passing the providers rather than sessions lets the target fetch a CardSession at the time
    // it needs one.
    injectKeys(instance, keysProvider);
    injectKeysLazy(instance, keysLazyProvider);
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectContext(ListenerStarter instance,Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ListenerStarter instance,ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(ListenerStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Qualifier
  public static void injectKeys(ListenerStarter instance, Provider2<CardSession> keys) {
    // Stored unresolved: ListenerStarter.keys holds the provider, not a CardSession.
    instance.keys = keys;
  }

  @Qualifier
  public static void injectKeysLazy(ListenerStarter instance, Provider2<CardSession> keysLazy) {
    instance.keysLazy = keysLazy;
  }

  public static void injectCardStore(ListenerStarter instance,CardDatabase cardStore) {
    // The CardDatabase fetched at injection time; later changes to the provider do not reach this
    // instance.
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(ListenerStarter instance,Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(ListenerStarter instance,WalletListener listener) {
    instance.listener = listener;
  }
}
