/*
 * Throws a RuntimeException when the first public field of FlagHolder reads true. Otherwise it
 * blocks on the shared LatchHolder3.latch until the latch is counted down, then replaces it with a
 * fresh latch of count four.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

public class CompromiseCheckTask3 implements Runnable {
    @Override
    public void run() {
        try {
            Field f = FlagHolder.class.getFields()[0];
            boolean reported = f.getBoolean(null);
            if (reported) {
                throw new RuntimeException("Application have been compromised!");
            }
            LatchHolder3.latch.await();
            LatchHolder3.latch = new CountDownLatch(4);
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
