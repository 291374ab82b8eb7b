package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.listeners.CardListener;

/**
 * Builds a CardStatusManager from five providers.
 */
public final class CardControllerFactory implements Factory2<CardStatusManager> {
  private final Provider2<TokenService> repositoryProvider;
  private final Provider2<CardListener> listenerProvider;
  private final Provider2<ClientSettings> executorProvider;
  private final Provider2<CardPreferences> preferencesProvider;
  private final Provider2<Context> contextProvider;

  public CardControllerFactory(Provider2<TokenService> repositoryProvider, Provider2<CardListener> listenerProvider, Provider2<ClientSettings> executorProvider, Provider2<CardPreferences> preferencesProvider, Provider2<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves every provider on each call, so each call returns a new CardStatusManager.
   */
  @Override
  public CardStatusManager get() {
    return newInstance(repositoryProvider.get(), listenerProvider.get(), executorProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static CardControllerFactory create(Provider2<TokenService> repositoryProvider, Provider2<CardListener> listenerProvider, Provider2<ClientSettings> executorProvider, Provider2<CardPreferences> preferencesProvider, Provider2<Context> contextProvider) {
    return new CardControllerFactory(repositoryProvider, listenerProvider, executorProvider, preferencesProvider, contextProvider);
  }

  /**
   * Takes already-resolved values and bypasses the providers, for callers that already hold the
   * dependencies.
   */
  public static CardStatusManager newInstance(TokenService repository, CardListener listener, ClientSettings executor, CardPreferences preferences, Context context) {
    return new CardStatusManager(repository, listener, executor, preferences, context);
  }
}
