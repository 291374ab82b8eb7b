/*
 * A wallet operation whose start hands its token to the dispatcher and whose stop only logs a
 * warning through the logger given to the superclass.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

public final class RepersoRequest extends WalletOperation {

    private final TokenInfo2 token;
    private final CardEventDispatcher dispatcher;

    public RepersoRequest(TokenInfo2 token, CardEventDispatcher dispatcher, Logger logger) {
        super(logger);

        this.token = token;
        this.dispatcher = dispatcher;
    }

    @Override
    public void start(WalletListener listener) throws Exception {
        dispatcher.dispatch(token);
    }

    @Override
    public void stop() {
        logger.logWarning("Reperso requested");
    }
}
