package com.quadadex.loyalty;

import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;

/** The loyalty and rewards jobs' start: a signed-in customer with points who opens the app again. */
public abstract class LoyaltyTestCase extends AppTestCase {
    protected String customerId;

    /** The main screen of a returning signed-in customer holding points (the earlier launch moved the session out of the old preferences). */
    protected MainActivity signedInMain(int points) throws InterruptedException {
        customerId = signIn();
        backend.addPoints(customerId, points);
        AppPreferences.getInstance().prefs.edit().putBoolean("isAuthCredentialMigrated", true).commit();
        return launchMain();
    }

    /** The home screen the main screen shows first, once its menu is up. */
    protected static NewMenuHomePageFragment home(MainActivity main) throws InterruptedException {
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
        waitFor(() -> home.binding.infoBinding.getViewAll().isShown());
        return home;
    }
}
