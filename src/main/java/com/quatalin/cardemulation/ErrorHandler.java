/*
 * Callback contract for passing a caught Exception to a single handler.
 */
package com.quatalin.cardemulation;

public interface ErrorHandler {
  public void onError(Exception e);
}
