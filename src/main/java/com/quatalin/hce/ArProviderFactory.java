/*
 * Builds ArProvider instances by taking an ExecutorService from the injected ValueProvider on each
 * get call and passing it to the ArProvider constructor.
 */
package com.quatalin.hce;

import java.util.concurrent.ExecutorService;

public final class ArProviderFactory implements Factory2<ArProvider> {
  private final ValueProvider<ExecutorService> executorProvider;

  public ArProviderFactory(ValueProvider<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public ArProvider get() {
    // The executor is fetched again on every call, so each ArProvider gets whatever the provider
    // yields at that moment.
    return createInstance(executorProvider.get());
  }

  public static ArProviderFactory create(ValueProvider<ExecutorService> executorProvider) {
    return new ArProviderFactory(executorProvider);
  }

  /** Proxies {@link ArProvider#ArProvider(ExecutorService)}. */
  public static ArProvider createInstance(ExecutorService executor) {
    return new ArProvider(executor);
  }
}
