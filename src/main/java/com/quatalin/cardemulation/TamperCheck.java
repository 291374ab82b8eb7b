package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class TamperCheck implements Runnable {
    @Override
    public void run() {
        // The compromise exception thrown here is caught below and replaced with the same message.
        try {
            // reads the first public static flag of DebugFlags reflectively
            if (DebugFlags.class.getFields()[0].getBoolean(null)) {
                throw new RuntimeException("Application have been compromised!");
            } else {
                // After the wait, a fresh latch means the next caller must wait for four new
                // count-downs.
                InitLatch2.latch.await();
                InitLatch2.latch = new CountDownLatch(4);
            }
        } catch (Exception e) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
