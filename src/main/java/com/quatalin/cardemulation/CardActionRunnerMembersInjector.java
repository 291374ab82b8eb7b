package com.quatalin.cardemulation;

/**
 * Assigns both card sources to a CardActionRunner as they are, without resolving them.
 */
public final class CardActionRunnerMembersInjector implements mr<CardActionRunner> {
  private final q10<CardSession> primaryProvider;

  private final q10<CardSession> secondaryProvider;

  public static mr<CardActionRunner> create(
      q10<CardSession> primaryProvider, q10<CardSession> secondaryProvider) {
    return new CardActionRunnerMembersInjector(primaryProvider, secondaryProvider);
  }

  @wr
  public static void injectPrimary(
      CardActionRunner instance, q10<CardSession> primaryProvider) {
    instance.firstCard = primaryProvider;
  }

  @wr
  public static void injectSecondary(
      CardActionRunner instance, q10<CardSession> secondaryProvider) {
    instance.secondCard = secondaryProvider;
  }

  /**
   * Sets firstCard before secondCard; get() is never called here, so no session is created at
   * injection.
   */
  @Override
  public void a(CardActionRunner instance) {
    injectPrimary(instance, primaryProvider);
    injectSecondary(instance, secondaryProvider);
  }

  public CardActionRunnerMembersInjector(
      q10<CardSession> primaryProvider, q10<CardSession> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }
}
