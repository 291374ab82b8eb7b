package com.quatalin.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Same pattern for WalletResetScheduler. Plain dependencies are resolved once per injectMembers
 * call, while the two CardSession ones stay providers.
 */
public final class ServiceMembersInjector implements MembersInjector<WalletResetScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<CardSession> primaryCardsProvider;

  private final Provider<CardSession> secondaryCardsProvider;

  private final Provider<CardStore> cardStoreProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public ServiceMembersInjector(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> primaryCardsProvider, Provider<CardSession> secondaryCardsProvider, Provider<CardStore> cardStoreProvider, Provider<Notifier> notifierProvider, Provider<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.primaryCardsProvider = primaryCardsProvider;
    this.secondaryCardsProvider = secondaryCardsProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Argument order matters here. The two CardSession providers have the same type, so a swapped
   * pair still compiles.
   */
  public static MembersInjector<WalletResetScheduler> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider, Provider<CardSession> primaryCardsProvider, Provider<CardSession> secondaryCardsProvider, Provider<CardStore> cardStoreProvider, Provider<Notifier> notifierProvider, Provider<WalletListener> walletListenerProvider) {
    return new ServiceMembersInjector(contextProvider, executorProvider, prefsProvider, primaryCardsProvider, secondaryCardsProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(WalletResetScheduler instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // Passed unresolved, so the scheduler fetches a session when it needs one rather than holding
    // the one that existed at injection.
    injectPrimaryCards(instance, primaryCardsProvider);
    injectSecondaryCards(instance, secondaryCardsProvider);
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectContext(WalletResetScheduler instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletResetScheduler instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletResetScheduler instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * The qualifier separates this CardSession binding from the secondary one. Only the provider is
   * stored.
   */
  @Qualifier
  public static void injectPrimaryCards(WalletResetScheduler instance,
      Provider<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  @Qualifier
  public static void injectSecondaryCards(WalletResetScheduler instance,
      Provider<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }

  public static void injectCardStore(WalletResetScheduler instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(WalletResetScheduler instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(WalletResetScheduler instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
