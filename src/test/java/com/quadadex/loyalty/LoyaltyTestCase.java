package com.quadadex.loyalty;

import androidx.fragment.app.Fragment;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.testing.AppTestCase;
import org.robolectric.android.controller.ActivityController;

/** The loyalty and rewards jobs' start: a signed-in customer with points who opens the app again. */
public abstract class LoyaltyTestCase extends AppTestCase {
    protected String customerId;
    /** The main screen signedInMain opened, as the system drives it (left for another screen, come back to). */
    protected ActivityController<MainActivity> mainScreen;

    /** The main screen of a returning signed-in customer whose points moved by these amounts: its popup closed, store pickup at Malqa chosen on the home's order-type chooser. */
    protected MainActivity signedInMain(int... points) throws Exception {
        customerId = signIn();
        for (int p : points) backend.addPoints(customerId, p);
        mainScreen = launchMain(null);
        return pickup(closePopup(mainScreen.get()), "Malqa");
    }

    /** The loyalty card a signed-in customer holding points opens from the side menu, once its data is in. */
    protected LoyaltyActivity loyaltyCard(int... points) throws Exception {
        MainActivity main = signedInMain(points);
        sideMenu(main, "Loyalty");
        LoyaltyActivity card = next(main, LoyaltyActivity.class);
        waitFor(() -> card.tvPoints.getText().length() > 0);
        return card;
    }

    /** The home screen the main screen shows first, once its menu is up. */
    protected static NewMenuHomePageFragment home(MainActivity main) throws InterruptedException {
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) host.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> home.binding.footer.getViewAll().isShown());
        return home;
    }
}
