/*
 * Wires a StorageWiper from nine providers. injectMembers calls get() on seven of them and copies
 * the two CardSession providers as they are. Each target field has a public static setter that can
 * be called alone. StorageWiper's field names do not follow the parameter names: helper, handler,
 * clearer, primaryCheck, secondaryCheck and prefs receive the card host, notifier, wallet cleaner,
 * both card providers and preferences.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletTaskMembersInjector4 implements MembersInjector2<StorageWiper> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> cardHostProvider;

  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> walletCleanerProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Only stores the providers; a provider that fails on get() fails later, inside injectMembers.
   */
  public WalletTaskMembersInjector4(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> cardHostProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> walletCleanerProvider,
      Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardHostProvider = cardHostProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.contextProvider = contextProvider;
    this.walletCleanerProvider = walletCleanerProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Builds a new injector on each call. Arguments are positional, so the two CardSession providers
   * must stay in primary, secondary order.
   */
  public static MembersInjector2<StorageWiper> create(
  		Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> cardHostProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> walletCleanerProvider,
      Provider2<CompromiseReporter> notifierProvider, 
      Provider2<WalletListener> listenerProvider) {
  
    return new WalletTaskMembersInjector4(executorProvider, preferencesProvider, cardHostProvider,
    		primaryCardProvider, secondaryCardProvider, contextProvider, walletCleanerProvider, notifierProvider, listenerProvider);
  }

  /**
   * Every get() runs on the thread that performs injection, once per injected instance.
   */
  @Override
  public void injectMembers(StorageWiper instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardHost(instance, cardHostProvider.get());
    // The card sessions stay behind their providers, so StorageWiper can obtain them when it runs.
    injectPrimaryCard(instance, primaryCardProvider);
    injectSecondaryCard(instance, secondaryCardProvider);
    injectContext(instance, contextProvider.get());
    injectWalletCleaner(instance, walletCleanerProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * helper receives the WalletPreferences.
   */
  public static void injectCardHost(StorageWiper instance, WalletPreferences host) {
    instance.helper = host;
  }

  /**
   * handler receives the CompromiseReporter.
   */
  public static void injectNotifier(StorageWiper instance, CompromiseReporter notifier) {
    instance.handler = notifier;
  }

  public static void injectContext(StorageWiper instance, Context context) {
    instance.context = context;
  }

  /**
   * clearer receives the CardDatabase.
   */
  public static void injectWalletCleaner(StorageWiper instance, CardDatabase walletCleaner) {
    instance.clearer = walletCleaner;
  }

  /**
   * primaryCheck keeps the provider itself, not a session.
   */
  @Injected2
  public static void injectPrimaryCard(StorageWiper instance, Provider2<CardSession> primaryCard) {
    instance.primaryCheck = primaryCard;
  }

  /**
   * secondaryCheck likewise keeps the unresolved provider.
   */
  @Injected2
  public static void injectSecondaryCard(StorageWiper instance, Provider2<CardSession> secondaryCard) {
    instance.secondaryCheck = secondaryCard;
  }

  public static void injectPreferences(StorageWiper instance, SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectListener(StorageWiper instance, WalletListener listener) {
    instance.listener = listener;
  }

  public static void injectExecutor(StorageWiper instance, ExecutorService executor) {
    instance.executor = executor;
  }
}
