package com.quatalin.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletWipeRetryTask from eight providers. Each injectMembers
 * call asks every provider again, so whether instances are shared depends on the bindings, not on
 * this class.
 */
public final class WalletWipeRetryTaskMembersInjector implements MembersInjector<WalletWipeRetryTask> {
  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CardSession> primaryCardsProvider;

  private final Provider<CardSession> secondaryCardsProvider;

  private final Provider<CardStore> cacheCleanerProvider;

  private final Provider<Notifier> sessionManagerProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletWipeRetryTaskMembersInjector(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider, Provider<CardSession> primaryCardsProvider, Provider<CardSession> secondaryCardsProvider, Provider<CardStore> cacheCleanerProvider, Provider<Notifier> sessionManagerProvider, Provider<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCardsProvider = primaryCardsProvider;
    this.secondaryCardsProvider = secondaryCardsProvider;
    this.cacheCleanerProvider = cacheCleanerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Keeps the constructor's argument order. Both CardSession providers share a type, so swapping
   * them still compiles and quietly exchanges primary and secondary.
   */
  public static MembersInjector<WalletWipeRetryTask> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider, Provider<CardSession> primaryCardsProvider, Provider<CardSession> secondaryCardsProvider, Provider<CardStore> cacheCleanerProvider, Provider<Notifier> sessionManagerProvider, Provider<WalletListener> walletListenerProvider) {
    return new WalletWipeRetryTaskMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, cacheCleanerProvider, sessionManagerProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(WalletWipeRetryTask instance) {
    // Plain dependencies are resolved here, once per injection.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Both CardSession bindings are handed over as providers rather than instances. The task then
    // gets a session on each get() instead of one fixed at injection time.
    injectPrimaryCards(instance, primaryCardsProvider);
    injectSecondaryCards(instance, secondaryCardsProvider);
    injectCacheCleaner(instance, cacheCleanerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectContext(WalletWipeRetryTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeRetryTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletWipeRetryTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stores the provider itself. The qualifier keeps this CardSession binding apart from the
   * secondary one.
   */
  @Qualifier
  public static void injectPrimaryCards(WalletWipeRetryTask instance,
      Provider<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  @Qualifier
  public static void injectSecondaryCards(WalletWipeRetryTask instance,
      Provider<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }

  public static void injectCacheCleaner(WalletWipeRetryTask instance, CardStore cacheCleaner) {
    instance.cacheCleaner = cacheCleaner;
  }

  public static void injectSessionManager(WalletWipeRetryTask instance, Notifier sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectWalletListener(WalletWipeRetryTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
