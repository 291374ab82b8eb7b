package com.quatalin.cardemulation;

/**
 * Process-wide switch, false until some code assigns it.
 */
public class TestFlags2 {
	
    public static boolean enabled;

}
