/*
 * Waits until the shared reset latch reaches zero, then installs a new latch that needs four
 * countDown calls; a true first public DebugFlags field, or any failure along the way, ends in a
 * RuntimeException.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class TamperCheckTask implements Runnable {
    @Override
    public void run() {
        try {
            java.lang.reflect.Field[] fields = DebugFlags.class.getFields();
            if (fields[0].getBoolean(null)) {
                throw new RuntimeException("Application have been compromised!");
            }
            ResetLatchHolder.resetLatch.await();
            ResetLatchHolder.resetLatch = new CountDownLatch(4);
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
