/*
 * Maps an action type to a button label and to the intent that performs it. A call type opens the
 * dialer with the number, an email type opens a mail composer addressed to the value, and any
 * other type is treated as a link and opened for viewing.
 */
package com.pelvolin.solutionbank.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelvolin.solutionbank.MyFirebaseMessagingService;
import com.pelvolin.solutionbank.R;

/**
 * The buttons of a push message shown in the app: their titles and what each does.
 */
public final class UtilsNotificationMessage {

    private UtilsNotificationMessage() {
    }

    public static String getTitleByType(Context context, String type) {
        // Switching on a null type throws, because a String switch calls hashCode.
        switch (type) {
            case MyFirebaseMessagingService.ACTION_CALL:
                return context.getString(R.string.ActionCall);
            case MyFirebaseMessagingService.ACTION_EMAIL:
                return context.getString(R.string.ActionMail);
            default:
                return context.getString(R.string.goToUrl);
        }
    }

    public static void makeAction(Activity activity, ActionNotification action) {
        Intent intent;
        switch (action.getType()) {
            case MyFirebaseMessagingService.ACTION_CALL:
                // The value is appended to tel: unchanged, so it must already be a dialable
                // number.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.getValue()));
                break;
            case MyFirebaseMessagingService.ACTION_EMAIL:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", action.getValue(), null));
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getValue()));
                break;
        }
        activity.startActivity(intent);
    }
}
