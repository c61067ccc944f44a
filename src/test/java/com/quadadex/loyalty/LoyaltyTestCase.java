package com.quadadex.loyalty;

import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;

/** The loyalty and rewards jobs' start: a signed-in customer with points who opens the app again. */
public abstract class LoyaltyTestCase extends AppTestCase {
    protected String customerId;

    /** The main screen of a returning signed-in customer whose points moved by these amounts (the earlier launch moved the session out of the old preferences). */
    protected MainActivity signedInMain(int... points) throws InterruptedException {
        customerId = signIn();
        for (int p : points) backend.addPoints(customerId, p);
        AppPreferences.getInstance().prefs.edit().putBoolean("isAuthCredentialMigrated", true).commit();
        return launchMain();
    }

    /** The loyalty card a signed-in customer holding points opens from the side menu, once its data is in. */
    protected LoyaltyActivity loyaltyCard(int... points) throws InterruptedException {
        MainActivity main = signedInMain(points);
        sideMenu(main, "Loyalty");
        LoyaltyActivity card = next(main, LoyaltyActivity.class);
        waitFor(() -> card.tvPoints.getText().length() > 0);
        return card;
    }

    /** The home screen the main screen shows first, once its menu is up and the launch popup is closed. */
    protected static NewMenuHomePageFragment home(MainActivity main) throws InterruptedException {
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
        waitFor(() -> home.binding.infoBinding.getViewAll().isShown());
        closeDialog();
        return home;
    }
}
