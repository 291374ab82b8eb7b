/*
 * Throws if the first public static field of FlagHolder reads true. Otherwise it waits on the
 * shared latch, then replaces it with a four-count latch. Any exception, interruption included, is
 * rethrown as the same RuntimeException.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class TamperCheckTask6 implements Runnable {
    @Override
    public void run() {
        try {
            boolean compromised = FlagHolder.class.getFields()[0].getBoolean(null);
            if (compromised) throw new RuntimeException("Application have been compromised!");
            else {
                LatchHolder.latch.await();
                LatchHolder.latch = new CountDownLatch(4);
            }
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
