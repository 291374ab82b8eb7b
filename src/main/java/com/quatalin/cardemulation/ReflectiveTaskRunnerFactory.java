package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

/**
 * Builds ReflectiveTaskRunner instances for the component.
 */
public final class ReflectiveTaskRunnerFactory implements Factory2<ReflectiveTaskRunner> {
  private final Provider2<ExecutorService> executorProvider;

  public ReflectiveTaskRunnerFactory(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public ReflectiveTaskRunner get() {
    // Each call builds a new runner with whatever executor the provider returns at that moment.
    return newInstance(executorProvider.get());
  }

  public static ReflectiveTaskRunnerFactory create(Provider2<ExecutorService> executorProvider) {
    return new ReflectiveTaskRunnerFactory(executorProvider);
  }

  public static ReflectiveTaskRunner newInstance(ExecutorService executor) {
    return new ReflectiveTaskRunner(executor);
  }
}
