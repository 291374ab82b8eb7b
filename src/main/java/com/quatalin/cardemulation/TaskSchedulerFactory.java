package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class TaskSchedulerFactory implements Factory2<TaskScheduler> {
  private final Provider2<ExecutorService> executorProvider;

  public static TaskSchedulerFactory create(Provider2<ExecutorService> executorProvider) {
    return new TaskSchedulerFactory(executorProvider);
  }

  @Override
  public TaskScheduler get() {
    return createService(executorProvider.get());
  }

  /**
   * Static, so a scheduler can be built from an executor without a factory instance.
   */
  public static TaskScheduler createService(ExecutorService service) {
    return new TaskScheduler(service);
  }

  public TaskSchedulerFactory(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }
}
