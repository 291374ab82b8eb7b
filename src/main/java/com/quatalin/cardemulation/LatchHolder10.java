package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class LatchHolder10 {
    /**
     * A count of zero makes await() return at once, until a new latch is assigned to this field.
     */
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
