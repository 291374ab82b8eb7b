/*
 * A single process-wide mutable boolean, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class RuntimeFlag {
  public static boolean enabled;
}
