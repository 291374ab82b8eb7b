package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceProvider implements ScopedProvider<ExecutorService> {
  private final HceModule module;

  public ExecutorServiceProvider(HceModule module) {
    this.module = module;
  }

  @Override 
  public ExecutorService get() {
    return provideExecutor(module);
  }

  public static ExecutorServiceProvider create(HceModule module) {
    return new ExecutorServiceProvider(module);
  }

  public static ExecutorService provideExecutor(HceModule instance) {
    return Preconditions2.checkProvided(instance.createExecutor());
  }
}
