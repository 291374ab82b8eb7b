/*
 * Populates eight fields of an ExecutorStarterTask from providers given at construction. No value
 * is created until injectMembers runs. Six providers are then resolved with get() and their values
 * assigned, while the two CardSession providers are stored on the task as providers, so the task
 * fetches sessions later itself. Each static inject method writes a single field, and
 * injectMembers calls all eight of them.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Instances hold only the providers and create nothing until an injection is requested.
 */
public final class WipeInjectorFactory implements MembersInjector2<ExecutorStarterTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * The two session providers share a type, so only argument position separates them; swapping
   * them in the constructor or in create would swap firstProvider and secondProvider without any
   * error.
   */
  private final Provider2<CardSession> firstSessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WipeInjectorFactory(Provider2<Context> contextProvider,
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
   * Returns a new instance typed as MembersInjector2, as the constructor would.
   */
  public static MembersInjector2<ExecutorStarterTask> create(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> firstSessionProvider,Provider2<CardSession> secondSessionProvider,
      Provider2<CardStore> cardStoreProvider,Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
      return new WipeInjectorFactory(
          contextProvider, executorProvider, preferencesProvider, firstSessionProvider, secondSessionProvider,
          cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(ExecutorStarterTask instance) {

  injectContext(instance, (Context) contextProvider.get());

  injectExecutor(instance, (ExecutorService) executorProvider.get());

  injectPreferences(instance, (SharedPreferences) preferencesProvider.get());

  // The provider is stored, not a session, so sessions are produced only when the task calls get()
  // on its field.
  injectFirstSession(instance, firstSessionProvider);

  injectSecondSession(instance, secondSessionProvider);

  // The CardStore goes into the task field named storage.
  injectStorage(instance, (CardStore) cardStoreProvider.get());


  injectNotifier(instance, (Notifier) notifierProvider.get());


  injectWalletListener(instance, (WalletListener) walletListenerProvider.get());
    }

  public static void injectContext(ExecutorStarterTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ExecutorStarterTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(ExecutorStarterTask instance, SharedPreferences preferences) {
    // The target field here is named preferences, not prefs as on ExchangeWipeTask5.
    instance.preferences = preferences;
  }

  @Qualifier public static void injectFirstSession(ExecutorStarterTask instance, Provider2<CardSession> firstSessionProvider) {
    // The first session provider always goes to firstProvider.
    instance.firstProvider = firstSessionProvider;
  }

  @Qualifier public static void injectSecondSession(ExecutorStarterTask instance, Provider2<CardSession> secondSessionProvider) {
    // The second session provider always goes to secondProvider.
    instance.secondProvider = secondSessionProvider;
  }

  public static void injectStorage(ExecutorStarterTask instance, CardStore cardStore) {
    instance.storage = cardStore;
  }

  public static void injectNotifier(ExecutorStarterTask instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(ExecutorStarterTask instance, WalletListener walletListener) {
    // Last of the eight assignments made by injectMembers.
    instance.walletListener = walletListener;
  }
}
