package com.quadadex.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quadadex.backend.Backend;
import com.quadadex.country.CountriesActivity;
import com.quadadex.utils.helper.AppPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher loads the configuration and the menu, then a first launch picks a country. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        System.setProperty("quadadex.backend", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFirstLaunchLoadsConfigurationAndMenuThenAsksForTheCountry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(CountriesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.requests().contains("GET /configuration"));
        assertTrue(backend.requests().contains("GET /menu"));
        assertFalse(AppPreferences.getInstance().prefs.getBoolean("FirstLaunch", true));
    }
}
