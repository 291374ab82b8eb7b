package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

/**
 * Each get() builds a new TaskRunner4 around the executor the provider returns at that moment.
 */
public final class ExecutorServiceFactory5 implements Factory2<TaskRunner4> {
  private final Provider2<ExecutorService> executorServiceProvider;

  public ExecutorServiceFactory5(Provider2<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public TaskRunner4 get() {
    return provideService(executorServiceProvider.get());
  }

  public static ExecutorServiceFactory5 create(
      Provider2<ExecutorService> executorServiceProvider) {
    return new ExecutorServiceFactory5(executorServiceProvider);
  }

  public static TaskRunner4 provideService(ExecutorService executorService) {
    return new TaskRunner4(executorService);
  }
}
