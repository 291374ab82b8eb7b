/*
 * Members injector for CardResumer: each injectMembers call asks the provider for one
 * ExecutorService2 and stores it in the instance's cardController field.
 */
package com.quatalin.cardemulation;

public final class EventBusInjector implements MembersInjector2<CardResumer> {
  private final Provider2<ExecutorService2> provider;

  public EventBusInjector(Provider2<ExecutorService2> provider) {
    this.provider = provider;
  }

  public static MembersInjector2<CardResumer> create(Provider2<ExecutorService2> provider) {
    return new EventBusInjector(provider);
  }

  /**
   * Needs no injector instance; the value lands in cardController even though the method is named
   * for an event bus.
   */
  public static void injectEventBus(CardResumer instance, ExecutorService2 eventBus) {
    instance.cardController = eventBus;
  }

  @Override
  public void injectMembers(CardResumer instance) {
    injectEventBus(instance, provider.get());
  }
}
