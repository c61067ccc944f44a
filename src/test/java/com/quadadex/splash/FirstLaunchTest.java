package com.quadadex.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.quadadex.R;
import com.quadadex.country.CountriesActivity;
import com.quadadex.language.LanguageActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.onboarding.views.OnboardingActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import headers.ApiHeaders;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-4, a new user's first launch: splash, country, language, onboarding, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest extends AppTestCase {
    /** Job 1: the splash loads the configuration and the menu, then asks a new user for the country. */
    @Test
    public void theSplashLoadsTheAppThenAsksForTheCountry() throws Exception {
        CountriesActivity countries = next(launch(), CountriesActivity.class);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /configuration"));
        assertTrue(backend.requests().contains("GET /menu"));
        assertFalse(AppPreferences.getInstance().prefs.getBoolean("FirstLaunch", true));
        waitFor(() -> shown(countries, "United Arab Emirates") != null);
        assertTrue(shown(countries, "Saudi Arabia") != null && shown(countries, "United Arab Emirates") != null);
    }

    /**
     * Job 2: the chosen country's application is asked for by its key, loaded and kept (with its card
     * gateway), its menu asked for by that application, then the language is asked; a new process opens
     * the session with the country's key again.
     */
    @Test
    public void choosingTheCountryLoadsItsApplicationThenAsksForTheLanguage() throws Exception {
        chooseCountry("United Arab Emirates");
        assertEquals("AE_APPLICATION_KEY", AppPreferences.getInstance().prefs.getString("Application_Key", ""));
        assertEquals("ae.quadadex", AppPreferences.getInstance().getCountry().applicationId);
        List<String> requests = backend.requests();
        assertTrue(requests.toString(), requests.contains("GET /content/applications/AE_APPLICATION_KEY"));
        assertTrue(requests.toString(), requests.contains("GET /content/menus/ae_quadadex"));
        assertFalse(requests.toString(), requests.contains("GET /content/applications/1"));
        assertEquals("ae.quadadex", AppPreferences.getInstance().getApplication().getId());
        assertEquals("tap", AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway());
        // the process ends; started again from the launcher (no language chosen yet: the country screen again), the country stays
        newProcess();
        started(launch());
        assertEquals("AE_APPLICATION_KEY", ApiHeaders.applicationKey());
        assertEquals("ae.quadadex", AppPreferences.getInstance().getApplication().getId());
    }

    /**
     * Jobs 3 (a new user's language) and 4: French is chosen and kept, the two slides follow in French, then
     * onboarding is done and the main screen opens; the next launch goes straight to it.
     */
    @Test
    public void frenchAndTheSlidesLeadToTheMainScreen() throws Exception {
        OnboardingActivity onboarding = chooseFrench();
        assertEquals("fr", LocaleHelper.getInstance().getLanguage());
        assertTrue(AppPreferences.getInstance().isLanguageSelected());
        waitFor(() -> shown(onboarding, "Découvrez notre menu") != null);
        assertTrue(shown(onboarding, "Découvrez notre menu") != null);
        tap(onboarding, "Continuer");
        waitFor(() -> shown(onboarding, "Suivez votre commande") != null);
        tap(onboarding, "Continuer");
        MainActivity main = next(onboarding, MainActivity.class);
        assertTrue(AppPreferences.getInstance().isOnboarding());
        assertTrue(main.getIntent().getBooleanExtra("home", false));
        // neither the launch's popup, opened over the home, nor the home has a page title: the toolbar's is empty
        TextView title = main.findViewById(R.id.tv_title);
        waitFor(() -> popup(main) != null);
        assertEquals("", title.getText().toString());
        closePopup(main);
        assertEquals("", title.getText().toString());
        next(launch(), MainActivity.class);
    }

    private OnboardingActivity chooseFrench() throws Exception {
        LanguageActivity language = chooseCountry("United Arab Emirates");
        tap(language, "Français");
        assertEquals("Continuer", ((TextView) language.findViewById(R.id.proceed)).getText().toString());
        tap(language, "Continuer");
        return next(language, OnboardingActivity.class);
    }
}
