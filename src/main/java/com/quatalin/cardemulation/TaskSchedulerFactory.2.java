package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

/**
 * Builds a new TaskScheduler on every get. The executor is taken from the provider at that moment,
 * not when the factory is created.
 */
public final class TaskSchedulerFactory implements InstanceFactory<TaskScheduler> {
    private final InstanceProvider<ExecutorService> executorProvider;

    public TaskSchedulerFactory(InstanceProvider<ExecutorService> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public TaskScheduler get() {
        return newInstance(executorProvider.get());
    }

    public static TaskSchedulerFactory create(
            InstanceProvider<ExecutorService> executorProvider) {
        return new TaskSchedulerFactory(executorProvider);
    }

    /**
     * Lets callers that already hold an executor skip the provider.
     */
    public static TaskScheduler newInstance(ExecutorService executor) {
        return new TaskScheduler(executor);
    }
}
