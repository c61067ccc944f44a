package com.quadadex.concepts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.quadadex.auth.views.SignInActivityTest;
import com.quadadex.main.MainActivity;
import com.quadadex.splash.SplashActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: from the side menu's brands row the user switches to the express brand; the app loads it, keeps its key and restarts from the splash. */
@RunWith(RobolectricTestRunner.class)
public class ConceptsActivityTest extends AppTestCase {
    @Test
    public void switchingTheBrandLoadsItAndRestartsTheApp() throws Exception {
        MainActivity main = SignInActivityTest.home();
        sideMenu(main, "Brands");
        ConceptsActivity brands = next(main, ConceptsActivity.class);
        assertFalse(brands.save.isEnabled());
        tap(brands, "Quadadex Express");
        tap(brands.save);
        Intent restart = started(brands);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("concepts", false));
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /concepts/quadadex-express"));
        assertEquals("quadadex-express", AppPreferences.getInstance().getConceptKey());
        assertEquals("Quadadex Express", AppPreferences.getInstance().getConcept().getLabel());
    }
}
