/*
 * Runs CompromiseCheckTask at once on the caller's thread, then hands four more tasks to the
 * injected executor, with every call made through reflection. A failure at any step skips the
 * submissions after it.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

/**
 * Runs the first check task directly and submits the remaining tasks to the executor
 */
public class TaskSubmitter10 {
    private final ExecutorService executor;
    @Inject TaskSubmitter10(ExecutorService executor) {
        this.executor = executor;
    }
    public void submitTasks() {
        try {
            // Calling run() through reflection wraps anything it throws in
            // InvocationTargetException, so a RuntimeException from the task reaches the second
            // catch branch, not the first.
            Runnable.class.getMethod("run").invoke(new CompromiseCheckTask());
            ExecutorService.class.getMethod("submit",Runnable.class).invoke(executor, new WalletResetTask31());
            ExecutorService.class.getMethod("submit",Runnable.class).invoke(executor, new ExchangeWipeTask2());
            ExecutorService.class.getMethod("submit",Runnable.class).invoke(executor, new WalletWipeTask49());
            ExecutorService.class.getMethod("submit",Runnable.class).invoke(executor, new SecurityCheckTask());
        } catch (Exception err) {
            // Runtime failures are rethrown as a new RuntimeException that carries only the
            // message, so the original type and stack trace are lost. Checked reflection failures,
            // and wrapped causes that are not runtime exceptions, are swallowed, and submitTasks
            // returns normally.
            if (err instanceof RuntimeException) { throw new RuntimeException(err.getMessage()); }
            else if (err instanceof InvocationTargetException) {
                InvocationTargetException itex = (InvocationTargetException)err;
                if (itex.getCause() instanceof RuntimeException) throw new RuntimeException(itex.getCause().getMessage());
            }
        }
    }
}
