/*
 * Builds the messaging service through Robolectric and hands it a RemoteMessage whose data map
 * carries a title and a body. It then inspects the shadow NotificationManager for the notification
 * that was posted.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Job 4: a message from the push service (stand-in) is shown as the app's notification. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushMessageShowsNotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Card top-up");
        data.put("body", "Your card was topped up by 25.00 BYN");
        // Calling onMessageReceived directly takes the place of delivery through the push service;
        // the title and body reach it only through the data map.
        service.onMessageReceived(new RemoteMessage("bank", "m-1", null, data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification per message is expected. It must carry a content intent to fire
        // when tapped, and its title must come from the "title" key.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(n.contentIntent);
        assertEquals("Card top-up", shadowOf(n).getContentTitle().toString());
    }
}
