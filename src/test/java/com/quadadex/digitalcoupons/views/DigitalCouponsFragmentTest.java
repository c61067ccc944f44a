package com.quadadex.digitalcoupons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.notification.views.NotificationsFragmentTest;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 26: a notification that links a coupon campaign opens the digital coupons screen with the
 * backend's coupon campaigns; AVAIL NOW with a bag checks the coupon against the bag's quote (no
 * order is placed) and keeps it, and checkout then places one order with its discount.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalCouponsFragmentTest extends CheckoutTestCase {
    @Test
    public void aCouponAvailedFromTheOffersNotificationDiscountsTheOneOrderPlaced() throws Exception {
        MainActivity main = launchForPickup();
        addBurger(main);
        tap(main.findViewById(R.id.iv_back));
        NotificationsFragmentTest.openInbox(main);
        NotificationsFragmentTest.touch(NotificationsFragmentTest.row(main, "Weekend offer"), 0);
        waitFor(() -> shown(main, "AVAIL NOW") != null);
        RecyclerView list = (RecyclerView) ((android.view.View) shown(main, "AVAIL NOW").getParent()).getParent();
        assertEquals(backend.requests().toString(), 2, list.getAdapter().getItemCount());

        tap(main, "AVAIL NOW");
        waitFor(() -> shown(main, "Coupon applied") != null);
        assertNotNull(backend.requests().toString(), shown(main, "Coupon applied"));
        assertEquals("WELCOME10", AppPreferences.getInstance().getCouponCode());
        // the coupon was priced on the bag's quote; nothing is placed until checkout
        assertEquals(backend.requests().toString(), 0, backend.orders().size());
        closeDialog();

        openCart(main);
        checkout(main);
        PaymentActivity payment = pay(main);
        payCash(payment);
        assertEquals(1, backend.orders().size());
        JsonObject order = lastOrder();
        assertEquals("WELCOME10", order.get("coupon").getAsString());
        assertEquals(2.0, order.get("discount").getAsDouble(), 0.001);
    }
}
