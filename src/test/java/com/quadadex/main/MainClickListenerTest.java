package com.quadadex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 55: the side menu's contact and social rows (MainClickListener kinds 6, 15 and 21) open WhatsApp
 * with the concept's number, the concept's Facebook page, and the share-app chooser. Signed out, the
 * rows whose screens read the customer (orders, favourites, rewards, loyalty) are not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class MainClickListenerTest extends AppTestCase {
    @Test
    public void opensWhatsAppSocialLinkAndShare() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "WhatsApp");
        assertEquals("https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance().getConcept().getWhatsappNumber(), started(main).getDataString());
        // the drawer stays open: signed out, it offers sign-in but none of the rows that need a customer
        assertNotNull(shown(main, "Sign in"));
        for (String row : new String[] {"My Orders", "Favorites", "REWARDS", "Loyalty"}) assertNull(row, shown(main, row));
        sideMenu(main, "Facebook");
        Intent facebook = started(main);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(AppPreferences.getInstance().getConcept().getFacebookLink(), facebook.getDataString());
        sideMenu(main, "Share the app");
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
