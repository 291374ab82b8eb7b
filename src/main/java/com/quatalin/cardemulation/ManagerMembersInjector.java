package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills SdkInitTask, context first. Most dependencies are fetched once, at injection. The two
 * CardSession dependencies stay providers.
 */
public final class ManagerMembersInjector implements MembersInjector2<SdkInitTask> {
  private final Provider2<Context> contextProvider;
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> preferencesProvider;
  private final Provider2<CardSession> cardServiceProvider;
  private final Provider2<CardSession> otherCardServiceProvider;
  private final Provider2<CardDatabase> storeProvider;
  private final Provider2<CompromiseReporter> paymentHandlerProvider;
  private final Provider2<WalletListener> walletListenerProvider;


  /**
   * cardServiceProvider and otherCardServiceProvider share a type, so only position separates
   * them. Swapping them compiles but exchanges the two sessions.
   */
  public static MembersInjector2<SdkInitTask> create(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> cardServiceProvider, 
      Provider2<CardSession> otherCardServiceProvider, 
      Provider2<CardDatabase> storeProvider, 
      Provider2<CompromiseReporter> paymentHandlerProvider, 
      Provider2<WalletListener> walletListenerProvider) {
    return new ManagerMembersInjector(contextProvider, executorProvider, preferencesProvider, cardServiceProvider, otherCardServiceProvider, storeProvider, paymentHandlerProvider, walletListenerProvider);
  }

  /**
   * Stores the provider itself, not an instance from it.
   */
  @InjectedField
  public static void injectCardService(SdkInitTask instance, Provider2<CardSession> cardServiceProvider) {
    instance.cardService = cardServiceProvider;
  }

  @InjectedField
  public static void injectOtherCardService(SdkInitTask instance, Provider2<CardSession> otherCardServiceProvider) {
    instance.otherCardService = otherCardServiceProvider;
  }

  public static void injectExecutor(SdkInitTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(SdkInitTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPaymentHandler(SdkInitTask instance, CompromiseReporter paymentHandler) {
    instance.paymentHandler = paymentHandler;
  }

  public static void injectDataStore(SdkInitTask instance, CardDatabase dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectContext(SdkInitTask instance, Context context) {
    instance.context = context;
  }

  public static void injectWalletListener(SdkInitTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Each get() runs once per instance injected; sharing depends on the providers.
   */
  @Override 
  public void injectMembers(SdkInitTask instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardService(instance, cardServiceProvider);
    injectOtherCardService(instance, otherCardServiceProvider);
    injectDataStore(instance, storeProvider.get());
    injectPaymentHandler(instance, paymentHandlerProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Same order as create; keep the two CardSession providers in place.
   */
  public ManagerMembersInjector(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> cardServiceProvider, 
      Provider2<CardSession> otherCardServiceProvider, 
      Provider2<CardDatabase> storeProvider, 
      Provider2<CompromiseReporter> paymentHandlerProvider, 
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.otherCardServiceProvider = otherCardServiceProvider;
    this.paymentHandlerProvider = paymentHandlerProvider;
    this.walletListenerProvider = walletListenerProvider;
  }
}
