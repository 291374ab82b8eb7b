package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class CompromiseCheckTask10 implements Runnable {

    // Fails when the compromise flag is set, otherwise waits for the latch and re-arms it
    @Override
    public void run() {
        try {
            // Reads the first public field of FlagHolder as a static boolean.
            boolean compromised = FlagHolder.class.getFields()[0].getBoolean(null);
            if (compromised) {
                throw new RuntimeException("Application have been compromised!");
            }
            // An interruption here, or any reflection failure, is turned into the same compromise
            // exception by the catch below.
            CompromiseCheckLatch.latch.await();
            // The next run blocks until four more countDown calls.
            CompromiseCheckLatch.latch = new CountDownLatch(4);
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
