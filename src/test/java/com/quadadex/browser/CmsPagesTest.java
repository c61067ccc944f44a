/*
 * Checks the side menu's content pages against the backend. The home screen fetches them and lists
 * five, with Calories first. A tapped page opens by its content: a link in the in-app browser, a
 * PDF in the PDF screen, a body in the content-page screen, and an empty page opens nothing. Each
 * test starts from the pickup home, taps a row through sideMenu and catches the started screen
 * with next.
 */
package com.quadadex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 54: the main screen loads the backend's content pages into the side menu, the calories page
 * first; a page opens in the in-app browser, the PDF screen or the content-page screen as its
 * content calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsPagesTest extends AppTestCase {
    @Test
    public void aWebPageOpensInTheInAppBrowser() throws Exception {
        MainActivity main = pickupHome();
        ViewGroup pages = main.findViewById(R.id.layoutCmsPages);
        // The rows arrive after the request answers, so the count is awaited before child 0 is
        // read.
        waitFor(() -> pages.getChildCount() == 5);
        assertTrue(backend.requests().contains("GET /cms-pages"));
        assertEquals("Calories", ((TextView) pages.getChildAt(0).findViewById(R.id.pageTitle)).getText().toString());
        sideMenu(main, "Terms and conditions");
        BrowserActivity browser = next(main, BrowserActivity.class);
        // A web page's link goes straight to the browser's WebView as its URL.
        assertEquals("https://www.quadadex.example/terms", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void aPdfOpensInThePdfScreenABodyInThePageScreenAndAnEmptyPageNowhere() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Menu (PDF)");
        PDFViewActivity pdf = next(main, PDFViewActivity.class);
        assertEquals("https://www.quadadex.example/menu.pdf", shadowOf(pdf.webView).getLastLoadedUrl());
        sideMenu(main, "About us");
        CmsPageActivity page = next(main, CmsPageActivity.class);
        // A page with a body is loaded as data with a base URL, so its text is checked instead of
        // a URL.
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("Fresh food, ordered in a tap."));
        sideMenu(main, "Privacy policy");
        // The condition never holds, so this step only lets queued work run for the whole wait
        // before the check that the empty page started nothing.
        waitFor(() -> false);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
