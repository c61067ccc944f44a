package com.quadadex.loyalty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.popup.PopupFragment;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import json.GsonProvider;
import org.robolectric.android.controller.ActivityController;

/** The loyalty and rewards jobs' start: a signed-in customer with points who opens the app again. */
public abstract class LoyaltyTestCase extends AppTestCase {
    protected String customerId;
    /** The main screen signedInMain opened, as the system drives it (left for another screen, come back to). */
    protected ActivityController<MainActivity> mainScreen;

    /** The main screen of a returning signed-in customer (store pickup at Malqa chosen on an earlier launch) whose points moved by these amounts. */
    protected MainActivity signedInMain(int... points) throws Exception {
        customerId = signIn();
        for (int p : points) backend.addPoints(customerId, p);
        AppPreferences.getInstance().saveOrderType(OrderType.PICKUP);
        AppPreferences.getInstance().saveOrderStore(GsonProvider.getGson().fromJson(get("locations/1").getJSONObject("data").toString(), Store.class));
        mainScreen = launchMain(null);
        return mainScreen.get();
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

    /** The home screen the main screen shows first, once its menu is up and the popup the launch opens over it is closed. */
    protected static NewMenuHomePageFragment home(MainActivity main) throws InterruptedException {
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) host.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> home.binding.footer.getViewAll().isShown());
        // the application's popup opens once the home's menu is in (the backend answers in real time)
        for (int i = 0; i < 5 && popup(host) == null; i++) waitFor(() -> popup(host) != null);
        Dialog popup = popup(host);
        if (popup != null) popup.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Dialog popup(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof PopupFragment && ((PopupFragment) f).getDialog() != null && ((PopupFragment) f).getDialog().isShowing()) return ((PopupFragment) f).getDialog();
        }
        return null;
    }
}
