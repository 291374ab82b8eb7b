package com.quatalin.cardemulation;

public class TraceFlags {

  public static boolean enabled;
}
