package com.quatalin.cardemulation;

public class DebugFlags2
{
   /**
    * Static and mutable: false until set, one value shared across the process.
    */
   public static boolean enabled;
}
