/*
 * Injects eight dependencies into an already built WalletTask. The constructor, or create, keeps
 * one provider per dependency. a calls get on six of them and stores the values, while the two
 * CardSession providers are stored as provider objects. The static inject methods each set a
 * single field from a value the caller supplies.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletTaskMembersInjector implements MembersInjector2<WalletTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Both session providers are Provider2<CardSession>, so argument order alone decides which ends
   * up in primaryCardProvider and which in secondaryCardProvider.
   */
  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardStore> storeProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletTaskMembersInjector(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.storeProvider = storeProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as MembersInjector2.
   */
  public static MembersInjector2<WalletTask> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletTaskMembersInjector(
        contextProvider,
        executorProvider,
        preferencesProvider,
        primaryCardProvider,
        secondaryCardProvider,
        storeProvider,
        notifierProvider,
        listenerProvider);
  }

  @Override
  public void a(WalletTask instance) {
    // Fields are assigned in sequence. If any get throws, the earlier assignments remain and the
    // rest are left unchanged.
    instance.context = contextProvider.get();
    instance.executor = executorProvider.get();
    instance.preferences = preferencesProvider.get();
    // The provider object is stored, so no CardSession is requested during injection.
    instance.primaryCardProvider = primaryCardProvider;
    instance.secondaryCardProvider = secondaryCardProvider;
    // Target names differ from provider names here: the CardStore goes into dataSource and the
    // Notifier into walletStore.
    instance.dataSource = storeProvider.get();
    instance.walletStore = notifierProvider.get();
    instance.walletListener = listenerProvider.get();
  }

  /**
   * None of these static setters checks for null, so null leaves the field null.
   */
  public static void injectContext(WalletTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(
      WalletTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(
      WalletTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Takes a provider, not a session value, in the same form a assigns to primaryCardProvider.
   */
  @Qualifier
  public static void injectPrimaryCard(
      WalletTask instance, Provider2<CardSession> primaryCardProvider) {
    instance.primaryCardProvider = primaryCardProvider;
  }

  /**
   * Counterpart for secondaryCardProvider. Only the method name separates it from
   * injectPrimaryCard, since the parameter types match.
   */
  @Qualifier
  public static void injectSecondaryCard(
      WalletTask instance, Provider2<CardSession> secondaryCardProvider) {
    instance.secondaryCardProvider = secondaryCardProvider;
  }

  public static void injectStore(WalletTask instance, CardStore store) {
    instance.dataSource = store;
  }

  /**
   * Writes the Notifier into the field named walletStore, the same target that a uses.
   */
  public static void injectNotifier(WalletTask instance, Notifier notifier) {
    instance.walletStore = notifier;
  }

  public static void injectListener(
      WalletTask instance, WalletListener listener) {
    instance.walletListener = listener;
  }
}
