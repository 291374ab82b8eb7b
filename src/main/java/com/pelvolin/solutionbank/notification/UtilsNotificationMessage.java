package com.pelvolin.solutionbank.notification;

import android.app.Activity;
import android.content.Context;

import com.pelvolin.solutionbank.MyFirebaseMessagingService;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.Utils;

/**
 * Captions and actions of push message buttons.
 */
public class UtilsNotificationMessage {

    public static String getTitleByType(Context context, String type) {
        if (MyFirebaseMessagingService.ACTION_CALL.equals(type)) return context.getString(R.string.ActionCall);
        if (MyFirebaseMessagingService.ACTION_EMAIL.equals(type)) return context.getString(R.string.ActionMail);
        return context.getString(R.string.goToUrl);
    }

    public static void makeAction(Activity activity, ActionNotification action) {
        if (MyFirebaseMessagingService.ACTION_CALL.equals(action.getType())) {
            Utils.call(activity, action.getValue());
        } else if (MyFirebaseMessagingService.ACTION_EMAIL.equals(action.getType())) {
            Utils.sendEmail(activity, null, action.getValue(), "");
        } else {
            Utils.startBrowser(activity, action.getValue());
        }
    }
}
