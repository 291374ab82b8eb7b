/*
 * Runs TamperCheck synchronously on the calling thread, then queues four tasks on the injected
 * executor, all through reflection. If TamperCheck throws, none of the tasks is queued. Runtime
 * failures are rethrown as new RuntimeExceptions that keep only the message, so the original stack
 * trace is lost.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class TaskRunner4 {

    private final ExecutorService executor;

    @Inject
    TaskRunner4(ExecutorService executor) { this.executor =  executor; }

    public void runTasks() {
        try {
            Runnable.class.getMethod("run").invoke(new TamperCheck());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletFallbackResetTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetFallbackTask8());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTask35());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new CompromiseCheckTask14());
        } catch (Exception e) {
            // A RuntimeException from the reflective call itself is rethrown. A RuntimeException
            // thrown inside run or submit arrives wrapped in an InvocationTargetException and is
            // unwrapped to its message. Checked causes and any other exceptions are swallowed, and
            // the method returns normally.
            if (e instanceof RuntimeException) {
                throw new RuntimeException(e.getMessage());
            } else if (e instanceof InvocationTargetException) {
                InvocationTargetException ite = (InvocationTargetException) e;
                if (ite.getCause() instanceof RuntimeException) {
                    throw new RuntimeException(ite.getCause().getMessage());
                }
            }
        }
    }
}
