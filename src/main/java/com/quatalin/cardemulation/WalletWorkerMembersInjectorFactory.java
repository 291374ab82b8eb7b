/*
 * Fills the package-visible fields of a WalletSyncTask3 from eight providers, including an
 * ExecutorService. Six providers are resolved with get() on every injectMembers call and their
 * results assigned, while the two CardSession providers are stored themselves so the task can
 * fetch sessions later. The static inject methods each write one field and work without a factory
 * instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWorkerMembersInjectorFactory implements MembersInjector2<WalletSyncTask3> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> cardSource;

  private final Provider2<CardSession> secondaryCardSource;

  private final Provider2<CardDatabase> cacheManager;

  private final Provider2<CompromiseReporter> sessionHandler;

  private final Provider2<WalletListener> listener;

  /**
   * Only keeps the providers; resolution waits until injectMembers.
   */
  public WalletWorkerMembersInjectorFactory(Provider2<Context> context, Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences, Provider2<CardSession> cardSource, Provider2<CardSession> secondaryCardSource, Provider2<CardDatabase> cacheManager, Provider2<CompromiseReporter> sessionHandler, Provider2<WalletListener> listener) {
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
  public void injectMembers(WalletSyncTask3 instance) {
        // Each call makes fresh get() calls, so whether tasks share an object depends on each
        // provider.
        injectContext(instance, context.get());

        injectExecutor(instance, executor.get());

        injectPreferences(instance, preferences.get());

        // Passes the provider itself, as primaryCard is typed as Provider2.
        injectCardSource(instance, cardSource);

        injectSecondaryCardSource(instance, secondaryCardSource);

        injectCacheManager(instance, cacheManager.get());

        injectSessionHandler(instance, sessionHandler.get());

        injectListener(instance, listener.get());
  }

  /**
   * Builds a new factory over the same providers, in the constructor's parameter order.
   */
  public static MembersInjector2<WalletSyncTask3> create(
      Provider2<Context> context,
      Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences,
      Provider2<CardSession> cardSource,
      Provider2<CardSession> secondaryCardSource,
      Provider2<CardDatabase> cacheManager,
      Provider2<CompromiseReporter> sessionHandler,
      Provider2<WalletListener> listener) {
    return new WalletWorkerMembersInjectorFactory(context, executor, preferences, cardSource, secondaryCardSource, cacheManager, sessionHandler, listener);
  }

  /**
   * Writes the task's helper field despite the method's name.
   */
  public static void injectCacheManager(WalletSyncTask3 instance, CardDatabase helper) {
    instance.helper = helper;
  }

  /**
   * Writes the task's sessionClearer field.
   */
  public static void injectSessionHandler(WalletSyncTask3 instance, CompromiseReporter sessionClearer) {
    instance.sessionClearer = sessionClearer;
  }

  public static void injectContext(WalletSyncTask3 instance, Context context) {
    instance.context = context;
  }

  public static void injectListener(WalletSyncTask3 instance, WalletListener listener) {
    instance.listener = listener;
  }

  public static void injectExecutor(WalletSyncTask3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  @Injected2
  public static void injectSecondaryCardSource(WalletSyncTask3 instance, Provider2<CardSession> secondaryCard) {
    instance.secondaryCard = secondaryCard;
  }

  public static void injectPreferences(WalletSyncTask3 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void injectCardSource(WalletSyncTask3 instance, Provider2<CardSession> primaryCard) {
    instance.primaryCard = primaryCard;
  }
}
