/*
 * Runs the card manager's checks, then blocks on a shared exchanger until another thread hands
 * over an ExceptionHolder2, and rethrows any error it carries as a RuntimeException; the static
 * contexts are cleared once the exchange ends, whether it succeeds or fails.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.Exchanger;

public class AddCardCommand {
  
  static volatile DeviceInfo2 requestContext;
  
  static volatile ServiceRequest2 responseContext;
  
  static volatile Exchanger<ExceptionHolder2> resultExchanger = new Exchanger<>();
  
  @Inject
  SelfTestRunner cardManager;
  
  public AddCardCommand() {
    AppHolder.INST.component.inject(this);
  }
  
  public void addCard() throws Exception {
    // Called outside the try, so a failure here propagates unwrapped and the static contexts are
    // left as they were.
    cardManager.runChecks();
    try {
      // Blocks until the result is handed over through the exchanger
      Exception error = resultExchanger.exchange(new ExceptionHolder2()).error;
      if (error != null)
        throw error; 
    } catch (Exception e) {
      // Also catches the error rethrown just above, so callers get only its message, never the
      // original exception type.
      throw new RuntimeException("Add card failed: " + e.getMessage());
    } finally {
      requestContext = null;
      responseContext = null;
    } 
  }
}
