package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class BackgroundTaskSubmitterFactory implements ScopedProvider<BackgroundTaskSubmitter> {
  private final Provider2<ExecutorService> executorProvider;

  public BackgroundTaskSubmitterFactory(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override 
  public BackgroundTaskSubmitter get() {
    return createBackgroundTaskSubmitter(executorProvider.get());
  }

  public static BackgroundTaskSubmitterFactory create(Provider2<ExecutorService> executorProvider) {
    return new BackgroundTaskSubmitterFactory(executorProvider);
  }

  /**
   * Usable without a factory instance; no caching.
   */
  public static BackgroundTaskSubmitter createBackgroundTaskSubmitter(ExecutorService executorService) {
    return new BackgroundTaskSubmitter(executorService);
  }
}
