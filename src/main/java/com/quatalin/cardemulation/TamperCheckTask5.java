package com.quatalin.cardemulation;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

public class TamperCheckTask5 implements Runnable {


    @Override
    public void run() {
        // this piece of code checks, if app have not been tampered
        try {
            // Uses the first public field of DebugFlags; getFields() order is unspecified, so this
            // needs exactly one public field.
            Field debugField = DebugFlags.class.getFields()[0];
            if (debugField.getBoolean(null)) {
                throw new RuntimeException("Application have been compromised!");
            }

            // then wait for the latch and re-arm it
            ZeroLatchHolder.latch.await();
            // Re-armed with a count of 4, so the next wait needs four countDown calls on the new
            // latch.
            ZeroLatchHolder.latch = new CountDownLatch(4);
        } catch (Exception e) {
            // Every failure, including an interrupt during await or a missing field, ends in this
            // same exception.
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
