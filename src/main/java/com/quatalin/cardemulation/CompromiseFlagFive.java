package com.quatalin.cardemulation;

public class CompromiseFlagFive {
    /**
     * Static and non-volatile; it starts false until some code assigns it.
     */
    public static boolean compromised;
}
