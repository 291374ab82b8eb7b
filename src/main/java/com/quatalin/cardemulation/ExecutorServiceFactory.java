/*
 * Adapts an ExecutorService provider into a factory of TaskRunner objects; each get() takes an
 * executor from the provider and wraps it in a new runner.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory implements Factory2<TaskRunner> {
    private final Provider2<ExecutorService> executorProvider;

    public ExecutorServiceFactory(Provider2<ExecutorService> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public TaskRunner get() {
        // Asks the provider again on every call, so the executors are shared only if the provider
        // returns the same one.
        return createService(executorProvider.get());
    }

    public static ExecutorServiceFactory create(Provider2<ExecutorService> executorProvider) {
        return new ExecutorServiceFactory(executorProvider);
    }

    /**
     * Static so a runner can be built from an executor without a factory instance.
     */
    public static TaskRunner createService(ExecutorService executor) {
        return new TaskRunner(executor);
    }
}
