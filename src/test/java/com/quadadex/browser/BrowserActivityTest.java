package com.quadadex.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 54: a content page opened from the drawer (title and url, as MainActivity.openCmsPage builds them) loads in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest extends AppTestCase {
    @Test
    public void loadsThePage() {
        String url = backend.url() + "pages/about";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("title", "About").putExtra("url", url);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
