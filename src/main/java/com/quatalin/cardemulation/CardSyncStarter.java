/*
 * Injects context and registry through the app component in the constructor, so they are set
 * before startForSupportedNetworks reads registry. Card notification starts only when Mastercard
 * or Visa is active.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.dao.CardNetwork;

public class CardSyncStarter {

    @Inject2
    Context context;

    @Inject2
    ConfigStore registry;

    public CardSyncStarter() {
        AppComponent2.INST.
                component.inject(this);
    }

    public void startForSupportedNetworks() throws Exception {
        if (registry.isNetworkActive(CardNetwork.MASTERCARD) ||
            registry.isNetworkActive(CardNetwork.VISA)) {
            StateNotifier notifier = new StateNotifier();
            notifier.notifyCards();
        }
    }
}
