package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the nine fields of a WalletWiper22. Unlike the startup injector, it also supplies a
 * WalletPreferences.
 */
public final class WipeWorkerMembersInjector implements MembersInjector2<WalletWiper22> {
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
  public WipeWorkerMembersInjector(Provider2<ExecutorService> executor,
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

  public static MembersInjector2<WalletWiper22> create(
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<WalletPreferences> keyCleaner,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<Context> context,
      Provider2<CardStore> wipeStep, Provider2<CompromiseReporter> notifier,
      Provider2<WalletListener> walletListener) {
    return new WipeWorkerMembersInjector(executor, preferences, keyCleaner, primaryKeyChecker, secondaryKeyChecker, context, wipeStep, notifier, walletListener);
  }

  @Override
  public void injectMembers(WalletWiper22 instance) {
    // Every provider except the two CardSession ones is resolved once per call, in this fixed
    // order.
    injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    injectKeyCleaner(instance, keyCleaner.get());
    // Session providers are handed over unresolved, so the wiper obtains sessions when it runs
    // rather than at injection time.
    injectPrimaryKeyChecker(instance, primaryKeyChecker);
    injectSecondaryKeyChecker(instance, secondaryKeyChecker);
    injectContext(instance, context.get());
    injectWipeStep(instance, wipeStep.get());
    injectNotifier(instance, notifier.get());
    injectWalletListener(instance, walletListener.get());
  }

  /**
   * Target field names differ from the parameter names: wipeStep goes into cleaner and notifier
   * into lockdown.
   */
  public static void injectWipeStep(WalletWiper22 instance, CardStore wipeStep) {
    instance.cleaner = wipeStep;
  }

  public static void injectNotifier(WalletWiper22 instance,
      CompromiseReporter notifier) {
    instance.lockdown = notifier;
  }

  public static void injectContext(WalletWiper22 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWiper22 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  /**
   * Lands in the field prefs, not preferences.
   */
  public static void injectPreferences(WalletWiper22 instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  /**
   * The WalletPreferences instance lands in helper.
   */
  public static void injectKeyCleaner(WalletWiper22 instance,
      WalletPreferences keyCleaner) {
    instance.helper = keyCleaner;
  }

  public static void injectWalletListener(WalletWiper22 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Injected2
  public static void injectPrimaryKeyChecker(WalletWiper22 instance,
      Provider2<CardSession> primaryKeyChecker) {
    instance.firstCheck = primaryKeyChecker;
  }

  @Injected2
  public static void injectSecondaryKeyChecker(WalletWiper22 instance,
      Provider2<CardSession> secondaryKeyChecker) {
    instance.secondCheck = secondaryKeyChecker;
  }
}
