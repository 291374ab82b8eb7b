package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills SecureWipeTask3. Most dependencies are fetched once, at injection. The two CardSession
 * dependencies are stored as providers, so each use can fetch again.
 */
public final class WalletMembersInjector7 implements MembersInjector2<SecureWipeTask3> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> preferencesProvider;
  private final Provider2<WalletPreferences> configProvider;
  private final Provider2<CardSession> primaryCardsProvider;
  private final Provider2<CardSession> secondaryCardsProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardDatabase> repositoryProvider;
  private final Provider2<CompromiseReporter> trackerProvider;
  private final Provider2<WalletListener> listenerProvider;


  /**
   * Both CardSession providers have the same type, so only position tells primary from secondary.
   * Swapping them compiles but wires them the other way.
   */
  public static MembersInjector2<SecureWipeTask3> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<WalletPreferences> configProvider, 
      Provider2<CardSession> primaryCardsProvider, 
      Provider2<CardSession> secondaryCardsProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardDatabase> repositoryProvider, 
      Provider2<CompromiseReporter> trackerProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new WalletMembersInjector7(executorProvider, preferencesProvider, configProvider, primaryCardsProvider, secondaryCardsProvider, contextProvider, repositoryProvider, trackerProvider, listenerProvider);
  }

  /**
   * Stores the provider itself, not an instance from it.
   */
  @InjectedField
  public static void injectCardService(SecureWipeTask3 instance, Provider2<CardSession> cardServiceProvider) {
    instance.primaryCards = cardServiceProvider;
  }

  @InjectedField
  public static void injectOtherCardService(SecureWipeTask3 instance, Provider2<CardSession> otherCardServiceProvider) {
    instance.secondaryCards = otherCardServiceProvider;
  }

  public static void injectExecutor(SecureWipeTask3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletStorage(SecureWipeTask3 instance, WalletPreferences config) {
    instance.config = config;
  }

  public static void injectPreferences(SecureWipeTask3 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPaymentHandler(SecureWipeTask3 instance, CompromiseReporter paymentHandler) {
    instance.tracker = paymentHandler;
  }

  public static void injectDataStore(SecureWipeTask3 instance, CardDatabase dataStore) {
    instance.repository = dataStore;
  }

  public static void injectContext(SecureWipeTask3 instance, Context context) {
    instance.context = context;
  }

  public static void injectWalletListener(SecureWipeTask3 instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * Each get() runs once per injected instance. Whether instances are shared depends on the
   * providers.
   */
  @Override 
  public void injectMembers(SecureWipeTask3 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectWalletStorage(instance, configProvider.get());
    injectCardService(instance, primaryCardsProvider);
    injectOtherCardService(instance, secondaryCardsProvider);
    injectContext(instance, contextProvider.get());
    injectDataStore(instance, repositoryProvider.get());
    injectPaymentHandler(instance, trackerProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  /**
   * Argument order matches create; keep the primary and secondary CardSession providers in place.
   */
  public WalletMembersInjector7(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<WalletPreferences> configProvider, 
      Provider2<CardSession> primaryCardsProvider, 
      Provider2<CardSession> secondaryCardsProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardDatabase> repositoryProvider, 
      Provider2<CompromiseReporter> trackerProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.primaryCardsProvider = primaryCardsProvider;
    this.secondaryCardsProvider = secondaryCardsProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.listenerProvider = listenerProvider;
  }
}
