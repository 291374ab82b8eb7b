package com.quatalin.cardemulation;

/**
 * Process-wide switch, false until some code assigns it.
 */
public class DebugFlags7 {
	
    public static boolean enabled;

}
