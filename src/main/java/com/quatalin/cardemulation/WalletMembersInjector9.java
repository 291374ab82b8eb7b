package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Copies eight dependencies into a CompromiseCheckTask6. Logger, preferences, context, database,
 * reporter and listener are resolved on each injectMembers call; the two card-session providers
 * are stored unresolved.
 */
public final class WalletMembersInjector9 implements MembersInjector2<CompromiseCheckTask6> {
  private final Provider2<Logger> loggerProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  private final Provider2<CardSession> secondaryCardSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Both CardSession providers have the same type, so swapping them still compiles but exchanges
   * the primary and secondary sessions.
   */
  public WalletMembersInjector9(Provider2<Logger> loggerProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider, Provider2<CardSession> secondaryCardSessionProvider,
      Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondaryCardSessionProvider = secondaryCardSessionProvider;
    this.contextProvider = contextProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.compromiseReporterProvider = compromiseReporterProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<CompromiseCheckTask6> create(
      Provider2<Logger> loggerProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondaryCardSessionProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletMembersInjector9(loggerProvider, preferencesProvider, cardSessionProvider, secondaryCardSessionProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase goes into the field walletCleaner. The fields written here are named
   * differently from their setters.
   */
  public static void setCardDatabase(CompromiseCheckTask6 instance, CardDatabase cardDatabase) {
    instance.walletCleaner = cardDatabase;
  }

  public static void setCompromiseReporter(CompromiseCheckTask6 instance, CompromiseReporter compromiseReporter) {
    instance.secureCleaner = compromiseReporter;
  }

  public static void setContext(CompromiseCheckTask6 instance, Context mContext) {
    instance.context = mContext;
  }

  public static void setWalletListener(CompromiseCheckTask6 instance,
      WalletListener mListener2) {
    instance.listener = mListener2;
  }

  public static void setLogger(CompromiseCheckTask6 instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * The provider itself is stored, so the task decides when, and how often, to call get().
   */
  @Injected2
  public static void setCardSession(CompromiseCheckTask6 instance,
      Provider2<CardSession> cardSession) {
    instance.mastercardHandler = cardSession;
  }

  public static void setPreferences(CompromiseCheckTask6 instance,
      SharedPreferences mPreferences) {
    instance.preferences = mPreferences;
  }

  @Injected2
  public static void setSecondaryCardSession(CompromiseCheckTask6 instance,
      Provider2<CardSession> secondaryCardSession) {
    instance.visaHandler = secondaryCardSession;
  }

  @Override
  public void injectMembers(CompromiseCheckTask6 instance) {
    // Providers are called in this order. If one throws, the fields above it stay set and the rest
    // keep their previous values.
    setLogger(instance, loggerProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setCardSession(instance, cardSessionProvider);
    setSecondaryCardSession(instance, secondaryCardSessionProvider);
    setContext(instance, contextProvider.get());
    setCardDatabase(instance, cardDatabaseProvider.get());
    setCompromiseReporter(instance, compromiseReporterProvider.get());
    setWalletListener(instance,listenerProvider.get());
  }
}
