package com.quatalin.cardemulation;

public interface Resolver2 {

  /**
   * Returns the task that handles the given key-status request.
   */
  WalletTaskBase resolve(KeyStatusRequest request);
}
