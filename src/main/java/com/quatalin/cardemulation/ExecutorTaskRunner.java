package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class ExecutorTaskRunner {
    private final ExecutorService executor;

    @InjectedField
    ExecutorTaskRunner(final ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * CompromiseChecker runs synchronously on the calling thread before anything is submitted. If
     * it throws, none of the four tasks are queued.
     */
    public void runTasks(){
        try {
            Runnable.class.getMethod("run").invoke(new CompromiseChecker());
            // The tasks are submitted in order. A failure on one submit skips every submit after
            // it.
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTask40());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTask17());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SessionCleaner());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new ExchangeWalletTask());
        }catch(Exception e){
            // Exceptions thrown inside an invoked method arrive wrapped in
            // InvocationTargetException. Only a runtime cause is rethrown, with its message alone;
            // other exceptions end the method quietly.
            if(e instanceof RuntimeException){
                throw new RuntimeException(e.getMessage());
            }else if(e instanceof InvocationTargetException){
                InvocationTargetException targetException = (InvocationTargetException)e;
                if(targetException.getCause() instanceof RuntimeException){
                    throw new RuntimeException(targetException.getCause().getMessage());
                }
            }
        }
    }
}
