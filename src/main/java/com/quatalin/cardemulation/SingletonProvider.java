package com.quatalin.cardemulation;

/**
 * Wraps a provider so that it is asked once: the first instance is kept and handed out again.
 */
public final class SingletonProvider<T> implements Provider2<T> {
  private final Provider2<T> provider;
  private volatile T instance;

  private SingletonProvider(Provider2<T> provider) {
    this.provider = provider;
  }

  public static <T> Provider2<T> asSingleton(Provider2<T> provider) {
    if (provider instanceof SingletonProvider) {
      return provider;
    }
    return new SingletonProvider<>(InjectionPreconditions.checkNotNull(provider));
  }

  @Override
  public T get() {
    T result = instance;
    if (result == null) {
      synchronized (this) {
        result = instance;
        if (result == null) {
          result = provider.get();
          instance = result;
        }
      }
    }
    return result;
  }
}
