package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.R;
import com.quadadex.backend.Backend;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.LoadedApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderCompleteActivityTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        System.setProperty("quadadex.backend", backend.url());
        LoadedApplication.load(backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void orderAgainGoesBackToTheMenuAndClosesTheScreen() {
        OrderCompleteActivity activity = Robolectric.buildActivity(OrderCompleteActivity.class).setup().get();
        activity.findViewById(R.id.order).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
