package com.quadadex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.splash.SplashActivity;
import com.quadadex.testing.AppTestCase;
import flags.AppFlags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 56: a pushed message is posted as a notification, whose tap opens the app on the push's link; a new push token registers the device on the backend. */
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
    public void tappingAPushedCategoryLinkOpensTheMenuOnItOnce() throws Exception {
        // a returning, signed-in customer, whose home's resume ends its first menu load before the link is looked at
        signIn();
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Cold drinks");
        push.putString("gcm.n.body", "Two for one today");
        // a category named by its id (the seed's Drinks is 12)
        push.putString("deep-link", "promo/categories-12");
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        // as the system hands a push to the app's messaging service
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push));
        Notification posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // the user taps it
        posted.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());

        MainActivity main = launchMain(tapped).get();
        waitFor(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertNotNull("the menu is not shown", tabs);
        assertEquals("Drinks", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // used once: the link is no longer held for a later start
        assertEquals("", AppFlags.deepLinkType);
        // the launch's popup closed, back home: the menu is not opened again
        closePopup(main).getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue("the link was applied again", homePage(main) instanceof NewMenuHomePageFragment);
    }

    @Test
    public void aNewTokenRegistersTheDevice() throws Exception {
        signIn();
        Robolectric.setupService(FirebaseService.class).onNewToken("token-1");
        waitFor(() -> !backend.devices().isEmpty());
        assertEquals(backend.requests().toString(), "token-1", backend.devices().get(0).getAsJsonObject("attributes").get("fcm-token").getAsString());
    }
}
