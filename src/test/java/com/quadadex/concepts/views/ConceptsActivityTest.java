package com.quadadex.concepts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadadex.main.MainActivity;
import com.quadadex.splash.SplashActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import headers.ApiHeaders;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: from the side menu's brands row the user switches to the express brand; the app loads it, keeps its key and restarts from the splash, which loads that brand's configuration, as the app does when its process starts again. */
@RunWith(RobolectricTestRunner.class)
public class ConceptsActivityTest extends AppTestCase {
    @Test
    public void switchingTheBrandLoadsItAndRestartsTheApp() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Brands");
        ConceptsActivity brands = next(main, ConceptsActivity.class);
        assertFalse(brands.save.isEnabled());
        tap(brands, "Quadadex Express");
        tap(brands.save);
        SplashActivity splash = next(brands, SplashActivity.class);
        assertTrue(splash.getIntent().getBooleanExtra("concepts", false));
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /concepts/quadadex-express"));
        int asked = backend.requests().size();
        // the restarted splash loads the configuration of the brand the session names, and keeps it
        next(splash, MainActivity.class);
        List<String> restarted = backend.requests().subList(asked, backend.requests().size());
        assertTrue(restarted.toString(), restarted.contains("GET /configuration"));
        assertEquals("quadadex-express", AppPreferences.getInstance().getConceptKey());
        assertEquals("Quadadex Express", AppPreferences.getInstance().getConcept().getLabel());
        // the process ends; started again from the launcher, the app opens the session of the brand and stays on it
        newProcess();
        int before = backend.requests().size();
        next(launch(), MainActivity.class);
        List<String> cold = backend.requests().subList(before, backend.requests().size());
        assertTrue(cold.toString(), cold.contains("GET /configuration"));
        assertEquals("Quadadex Express", AppPreferences.getInstance().getConcept().getLabel());
        assertEquals("quadadex-express", ApiHeaders.applicationKey());
    }
}
