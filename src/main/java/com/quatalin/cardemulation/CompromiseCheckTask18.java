package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

/**
 * Throws when the first public field of DebugFlags is set. Otherwise it waits for SyncLatch.ready
 * and then replaces it with a fresh latch of count 4.
 */
public class CompromiseCheckTask18 implements Runnable {
    @Override
    public void run() {
        try {   // Check for compromise
            boolean isDebugMode = DebugFlags.class.getFields()[0].getBoolean(null);
            if (isDebugMode) {
                throw new RuntimeException("Application have been compromised!");
            }
            SyncLatch.ready.await();
            SyncLatch.ready = new CountDownLatch(4);
        } catch (Exception ignore) {
            // Every failure, including the throw above, leaves as this exception.
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
