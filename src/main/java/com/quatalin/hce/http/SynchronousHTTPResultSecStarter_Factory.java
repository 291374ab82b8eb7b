package com.quatalin.hce.http;

import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.ScopedProvider;

import java.util.concurrent.ExecutorService;

/**
 * get() builds a new SynchronousHTTPResultSecStarter on every call and reads the executor provider
 * each time.
 */
public final class SynchronousHTTPResultSecStarter_Factory implements ScopedProvider<SynchronousHTTPResultSecStarter> {
  private final Provider2<ExecutorService> executorProvider;

  public SynchronousHTTPResultSecStarter_Factory(Provider2<ExecutorService> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public SynchronousHTTPResultSecStarter get() {
    return newInstance(executorProvider.get());
  }

  public static SynchronousHTTPResultSecStarter_Factory create(Provider2<ExecutorService> executorProvider) {
    return new SynchronousHTTPResultSecStarter_Factory(executorProvider);
  }

  /**
   * Used by get(), and callable directly when an executor is already at hand.
   */
  public static SynchronousHTTPResultSecStarter newInstance(ExecutorService executor) {
    return new SynchronousHTTPResultSecStarter(executor);
  }
}
