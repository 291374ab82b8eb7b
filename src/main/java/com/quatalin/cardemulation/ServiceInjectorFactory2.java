/*
 * Populates eight fields of an ExchangeWipeTask5 from providers handed in at construction. Nothing
 * is resolved until injectMembers runs. Six providers are then resolved with get() and their
 * values stored, while the two CardSession providers are stored on the task as providers, so the
 * task obtains sessions itself when it needs them. Each static inject method writes exactly one
 * field, and injectMembers simply calls all eight in turn.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Instances keep only the eight providers and create no values of their own.
 */
public final class ServiceInjectorFactory2 implements MembersInjector2<ExchangeWipeTask5> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Both session providers have the same type, so only their position in the constructor and in
   * create tells them apart; swapping the two arguments would silently swap primaryGuard and
   * secondaryGuard.
   */
  private final Provider2<CardSession> firstSessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public ServiceInjectorFactory2(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
      this.contextProvider = contextProvider;
      this.executorProvider = executorProvider;
      this.preferencesProvider = preferencesProvider;
      this.firstSessionProvider = firstSessionProvider;
      this.secondSessionProvider = secondSessionProvider;
      this.cardStoreProvider = cardStoreProvider;
      this.notifierProvider = notifierProvider;
      this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Gives the same result as calling the constructor, returned as a MembersInjector2.
   */
  public static MembersInjector2<ExchangeWipeTask5> create(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> firstSessionProvider,Provider2<CardSession> secondSessionProvider,
      Provider2<CardStore> cardStoreProvider,Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
      return new ServiceInjectorFactory2(
          contextProvider, executorProvider, preferencesProvider, firstSessionProvider, secondSessionProvider,
          cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(ExchangeWipeTask5 instance) {

  injectContext(instance, (Context) contextProvider.get());

  injectExecutor(instance, (ExecutorService) executorProvider.get());

  injectPreferences(instance, (SharedPreferences) preferencesProvider.get());

  // The provider itself is passed on rather than a session, so each get() made later through the
  // task's field can yield a session at that moment.
  injectFirstSession(instance, firstSessionProvider);

  injectSecondSession(instance, secondSessionProvider);

  // The CardStore ends up in the task field named cardWiper.
  injectCardStore(instance, (CardStore) cardStoreProvider.get());


  injectNotifier(instance, (Notifier) notifierProvider.get());


  injectWalletListener(instance, (WalletListener) walletListenerProvider.get());
    }

  public static void injectContext(ExchangeWipeTask5 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ExchangeWipeTask5 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(ExchangeWipeTask5 instance, SharedPreferences preferences) {
    // The target field on the task is named prefs, not preferences.
    instance.prefs = preferences;
  }

  @Qualifier public static void injectFirstSession(ExchangeWipeTask5 instance, Provider2<CardSession> firstSessionProvider) {
    // The first session provider always goes to primaryGuard.
    instance.primaryGuard = firstSessionProvider;
  }

  @Qualifier public static void injectSecondSession(ExchangeWipeTask5 instance, Provider2<CardSession> secondSessionProvider) {
    // The second session provider always goes to secondaryGuard.
    instance.secondaryGuard = secondSessionProvider;
  }

  public static void injectCardStore(ExchangeWipeTask5 instance, CardStore cardStore) {
    instance.cardWiper = cardStore;
  }

  public static void injectNotifier(ExchangeWipeTask5 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(ExchangeWipeTask5 instance, WalletListener walletListener) {
    // Last of the eight assignments made by injectMembers.
    instance.walletListener = walletListener;
  }
}
