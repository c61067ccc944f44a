package com.quadadex.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 55: the main screen's contact and social actions (MainClickListener kinds 6, 15 and 21) open WhatsApp
 * with the concept's number, the concept's Facebook page, and the share-app chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class MainClickListenerTest extends AppTestCase {
    @Test
    public void opensWhatsAppSocialLinkAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = activity.getBinding().getDrawerLayout();
        new MainClickListener(activity, 6).onClick(drawer);
        assertEquals("https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance().getConcept().getWhatsappNumber(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        new MainClickListener(activity, 15).onClick(drawer);
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(AppPreferences.getInstance().getConcept().getFacebookLink(), facebook.getDataString());
        new MainClickListener(activity, 21).onClick(drawer);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
