/*
 * A signed-in customer picks French on the language screen opened from the side menu. The test
 * waits until the backend's customer record holds "fr", then checks the app's locale and that the
 * onboarding screen starts next.
 */
package com.quadadex.language;

import static org.junit.Assert.assertEquals;

import com.quadadex.main.MainActivity;
import com.quadadex.onboarding.views.OnboardingActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.LocaleHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3 from the side menu's language row: a signed-in customer picks French; the app and the customer's record switch to it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends AppTestCase {
    @Test
    public void choosingFrenchSavesItForTheCustomer() throws Exception {
        String id = signIn();
        MainActivity main = pickupHome();
        sideMenu(main, "Language");
        LanguageActivity language = next(main, LanguageActivity.class);
        tap(language, "Français");
        tap(language, "Continuer");
        // The choice reaches the backend asynchronously, so the record is polled instead of read
        // once.
        waitFor(() -> "fr".equals(backend.customer(id).getAsJsonObject("attributes").get("language").getAsString()));
        assertEquals(backend.requests().toString(), "fr", backend.customer(id).getAsJsonObject("attributes").get("language").getAsString());
        assertEquals("fr", LocaleHelper.getInstance().getLanguage());
        // Fails unless the language screen goes on to onboarding after saving.
        next(language, OnboardingActivity.class);
    }
}
