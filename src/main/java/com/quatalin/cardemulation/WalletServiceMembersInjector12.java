/*
 * Fills the fields of a DeferredStartTask from eight providers kept from construction onward.
 * injectMembers reads six providers at injection time. The two CardSession providers are stored
 * unresolved as lockProvider and secondaryLockProvider, so sessions are created only when the task
 * asks for one. Several setters write to fields whose names differ from the provider's: the store
 * becomes cardStore, the notifier walletManager and the listener walletListener.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceMembersInjector12 implements MembersInjector2<DeferredStartTask> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryTask;

  private final Provider2<CardSession> secondaryTask;

  private final Provider2<CardStore> cardRepository;

  private final Provider2<Notifier> notifier;

  private final Provider2<WalletListener> listener;

  /**
   * Context and executor come first, unlike CardServiceMembersInjector5. Callers must match the
   * positions, because the two session providers share a type and a swap still compiles.
   */
  public WalletServiceMembersInjector12(
      Provider2<Context> context, Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryTask, Provider2<CardSession> secondaryTask,
      Provider2<CardStore> cardRepository, Provider2<Notifier> notifier,
      Provider2<WalletListener> listener) {
    this.context = context;
    this.executor = executor;
    this.preferences = preferences;
    this.primaryTask = primaryTask;
    this.secondaryTask = secondaryTask;
    this.cardRepository = cardRepository;
    this.notifier = notifier;
    this.listener = listener;
  }

  /**
   * Only wraps the constructor, with the same argument order.
   */
  public static MembersInjector2<DeferredStartTask> create(
      Provider2<Context> context, Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryTask, Provider2<CardSession> secondaryTask,
      Provider2<CardStore> cardRepository, Provider2<Notifier> notifier,
      Provider2<WalletListener> listener) {
    return new WalletServiceMembersInjector12(context, executor, preferences, primaryTask, secondaryTask, cardRepository, notifier, listener);
  }

  public static void injectContext(DeferredStartTask instance, Context context) {
    instance.context = context;
  }

  /**
   * The executor is stored for the task's own use. This class never submits work to it.
   */
  public static void injectExecutor(DeferredStartTask instance, ExecutorService execute) {
    instance.executor = execute;
  }

  public static void injectPreferences(DeferredStartTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Both session setters carry the same qualifier. Only the provider passed in and the field
   * written tell them apart.
   */
  @SessionQualifier
  public static void injectPrimaryTask(
      DeferredStartTask instance, Provider2<CardSession> lockProvider) {
    instance.lockProvider = lockProvider;
  }

  @SessionQualifier
  public static void injectSecondaryTask(DeferredStartTask instance, Provider2<CardSession> secondaryLockProvider) {
    instance.secondaryLockProvider = secondaryLockProvider;
  }

  public static void injectCardRepository(DeferredStartTask instance, CardStore cardRepository) {
    instance.cardStore = cardRepository;
  }

  /**
   * A Notifier is written into the field walletManager.
   */
  public static void injectNotifier(DeferredStartTask instance, Notifier walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectListener(DeferredStartTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Override
  public void injectMembers(DeferredStartTask instance) {
    // The get() calls run once per injectMembers call, in this order. A provider that throws
    // leaves the earlier fields set and the later ones unset.
    injectContext(instance, context.get() );
    injectExecutor(instance, executor.get() );
    injectPreferences(instance, preferences.get() );
    // Passed without get(), so injection creates no CardSession.
    injectPrimaryTask(instance, primaryTask);
    injectSecondaryTask(instance, secondaryTask);
    injectCardRepository(instance, cardRepository.get() );
    injectNotifier(instance, notifier.get() );
    injectListener(instance, listener.get() );
  }
}
