package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a WalletResetTask37 from eight providers.
 */
public final class WalletMembersInjector16 implements MembersInjector2<WalletResetTask37> {
    private final Provider2<Context> context;

    private final Provider2<ExecutorService> executor;

    private final Provider2<SharedPreferences> preferences;

    private final Provider2<CardSession> primaryCardProvider;

    private final Provider2<CardSession> secondaryCardProvider;

    private final Provider2<CardStore> cardStoreProvider;

    private final Provider2<Notifier> notifierProvider;

    private final Provider2<WalletListener> walletListenerProvider;

    @Override
    public void injectMembers(WalletResetTask37 instance) {
        // Order matters only for side effects in the providers. Each get() here runs before the
        // card providers are stored, and a provider that throws leaves later fields unset.
        injectContext(instance, this.context.get());
        injectExecutor(instance, this.executor.get());
        injectPreferences(instance, this.preferences.get());
        // Primary and secondary share the type Provider2<CardSession>. Only argument position
        // tells them apart, so swapping them compiles but crosses the sessions.
        injectPrimaryCardProvider(instance, this.primaryCardProvider);
        injectSecondaryCardProvider(instance, this.secondaryCardProvider);
        // The CardStore is stored in the field resetStep. The field name does not match the type
        // it holds.
        injectResetStep(instance, this.cardStoreProvider.get());
        // The Notifier is stored in the field finalStep.
        injectFinalStep(instance, this.notifierProvider.get());
        injectWalletListener(instance, this.walletListenerProvider.get());
    }

    /**
     * Parameter order must match create() and the field list, because both card providers have the
     * same type and a swap would not be caught.
     */
    public WalletMembersInjector16(Provider2<Context> context, Provider2<ExecutorService> executor,
                                   Provider2<SharedPreferences> preferences,
                                   Provider2<CardSession> primaryCardProvider,
                                   Provider2<CardSession> secondaryCardProvider,
                                   Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
                                   Provider2<WalletListener> walletListenerProvider) {
        this.context = context;
        this.executor = executor;
        this.preferences = preferences;
        this.primaryCardProvider = primaryCardProvider;
        this.secondaryCardProvider = secondaryCardProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.notifierProvider = notifierProvider;
        this.walletListenerProvider = walletListenerProvider;
    }

    public static MembersInjector2<WalletResetTask37> create(Provider2<Context> context,
                                                             Provider2<ExecutorService> executor,
                                                             Provider2<SharedPreferences> preferences,
                                                             Provider2<CardSession> primaryCardProvider,
                                                             Provider2<CardSession> secondaryCardProvider,
                                                             Provider2<CardStore> cardStoreProvider,
                                                             Provider2<Notifier> notifierProvider,
                                                             Provider2<WalletListener> walletListenerProvider) {
        return new WalletMembersInjector16(context, executor, preferences, primaryCardProvider
                , secondaryCardProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
    }


    public static void injectContext(WalletResetTask37 instance, Context context) {
        instance.context = context;
    }


    public static void injectExecutor(WalletResetTask37 instance, ExecutorService executor) {
        instance.executor = executor;
    }


    public static void injectPreferences(WalletResetTask37 instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }


    @InjectionQualifier
    public static void injectPrimaryCardProvider(WalletResetTask37 instance, Provider2<CardSession> primaryCardProvider) {
        instance.primaryCardProvider = primaryCardProvider;
    }


    @InjectionQualifier
    public static void injectSecondaryCardProvider(WalletResetTask37 instance, Provider2<CardSession> secondaryCardProvider) {
        instance.secondaryCardProvider = secondaryCardProvider;
    }


    public static void injectResetStep(WalletResetTask37 instance, CardStore resetStep) {
        instance.resetStep = resetStep;
    }


    public static void injectFinalStep(WalletResetTask37 instance, Notifier finalStep) {
        instance.finalStep = finalStep;
    }


    public static void injectWalletListener(WalletResetTask37 instance, WalletListener walletListener) {
        instance.walletListener = walletListener;
    }
}
