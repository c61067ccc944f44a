package com.quadadex.promotions.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.quadadex.R;
import com.quadadex.backend.Backend;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.AppPreferences;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionsFragmentTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        System.setProperty("quadadex.backend", backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anEmptyCartIsOfferedNoCampaignsAndTheEmptyLayoutShows() throws Exception {
        AppPreferences.getInstance().saveConcept(new Concept());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_promotions);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.campaignsList);
        View empty = activity.findViewById(R.id.emptyLayout);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("promotions"));
        int shown = list.getAdapter().getItemCount();
        // An empty cart meets no campaign's minimum amount, so the backend offers none.
        assertEquals(0, shown);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
