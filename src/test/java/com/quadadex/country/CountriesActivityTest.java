package com.quadadex.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: on first launch the user picks the second country; its application and menu are loaded, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CountriesActivityTest extends AppTestCase {
    @Test
    public void pickingACountryLoadsItsApplicationAndMenuThenOpensMain() throws Exception {
        AppPreferences.getInstance().markLanguageSelected();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountriesActivity.class).putExtra("home", true).putExtra("forceLocation", false);
        CountriesActivity activity = Robolectric.buildActivity(CountriesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_countries);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.mainContainer).performClick();
        activity.findViewById(R.id.confirm).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(backend.requests().toString(), MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AE_APPLICATION_KEY", AppPreferences.getInstance().prefs.getString("Application_Key", ""));
        assertEquals("ae.quadadex", AppPreferences.getInstance().getCountry().applicationId);
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /content/menus/1"));
    }
}
