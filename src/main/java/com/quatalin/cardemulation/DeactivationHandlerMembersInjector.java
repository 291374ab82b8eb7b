package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

/**
 * Fills the injectable fields of a DeactivationHandler from the seven providers given at
 * construction. It keeps no other state.
 */
public final class DeactivationHandlerMembersInjector implements mr<DeactivationHandler> {
    private final q10<Logger> configProvider;
    private final q10<CardSession> walletProvider;
    private final q10<CardSession> keyProvider;
    private final q10<ApduCallback> dataProvider;
    private final q10<ApduCallback> cacheProvider;
    private final q10<TransactionListener> listenerProvider;
    private final q10<TransactionSession> nodeProvider;

    public DeactivationHandlerMembersInjector(q10<Logger> configProvider, q10<CardSession> walletProvider, q10<CardSession> keyProvider, q10<ApduCallback> dataProvider, q10<ApduCallback> cacheProvider, q10<TransactionListener> listenerProvider, q10<TransactionSession> nodeProvider) {
        this.configProvider = configProvider;
        this.walletProvider = walletProvider;
        this.keyProvider = keyProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.listenerProvider = listenerProvider;
        this.nodeProvider = nodeProvider;
    }

    /**
     * Logger, listener and node are resolved once, here. The two CardSession and two ApduCallback
     * providers are stored unresolved, so the handler decides when, and how often, to call get().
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
     * Same as calling the constructor with the same arguments in the same order.
     */
    public static mr<DeactivationHandler> create(q10<Logger> configProvider, q10<CardSession> walletProvider, q10<CardSession> keyProvider, q10<ApduCallback> dataProvider, q10<ApduCallback> cacheProvider, q10<TransactionListener> listenerProvider, q10<TransactionSession> nodeProvider) {
        return new DeactivationHandlerMembersInjector(configProvider, walletProvider, keyProvider, dataProvider, cacheProvider, listenerProvider, nodeProvider);
    }

    /**
     * Static, so one field can be set without building an injector.
     */
    public static void setConfig(DeactivationHandler deactivationHandler, Logger config) {
        deactivationHandler.config = config;
    }

    /**
     * Stores the provider itself, not a CardSession, so each later get() is made by the handler.
     */
    @wr
    public static void setWalletProvider(DeactivationHandler deactivationHandler, q10<CardSession> walletProvider) {
        deactivationHandler.walletProvider = walletProvider;
    }

    @wr
    public static void setKeyProvider(DeactivationHandler deactivationHandler, q10<CardSession> keyProvider) {
        deactivationHandler.keyProvider = keyProvider;
    }

    @wr
    public static void setDataProvider(DeactivationHandler deactivationHandler, q10<ApduCallback> dataProvider) {
        deactivationHandler.dataProvider = dataProvider;
    }

    @wr
    public static void setCacheProvider(DeactivationHandler deactivationHandler, q10<ApduCallback> cacheProvider) {
        deactivationHandler.cacheProvider = cacheProvider;
    }

    public static void setListener(DeactivationHandler deactivationHandler, TransactionListener listener) {
        deactivationHandler.listener = listener;
    }

    public static void setNode(DeactivationHandler deactivationHandler, TransactionSession node) {
        deactivationHandler.node = node;
    }
}
