package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a SubmitAndSignalRunnable from eight providers. The static inject
 * methods let generated code set a single field without building this injector.
 */
public final class WalletServiceInjector6 implements MembersInjector2<SubmitAndSignalRunnable> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> storeProvider;

  private final Provider2<CardSession> secondaryStoreProvider;

  private final Provider2<CardDatabase> vaultProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletServiceInjector6(Provider2<Context> contextProvider,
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
  public static MembersInjector2<SubmitAndSignalRunnable> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> storeProvider,
      Provider2<CardSession> secondaryStoreProvider, Provider2<CardDatabase> vaultProvider,
      Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletServiceInjector6(contextProvider, executorProvider, preferencesProvider, storeProvider, secondaryStoreProvider, vaultProvider, notifierProvider, listenerProvider);
  }

  public static void injectContext(SubmitAndSignalRunnable instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SubmitAndSignalRunnable instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(SubmitAndSignalRunnable instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Takes the provider, not a session, so the target gets a CardSession only when it calls get().
   */
  @Injected2
  public static void injectPrimaryStore(SubmitAndSignalRunnable instance,
      Provider2<CardSession> primaryStore) {
    instance.primaryCardSupplier = primaryStore;
  }

  @Injected2
  public static void injectSecondaryStore(SubmitAndSignalRunnable instance,
      Provider2<CardSession> secondaryStore) {
    instance.secondaryCardSupplier = secondaryStore;
  }

  /**
   * The CardDatabase lands in the field named dataCleaner.
   */
  public static void injectVault(SubmitAndSignalRunnable instance, CardDatabase vault) {
    instance.dataCleaner = vault;
  }

  /**
   * The CompromiseReporter lands in keyInvalidator.
   */
  public static void injectNotifier(SubmitAndSignalRunnable instance, CompromiseReporter notifier) {
    instance.keyInvalidator = notifier;
  }

  public static void injectListener(SubmitAndSignalRunnable instance, WalletListener listener) {
    instance.walletListener = listener;
  }

  /**
   * Every provider except the two CardSession ones is resolved once here, so those values stay
   * fixed for the life of the instance.
   */
  @Override
  public void injectMembers(SubmitAndSignalRunnable instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPrimaryStore(instance, storeProvider);
    injectSecondaryStore(instance, secondaryStoreProvider);
    injectVault(instance, vaultProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }
}
