/*
 * Fills the injectable fields of a WalletExchangeRunnable from eight providers that are kept from
 * construction onward. injectMembers reads six of the providers at injection time and passes the
 * values to the static setters. The two CardSession providers are stored as providers, so the
 * runnable can ask for a session whenever it needs one. The static setters can also be called
 * alone to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class CardServiceMembersInjector5 implements MembersInjector2<WalletExchangeRunnable> {
  /**
   * The value from this provider goes into the runnable's field logger, not a field named engine.
   */
  private final Provider2<Logger> engine;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryTask;

  private final Provider2<CardSession> secondaryTask;

  private final Provider2<Context> context;

  private final Provider2<CardStore> cardRepository;

  private final Provider2<Notifier> notifier;

  private final Provider2<WalletListener> listener;

  public CardServiceMembersInjector5(
      Provider2<Logger> engine, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryTask, Provider2<CardSession> secondaryTask,
      Provider2<Context> context, Provider2<CardStore> cardRepository,
      Provider2<Notifier> notifier, Provider2<WalletListener> listener) {
    this.engine = engine;
    this.preferences = preferences;
    this.primaryTask = primaryTask;
    this.secondaryTask = secondaryTask;
    this.context = context;
    this.cardRepository = cardRepository;
    this.notifier = notifier;
    this.listener = listener;
  }

  /**
   * Takes the same argument order as the constructor. Both CardSession providers share one type,
   * so swapping them would compile but feed the wrong field.
   */
  public static MembersInjector2<WalletExchangeRunnable> create(
      Provider2<Logger> engine, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryTask, Provider2<CardSession> secondaryTask,
      Provider2<Context> context, Provider2<CardStore> cardRepository,
      Provider2<Notifier> notifier, Provider2<WalletListener> listener) {
    return new CardServiceMembersInjector5(engine, preferences, primaryTask, secondaryTask, context, cardRepository, notifier, listener);
  }

  public static void injectEngine(WalletExchangeRunnable instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPreferences(WalletExchangeRunnable instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Both session setters carry the same qualifier. Only the provider passed in and the field
   * written tell them apart.
   */
  @SessionQualifier
  public static void injectPrimaryTask(WalletExchangeRunnable instance, Provider2<CardSession> cdProvider) {
    instance.cdProvider = cdProvider;
  }

  @SessionQualifier
  public static void injectSecondaryTask(WalletExchangeRunnable instance, Provider2<CardSession> secondCdProvider) {
    instance.secondCdProvider = secondCdProvider;
  }

  public static void injectContext(WalletExchangeRunnable instance, Context context) {
    instance.context = context;
  }

  /**
   * The store is written to the runnable's field session.
   */
  public static void injectCardRepository(WalletExchangeRunnable instance, CardStore session) {
    instance.session = session;
  }

  public static void injectNotifier(WalletExchangeRunnable instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(WalletExchangeRunnable instance, WalletListener listener) {
    instance.listener = listener;
  }

  @Override
  public void injectMembers(WalletExchangeRunnable instance) {
    // Each get() runs once per injectMembers call, in this order. A provider that throws leaves
    // the earlier fields set and the later ones untouched.
    injectEngine(instance, engine.get() );
    injectPreferences(instance, preferences.get() );
    // These two pass the provider itself without calling get(), so no CardSession is created
    // during injection.
    injectPrimaryTask(instance, primaryTask);
    injectSecondaryTask(instance, secondaryTask);
    injectContext(instance, context.get() );
    injectCardRepository(instance, cardRepository.get() );
    injectNotifier(instance, notifier.get() );
    injectListener(instance, listener.get() );
  }
}
