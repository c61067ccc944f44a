package com.quadadex.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.country.CountriesActivity;
import com.quadadex.onboarding.views.OnboardingActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: a signed-in customer picks French; the app and the customer's record switch to it, and onboarding follows. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends AppTestCase {
    @Test
    public void choosingFrenchSavesItForTheCustomerAndOpensOnboarding() throws Exception {
        String id = signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("forceLocation", false);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        activity.french.performClick();
        activity.proceed.performClick();
        waitFor(() -> "fr".equals(backend.customer(id).getAsJsonObject("attributes").get("language").getAsString()));
        assertEquals(backend.requests().toString(), "fr", backend.customer(id).getAsJsonObject("attributes").get("language").getAsString());
        assertEquals("fr", LocaleHelper.getInstance().getLanguage());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterOnboardingWithSeveralCountriesTheCountryPickerFollows() {
        AppPreferences.getInstance().prefs.edit().putBoolean("Onboarding", true).putBoolean("MultiCountryEnabled", true).apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("forceLocation", false);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        activity.proceed.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountriesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
        assertEquals("en", LocaleHelper.getInstance().getLanguage());
    }
}
