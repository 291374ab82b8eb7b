/*
 * Builds a TaskSubmitter9 around an ExecutorService taken from a provider. Every get asks the
 * provider again and returns a new submitter, so whether submitters share an executor depends on
 * what the provider returns. Callers that already hold an executor can use provide and skip the
 * provider.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory3 implements tk<TaskSubmitter9> {
  private final Provider2<ExecutorService> executorProvider;

  public static ExecutorServiceFactory3 create(Provider2<ExecutorService> executorProvider) {
    return new ExecutorServiceFactory3(executorProvider);
  }

  public static TaskSubmitter9 provide(ExecutorService executor) {
    return new TaskSubmitter9(executor);
  }

  @Override
  public TaskSubmitter9 get() {
    return provide(executorProvider.get());
  }

  public ExecutorServiceFactory3(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }
}
