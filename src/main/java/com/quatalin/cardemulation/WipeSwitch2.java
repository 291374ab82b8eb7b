package com.quatalin.cardemulation;

public class WipeSwitch2 {
    /**
     * Static flag shared across the process; false until code assigns it.
     */
    public static boolean enabled;
}
