package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

/**
 * Throws when the flag is set or the wait fails; otherwise blocks until the current latch is
 * released.
 */
public class CompromiseCheckTask17 implements Runnable {

    @Override
    public void run() {
        try {
            if (FlagHolder.class.getFields()[0].getBoolean(null))
                throw new RuntimeException("Application have been compromised!");
            LatchHolder11.latch.await();
            // Installs a fresh latch, so the next check waits for four new countDown calls.
            LatchHolder11.latch = new CountDownLatch(4);
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
