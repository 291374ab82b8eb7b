package com.quatalin.cardemulation;

/**
 * Holds one exception; null until something assigns it.
 */
public class ErrorHolder {
  Exception error;
}
