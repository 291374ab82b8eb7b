/*
 * Fills the cardRequester field of an existing DefaultCardGetter. Each call to a takes a fresh
 * value from the stored provider, while injectHolder sets the same field from a value the caller
 * passes in.
 */
package com.quatalin.cardemulation;

public final class DefaultCardGetterMembersInjector implements MembersInjector2<DefaultCardGetter> {
    private final Provider2<CardRequester> holderProvider;

    public DefaultCardGetterMembersInjector(Provider2<CardRequester> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public void a(DefaultCardGetter instance) {
        instance.cardRequester = holderProvider.get();
    }

    public static MembersInjector2<DefaultCardGetter> create(
            Provider2<CardRequester> holderProvider) {
        return new DefaultCardGetterMembersInjector(holderProvider);
    }

    public static void injectHolder(DefaultCardGetter instance, CardRequester holder) {
        instance.cardRequester = holder;
    }
}
