package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

/**
 * Builds a new ExecutorTaskRunner on every get(). Each runner wraps whatever executor the injected
 * provider returns at that moment.
 */
public final class ExecutorBackedProvider implements ScopedProvider<ExecutorTaskRunner> {
  private final Provider2<ExecutorService> executorProvider;

  public static ExecutorBackedProvider create(Provider2<ExecutorService> executorProvider) {
    return new ExecutorBackedProvider(executorProvider);
  }

  /**
   * Static form of get() for callers that already hold an ExecutorService.
   */
  public static ExecutorTaskRunner newInstance(ExecutorService executor) {
    return new ExecutorTaskRunner(executor);
  }

  @Override
  public ExecutorTaskRunner get() {
    return newInstance(executorProvider.get());
  }

  public ExecutorBackedProvider(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }
}
