package com.quadadex.payment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.actions.PromoDialogFragment;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.order.views.OrderTestCase;
import com.quadadex.payment.views.PaymentActivity;
import java.time.Duration;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route of the cart and payment jobs, from the app's start: a returning signed-in customer
 * launches the app, closes the launch popup, answers the home's first-run order-type chooser with
 * store pickup at Olaya, adds the menu's Classic Burger, opens the cart with the toolbar's cart,
 * checks out (order confirmation, upsell step) and reaches the payment screen.
 */
public abstract class CheckoutTestCase extends OrderTestCase {
    protected String customerId;
    /** Loyalty points the customer holds on the backend before the launch. */
    protected int points;

    /** The home, the launch popup closed and store pickup at Olaya chosen on the first-run chooser (its screen's CONFIRM, then back). */
    protected MainActivity launchForPickup() throws Exception {
        return launchForPickup("Olaya");
    }

    /** As {@link #launchForPickup()}, at the store named store. */
    protected MainActivity launchForPickup(String store) throws Exception {
        customerId = signIn();
        if (points > 0) backend.addPoints(customerId, points);
        return pickup(home(), store);
    }

    /** From the home: the Burgers category, its Classic Burger, the named choices (as "Double"), ADD on the item screen. */
    protected static void addBurger(MainActivity main, String... choices) throws Exception {
        tap(main, "Burgers");
        tap(main, "Classic Burger");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView quantity = item.findViewById(R.id.quantity_upsell);
        waitFor(() -> "1".contentEquals(quantity.getText()));
        for (String choice : choices) tap(item, choice);
        tap(item.findViewById(R.id.add));
        waitFor(item::isFinishing);
    }

    /** The toolbar's cart; the promo list it opens with is closed with its X. Returns the cart's item rows. */
    protected static RecyclerView openCart(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.iv_cart));
        return cart(main);
    }

    /** The cart as it opens: the promo list it opens with is closed with its X. Returns the cart's item rows. */
    protected static RecyclerView cart(MainActivity main) throws Exception {
        waitFor(() -> promoList(main) != null);
        // The cart loads as its view is made and again as it resumes, and a load's promotions answering while the list
        // is closed open it anew: a user closes it each time it shows, until the cart is still (about 2 s).
        for (int quiet = 0; quiet < 100; quiet++) {
            if (promoList(main) != null) {
                tap(promoList(main).findViewById(R.id.closePromoDialogButton));
                quiet = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        RecyclerView items = main.findViewById(R.id.itemList);
        assertNotNull("the cart is not shown", items);
        waitFor(() -> items.getChildCount() > 0);
        return items;
    }

    /** PLACE ORDER and CONFIRM on the order confirmation: the upsell step, whose list is returned. */
    protected static RecyclerView checkout(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.placeOrder));
        waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.btnConfirmOrder) != null);
        tap(shownDialog().findViewById(R.id.btnConfirmOrder));
        waitFor(() -> main.findViewById(R.id.upsellRecycler) != null && ((RecyclerView) main.findViewById(R.id.upsellRecycler)).getChildCount() > 0);
        return main.findViewById(R.id.upsellRecycler);
    }

    /** The upsell step's button (SKIP, or ADD AND CONTINUE once an extra is chosen): the payment screen, its totals loaded. */
    protected static PaymentActivity pay(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.skipButton));
        PaymentActivity payment = next(main, PaymentActivity.class);
        waitFor(() -> payment.findViewById(R.id.cashContainer) != null && ((TextView) payment.findViewById(R.id.total)).length() > 0);
        settle(); // the screen's quotes answered (each answer resets the bank-points controls)
        return payment;
    }

    /** The whole route: payment for one Classic Burger picked up at Olaya, the upsell skipped. */
    protected PaymentActivity payForBurger() throws Exception {
        MainActivity main = launchForPickup();
        addBurger(main);
        openCart(main);
        checkout(main);
        return pay(main);
    }

    /** The attributes of the order placed last on the stand-in. */
    protected JsonObject lastOrder() {
        List<JsonObject> orders = backend.orders();
        return orders.get(orders.size() - 1).getAsJsonObject("attributes");
    }

    /** Cash and PLACE ORDER on the payment screen: the order complete screen. */
    protected static OrderCompleteActivity payCash(PaymentActivity payment) throws Exception {
        tap(payment.findViewById(R.id.cashContainer));
        tap(payment.findViewById(R.id.placeOrder));
        return next(payment, OrderCompleteActivity.class);
    }

    /** The cart's promo list (its PromoDialogFragment's dialog, the one on top) while it shows, else null. */
    protected static Dialog promoList(MainActivity main) {
        Dialog list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Dialog d = f instanceof PromoDialogFragment ? ((PromoDialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing() && (list == null || dialogOver(d.getWindow().getDecorView()) == null)) list = d;
        }
        return list;
    }

    /** The dialog shown last, when it is still showing. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
