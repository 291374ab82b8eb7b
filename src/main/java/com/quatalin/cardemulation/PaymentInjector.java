package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a SubmitAndSignalTwoRunnable from eight providers, in the same
 * order as WalletServiceInjector6. The static inject methods let generated code set one field
 * directly.
 */
public final class PaymentInjector implements MembersInjector2<SubmitAndSignalTwoRunnable> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> storeProvider;

  private final Provider2<CardSession> secondaryStoreProvider;

  private final Provider2<CardDatabase> vaultProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public PaymentInjector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> storeProvider, Provider2<CardSession> secondaryStoreProvider,
      Provider2<CardDatabase> vaultProvider, Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.secondaryStoreProvider = secondaryStoreProvider;
    this.vaultProvider = vaultProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Arguments go in constructor order. Both CardSession providers share a type, so swapping them
   * would silently swap primary and secondary.
   */
  public static MembersInjector2<SubmitAndSignalTwoRunnable> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> storeProvider,
      Provider2<CardSession> secondaryStoreProvider, Provider2<CardDatabase> vaultProvider,
      Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new PaymentInjector(contextProvider, executorProvider, preferencesProvider, storeProvider, secondaryStoreProvider, vaultProvider, notifierProvider, listenerProvider);
  }

  public static void injectContext(SubmitAndSignalTwoRunnable instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SubmitAndSignalTwoRunnable instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(SubmitAndSignalTwoRunnable instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stores the provider, not a session, so the target gets a CardSession only when it calls get().
   */
  @Injected2
  public static void injectPrimaryCardSupplier(SubmitAndSignalTwoRunnable instance,
      Provider2<CardSession> primaryCardSupplier) {
    instance.primaryCardSupplier = primaryCardSupplier;
  }

  @Injected2
  public static void injectSecondaryStore(SubmitAndSignalTwoRunnable instance,
      Provider2<CardSession> secondaryStore) {
    instance.secondaryCardSupplier = secondaryStore;
  }

  /**
   * The CardDatabase lands in dataCleaner.
   */
  public static void injectVault(SubmitAndSignalTwoRunnable instance, CardDatabase vault) {
    instance.dataCleaner = vault;
  }

  /**
   * The CompromiseReporter lands in keyInvalidator.
   */
  public static void injectNotifier(SubmitAndSignalTwoRunnable instance,
      CompromiseReporter notifier) {
    instance.keyInvalidator = notifier;
  }

  public static void injectListener(SubmitAndSignalTwoRunnable instance,
      WalletListener listener) {
    instance.walletListener = listener;
  }

  /**
   * Every provider except the two CardSession ones is resolved once here, so those values stay
   * fixed for the life of the instance.
   */
  @Override
  public void injectMembers(SubmitAndSignalTwoRunnable instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPrimaryCardSupplier(instance, storeProvider);
    injectSecondaryStore(instance, secondaryStoreProvider);
    injectVault(instance, vaultProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }
}
