package com.quadadex.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 56: a pushed message is posted as a notification; a new push token registers the device on the backend. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest extends AppTestCase {
    @Test
    public void postsThePushedMessage() {
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Fresh donuts");
        push.putString("gcm.n.body", "Two for one today");
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        service.onMessageReceived(new RemoteMessage(push));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Fresh donuts", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two for one today", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNewTokenRegistersTheDevice() throws Exception {
        signIn();
        Robolectric.setupService(FirebaseService.class).onNewToken("token-1");
        waitFor(() -> !backend.devices().isEmpty());
        assertEquals(backend.requests().toString(), "token-1", backend.devices().get(0).getAsJsonObject("attributes").get("fcm-token").getAsString());
    }
}
