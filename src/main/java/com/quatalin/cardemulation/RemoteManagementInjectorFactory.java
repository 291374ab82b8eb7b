/*
 * Fills the injectable fields of an InitTask from eight providers held by this injector. create or
 * the constructor stores the providers, and each injectMembers call copies values from them into
 * the given task. Most providers are resolved with get() once per injection. The two CardSession
 * providers are stored unresolved, so the task fetches a session only when it calls get() itself.
 * The static setters each assign one field and can stand in for injectMembers one field at a time.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class RemoteManagementInjectorFactory implements MembersInjector2<InitTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Both CardSession providers share one type and differ only in which field of InitTask they
   * reach: primaryCheck or secondaryCheck.
   */
  private final Provider2<CardSession> primaryDependencyProvider;

  private final Provider2<CardSession> secondaryDependencyProvider;

  /**
   * Despite its name, this provider fills InitTask.cardRemover; configStoreProvider likewise fills
   * alertNotifier.
   */
  private final Provider2<CardStore> taskQueueProvider;

  private final Provider2<Notifier> configStoreProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public RemoteManagementInjectorFactory(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryDependencyProvider,
      Provider2<CardSession> secondaryDependencyProvider,
      Provider2<CardStore> taskQueueProvider,
      Provider2<Notifier> configStoreProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryDependencyProvider = primaryDependencyProvider;
    this.secondaryDependencyProvider = secondaryDependencyProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.configStoreProvider = configStoreProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Overwrites every one of the eight fields on each call, so injecting twice replaces earlier
   * values. A get() that throws stops injection partway, leaving earlier fields set.
   */
  @Override
  public void injectMembers(InitTask instance) {
    instance.context = contextProvider.get();
    instance.executor = executorProvider.get();
    instance.preferences = preferencesProvider.get();
    // The provider itself is stored, not its value, so each later get() by the task goes back to
    // this provider.
    instance.primaryCheck = primaryDependencyProvider;
    instance.secondaryCheck = secondaryDependencyProvider;
    instance.cardRemover = taskQueueProvider.get();
    instance.alertNotifier = configStoreProvider.get();
    instance.walletListener = walletListenerProvider.get();
  }

  /**
   * Equivalent to the constructor; the arguments go, in the same order, to the same fields.
   */
  public static MembersInjector2<InitTask> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryDependencyProvider,
      Provider2<CardSession> secondaryDependencyProvider,
      Provider2<CardStore> taskQueueProvider,
      Provider2<Notifier> configStoreProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new RemoteManagementInjectorFactory(
        contextProvider,
        executorProvider,
        preferencesProvider,
        primaryDependencyProvider,
        secondaryDependencyProvider,
        taskQueueProvider,
        configStoreProvider,
        walletListenerProvider);
  }

  public static void setContext(InitTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(InitTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPreferences(InitTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Unlike the other setters, the two marked with SessionQualifier take a provider and store it
   * unresolved.
   */
  @SessionQualifier
  public static void setPrimaryDependency(
      InitTask instance, Provider2<CardSession> primaryDependency) {
    instance.primaryCheck = primaryDependency;
  }

  @SessionQualifier
  public static void setSecondaryDependency(
      InitTask instance, Provider2<CardSession> secondaryDependency) {
    instance.secondaryCheck = secondaryDependency;
  }

  public static void setTaskQueue(InitTask instance, CardStore taskQueue) {
    instance.cardRemover = taskQueue;
  }

  public static void setConfigStore(InitTask instance, Notifier configStore) {
    instance.alertNotifier = configStore;
  }

  public static void setWalletListener(InitTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
