package com.quatalin.cardemulation;

public class WipeSwitchAlt {
    /**
     * Process-wide static flag; stays false until some code sets it.
     */
    public static boolean enabled;
}
