package com.quatalin.cardemulation;

public final class DefaultCardGetterMembersInjector implements mr<DefaultCardGetter> {
    private final q10<CardRequester> holderProvider;

    public DefaultCardGetterMembersInjector(q10<CardRequester> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public void a(DefaultCardGetter instance) {
        instance.cardRequester = holderProvider.get();
    }

    public static mr<DefaultCardGetter> create(
            q10<CardRequester> holderProvider) {
        return new DefaultCardGetterMembersInjector(holderProvider);
    }

    public static void injectHolder(DefaultCardGetter instance, CardRequester holder) {
        instance.cardRequester = holder;
    }
}
