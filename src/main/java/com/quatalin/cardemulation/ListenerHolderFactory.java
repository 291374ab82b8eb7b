/*
 * Builds ListenerHolder objects for injection: each get call creates a new holder and sets its
 * wallet listener from the provider the factory was created with.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

public final class ListenerHolderFactory implements Factory<ListenerHolder> {

    private final Provider<WalletListener> listenerProvider;

    public ListenerHolderFactory(Provider<WalletListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    @Override
    public ListenerHolder get() {
        ListenerHolder instance = newHolder();
        // The listener is fetched on every get, so whether holders share one listener depends on
        // the provider's binding.
        ListenerMembersInjector.injectWalletListener(instance, listenerProvider.get());
        return instance;
    }

    public static ListenerHolderFactory create(Provider<WalletListener> listenerProvider) {
        return new ListenerHolderFactory(listenerProvider);
    }

    public static ListenerHolder newHolder() {
        return new ListenerHolder();
    }
}
