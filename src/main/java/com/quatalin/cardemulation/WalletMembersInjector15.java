/*
 * Fills the injectable fields of a CompromiseCheckTask13 once it exists. Eight providers are
 * captured at construction. injectMembers resolves six of them into values and assigns them
 * through public static setters. The primary and secondary CardSession providers are passed
 * through unresolved, for the task to call later. Each setter is a single field assignment and can
 * be used on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class WalletMembersInjector15 implements MembersInjector2<CompromiseCheckTask13> {
  private final Provider2<Logger> loggerProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> primaryChecksProvider;

  private final Provider2<CardSession> secondaryChecksProvider;

  private final Provider2<Context> contextProvider;

  /**
   * Supplies the CardDatabase that ends up in the task's dataCleaner field. The provider names
   * here differ from the target field names, so the setters define the mapping.
   */
  private final Provider2<CardDatabase> cleanerProvider;

  /**
   * Supplies the CompromiseReporter assigned to the task's keyInvalidator field.
   */
  private final Provider2<CompromiseReporter> sessionProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletMembersInjector15(Provider2<Logger> loggerProvider,
      Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> primaryChecksProvider,
      Provider2<CardSession> secondaryChecksProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> cleanerProvider, Provider2<CompromiseReporter> sessionProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.loggerProvider = loggerProvider;
    this.prefsProvider = prefsProvider;
    this.primaryChecksProvider = primaryChecksProvider;
    this.secondaryChecksProvider = secondaryChecksProvider;
    this.contextProvider = contextProvider;
    this.cleanerProvider = cleanerProvider;
    this.sessionProvider = sessionProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  @Override
  public void injectMembers(CompromiseCheckTask13 instance) {
    // Providers are resolved in this fixed order on every call. If one throws, the exception
    // escapes and the remaining fields keep their previous values.
    setLogger(instance, loggerProvider.get());
    setPreferences(instance, prefsProvider.get());
    // Both CardSession providers share one type, so only their position in the constructor and in
    // create keeps primary and secondary apart.
    setPrimaryCardSupplier(instance, primaryChecksProvider);
    setSecondaryCardSupplier(instance, secondaryChecksProvider);
    setContext(instance, contextProvider.get());
    setDataCleaner(instance, cleanerProvider.get());
    setKeyInvalidator(instance, sessionProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Static factory that forwards its eight arguments by position to the constructor and returns
   * the injector as the MembersInjector2 interface.
   */
  public static MembersInjector2<CompromiseCheckTask13> create(
      Provider2<Logger> loggerProvider, Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryChecksProvider,
      Provider2<CardSession> secondaryChecksProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> cleanerProvider, Provider2<CompromiseReporter> sessionProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new WalletMembersInjector15(loggerProvider, prefsProvider, primaryChecksProvider,
        secondaryChecksProvider, contextProvider, cleanerProvider, sessionProvider,
        walletListenerProvider);
  }

  /**
   * Plain field write with no null check, so a null CardDatabase is stored as given.
   */
  public static void setDataCleaner(CompromiseCheckTask13 instance, CardDatabase dataCleaner) {
    instance.dataCleaner = dataCleaner;
  }

  public static void setKeyInvalidator(CompromiseCheckTask13 instance,
      CompromiseReporter keyInvalidator) {
    instance.keyInvalidator = keyInvalidator;
  }

  public static void setContext(CompromiseCheckTask13 instance, Context context) {
    instance.context = context;
  }

  public static void setWalletListener(CompromiseCheckTask13 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Like the other setters, this overwrites any value already present, so calling injectMembers
   * twice replaces every injected field.
   */
  public static void setLogger(CompromiseCheckTask13 instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setPreferences(CompromiseCheckTask13 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Injects the given Provider<CardSession> into the 
   * com.quatalin.cardemulation.CompromiseCheckTask13.primaryCardSupplier field.
   */
  @Injected2
  public static void setPrimaryCardSupplier(
      CompromiseCheckTask13 instance,
      Provider2<CardSession> primaryCardSupplier) {
    instance.primaryCardSupplier = primaryCardSupplier;
  }

  /**
   * Injects the given Provider<CardSession> into the 
   * com.quatalin.cardemulation.CompromiseCheckTask13.secondaryCardSupplier field.
   */
  @Injected2
  public static void setSecondaryCardSupplier(
      CompromiseCheckTask13 instance,
      Provider2<CardSession> secondaryCardSupplier) {
    instance.secondaryCardSupplier = secondaryCardSupplier;
  }
}
