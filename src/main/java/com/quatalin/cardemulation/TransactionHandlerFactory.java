/*
 * Provider of CardNotAllowedHandler: each get() pulls a TransactionListener from the wrapped
 * provider and builds a new handler around it. The static create and createHandler let callers
 * build the factory or a handler without an instance.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

public final class TransactionHandlerFactory implements ScopedProvider<CardNotAllowedHandler> {
    private final Provider2<TransactionListener> listenerProvider;

    public TransactionHandlerFactory(Provider2<TransactionListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    @Override
    public CardNotAllowedHandler get() {
        // No caching, so repeated get() calls return distinct handlers.
        return createHandler(listenerProvider.get());
    }

    public static TransactionHandlerFactory create(Provider2<TransactionListener> listenerProvider) {
        return new TransactionHandlerFactory(listenerProvider);
    }

    public static CardNotAllowedHandler createHandler(TransactionListener listener) {
        return new CardNotAllowedHandler(listener);
    }
}
