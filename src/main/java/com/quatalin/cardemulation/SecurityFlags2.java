/*
 * Holds one global static boolean switch, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class SecurityFlags2 {

    public static boolean enabled = false;


}
