/*
 * Supplies the TransactionListener held by an HceModule. Both get and the static
 * provideTransactionListener fetch it from the module and pass it through e10.b before returning
 * it. create is a static alternative to the constructor.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

public final class TransactionListenerProvider implements tk<TransactionListener> {
  private final HceModule module;

  public TransactionListenerProvider(HceModule module) {
    this.module = module;
  }

  @Override
  public TransactionListener get() {
    return e10.b(module.getTransactionListener());
  }

  public static TransactionListenerProvider create(HceModule module) {
    return new TransactionListenerProvider(module);
  }

  /** Proxies {@link HceModule#getTransactionListener()}. */
  public static TransactionListener provideTransactionListener(HceModule instance) {
    return e10.b(instance.getTransactionListener());
  }
}
