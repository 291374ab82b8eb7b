/*
 * Fills a SyncTaskTarget60 from nine Provider2 instances captured when the injector is built. Each
 * call to a runs the setters in constructor order. It resolves executor, preferences, config
 * store, context, card store, notifier and wallet listener with get(), and stores the two session
 * providers in primaryCardSource and secondaryCardSource. The static setters write single fields
 * directly, with the preferences landing in prefs and the ConfigStore in stateHolder.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SyncTaskTarget60Injector implements MembersInjector2<SyncTaskTarget60> {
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
   * The two Provider2<CardSession> parameters share a type. Swapping them compiles silently and
   * exchanges primary and secondary.
   */
  public SyncTaskTarget60Injector(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configStoreProvider,
      Provider2<CardSession> sessionProvider, Provider2<CardSession> secondSessionProvider,
      Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    // Providers are only stored; construction does no lookups.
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
   * Takes the same nine arguments in the same order as the constructor, with the primary session
   * provider fourth and the secondary fifth.
   */
  public static MembersInjector2<SyncTaskTarget60> create(
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<ConfigStore> configStoreProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new SyncTaskTarget60Injector(executorProvider, preferencesProvider, configStoreProvider,
        sessionProvider, secondSessionProvider, contextProvider, cardStoreProvider, notifierProvider,
        walletListenerProvider);
  }

  public static void injectCardStore(SyncTaskTarget60 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(SyncTaskTarget60 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  /**
   * Runs sixth in a, after both session providers.
   */
  public static void injectContext(SyncTaskTarget60 instance, Context context) {
    instance.context = context;
  }

  /**
   * The first setter a calls, so executor is the first field populated.
   */
  public static void injectExecutor(SyncTaskTarget60 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(SyncTaskTarget60 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * A second call asks each non-session provider again and overwrites all nine fields with the
   * results.
   */
  @Override
  public void a(SyncTaskTarget60 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectConfigStore(instance, configStoreProvider.get());
    // Only the Provider2 is stored, so no CardSession is requested while injecting.
    injectPrimarySession(instance, sessionProvider);
    injectSecondarySession(instance, secondSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Unlike the sibling injectors, the target field here is prefs.
   */
  public static void injectPreferences(SyncTaskTarget60 instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  /**
   * Writes primaryCardSource with the fourth constructor argument.
   */
  @Qualifier
  public static void injectPrimarySession(SyncTaskTarget60 instance,
          Provider2<CardSession> primarySessionProvider) {
    instance.primaryCardSource = primarySessionProvider;
  }

  /**
   * Writes secondaryCardSource with the fifth constructor argument.
   */
  @Qualifier
  public static void injectSecondarySession(SyncTaskTarget60 instance,
          Provider2<CardSession> secondarySessionProvider) {
    instance.secondaryCardSource = secondarySessionProvider;
  }

  /**
   * Stores the ConfigStore in stateHolder. a resolves it third, so it is set before the session
   * providers and context.
   */
  public static void injectConfigStore(SyncTaskTarget60 instance, ConfigStore configStore) {
    instance.stateHolder = configStore;
  }
}
