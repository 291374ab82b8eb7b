/*
 * Sets the cardSyncer field of a CardListLoader from a TaskScheduler2 provider. get() is called
 * once per injectMembers call, so each injection receives whatever instance the provider returns
 * at that moment.
 */
package com.quatalin.cardemulation;

public final class ConfigMembersInjector4 implements MembersInjector2<CardListLoader> {
  private final Provider2<TaskScheduler2> cardSyncerProvider;

  public ConfigMembersInjector4(Provider2<TaskScheduler2> cardSyncerProvider) {
    this.cardSyncerProvider = cardSyncerProvider;
  }

  public static MembersInjector2<CardListLoader> create(
      Provider2<TaskScheduler2> cardSyncerProvider) {
    return new ConfigMembersInjector4(cardSyncerProvider);
  }

  @Override
  public void injectMembers(CardListLoader instance) {
    injectCardSyncer(instance, cardSyncerProvider.get());
  }

  /**
   * Static setter that assigns the field directly without building an injector.
   */
  public static void injectCardSyncer(CardListLoader instance, TaskScheduler2 cardSyncer) {
    instance.cardSyncer = cardSyncer;
  }
}
