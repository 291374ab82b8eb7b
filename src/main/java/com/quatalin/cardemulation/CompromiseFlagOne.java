package com.quatalin.cardemulation;

public class CompromiseFlagOne {
    /**
     * Static and non-volatile; it starts false until some code assigns it.
     */
    public static boolean compromised;
}
