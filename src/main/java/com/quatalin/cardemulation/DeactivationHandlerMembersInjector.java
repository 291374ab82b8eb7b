/*
 * Fills the fields of an already-built DeactivationHandler from seven providers. a calls the
 * Logger, TransactionListener and TransactionSession providers once and stores their values. For
 * the two CardSession and two ApduCallback dependencies it stores the providers themselves, so the
 * handler decides when, and how often, to resolve them. The static setters write the handler's
 * fields directly and can be used without an injector instance.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

public final class DeactivationHandlerMembersInjector implements MembersInjector2<DeactivationHandler> {
    private final Provider2<Logger> configProvider;
    private final Provider2<CardSession> walletProvider;
    /**
     * Second provider of CardSession. walletProvider and keyProvider share a type, so swapping
     * them still compiles, and only their position in the constructor tells them apart.
     */
    private final Provider2<CardSession> keyProvider;
    private final Provider2<ApduCallback> dataProvider;
    /**
     * dataProvider and cacheProvider are both ApduCallback providers, so the same rule applies:
     * only constructor position separates them.
     */
    private final Provider2<ApduCallback> cacheProvider;
    private final Provider2<TransactionListener> listenerProvider;
    private final Provider2<TransactionSession> nodeProvider;

    public DeactivationHandlerMembersInjector(Provider2<Logger> configProvider, Provider2<CardSession> walletProvider, Provider2<CardSession> keyProvider, Provider2<ApduCallback> dataProvider, Provider2<ApduCallback> cacheProvider, Provider2<TransactionListener> listenerProvider, Provider2<TransactionSession> nodeProvider) {
        this.configProvider = configProvider;
        this.walletProvider = walletProvider;
        this.keyProvider = keyProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.listenerProvider = listenerProvider;
        this.nodeProvider = nodeProvider;
    }

    /**
     * Runs the setters in a fixed order, calling only the config, listener and node providers. If
     * one of those throws, fields set before it keep their new values and the later ones stay as
     * they were.
     */
    @Override
    public void a(DeactivationHandler membersInjectable) {
        setConfig(membersInjectable, configProvider.get());
        setWalletProvider(membersInjectable, walletProvider);
        setKeyProvider(membersInjectable, keyProvider);
        setDataProvider(membersInjectable, dataProvider);
        setCacheProvider(membersInjectable, cacheProvider);
        setListener(membersInjectable, listenerProvider.get());
        setNode(membersInjectable, nodeProvider.get());
    }
    
    /**
     * Returns a new injector on every call and forwards the arguments in constructor order.
     */
    public static MembersInjector2<DeactivationHandler> create(Provider2<Logger> configProvider, Provider2<CardSession> walletProvider, Provider2<CardSession> keyProvider, Provider2<ApduCallback> dataProvider, Provider2<ApduCallback> cacheProvider, Provider2<TransactionListener> listenerProvider, Provider2<TransactionSession> nodeProvider) {
        return new DeactivationHandlerMembersInjector(configProvider, walletProvider, keyProvider, dataProvider, cacheProvider, listenerProvider, nodeProvider);
    }

    public static void setConfig(DeactivationHandler deactivationHandler, Logger config) {
        deactivationHandler.config = config;
    }

    @Qualifier
    public static void setWalletProvider(DeactivationHandler deactivationHandler, Provider2<CardSession> walletProvider) {
        deactivationHandler.walletProvider = walletProvider;
    }

    @Qualifier
    public static void setKeyProvider(DeactivationHandler deactivationHandler, Provider2<CardSession> keyProvider) {
        deactivationHandler.keyProvider = keyProvider;
    }

    @Qualifier
    public static void setDataProvider(DeactivationHandler deactivationHandler, Provider2<ApduCallback> dataProvider) {
        deactivationHandler.dataProvider = dataProvider;
    }

    @Qualifier
    public static void setCacheProvider(DeactivationHandler deactivationHandler, Provider2<ApduCallback> cacheProvider) {
        deactivationHandler.cacheProvider = cacheProvider;
    }

    public static void setListener(DeactivationHandler deactivationHandler, TransactionListener listener) {
        deactivationHandler.listener = listener;
    }

    public static void setNode(DeactivationHandler deactivationHandler, TransactionSession node) {
        deactivationHandler.node = node;
    }
}
