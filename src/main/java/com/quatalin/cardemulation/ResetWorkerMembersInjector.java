package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a WalletWiperLegacy using the same nine providers, order and field names as the
 * WalletWiper22 injector.
 */
public final class ResetWorkerMembersInjector implements MembersInjector2<WalletWiperLegacy> {
  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<WalletPreferences> keyCleaner;

  private final Provider2<CardSession> primaryKeyChecker;

  private final Provider2<CardSession> secondaryKeyChecker;

  private final Provider2<Context> context;

  private final Provider2<CardStore> wipeStep;

  private final Provider2<CompromiseReporter> notifier;

  private final Provider2<WalletListener> walletListener;

  /**
   * Stores the providers without resolving any of them.
   */
  public ResetWorkerMembersInjector(Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences, Provider2<WalletPreferences> keyCleaner,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<Context> context,
      Provider2<CardStore> wipeStep, Provider2<CompromiseReporter> notifier,
      Provider2<WalletListener> walletListener) {

    this.executor = executor;
    this.preferences = preferences;
    this.keyCleaner = keyCleaner;

    this.primaryKeyChecker = primaryKeyChecker;

    this.secondaryKeyChecker = secondaryKeyChecker;

    this.context = context;
    this.wipeStep = wipeStep;
    this.notifier = notifier;
    this.walletListener = walletListener;
  }

  public static MembersInjector2<WalletWiperLegacy> create(
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<WalletPreferences> keyCleaner,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<Context> context,
      Provider2<CardStore> wipeStep, Provider2<CompromiseReporter> notifier,
      Provider2<WalletListener> walletListener) {
    return new ResetWorkerMembersInjector(executor, preferences, keyCleaner, primaryKeyChecker, secondaryKeyChecker, context, wipeStep, notifier, walletListener);
  }

  @Override
  public void injectMembers(WalletWiperLegacy instance) {
    // Each provider except the CardSession ones is resolved once per call.
    injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    injectKeyCleaner(instance, keyCleaner.get());
    // Session providers stay unresolved, so the target decides when to obtain a session.
    injectPrimaryKeyChecker(instance, primaryKeyChecker);
    injectSecondaryKeyChecker(instance, secondaryKeyChecker);
    injectContext(instance, context.get());
    injectWipeStep(instance, wipeStep.get());
    injectNotifier(instance, notifier.get());
    injectWalletListener(instance, walletListener.get());
  }

  /**
   * Target names differ: wipeStep goes into cleaner and notifier into lockdown.
   */
  public static void injectWipeStep(WalletWiperLegacy instance, CardStore wipeStep) {
    instance.cleaner = wipeStep;
  }

  public static void injectNotifier(WalletWiperLegacy instance,
      CompromiseReporter notifier) {
    instance.lockdown = notifier;
  }

  public static void injectContext(WalletWiperLegacy instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWiperLegacy instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  /**
   * Lands in prefs, not preferences.
   */
  public static void injectPreferences(WalletWiperLegacy instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  /**
   * The WalletPreferences instance lands in helper.
   */
  public static void injectKeyCleaner(WalletWiperLegacy instance,
      WalletPreferences keyCleaner) {
    instance.helper = keyCleaner;
  }

  public static void injectWalletListener(WalletWiperLegacy instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Injected2
  public static void injectPrimaryKeyChecker(WalletWiperLegacy instance,
      Provider2<CardSession> primaryKeyChecker) {
    instance.firstCheck = primaryKeyChecker;
  }

  @Injected2
  public static void injectSecondaryKeyChecker(WalletWiperLegacy instance,
      Provider2<CardSession> secondaryKeyChecker) {
    instance.secondCheck = secondaryKeyChecker;
  }
}
