package com.quatalin.cardemulation;

/**
 * Gives CardAdder2 its TaskRunner4, stored in the field named cardManager.
 */
public final class CardAdder2MembersInjector implements MembersInjector2<CardAdder2> {
  private final Provider2<TaskRunner4> cardManagerProvider;

  public CardAdder2MembersInjector(Provider2<TaskRunner4> cardManagerProvider) {
    this.cardManagerProvider = cardManagerProvider;
  }

  public static MembersInjector2<CardAdder2> create(
      Provider2<TaskRunner4> cardManagerProvider) {
    return new CardAdder2MembersInjector(cardManagerProvider);
  }

  @Override
  public void injectMembers(CardAdder2 instance) {
    // The runner is resolved once, at injection time.
    injectCardManager(instance, cardManagerProvider.get());
  }

  public static void injectCardManager(CardAdder2 instance, TaskRunner4 cardManager) {
    instance.cardManager = cardManager;
  }
}
