package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a CardSyncTask2. Its field names differ most from the parameter names of all these
 * injectors.
 */
public final class SyncServiceMembersInjector2 implements MembersInjector2<CardSyncTask2> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryKeyChecker;

  private final Provider2<CardSession> secondaryKeyChecker;

  private final Provider2<CardStore> wipeStep;

  private final Provider2<CompromiseReporter> notifier;

  private final Provider2<WalletListener> walletListener;

  /**
   * Stores the providers without resolving any of them.
   */
  public SyncServiceMembersInjector2(Provider2<Context> context,
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<CardStore> wipeStep,
      Provider2<CompromiseReporter> notifier, Provider2<WalletListener> walletListener) {

    this.context = context;
    this.executor = executor;
    this.preferences = preferences;

    this.primaryKeyChecker = primaryKeyChecker;

    this.secondaryKeyChecker = secondaryKeyChecker;

    this.wipeStep = wipeStep;
    this.notifier = notifier;
    this.walletListener = walletListener;
  }

  public static MembersInjector2<CardSyncTask2> create(
      Provider2<Context> context, Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<CardStore> wipeStep,
      Provider2<CompromiseReporter> notifier, Provider2<WalletListener> walletListener) {
    return new SyncServiceMembersInjector2(context, executor, preferences, primaryKeyChecker, secondaryKeyChecker, wipeStep, notifier, walletListener);
  }

  @Override
  public void injectMembers(CardSyncTask2 instance) {
    // Everything except the two CardSession providers is resolved on each call.
    injectContext(instance, context.get());
    injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    // Passed unresolved, so the target calls get() when it needs a session.
    injectPrimaryKeyChecker(instance, primaryKeyChecker);
    injectSecondaryKeyChecker(instance, secondaryKeyChecker);
    injectWipeStep(instance, wipeStep.get());
    injectNotifier(instance, notifier.get());
    injectWalletListener(instance, walletListener.get());
  }

  /**
   * The CardStore lands in walletStore, not cleaner.
   */
  public static void injectWipeStep(CardSyncTask2 instance, CardStore wipeStep) {
    instance.walletStore = wipeStep;
  }

  /**
   * The CompromiseReporter lands in the field named session.
   */
  public static void injectNotifier(CardSyncTask2 instance,
      CompromiseReporter notifier) {
    instance.session = notifier;
  }

  public static void injectContext(CardSyncTask2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(CardSyncTask2 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(CardSyncTask2 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The WalletListener lands in listener.
   */
  public static void injectWalletListener(CardSyncTask2 instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * The primary provider lands in cardProvider.
   */
  @Injected2
  public static void injectPrimaryKeyChecker(CardSyncTask2 instance,
      Provider2<CardSession> primaryKeyChecker) {
    instance.cardProvider = primaryKeyChecker;
  }

  /**
   * The secondary provider lands in otherCardProvider.
   */
  @Injected2
  public static void injectSecondaryKeyChecker(CardSyncTask2 instance,
      Provider2<CardSession> secondaryKeyChecker) {
    instance.otherCardProvider = secondaryKeyChecker;
  }
}
