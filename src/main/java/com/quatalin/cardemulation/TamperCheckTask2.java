/*
 * Reads the first public field of DebugFlags by reflection and throws if it is true. Otherwise it
 * waits on the shared LatchHolder2 latch, then replaces it with a new latch of count 4. Any
 * exception becomes the same RuntimeException.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

public class TamperCheckTask2 implements Runnable {
    @Override
    public void run() {
        try {
            Class c_debug = DebugFlags.class;
            Field f0 = c_debug.getFields()[0];
            boolean detected = f0.getBoolean(null);
            if (detected) {
                throw new RuntimeException("Application have been compromised!");
            }
            LatchHolder2.latch.await();
            LatchHolder2.latch = new CountDownLatch(4);

        } catch (Exception any) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
