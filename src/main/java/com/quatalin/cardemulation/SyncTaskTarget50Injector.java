/*
 * Injects nine dependencies into a SyncTaskTarget50 from providers captured at construction.
 * Unlike the dispatch-task injectors, the constructor and create begin with executor, preferences
 * and a ConfigStore, with context placed after the two session providers, and a follows that same
 * sequence. The session providers land in primaryCardSource and secondaryCardSource and the
 * ConfigStore in stateHolder, so parameter names and target field names differ.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SyncTaskTarget50Injector implements MembersInjector2<SyncTaskTarget50> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> configStoreProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Both session parameters have the type Provider2<CardSession>. Swapping them still compiles but
   * crosses primary and secondary.
   */
  public SyncTaskTarget50Injector(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configStoreProvider,
      Provider2<CardSession> sessionProvider, Provider2<CardSession> secondSessionProvider,
      Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    // Assignment order follows the parameter list; none of the providers is invoked here.
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configStoreProvider = configStoreProvider;
    this.sessionProvider = sessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Argument order matches the constructor: executor, preferences, config store, primary session,
   * secondary session, context, card store, notifier, wallet listener.
   */
  public static MembersInjector2<SyncTaskTarget50> create(
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<ConfigStore> configStoreProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new SyncTaskTarget50Injector(executorProvider, preferencesProvider, configStoreProvider,
        sessionProvider, secondSessionProvider, contextProvider, cardStoreProvider, notifierProvider,
        walletListenerProvider);
  }

  /**
   * A single assignment with no checks; a calls it seventh.
   */
  public static void injectCardStore(SyncTaskTarget50 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(SyncTaskTarget50 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  /**
   * Called sixth by a, after both session providers are stored.
   */
  public static void injectContext(SyncTaskTarget50 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SyncTaskTarget50 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(SyncTaskTarget50 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Seven of the nine providers are resolved with get() on each call. An exception from one ends
   * the call and leaves the later fields as they were.
   */
  @Override
  public void a(SyncTaskTarget50 instance) {
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      injectConfigStore(instance, configStoreProvider.get());
      // The Provider2 itself is stored, not a CardSession taken from it, so no session is obtained
      // during injection.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectContext(instance, contextProvider.get());
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Writes the preferences field; a calls it second, after the executor.
   */
  public static void injectPreferences(SyncTaskTarget50 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes primaryCardSource; a passes the fourth constructor argument.
   */
  @Qualifier
  public static void injectPrimarySession(SyncTaskTarget50 instance,
          Provider2<CardSession> primarySessionProvider) {
    instance.primaryCardSource = primarySessionProvider;
  }

  /**
   * Writes secondaryCardSource from the fifth constructor argument.
   */
  @Qualifier
  public static void injectSecondarySession(SyncTaskTarget50 instance,
          Provider2<CardSession> secondarySessionProvider) {
    instance.secondaryCardSource = secondarySessionProvider;
  }

  /**
   * The ConfigStore goes into stateHolder; a calls this third, after executor and preferences.
   */
  public static void injectConfigStore(SyncTaskTarget50 instance, ConfigStore configStore) {
    instance.stateHolder = configStore;
  }
}
