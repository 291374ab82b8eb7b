package com.quatalin.cardemulation;

/**
 * Sets IntegrityChecker.checker from a SecondaryTaskRunner provider.
 */
public final class HandlerConsumerFactory implements MembersInjector2<IntegrityChecker> {
  private final Provider2<SecondaryTaskRunner> handlerProvider;

  public static MembersInjector2<IntegrityChecker> create(
      Provider2<SecondaryTaskRunner> handlerProvider) {
    return new HandlerConsumerFactory(handlerProvider);
  }

  @Override
  public void injectMembers(IntegrityChecker instance) {
    // get() runs once per call, and the handler is not cached here.
    injectHandler(instance, handlerProvider.get());
  }

  public static void injectHandler(IntegrityChecker instance, SecondaryTaskRunner handler) {
    instance.checker = handler;
  }

  public HandlerConsumerFactory(Provider2<SecondaryTaskRunner> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }
}
