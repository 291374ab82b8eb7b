package com.pelvolin.solutionbank.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvolin.solutionbank.MyFirebaseMessagingService;

/**
 * A tap on a push message: brings the app to the front with the message's config.
 */
public class MyNotificationClickBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent.hasExtra(MyFirebaseMessagingService.KEY_PUSH_DATA_CONFIG)) {
            launch.putExtra(MyFirebaseMessagingService.KEY_PUSH_DATA_CONFIG,
                    intent.getParcelableExtra(MyFirebaseMessagingService.KEY_PUSH_DATA_CONFIG));
        }
        context.startActivity(launch);
    }
}
