package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Same wiring as for WalletResetTask37, applied to WalletRefreshTask2. Six values are resolved
 * now, and the two CardSession providers are stored unresolved.
 */
public final class WalletMembersInjectorAlt implements MembersInjector2<WalletRefreshTask2> {
    private final Provider2<Context> context;

    private final Provider2<ExecutorService> executor;

    private final Provider2<SharedPreferences> preferences;

    private final Provider2<CardSession> primaryCardProvider;

    private final Provider2<CardSession> secondaryCardProvider;

    private final Provider2<CardStore> cardStoreProvider;

    private final Provider2<Notifier> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    @Override
    public void injectMembers(WalletRefreshTask2 instance) {
        // Each get() runs before the card providers are stored. If one throws, the fields after it
        // stay unset.
        injectContext(instance, this.context.get());
        injectExecutor(instance, this.executor.get());
        injectPreferences(instance, this.preferences.get());
        // Primary and secondary have the same type. Swapping them compiles but crosses the
        // sessions.
        injectPrimaryCardProvider(instance, this.primaryCardProvider);
        injectSecondaryCardProvider(instance, this.secondaryCardProvider);
        // The CardStore lands in resetStep and the Notifier in finalStep, not in fields named
        // after their types.
        injectResetStep(instance, this.cardStoreProvider.get());
        injectFinalStep(instance, this.notifierProvider.get());
        injectWalletListener(instance, this.walletListenerProvider.get());
    }

    /**
     * Both CardSession parameters share a type, so their order here is the only thing keeping
     * primary and secondary apart.
     */
    public WalletMembersInjectorAlt(Provider2<Context> context, Provider2<ExecutorService> executor,
                                    Provider2<SharedPreferences> preferences,
                                    Provider2<CardSession> primaryCardProvider,
                                    Provider2<CardSession> secondaryCardProvider,
                                    Provider2<CardStore> cardStoreProvider,
                                    Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
        this.context = context;
        this.executor = executor;
        this.preferences = preferences;
        this.primaryCardProvider = primaryCardProvider;
        this.secondaryCardProvider = secondaryCardProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    public static MembersInjector2<WalletRefreshTask2> create(
            Provider2<Context> context,
            Provider2<ExecutorService> executor,
            Provider2<SharedPreferences> preferences,
            Provider2<CardSession> primaryCardProvider,
            Provider2<CardSession> secondaryCardProvider,
            Provider2<CardStore> cardStoreProvider,
            Provider2<Notifier> notifierProvider,
            Provider2<WalletListener> walletListenerProvider) {
        return new WalletMembersInjectorAlt(context, executor, preferences, primaryCardProvider,
                secondaryCardProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
    }


    public static void injectContext(WalletRefreshTask2 instance, Context context) {
        instance.context = context;
    }


    public static void injectExecutor(WalletRefreshTask2 instance, ExecutorService executor) {
        instance.executor = executor;
    }


    public static void injectPreferences(WalletRefreshTask2 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }


    @InjectionQualifier
    public static void injectPrimaryCardProvider(WalletRefreshTask2 instance, Provider2<CardSession> primaryCardProvider) {
        instance.primaryCardProvider = primaryCardProvider;
    }


    @InjectionQualifier
    public static void injectSecondaryCardProvider(WalletRefreshTask2 instance, Provider2<CardSession> secondaryCardProvider) {
        instance.secondaryCardProvider = secondaryCardProvider;
    }


    public static void injectResetStep(WalletRefreshTask2 instance, CardStore resetStep) {
        instance.resetStep = resetStep;
    }


    public static void injectFinalStep(WalletRefreshTask2 instance, Notifier finalStep) {
        instance.finalStep = finalStep;
    }


    public static void injectWalletListener(WalletRefreshTask2 instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }
}
