/*
 * Holds one process-wide static flag, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class DebugFlags10 {

    public static boolean debugBuild;
}
