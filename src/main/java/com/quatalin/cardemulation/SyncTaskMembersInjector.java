/*
 * Fills the dependency fields of a LegacyStorageWiper from nine providers. injectMembers calls
 * get() on seven of them at injection time. It stores the two CardSession providers themselves, so
 * the wiper fetches sessions only when it needs them. Each field has its own static setter, and
 * target names differ from parameter names; for example, the card host goes into helper and the
 * notifier into handler.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SyncTaskMembersInjector implements MembersInjector2<LegacyStorageWiper> {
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
   * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public SyncTaskMembersInjector(Provider2<ExecutorService> executorProvider,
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
   * Static factory with the constructor's parameter order. The primary card provider must come
   * before the secondary one, because both have the same type and a swap would still compile.
   */
  public static MembersInjector2<LegacyStorageWiper> create(
  		Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> cardHostProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> walletCleanerProvider,
      Provider2<CompromiseReporter> notifierProvider, 
      Provider2<WalletListener> listenerProvider) {
  
    return new SyncTaskMembersInjector(executorProvider, preferencesProvider, cardHostProvider,
    		primaryCardProvider, secondaryCardProvider, contextProvider, walletCleanerProvider, notifierProvider, listenerProvider);
  }

  /**
   * The executor is set first and the listener last. Each get() happens here, so a provider that
   * creates new objects gives every injected wiper its own.
   */
  @Override
  public void injectMembers(LegacyStorageWiper instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardHost(instance, cardHostProvider.get());
    // Passes the provider rather than a CardSession, so the wiper looks the session up later.
    injectPrimaryCard(instance, primaryCardProvider);
    injectSecondaryCard(instance, secondaryCardProvider);
    injectContext(instance, contextProvider.get());
    injectWalletCleaner(instance, walletCleanerProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * The WalletPreferences is stored in the wiper's helper field.
   */
  public static void injectCardHost(LegacyStorageWiper instance, WalletPreferences host) {
    instance.helper = host;
  }

  /**
   * The CompromiseReporter lands in the field named handler.
   */
  public static void injectNotifier(LegacyStorageWiper instance, CompromiseReporter notifier) {
    instance.handler = notifier;
  }

  public static void injectContext(LegacyStorageWiper instance, Context context) {
    instance.context = context;
  }

  /**
   * The CardDatabase is stored as clearer.
   */
  public static void injectWalletCleaner(LegacyStorageWiper instance, CardDatabase walletCleaner) {
    instance.clearer = walletCleaner;
  }

  @Injected2
  public static void injectPrimaryCard(LegacyStorageWiper instance, Provider2<CardSession> primaryCard) {
    instance.primaryCheck = primaryCard;
  }

  @Injected2
  public static void injectSecondaryCard(LegacyStorageWiper instance, Provider2<CardSession> secondaryCard) {
    instance.secondaryCheck = secondaryCard;
  }

  public static void injectPreferences(LegacyStorageWiper instance, SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectListener(LegacyStorageWiper instance, WalletListener listener) {
    instance.listener = listener;
  }

  public static void injectExecutor(LegacyStorageWiper instance, ExecutorService executor) {
    instance.executor = executor;
  }
}
