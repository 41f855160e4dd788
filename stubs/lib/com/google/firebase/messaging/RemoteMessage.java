// Stand-in for Firebase's RemoteMessage: a data map plus an optional notification; built with RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final String to;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String to, Map<String, String> data, Notification notification) {
        this.to = to;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.notification = notification;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message carries no notification. */
    public Notification getNotification() {
        return notification;
    }

    /**
     * Keeps only a body, whereas Firebase's notification also carries a title, an icon and more.
     */
    public static final class Notification {

        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * setNotificationBody exists only in this stub; Firebase's Builder has no notification setter.
     */
    public static final class Builder {

        private final String to;
        private final Map<String, String> data = new LinkedHashMap<>();
        private boolean hasNotification;
        private String notificationBody;

        public Builder(String to) {
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /** Gives the message a notification with this body (which may be null). */
        public Builder setNotificationBody(String body) {
            hasNotification = true;
            notificationBody = body;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, data, hasNotification ? new Notification(notificationBody) : null);
        }
    }
}
