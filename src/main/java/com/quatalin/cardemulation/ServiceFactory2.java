/*
 * Builds a TaskSubmitter8 around an ExecutorService taken from an injected provider, asking that
 * provider again on every get call.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory2 implements Factory<TaskSubmitter8> {
    private final Provider<ExecutorService> serviceProvider;

    public static ServiceFactory2 create(Provider<ExecutorService> service) {
        return new ServiceFactory2(service);
    }

    @Override
    public TaskSubmitter8 get() {
        // Nothing is cached; each call returns a new TaskSubmitter8.
        return newService(this.serviceProvider.get());
    }

    public static TaskSubmitter8 newService(ExecutorService service) {
        return new TaskSubmitter8(service);
    }

    public ServiceFactory2(Provider<ExecutorService> serviceProvider2) {
        this.serviceProvider = serviceProvider2;
    }
}
