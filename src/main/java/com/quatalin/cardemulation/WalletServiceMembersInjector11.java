package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of a WalletStartupTask5. Only providers are held, so one injector can fill any
 * number of targets.
 */
public final class WalletServiceMembersInjector11 implements MembersInjector2<WalletStartupTask5> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryKeyChecker;

  private final Provider2<CardSession> secondaryKeyChecker;

  private final Provider2<CardStore> wipeStep;

  private final Provider2<CompromiseReporter> notifier;

  private final Provider2<WalletListener> walletListener;

  /**
   * Stores the eight providers as given. Nothing is resolved until injectMembers runs.
   */
  public WalletServiceMembersInjector11(Provider2<Context> context,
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

  public static MembersInjector2<WalletStartupTask5> create(
      Provider2<Context> context, Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryKeyChecker,
      Provider2<CardSession> secondaryKeyChecker, Provider2<CardStore> wipeStep,
      Provider2<CompromiseReporter> notifier, Provider2<WalletListener> walletListener) {
    return new WalletServiceMembersInjector11(context, executor, preferences, primaryKeyChecker, secondaryKeyChecker, wipeStep, notifier, walletListener);
  }

  @Override
  public void injectMembers(WalletStartupTask5 instance) {
    injectContext(instance, context.get());
    injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    // Passes the provider itself, not a session, so the target decides when and how often to call
    // get().
    injectPrimaryKeyChecker(instance, primaryKeyChecker);
    injectSecondaryKeyChecker(instance, secondaryKeyChecker);
    injectWipeStep(instance, wipeStep.get());
    injectNotifier(instance, notifier.get());
    injectWalletListener(instance, walletListener.get());
  }

  /**
   * Target field names differ from the parameter names: wipeStep goes into cleaner and notifier
   * into lockdown.
   */
  public static void injectWipeStep(WalletStartupTask5 instance,
      CardStore wipeStep) {
    instance.cleaner = wipeStep;
  }

  public static void injectNotifier(WalletStartupTask5 instance,
      CompromiseReporter notifier) {
    instance.lockdown = notifier;
  }

  public static void injectContext(WalletStartupTask5 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletStartupTask5 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletStartupTask5 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectWalletListener(WalletStartupTask5 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The checker providers land in firstCheck and secondCheck on the target.
   */
  @Injected2
  public static void injectPrimaryKeyChecker(WalletStartupTask5 instance,
      Provider2<CardSession> primaryKeyChecker) {
    instance.firstCheck = primaryKeyChecker;
  }

  @Injected2
  public static void injectSecondaryKeyChecker(WalletStartupTask5 instance,
      Provider2<CardSession> secondaryKeyChecker) {
    instance.secondCheck = secondaryKeyChecker;
  }
}
