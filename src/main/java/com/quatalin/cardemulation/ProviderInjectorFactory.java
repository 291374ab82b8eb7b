/*
 * Fills the cardService and context fields of an AddCardTask2 from two providers, calling get() on
 * each provider once per injectMembers call and assigning the results straight to the instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;

/**
 * The static inject methods hold no state, so a caller can set one field on a task without
 * building a factory.
 */
public final class ProviderInjectorFactory implements MembersInjector2<AddCardTask2> {
  private final Provider2<CardService> cardServiceProvider;

  private final Provider2<Context> contextProvider;

  public ProviderInjectorFactory(Provider2<CardService> cardServiceProvider,
      Provider2<Context> contextProvider) {
      this.cardServiceProvider = cardServiceProvider;
      this.contextProvider = contextProvider;
  }

  public static MembersInjector2<AddCardTask2> create(Provider2<CardService> cardServiceProvider,Provider2<Context> contextProvider) {
      return new ProviderInjectorFactory(cardServiceProvider, contextProvider);
  }

  @Override
  public void injectMembers(AddCardTask2 instance) {

  // The provider is asked again on every injection, so whether two tasks share one CardService
  // depends on how that provider is scoped.
  injectCardService(instance, (CardService) cardServiceProvider.get());

  injectContext(instance, (Context) contextProvider.get());
    }

  public static void injectCardService(AddCardTask2 instance, CardService cardService) {
    instance.cardService = cardService;
  }

  public static void injectContext(AddCardTask2 instance, Context context) {
    instance.context = context;
  }
}
