/*
 * Fills the fields of a StartupTask3 from eight providers given at construction. injectMembers
 * resolves six of them with get() at call time and stores the values, while the two CardSession
 * providers are stored unresolved, so the task obtains sessions itself later. Each field has a
 * static inject method that sets it alone. injectMembers calls them in a fixed order: context,
 * executor, preferences, both session providers, card database, notifier and listener.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletMembersInjector6 implements MembersInjector2<StartupTask3> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * The primary and secondary session providers share the type CardSession and differ only by
   * position in the constructor and create arguments, so swapping those arguments is not caught at
   * compile time.
   */
  private final Provider2<CardSession> primaryCdProvider;

  private final Provider2<CardSession> secondaryCdProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Same as the constructor; the argument order must match it.
   */
  public static MembersInjector2<StartupTask3> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCdProvider,
      Provider2<CardSession> secondaryCdProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new WalletMembersInjector6(contextProvider, executorProvider, preferencesProvider, primaryCdProvider, secondaryCdProvider, cardDatabaseProvider, notifierProvider, walletListenerProvider);
  }

  public static void injectCardDatabase(StartupTask3 instance, CardDatabase cardDatabase) {
    // The card database goes into the task's tokenStore field.
    instance.tokenStore = cardDatabase;
  }

  public static void injectNotifier(StartupTask3 instance, Notifier notifier) {
    // The notifier goes into the task's walletReset field.
    instance.walletReset = notifier;
  }

  public static void injectContext(StartupTask3 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(StartupTask3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(StartupTask3 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Qualifier
  public static void injectPrimaryCdProvider(StartupTask3 instance,
      Provider2<CardSession> primaryCdProvider) {
    // Stores the provider itself; injection never calls get() on it.
    instance.cdProvider = primaryCdProvider;
  }

  /**
   * Each get() call runs once per injected task, so two tasks receive whatever the providers
   * return on separate calls.
   */
  @Override
  public void injectMembers(StartupTask3 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPrimaryCdProvider(instance, primaryCdProvider);
    injectSecondaryCdProvider(instance, secondaryCdProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(StartupTask3 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public WalletMembersInjector6(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider,
      Provider2<CardDatabase> cardDatabaseProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {

    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCdProvider = primaryCdProvider;
    this.secondaryCdProvider = secondaryCdProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  @Qualifier
  public static void injectSecondaryCdProvider(StartupTask3 instance,
      Provider2<CardSession> secondaryCdProvider) {
    // Stored as is, like the primary provider; get() is not called here.
    instance.secondCdProvider = secondaryCdProvider;
  }
}
