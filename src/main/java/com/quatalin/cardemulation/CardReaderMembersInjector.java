/*
 * Assigns eight package-visible fields of a SessionStarter from providers held since construction.
 * injectMembers calls get() on six providers and stores the returned objects. It hands the two
 * CardSession providers over unresolved, so the target can pull sessions later instead of holding
 * one fixed instance. Every field also has a public static setter that makes the same single
 * assignment, letting callers fill one field without an injector object. No setter reads another
 * field, so the order of calls affects results only through side effects of the providers' get().
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CardReaderMembersInjector implements MembersInjector2<SessionStarter> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Both CardSession providers share one type, so only argument position tells them apart.
   * firstProvider ends up in pendingCardsA and secondProvider in pendingCardsB, and swapping them
   * at a call site compiles without complaint.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Only stores the references; no provider is queried until injectMembers runs.
   */
  public CardReaderMembersInjector(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.handlerProvider = handlerProvider;
    this.cryptoProvider = cryptoProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static MembersInjector2<SessionStarter> create(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new CardReaderMembersInjector(contextProvider, executorProvider, preferencesProvider, firstProvider, secondProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(SessionStarter instance) {
    // get() runs on each injection, so whether two injected instances share a context or store
    // depends on the provider.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // The provider itself is passed, not a session obtained from it.
    injectPendingCardsA(instance, firstProvider);
    injectPendingCardsB(instance, secondProvider);
    injectDataStore(instance, handlerProvider.get());
    injectCallbacks(instance, cryptoProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  public static void injectDataStore(SessionStarter instance, CardStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectCallbacks(SessionStarter instance, Notifier callbacks) {
    instance.callbacks = callbacks;
  }

  public static void injectContext(SessionStarter instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SessionStarter instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(SessionStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectWalletListener(SessionStarter instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @SessionQualifier
  public static void injectPendingCardsA(SessionStarter instance,
      Provider2<CardSession> pendingCardsA) {
    instance.pendingCardsA = pendingCardsA;
  }

  @SessionQualifier
  public static void injectPendingCardsB(SessionStarter instance,
      Provider2<CardSession> pendingCardsB) {
    instance.pendingCardsB = pendingCardsB;
  }
}
