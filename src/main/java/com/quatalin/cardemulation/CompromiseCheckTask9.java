package com.quatalin.cardemulation;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/**
 * Throws a RuntimeException when the first public field of FlagHolder is true. Otherwise it waits
 * on the shared ExchangeLatch latch and then replaces that latch with a fresh one counting four.
 */
public class CompromiseCheckTask9 implements Runnable {

    @Override
    public void run() {
        try {
            Class clazz = FlagHolder.class;
            Field field = clazz.getFields()[0];
            boolean b = field.getBoolean(null);
            if (b) {
                throw new RuntimeException("Application have been compromised!");
            }
            ExchangeLatch.latch.await();
            ExchangeLatch.latch  = new CountDownLatch(4);
        }

        catch (Exception e) {
            // Every failure, including interruption or a reflection error, ends with the same
            // compromise message.
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
