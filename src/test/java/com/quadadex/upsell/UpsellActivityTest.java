package com.quadadex.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 29: before paying, the customer adds one of the offered extras; it joins the cart and payment opens. */
@RunWith(RobolectricTestRunner.class)
public class UpsellActivityTest extends CheckoutTestCase {
    @Test
    public void anAddedExtraJoinsTheCartAndPaymentOpens() throws Exception {
        signInWithBurgerInCart();
        UpsellActivity activity = Robolectric.buildActivity(UpsellActivity.class, new Intent().putExtra("totalPrice", 23.0)).setup().get();
        waitFor(() -> activity.recyclerView.getChildCount() > 0);
        UpsellViewHolder row = (UpsellViewHolder) activity.recyclerView.getChildViewHolder(activity.recyclerView.getChildAt(0));
        String extraId = activity.presenter.upsellItems.get(0).getId();
        row.plus.performClick();
        activity.placeOrder.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MenuItem> cart = AppPreferences.getInstance().getCartMenuItems();
        assertEquals(2, cart.size());
        assertEquals(extraId, cart.get(1).getId());
        assertTrue(cart.get(1).getAttributes().isUpsell());
    }
}
