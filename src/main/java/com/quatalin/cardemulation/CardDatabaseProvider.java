package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a CardDatabase from its providers. Nothing is cached in this class, so every get()
 * returns a new instance.
 */
public final class CardDatabaseProvider implements ScopedProvider<CardDatabase> {
  private final Provider2<Context> contextProvider;

  private final Provider2<Logger> loggerProvider;

  /**
   * Handed to CardDatabase as a provider, so the event handler is resolved by the database itself
   * rather than here.
   */
  private final Provider2<CardEventHandler> eventHandlerProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  public CardDatabaseProvider(Provider2<Context> contextProvider, Provider2<Logger> loggerProvider,
      Provider2<CardEventHandler> eventHandlerProvider,
      Provider2<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static CardDatabaseProvider create(Provider2<Context> contextProvider,
      Provider2<Logger> loggerProvider, Provider2<CardEventHandler> eventHandlerProvider,
      Provider2<SharedPreferences> preferencesProvider) {
    return new CardDatabaseProvider(contextProvider, loggerProvider, eventHandlerProvider,
        preferencesProvider);
  }

  @Override
	public CardDatabase get() {
    return create(contextProvider.get(), loggerProvider.get(), eventHandlerProvider,
        preferencesProvider.get());
  }

  public static CardDatabase create(Context context, Logger logger,
      Provider2<CardEventHandler> eventHandlerProvider, SharedPreferences preferences) {
    return new CardDatabase(context, logger, eventHandlerProvider, preferences);
  }
}
