/*
 * Fills the injectable fields of a ListenerLatchStarter from eight providers. The constructor and
 * create() only store the providers. injectMembers resolves six of them at injection time and
 * hands over the two CardSession providers themselves, so the target looks up those sessions
 * whenever it calls get(). Each static inject method is a single field assignment and can be
 * called on its own. Several of them write to fields named differently from their provider.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CompromiseMonitorMembersInjector implements MembersInjector2<ListenerLatchStarter> {
  private final Provider2<Context> contextProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> keysProvider;

  private final Provider2<CardSession> keysLazyProvider;

  private final Provider2<CardDatabase> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  private final Provider2<ExecutorService> executorProvider;

  /**
   * The parameter order differs from the field order, with executor second here, so callers
   * passing providers by position must follow this signature.
   */
  public CompromiseMonitorMembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> keysProvider, Provider2<CardSession> keysLazyProvider, Provider2<CardDatabase> cardStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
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
   * Takes the constructor's parameter order unchanged and builds a new injector on every call,
   * with no caching.
   */
  public static MembersInjector2<ListenerLatchStarter> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> keysProvider, Provider2<CardSession> keysLazyProvider, Provider2<CardDatabase> cardStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
    return new CompromiseMonitorMembersInjector(contextProvider, executorProvider, preferencesProvider, keysProvider, keysLazyProvider, cardStoreProvider, notifierProvider, listenerProvider);
  }

  @Override
  public void injectMembers(ListenerLatchStarter instance) {
    // Plain providers are resolved once, here, so the instance keeps whatever object each get()
    // returned at injection time.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // The two CardSession providers are stored unresolved, which defers session lookup to the
    // moment the target calls get() on its field.
    injectKeys(instance, keysProvider);
    injectKeysLazy(instance, keysLazyProvider);
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectContext(ListenerLatchStarter instance,Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ListenerLatchStarter instance,ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(ListenerLatchStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Qualifier
  public static void injectKeys(ListenerLatchStarter instance, Provider2<CardSession> keys) {
    // keysProvider ends up in cardState.
    instance.cardState = keys;
  }

  @Qualifier
  public static void injectKeysLazy(ListenerLatchStarter instance, Provider2<CardSession> keysLazy) {
    // keysLazyProvider ends up in balanceState.
    instance.balanceState = keysLazy;
  }

  public static void injectCardStore(ListenerLatchStarter instance,CardDatabase cardStore) {
    // The card store is written to walletReset, and the notifier and listener below go to
    // walletNotifier and walletListener.
    instance.walletReset = cardStore;
  }

  public static void injectNotifier(ListenerLatchStarter instance,Notifier notifier) {
    instance.walletNotifier = notifier;
  }

  public static void injectListener(ListenerLatchStarter instance,WalletListener listener) {
    instance.walletListener = listener;
  }
}
