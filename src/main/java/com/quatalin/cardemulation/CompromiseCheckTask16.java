/*
 * run throws when the first public field of FlagHolder is true. Otherwise it blocks on
 * LatchHolder10.latch and then replaces that latch with a fresh one of count 4. Any exception,
 * interruption included, becomes the same RuntimeException.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class CompromiseCheckTask16 implements Runnable {

    @Override
    public void run() {
        try {
            if (FlagHolder.class.getFields()[0].getBoolean(null)) {
                throw new RuntimeException("Application have been compromised!");
            } else {
                LatchHolder10.latch.await();
                LatchHolder10.latch = new CountDownLatch(4);
            }
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
