/*
 * Routes the payload held in the static PushClient.pushToken. A payload with the D8WLT prefix
 * loses the prefix and goes to the remote-management router. Any other payload goes to the active
 * card session, unless that session is a NullCardService or disabled. Stripping a prefix writes
 * the shorter text back into PushClient.pushToken, so later readers see it; for example,
 * "D8WLTabc" becomes "abc".
 */
package com.quatalin.cardemulation;

public class PushNotificationHandler {
    @InjectedField
    CardDatabase walletCleaner;
    @InjectedField
    @Injected2
    CardSession activeCard;
    @InjectedField
    Logger logger;
    @InjectedField
    RemoteManagementProcessor notificationRouter;
    public PushNotificationHandler() {
        AppHolder.INST.component.inject(this);
    }

    public void handle() {
        // A null or empty token is rejected before logging; for example, "" throws
        // IllegalArgumentException.
        if (PushClient.pushToken == null || PushClient.pushToken.isEmpty()) {
            throw new IllegalArgumentException("Notification content is required for processing");
        }

        logger.trace("Push notification %s", PushClient.pushToken);
        if (PushClient.pushToken.startsWith("D8WLT")) {
            PushClient.pushToken = PushClient.pushToken.substring("D8WLT".length());
            notificationRouter.onPushMessage(PushClient.pushToken);
        } else {
            boolean mcdisabled = activeCard instanceof NullCardService || activeCard.isDisabled();
            if (mcdisabled) {
                logger.verbose("Notification ignored because Mastercard disabled");
            } else {
                walletCleaner.clearCache();
                if (PushClient.pushToken.startsWith("MDES")) {
                    PushClient.pushToken = PushClient.pushToken.substring("MDES".length());
                }

                activeCard.processPush(PushClient.pushToken);
            }
        }

    }
}
