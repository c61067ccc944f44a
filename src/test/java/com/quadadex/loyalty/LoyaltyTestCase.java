package com.quadadex.loyalty;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import json.GsonProvider;
import org.robolectric.shadows.ShadowDialog;

/** The loyalty and rewards jobs' start: a signed-in customer with points who opens the app again. */
public abstract class LoyaltyTestCase extends AppTestCase {
    protected String customerId;

    /** The main screen of a returning signed-in customer (store pickup at Malqa chosen on an earlier launch) whose points moved by these amounts. */
    protected MainActivity signedInMain(int... points) throws Exception {
        customerId = signIn();
        for (int p : points) backend.addPoints(customerId, p);
        AppPreferences.getInstance().saveOrderType(OrderType.PICKUP);
        AppPreferences.getInstance().saveOrderStore(GsonProvider.getGson().fromJson(get("locations/1").getJSONObject("data").toString(), Store.class));
        return launchMain();
    }

    /** The loyalty card a signed-in customer holding points opens from the side menu, once its data is in. */
    protected LoyaltyActivity loyaltyCard(int... points) throws Exception {
        MainActivity main = signedInMain(points);
        home(main);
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
        // the popup the application carries opens over the home once its menu is in (the backend answers in real time)
        for (int i = 0; i < 5 && !popupShown(); i++) waitFor(LoyaltyTestCase::popupShown);
        closeDialog();
        return home;
    }

    private static boolean popupShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
