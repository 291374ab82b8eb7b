/*
 * Starts a group of tasks through reflective calls. TamperCheckTask6 runs on the calling thread
 * first, then four further tasks are submitted to the injected executor in a fixed order.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class TaskScheduler2
{

    private final ExecutorService executor;

    @Inject2
    TaskScheduler2(ExecutorService executor)
    {
        this.executor = executor;
    }

    public void runTasks()
    {
        try {
            // Runs before any submission. If it throws, nothing is submitted, because the error
            // arrives wrapped in InvocationTargetException.
            Runnable.class.getMethod("run").invoke(new TamperCheckTask6());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetFallbackTask3());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new DispatchTimeSync());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WipeTask2());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletExchangeRunnable());
        }
        catch (Exception thrown)
        {
            // A RuntimeException, or a RuntimeException cause inside an InvocationTargetException
            // such as a rejected submit, is rethrown as a new RuntimeException that carries only
            // the message. Other exceptions end here silently.
            if (thrown instanceof RuntimeException) {
                throw new RuntimeException(thrown.getMessage());
            }
            else if (thrown instanceof InvocationTargetException) {
                InvocationTargetException ITE = (InvocationTargetException) thrown;
                if (ITE.getCause() instanceof RuntimeException) {
                    throw new RuntimeException(ITE.getCause().getMessage());
                }
            }
        }
    }
}
