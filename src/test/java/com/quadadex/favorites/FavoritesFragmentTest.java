package com.quadadex.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.quadadex.R;
import com.quadadex.backend.Backend;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.SessionPrefs;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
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
    public void aCustomerWithNoFavouritesSeesTheEmptyList() throws Exception {
        AppPreferences.getInstance().saveConcept(new Concept());
        SessionPrefs.getInstance().setToken(backend.signIn("+96550000002"));
        Customer customer = new Customer();
        customer.setId(backend.customerId("+96550000002"));
        SessionPrefs.getInstance().setCustomer(customer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_favorites);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        View empty = activity.findViewById(R.id.empty_ll);
        for (int i = 0; i < 50 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("favorites"));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.favorites_recycler).getVisibility());
    }
}
