package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.listeners.CardListener;

/**
 * Builds a new ReplenishService on every get. Nothing is cached, and every provider is asked again
 * on each call.
 */
public final class CardServiceFactory implements ScopedProvider<ReplenishService> {
  private final Provider2<VtsApiClient> vtsApiClientProvider;

  private final Provider2<CardListener> listenerProvider;

  private final Provider2<WalletPreferences> configProvider;

  private final Provider2<Logger> loggerProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardService2> cardServiceProvider;

  public CardServiceFactory(Provider2<VtsApiClient> vtsApiClientProvider, Provider2<CardListener> listenerProvider, Provider2<WalletPreferences> configProvider, Provider2<Logger> loggerProvider, Provider2<Context> contextProvider, Provider2<CardService2> cardServiceProvider) {
    this.vtsApiClientProvider = vtsApiClientProvider;
    this.listenerProvider = listenerProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.cardServiceProvider = cardServiceProvider;
  }

  @Override
  public ReplenishService get() {
    return newInstance(vtsApiClientProvider.get(), listenerProvider.get(), configProvider.get(), loggerProvider.get(), contextProvider.get(), cardServiceProvider.get());
  }

  /**
   * Only holds the providers. None of them is resolved until get is called.
   */
  public static CardServiceFactory create(Provider2<VtsApiClient> vtsApiClientProvider, Provider2<CardListener> listenerProvider, Provider2<WalletPreferences> configProvider, Provider2<Logger> loggerProvider, Provider2<Context> contextProvider, Provider2<CardService2> cardServiceProvider) {
    return new CardServiceFactory(vtsApiClientProvider, listenerProvider, configProvider, loggerProvider, contextProvider, cardServiceProvider);
  }

  /**
   * Builds the service from dependencies that are already resolved, without any provider.
   */
  public static ReplenishService newInstance(VtsApiClient vtsApiClient, CardListener listener, WalletPreferences config, Logger logger, Context context, CardService2 cardService) {
    return new ReplenishService(vtsApiClient, listener, config, logger, context, cardService);
  }
}
