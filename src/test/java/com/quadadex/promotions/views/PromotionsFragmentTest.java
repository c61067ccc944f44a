package com.quadadex.promotions.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: the side menu's promotions ask the backend for the campaigns the bag qualifies for and
 * list them (none: the empty layout); a campaign's REDEEM THIS PROMO opens the cart priced with its
 * discount and name.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsFragmentTest extends CheckoutTestCase {
    @Test
    public void aCampaignTheBagQualifiesForIsListedAndPickedIntoTheCart() throws Exception {
        MainActivity main = launchForPickup();
        // an empty bag meets no campaign's minimum: the empty layout says so
        sideMenu(main, "Promotions");
        waitFor(() -> backend.requests().contains("POST /promotions") && shown(main, "No promo is available") != null);
        assertNotNull(shown(main, "No promo is available"));
        tap(main.findViewById(R.id.iv_back));
        closePopup(main); // shown again with the home

        addBurger(main);
        tap(main.findViewById(R.id.iv_back));
        sideMenu(main, "Promotions");
        waitFor(() -> main.findViewById(R.id.campaignsList) != null && ((RecyclerView) main.findViewById(R.id.campaignsList)).getChildCount() > 0);
        RecyclerView list = main.findViewById(R.id.campaignsList);
        // a 20 SAR bag meets the 10% campaign's 20 SAR minimum, not the 5 SAR one's 30
        assertEquals(1, list.getChildCount());
        assertEquals("10% off", ((TextView) list.getChildAt(0).findViewById(R.id.digitalName)).getText().toString());
        assertNull(shown(main, "No promo is available"));

        tap(main, "10% off");
        tap(main, "REDEEM THIS PROMO");
        // the cart opens priced on the stand-in's quote with the campaign: 20 SAR less 10%, VAT 15%
        waitFor(() -> main.findViewById(R.id.total) != null && "21 SAR".contentEquals(((TextView) main.findViewById(R.id.total)).getText()));
        assertEquals(R.id.cartFragment, main.navController.getCurrentDestination().getId());
        assertEquals("11", AppPreferences.getInstance().getCampaignPromo().getId());
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /orders/quote"));
        assertEquals("-2 SAR", ((TextView) main.findViewById(R.id.footerLabel)).getText().toString());
        assertEquals("21 SAR", ((TextView) main.findViewById(R.id.total)).getText().toString());
        // the promo card names the campaign (showCampaign); the coupon reset that follows leaves it
        TextView name = main.findViewById(R.id.promoLabel);
        assertTrue(name.isShown());
        assertEquals("10% off", name.getText().toString());
    }
}
