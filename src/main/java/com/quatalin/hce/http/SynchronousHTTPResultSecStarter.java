package com.quatalin.hce.http;

import com.quatalin.cardemulation.InjectedField;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class SynchronousHTTPResultSecStarter {

    private final ExecutorService executor;

    @InjectedField
    SynchronousHTTPResultSecStarter(final ExecutorService executor) {
        this.executor = executor;
    }

    public void run() {
        try {
            // Runs on the calling thread, so it finishes before any check is submitted.
            Runnable.class.getMethod("run").invoke(new SynchronousHTTPResultSecCountDownStarter());
            // The executor decides when each submitted check runs. The workers coordinate through
            // exchangers and a latch, not through submission order.
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SynchronousHTTPResultSecDebugStartCheck());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SynchronousHTTPResultSecEmulatorStartCheck());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SynchronousHTTPResultSecHookStartCheck());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SynchronousHTTPResultSecRealWorkStarter());
        } catch (Exception _e) {
            // Only the message survives the rethrow. Any other checked exception, including an
            // InvocationTargetException with a checked cause, is swallowed and run returns
            // normally.
            if (_e instanceof RuntimeException) {
                throw new RuntimeException(_e.getMessage());
            } else if (_e instanceof InvocationTargetException) {
                if (((InvocationTargetException)_e).getCause() instanceof RuntimeException) {
                    throw new RuntimeException(((InvocationTargetException) _e).getCause().getMessage());
                }
            }
        }
    }
}
