package com.quatalin.cardemulation;

/**
 * Fills the cardService field of a CardRemover with a TaskSubmitter4. injectMembers calls get() on
 * the provider once per injected instance, and the static injectCardConfig lets callers set the
 * field directly.
 */
public final class CardInjectorFactory implements MembersInjector2<CardRemover> {
  private final Provider2<TaskSubmitter4> cardConfigProvider;

  public CardInjectorFactory(Provider2<TaskSubmitter4> cardConfigProvider) {
    this.cardConfigProvider = cardConfigProvider;
  }

  public static MembersInjector2<CardRemover> create(
      Provider2<TaskSubmitter4> cardConfigProvider) {  
    return new CardInjectorFactory(cardConfigProvider);
  }

  @Override
  public void injectMembers(CardRemover instance) {
    injectCardConfig(instance, cardConfigProvider.get());
  }

  public static void injectCardConfig(CardRemover instance, TaskSubmitter4 cardConfig) {
    instance.cardService = cardConfig;
  }
}
