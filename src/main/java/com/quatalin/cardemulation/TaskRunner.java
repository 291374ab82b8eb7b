package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class TaskRunner {
    private final ExecutorService executor;

    @InjectedField
    TaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    public void runAll() {
        try {
            // the first task runs on the calling thread, the rest go to the executor
        	Runnable.class.getMethod("run").invoke(new InlineWipeTask());
            
            // If the inline task throws, the failure arrives wrapped in InvocationTargetException
            // and none of these tasks is submitted.
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTask42());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTask20());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new TamperResponseTaskB());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletCompromiseTask());

            
        } catch (Exception e) {
            // Runtime failures, direct or as the cause of InvocationTargetException, are rethrown
            // with only their message. Other failures end here with nothing rethrown.
            if (e instanceof RuntimeException)
                throw new RuntimeException(e.getMessage());
            else if (e instanceof InvocationTargetException) {
                if (((InvocationTargetException) e).getCause() instanceof RuntimeException)
                    throw new RuntimeException(((InvocationTargetException) e).getCause().getMessage());
            }
        };

    }
}
