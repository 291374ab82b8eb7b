/*
 * Builds SetupStateTracker instances for the injection graph: each get() pulls a
 * VisaCardStatusProvider from the held provider and passes it to the static newSetupStateTracker,
 * so every call yields a new tracker and nothing is cached.
 */
package com.quatalin.cardemulation;

public final class CardInfoFactory implements Factory2<SetupStateTracker> {
    private final Provider2<VisaCardStatusProvider> statusProvider;

    public CardInfoFactory(Provider2<VisaCardStatusProvider> statusProvider) {
        this.statusProvider = statusProvider;
    }

    public static CardInfoFactory create(Provider2<VisaCardStatusProvider> statusProvider) {
        return new CardInfoFactory(statusProvider);
    }

    public static SetupStateTracker newSetupStateTracker(VisaCardStatusProvider cardInfo) {
        return new SetupStateTracker(cardInfo);
    }

    @Override
    public SetupStateTracker get() {
        return newSetupStateTracker(statusProvider.get());
    }
}
