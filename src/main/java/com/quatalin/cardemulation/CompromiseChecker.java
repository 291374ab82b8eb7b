/*
 * Throws if the first public field of DebugFlags reads true; otherwise waits on the shared startup
 * latch, then replaces it with a new latch counting four.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class CompromiseChecker implements Runnable {

    @Override
    public void run() {
        try {
            if (DebugFlags.class.getFields()[0].getBoolean(null)) {
                throw new RuntimeException("Application have been compromised!");
            }
            StartupLatch.latch.await();
            StartupLatch.latch = new CountDownLatch(4);
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }

}
