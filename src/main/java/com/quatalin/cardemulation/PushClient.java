package com.quatalin.cardemulation;

/**
 * Carries the push message to PushNotificationHandler; pusher starts the push tasks.
 */
public class PushClient {
    public static volatile String pushToken;

    @InjectedField
    TaskLauncher pusher;

    public PushClient() {
        AppHolder.INST.component.inject(this);
    }
}
