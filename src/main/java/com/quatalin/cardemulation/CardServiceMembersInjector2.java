package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills WalletWiper7. Most dependencies are fetched once, at injection. The two CardSession
 * dependencies stay providers and can be fetched again on each use.
 */
public final class CardServiceMembersInjector2 implements MembersInjector2<WalletWiper7> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> preferencesProvider;
  private final Provider2<WalletPreferences> storeProvider;
  private final Provider2<CardSession> walletStateProvider;
  private final Provider2<CardSession> secondaryWalletStateProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardDatabase> cardManagerProvider;
  private final Provider2<CompromiseReporter> notifierProvider;
  private final Provider2<WalletListener> listenerProvider;


  /**
   * walletStateProvider and secondaryWalletStateProvider share a type, so only position separates
   * them. Swapping them compiles but exchanges the two sessions.
   */
  public static MembersInjector2<WalletWiper7> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<WalletPreferences> storeProvider, 
      Provider2<CardSession> walletStateProvider, 
      Provider2<CardSession> secondaryWalletStateProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardDatabase> cardManagerProvider, 
      Provider2<CompromiseReporter> notifierProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new CardServiceMembersInjector2(executorProvider, preferencesProvider, storeProvider, walletStateProvider, secondaryWalletStateProvider, contextProvider, cardManagerProvider, notifierProvider, listenerProvider);
  }

  /**
   * Stores the provider itself, not an instance from it.
   */
  @InjectedField
  public static void injectCardService(WalletWiper7 instance, Provider2<CardSession> walletStateProvider) {
    instance.walletStateProvider = walletStateProvider;
  }

  @InjectedField
  public static void injectOtherCardService(WalletWiper7 instance, Provider2<CardSession> secondaryWalletStateProvider) {
    instance.secondaryWalletStateProvider = secondaryWalletStateProvider;
  }

  public static void injectExecutor(WalletWiper7 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletStorage(WalletWiper7 instance, WalletPreferences store) {
    instance.store = store;
  }

  public static void injectPreferences(WalletWiper7 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPaymentHandler(WalletWiper7 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectDataStore(WalletWiper7 instance, CardDatabase cardManager) {
    instance.cardManager = cardManager;
  }

  public static void injectContext(WalletWiper7 instance, Context context) {
    instance.context = context;
  }

  public static void injectWalletListener(WalletWiper7 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Each get() runs once per instance injected; sharing depends on the providers.
   */
  @Override 
  public void injectMembers(WalletWiper7 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectWalletStorage(instance, storeProvider.get());
    injectCardService(instance, walletStateProvider);
    injectOtherCardService(instance, secondaryWalletStateProvider);
    injectContext(instance, contextProvider.get());
    injectDataStore(instance, cardManagerProvider.get());
    injectPaymentHandler(instance, notifierProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  /**
   * Same order as create; keep the two CardSession providers in place.
   */
  public CardServiceMembersInjector2(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<WalletPreferences> storeProvider, 
      Provider2<CardSession> walletStateProvider, 
      Provider2<CardSession> secondaryWalletStateProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardDatabase> cardManagerProvider, 
      Provider2<CompromiseReporter> notifierProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.walletStateProvider = walletStateProvider;
    this.secondaryWalletStateProvider = secondaryWalletStateProvider;
    this.contextProvider = contextProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }
}
