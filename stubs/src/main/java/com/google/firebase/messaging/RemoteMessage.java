// Stand-in for com.google.firebase:firebase-messaging (not served by the registry):
// RemoteMessage, a push message read from the extras bundle it was delivered with
// ("gcm.notification.*" / "gcm.n.*" keys hold the notification part; other non-reserved string
// extras are the data payload).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    /** The notification part, or null when the message carries none. */
    public Notification getNotification() {
        if (notification == null && hasNotification(bundle)) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    private static boolean hasNotification(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"))) {
            return true;
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) return true;
        }
        return false;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;
        private final String icon;
        private final String tag;
        private final String color;
        private final String clickAction;
        private final String channelId;

        Notification(Bundle bundle) {
            title = get(bundle, "title");
            body = get(bundle, "body");
            imageUrl = get(bundle, "image");
            icon = get(bundle, "icon");
            tag = get(bundle, "tag");
            color = get(bundle, "color");
            clickAction = get(bundle, "click_action");
            channelId = get(bundle, "android_channel_id");
        }

        private static String get(Bundle bundle, String name) {
            String value = bundle.getString("gcm.n." + name);
            return value != null ? value : bundle.getString("gcm.notification." + name);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public String getColor() {
            return color;
        }

        public String getClickAction() {
            return clickAction;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
