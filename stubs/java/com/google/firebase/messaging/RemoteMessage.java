// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging): plain holder.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final String messageId;
    private final Notification notification;
    private final Map<String, String> data;

    /**
     * The library has no such constructor, and its messages come from a Bundle or
     * RemoteMessage.Builder.
     */
    public RemoteMessage(String from, String messageId, Notification notification, Map<String, String> data) {
        this.from = from;
        this.messageId = messageId;
        this.notification = notification;
        this.data = data == null ? new HashMap<>() : data;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }
}
