/*
 * Runs a probe task on the calling thread, then queues four more tasks on the injected executor,
 * making every call through reflection on Runnable.run and ExecutorService.submit. A runtime
 * failure, or an invocation failure caused by one, is rethrown as a new RuntimeException that
 * keeps only the message. Any other checked failure is swallowed.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class BackgroundTaskSubmitter {

    private final ExecutorService executor;

    @Inject
    BackgroundTaskSubmitter(ExecutorService executorService) {
        executor = executorService;
    }

    public void submitAll() {
        try {
            // ProbeTask2 runs synchronously before anything is queued, so if it throws, none of
            // the four submissions happen.
            Runnable.class.getMethod("run").invoke(new ProbeTask2());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SyncCardsTask2());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new CleanupTask22());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new RefreshTask2());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new ReportUsageTask());
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw new RuntimeException(e.getMessage());
            }
            if (e instanceof InvocationTargetException) {
                InvocationTargetException invocationException = (InvocationTargetException) e;
                if (invocationException.getCause() instanceof RuntimeException) {
                    throw new RuntimeException(invocationException.getCause().getMessage());
                }
            }
        }
    }
}
