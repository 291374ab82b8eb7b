package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class TaskSubmitterFactory implements ScopedProvider<TaskSubmitter> {
  private final Provider2<ExecutorService> executorProvider;

  public TaskSubmitterFactory(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override 
  public TaskSubmitter get() {
    return createTaskSubmitter(executorProvider.get());
  }

  public static TaskSubmitterFactory create(Provider2<ExecutorService> executorProvider) {
    return new TaskSubmitterFactory(executorProvider);
  }

  /**
   * Usable without a factory instance; no caching.
   */
  public static TaskSubmitter createTaskSubmitter(ExecutorService executorService) {
    return new TaskSubmitter(executorService);
  }
}
