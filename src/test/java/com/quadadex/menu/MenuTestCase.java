package com.quadadex.menu;

import static org.robolectric.Shadows.shadowOf;

import com.quadadex.splash.SplashActivity;
import com.quadadex.testing.AppTestCase;

/** The menu jobs start after the launch has stored the backend's menu on the device. */
public abstract class MenuTestCase extends AppTestCase {
    /** Runs the launcher until it moves on; its menu load has then written the menu to the database. */
    protected void launchAndSync() throws InterruptedException {
        SplashActivity splash = launch();
        for (int i = 0; i < 4 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        }
    }
}
