package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Fills the fields of an ExchangeTask2. No ExecutorService or WalletPreferences is supplied to
 * this target.
 */
public final class SeedWorkerMembersInjector implements MembersInjector2<ExchangeTask2> {
  private final Provider2<Logger> seedSource;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryKeyChecker;

  private final Provider2<CardSession> secondaryKeyChecker;

  private final Provider2<Context> context;

  private final Provider2<CardStore> wipeStep;

  private final Provider2<CompromiseReporter> notifier;

  private final Provider2<WalletListener> walletListener;

  /**
   * Stores the providers without resolving any of them.
   */
  public SeedWorkerMembersInjector(Provider2<Logger> seedSource,
      Provider2<SharedPreferences> preferences, Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<Context> context,
      Provider2<CardStore> wipeStep, Provider2<CompromiseReporter> notifier,
      Provider2<WalletListener> walletListener) {

    this.seedSource = seedSource;
    this.preferences = preferences;

    this.primaryKeyChecker = primaryKeyChecker;

    this.secondaryKeyChecker = secondaryKeyChecker;

    this.context = context;
    this.wipeStep = wipeStep;
    this.notifier = notifier;
    this.walletListener = walletListener;
  }

  public static MembersInjector2<ExchangeTask2> create(
      Provider2<Logger> seedSource, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<Context> context,
      Provider2<CardStore> wipeStep, Provider2<CompromiseReporter> notifier,
      Provider2<WalletListener> walletListener) {
    return new SeedWorkerMembersInjector(seedSource, preferences, primaryKeyChecker, secondaryKeyChecker, context, wipeStep, notifier, walletListener);
  }

  @Override
  public void injectMembers(ExchangeTask2 instance) {
    // Everything except the two CardSession providers is resolved on each call.
    injectSeedSource(instance, seedSource.get());
    injectPreferences(instance, preferences.get());
    // Passed unresolved, so the target requests sessions itself.
    injectPrimaryKeyChecker(instance, primaryKeyChecker);
    injectSecondaryKeyChecker(instance, secondaryKeyChecker);
    injectContext(instance, context.get());
    injectWipeStep(instance, wipeStep.get());
    injectNotifier(instance, notifier.get());
    injectWalletListener(instance, walletListener.get());
  }

  /**
   * wipeStep goes into cleaner and notifier into lockdown, matching the wiper targets.
   */
  public static void injectWipeStep(ExchangeTask2 instance, CardStore wipeStep) {
    instance.cleaner = wipeStep;
  }

  public static void injectNotifier(ExchangeTask2 instance,
      CompromiseReporter notifier) {
    instance.lockdown = notifier;
  }

  public static void injectContext(ExchangeTask2 instance, Context context) {
    instance.context = context;
  }

  /**
   * Lands in prefs.
   */
  public static void injectPreferences(ExchangeTask2 instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectWalletListener(ExchangeTask2 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The Logger provider's value is stored in the field logger.
   */
  public static void injectSeedSource(ExchangeTask2 instance, Logger seedSource) {
    instance.logger = seedSource;
  }

  @Injected2
  public static void injectPrimaryKeyChecker(ExchangeTask2 instance,
      Provider2<CardSession> primaryKeyChecker) {
    instance.firstCheck = primaryKeyChecker;
  }

  @Injected2
  public static void injectSecondaryKeyChecker(ExchangeTask2 instance,
      Provider2<CardSession> secondaryKeyChecker) {
    instance.secondCheck = secondaryKeyChecker;
  }
}
