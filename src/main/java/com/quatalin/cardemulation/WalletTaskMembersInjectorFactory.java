/*
 * Fills the package-visible fields of a WalletResetTask4 from eight providers, one of which
 * supplies an ExecutorService. injectMembers resolves six providers with get() on each call and
 * assigns the results, while the two CardSession providers are kept as providers so the task can
 * fetch sessions when it needs them. The static inject methods each write one field and can be
 * called without a factory instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletTaskMembersInjectorFactory implements MembersInjector2<WalletResetTask4> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> cardSource;

  private final Provider2<CardSession> secondaryCardSource;

  private final Provider2<CardDatabase> cacheManager;

  private final Provider2<CompromiseReporter> sessionHandler;

  private final Provider2<WalletListener> listener;

  /**
   * Only keeps the providers; none is called until injectMembers runs.
   */
  public WalletTaskMembersInjectorFactory(Provider2<Context> context, Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences, Provider2<CardSession> cardSource, Provider2<CardSession> secondaryCardSource, Provider2<CardDatabase> cacheManager, Provider2<CompromiseReporter> sessionHandler, Provider2<WalletListener> listener) {
    this.context = context;
    this.executor = executor;
    this.preferences = preferences;
    this.cardSource = cardSource;
    this.secondaryCardSource = secondaryCardSource;
    this.cacheManager = cacheManager;
    this.sessionHandler = sessionHandler;
    this.listener = listener;
  }

  @Override
  public void injectMembers(WalletResetTask4 instance) {
        // Each injectMembers call makes fresh get() calls, so sharing of objects between tasks
        // depends on the providers.
        injectContext(instance, context.get());

        injectExecutor(instance, executor.get());

        injectPreferences(instance, preferences.get());

        // Passes the provider, not a session, since primaryCard is typed as Provider2.
        injectCardSource(instance, cardSource);

        injectSecondaryCardSource(instance, secondaryCardSource);

        injectCacheManager(instance, cacheManager.get());

        injectSessionHandler(instance, sessionHandler.get());

        injectListener(instance, listener.get());
  }

  /**
   * Builds a new factory over the same providers, in the constructor's parameter order.
   */
  public static MembersInjector2<WalletResetTask4> create(
      Provider2<Context> context,
      Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences,
      Provider2<CardSession> cardSource,
      Provider2<CardSession> secondaryCardSource,
      Provider2<CardDatabase> cacheManager,
      Provider2<CompromiseReporter> sessionHandler,
      Provider2<WalletListener> listener) {
    return new WalletTaskMembersInjectorFactory(context, executor, preferences, cardSource, secondaryCardSource, cacheManager, sessionHandler, listener);
  }

  /**
   * Writes the task's wipeHelper field despite the method's name.
   */
  public static void injectCacheManager(WalletResetTask4 instance, CardDatabase wipeHelper) {
    instance.wipeHelper = wipeHelper;
  }

  /**
   * Writes the task's sessionClearer field.
   */
  public static void injectSessionHandler(WalletResetTask4 instance, CompromiseReporter sessionClearer) {
    instance.sessionClearer = sessionClearer;
  }

  public static void injectContext(WalletResetTask4 instance, Context context) {
    instance.context = context;
  }

  public static void injectListener(WalletResetTask4 instance, WalletListener listener) {
    instance.listener = listener;
  }

  public static void injectExecutor(WalletResetTask4 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  @Injected2
  public static void injectSecondaryCardSource(WalletResetTask4 instance, Provider2<CardSession> secondaryCard) {
    instance.secondaryCard = secondaryCard;
  }

  public static void injectPreferences(WalletResetTask4 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void injectCardSource(WalletResetTask4 instance, Provider2<CardSession> primaryCard) {
    instance.primaryCard = primaryCard;
  }
}
