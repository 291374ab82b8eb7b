package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills WalletResetTask9, context first. Most dependencies are fetched once, at injection. The two
 * CardSession dependencies stay providers.
 */
public final class EventMembersInjector implements MembersInjector2<WalletResetTask9> {
  private final Provider2<Context> contextProvider;
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> preferencesProvider;
  private final Provider2<CardSession> primaryCheckProvider;
  private final Provider2<CardSession> secondaryCheckProvider;
  private final Provider2<CardDatabase> sessionManagerProvider;
  private final Provider2<CompromiseReporter> notifierProvider;
  private final Provider2<WalletListener> listenerProvider;


  /**
   * primaryCheckProvider and secondaryCheckProvider share a type, so only position separates them.
   * Swapping them compiles but exchanges the two.
   */
  public static MembersInjector2<WalletResetTask9> create(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> primaryCheckProvider, 
      Provider2<CardSession> secondaryCheckProvider, 
      Provider2<CardDatabase> sessionManagerProvider, 
      Provider2<CompromiseReporter> notifierProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new EventMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCheckProvider, secondaryCheckProvider, sessionManagerProvider, notifierProvider, listenerProvider);
  }

  /**
   * Stores the provider itself, not an instance from it.
   */
  @InjectedField
  public static void injectCardService(WalletResetTask9 instance, Provider2<CardSession> primaryCheckProvider) {
    instance.primaryCheck = primaryCheckProvider;
  }

  @InjectedField
  public static void injectOtherCardService(WalletResetTask9 instance, Provider2<CardSession> secondaryCheckProvider) {
    instance.secondaryCheck = secondaryCheckProvider;
  }

  public static void injectExecutor(WalletResetTask9 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletResetTask9 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPaymentHandler(WalletResetTask9 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectDataStore(WalletResetTask9 instance, CardDatabase sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectContext(WalletResetTask9 instance, Context context) {
    instance.context = context;
  }

  public static void injectWalletListener(WalletResetTask9 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Each get() runs once per instance injected; sharing depends on the providers.
   */
  @Override 
  public void injectMembers(WalletResetTask9 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardService(instance, primaryCheckProvider);
    injectOtherCardService(instance, secondaryCheckProvider);
    injectDataStore(instance, sessionManagerProvider.get());
    injectPaymentHandler(instance, notifierProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  /**
   * Same order as create; keep the two CardSession providers in place.
   */
  public EventMembersInjector(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> primaryCheckProvider, 
      Provider2<CardSession> secondaryCheckProvider, 
      Provider2<CardDatabase> sessionManagerProvider, 
      Provider2<CompromiseReporter> notifierProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.primaryCheckProvider = primaryCheckProvider;
    this.secondaryCheckProvider = secondaryCheckProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }
}
