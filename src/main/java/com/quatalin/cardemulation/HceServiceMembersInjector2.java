/*
 * Populates eight fields of a WalletCleanupRunnable2 from providers stored by the constructor. On
 * injectMembers, six providers are resolved through get() and their results assigned. The two
 * CardSession providers are stored unresolved, so the runnable can request sessions when it needs
 * them. handlerProvider supplies the CardStore kept as sessionHelper, and cryptoProvider supplies
 * the Notifier kept as notifier. The public static setters each make a single field assignment and
 * may be called without building an injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class HceServiceMembersInjector2
    implements MembersInjector2<WalletCleanupRunnable2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Same type as secondProvider, so position alone routes this one to cdProvider and the other to
   * secondCdProvider; exchanging the two arguments would compile and silently swap the fields.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Parameter order is context first, then executor, unlike the executor-first injectors in this
   * package; the constructor only keeps references and calls nothing.
   */
  public HceServiceMembersInjector2(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider =  executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.handlerProvider = handlerProvider;
    this.cryptoProvider = cryptoProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory with the constructor's exact signature and argument order.
   */
  public static MembersInjector2<WalletCleanupRunnable2> create(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new HceServiceMembersInjector2(contextProvider, executorProvider, preferencesProvider, firstProvider, secondProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletCleanupRunnable2 instance) {
    // get() is invoked anew on every call, so whether injected runnables share instances depends
    // on how the providers were built.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Hands over the provider itself rather than a session.
    injectCdProvider(instance, firstProvider);
    injectSecondCdProvider(instance, secondProvider);
    injectSessionHelper(instance, handlerProvider.get());
    injectNotifier(instance, cryptoProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Accepts the CardStore that injectMembers obtains from handlerProvider.
   */
  public static void injectSessionHelper(WalletCleanupRunnable2 instance, CardStore sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectNotifier(WalletCleanupRunnable2 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletCleanupRunnable2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletCleanupRunnable2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletCleanupRunnable2 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectListener(WalletCleanupRunnable2 instance, WalletListener listener) {
    instance.listener = listener;
  }

  @SessionQualifier
  public static void injectCdProvider(WalletCleanupRunnable2 instance,
      Provider2<CardSession> cdProvider) {
    instance.cdProvider = cdProvider;
  }

  @SessionQualifier
  public static void injectSecondCdProvider(WalletCleanupRunnable2 instance,
      Provider2<CardSession> secondCdProvider) {
    instance.secondCdProvider = secondCdProvider;
  }
}
