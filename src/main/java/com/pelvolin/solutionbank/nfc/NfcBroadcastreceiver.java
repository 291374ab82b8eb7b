/*
 * Starts NfcService whenever a broadcast this receiver is registered for arrives, ignoring the
 * intent's contents.
 */
package com.pelvolin.solutionbank.nfc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NfcBroadcastreceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, NfcService.class));
    }
}
