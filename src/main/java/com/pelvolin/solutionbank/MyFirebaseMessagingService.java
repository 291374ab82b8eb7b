/*
 * Turns each incoming FCM message into one system notification. Data-map fields (image, buttons,
 * title, body, icon) refine the notification payload: an image gives a big-picture style,
 * otherwise a big-text style. Call, email and URL buttons become notification actions and are also
 * recorded in a MessagingConfig. Tapping the notification fires a broadcast to
 * MyNotificationClickBroadcastReceiver carrying that config. Bodies containing a fixed marker are
 * diverted to the application's sendPush and are never shown.
 */
package com.pelvolin.solutionbank;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pelvolin.solutionbank.notification.ActionNotification;
import com.pelvolin.solutionbank.notification.MessagingConfig;
import com.pelvolin.solutionbank.notification.MyNotificationClickBroadcastReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final String BUTTONS = "buttons";
    private static final String TYPE = "type";
    private static final String VALUE = "value";
    private static final String BODY = "body";
    private static final String TITLE = "title";
    private static final String IMAGE = "image";
    /**
     * Public keys and action names, probably shared with the click receiver, which reads
     * KEY_PUSH_DATA_CONFIG.
     */
    public static final String ACTION_SEND_MSD = "com.pelvolin.solutionbank.ACTION_SEND_MSD";
    public static final String ACTION_CLICK = "com.pelvolin.solutionbank.ACTION_CLICK";
    public static final String KEY_PUSH_DATA = "push_data";
    public static final String KEY_PUSH_DATA_CONFIG = "push_data_config";
    public static final String KEY_PUSH_DATA_TITLE = "push_data_title";

    public static final String ACTION_CALL = "call";
    public static final String ACTION_EMAIL = "email";
    public static final String ACTION_URL = "url";

    /**
     * Replaced with a fresh config on each shown message; it collects the title, text and actions
     * for the click broadcast.
     */
    public MessagingConfig messagingConfig;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Both the notification payload and the data map are passed on, because a message may
        // carry either or both.
        sendNotification(remoteMessage.getMessageId(), remoteMessage.getNotification(), remoteMessage.getData());
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message data payload received.
     */
    private void sendNotification(String messageId, RemoteMessage.Notification notification, Map<String, String> messageBody) {
        // A body containing this marker is passed whole to the application's sendPush, and no
        // notification is built.
        if (messageBody.get(BODY) != null && messageBody.get(BODY).contains("D8WLT")) {
            SolutionBankApplication.getAppD8().sendPush(messageBody.get(BODY));
            return;
        }

        // Type 0 means a non-empty "image" entry in the data map, which selects the big-picture
        // style; anything else stays type 1, text style.
        int type = 1;
        if (messageBody.containsKey(IMAGE) && !TextUtils.isEmpty(messageBody.get(IMAGE))) {
            type = 0;
        }

        messagingConfig = new MessagingConfig();

        ArrayList<ActionNotification> actionList = new ArrayList<ActionNotification>();

        NotificationCompat.Style style;
        if (type == 0) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // The image is downloaded synchronously here; a failed download yields a null bitmap.
            Bitmap bitmap = getBitmapFromURL(messageBody.get(IMAGE));
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setBigContentTitle(notification == null ? "" : notification.getTitle());
            bigPictureStyle.setSummaryText(getString(R.string.bank_name));
            style = bigPictureStyle;
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notification == null ? "": notification.getBody());
            bigTextStyle.setBigContentTitle(notification == null ? "" : notification.getTitle());
            bigTextStyle.setSummaryText(getString(R.string.bank_name));
            style = bigTextStyle;
        }

        String channelId = getString(R.string.notification_channel_id);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(notification == null ? "" : notification.getTitle())
                        .setSmallIcon(R.drawable.ic_stat_reshenie)
                        .setContentText(notification == null ? "": notification.getBody())
                        .setAutoCancel(true)
                        .setStyle(style);

        // The rest reads the data map; a JSONException from a malformed buttons value skips the
        // remaining data handling, and the notification is still posted.
        if (messageBody != null) {
            try {

                if (messageBody.containsKey(BUTTONS)) {
                    // "buttons" must be a JSON array of objects with "type" and "value"; e.g.
                    // [{"type":"call","value":"123"},{"type":"fax","value":"x"}] adds only the
                    // call action, because unknown types and empty values are skipped.
                    JSONArray buttons = new JSONArray(messageBody.get(BUTTONS));
                    int actionsCount = buttons.length();
                    for (int i = 0; i < actionsCount; i++) {

                        JSONObject button = buttons.getJSONObject(i);

                        if (!TextUtils.isEmpty(button.optString(VALUE))) {
                            Intent intent;

                            switch (button.optString(TYPE)) {
                                case ACTION_CALL:
                                    intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + button.optString(VALUE)));
                                    // getActivity with FLAG_CANCEL_CURRENT replaces any earlier
                                    // matching PendingIntent, so a new number is not lost to a
                                    // stale intent.
                                    PendingIntent callPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    NotificationCompat.Action buttonCall = new NotificationCompat.Action.Builder(
                                            android.R.drawable.ic_menu_call,
                                            getString(R.string.ActionCall),
                                            callPendingIntent
                                    ).build();

                                    notificationBuilder.addAction(buttonCall);
                                    // Each added action is also recorded, so the click receiver
                                    // can rebuild the buttons from the config.
                                    actionList.add(new ActionNotification(ACTION_CALL, button.optString(VALUE)));
                                    break;
                                case ACTION_EMAIL:
                                    Intent intentMail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                            "mailto",
                                            button.optString(VALUE),
                                            null));
                                    PendingIntent emailPengingIntent = PendingIntent.getActivity(this, 0,
                                            intentMail, PendingIntent.FLAG_CANCEL_CURRENT);

                                    NotificationCompat.Action buttonMail = new NotificationCompat.Action.Builder(
                                            android.R.drawable.sym_action_email,
                                            getString(R.string.ActionMail),
                                            emailPengingIntent
                                    ).build();
                                    notificationBuilder.addAction(buttonMail);
                                    actionList.add(new ActionNotification(ACTION_EMAIL, button.optString(VALUE)));
                                    break;

                                case ACTION_URL:
                                    String url = button.optString(VALUE);
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    PendingIntent urlPendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);
                                    // The body's tap intent set here is later replaced at the
                                    // setContentIntent near the end, so this URL remains reachable
                                    // through the action button.
                                    notificationBuilder.setContentIntent(urlPendingIntent);

                                    NotificationCompat.Action buttonUrl = new NotificationCompat.Action.Builder(
                                            android.R.drawable.ic_menu_info_details,
                                            getString(R.string.goToUrl),
                                            urlPendingIntent
                                    ).build();

                                    notificationBuilder.addAction(buttonUrl);
                                    actionList.add(new ActionNotification(ACTION_URL, url));
                                    break;
                            }
                        }
                    }
                }


                // A data "body" overrides the notification payload's text, both the collapsed text
                // and the big-text style; the big-picture style has no text to update.
                if (messageBody.containsKey(BODY)) {
                    if (style instanceof NotificationCompat.BigTextStyle) {
                        ((NotificationCompat.BigTextStyle) style).bigText(messageBody.get(BODY));
                    }
                    notificationBuilder.setContentText(messageBody.get(BODY));
                }
                // A data "title" overrides the title in whichever style was chosen; the cast is
                // valid because style is only ever one of these two types.
                if (messageBody.containsKey(TITLE)) {
                    if (style instanceof NotificationCompat.BigTextStyle) {
                        ((NotificationCompat.BigTextStyle) style).setBigContentTitle(messageBody.get(TITLE));
                    } else {
                        ((NotificationCompat.BigPictureStyle) style).setBigContentTitle(messageBody.get(TITLE));
                    }
                    notificationBuilder.setContentTitle(messageBody.get(TITLE));
                }

                Intent intent = new Intent(getApplicationContext(), MyNotificationClickBroadcastReceiver.class);
                // The config prefers the notification payload's text; only without it does it fall
                // back to the data map, with missing entries becoming empty strings.
                if (notification != null) {
                    messagingConfig.setPushMsg(notification.getBody());
                    messagingConfig.setTitle(notification.getTitle());
                } else {
                    messagingConfig.setPushMsg(messageBody.get(BODY) == null ? "" : messageBody.get(BODY));
                    messagingConfig.setTitle(messageBody.get(TITLE) == null ? "" : messageBody.get(TITLE));
                }

                if (messagingConfig != null) {
                    messagingConfig.setActions(actionList);
                    // MessagingConfig must be Parcelable or Serializable for putExtra to accept
                    // it.
                    intent.putExtra(KEY_PUSH_DATA_CONFIG, messagingConfig);
                }

                // FLAG_ONE_SHOT lets this tap broadcast fire only once.
                PendingIntent msdPendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                // An optional "icon" URL becomes the large icon; it is skipped if the download or
                // decoding fails.
                if (messageBody.containsKey("icon")) {
                    Bitmap largeBitmap = getBitmapFromURL(messageBody.get("icon"));
                    if (largeBitmap != null) {
                        notificationBuilder.setLargeIcon(largeBitmap);
                    }
                }

                notificationBuilder.setContentIntent(msdPendingIntent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later a notification needs an existing channel; it is created
                // once with default importance and reused by id afterwards.
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                if (channel == null) {
                    channel = new NotificationChannel(channelId,
                            getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(getString(R.string.app_name));
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // Every message is posted with id 0, so a new push replaces the one still shown
            // instead of stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Downloads and decodes an image over HTTP on the calling thread. Any exception (bad or null
     * URL, I/O failure) returns null, and decodeStream also returns null for data it cannot
     * decode.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            return BitmapFactory.decodeStream(input);
        } catch (Exception ex) {
            return null;
        }
    }
}
