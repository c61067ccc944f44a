package com.quadadex.payment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.checkout.CheckoutStandIn;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.account.views.AccountActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.views.PaymentActivity;
import payment.dialogs.SavedCardsDialog;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 33: in the first application (gateway "checkout") a card order goes to the saved cards: a new
 * card is tokenised in Checkout's form, 3-D Secure approves the payment made with the token, and the
 * card may be saved; the account screen loads the saved cards to the device, where the next order's
 * saved cards list them: one is chosen and paid with its CVV, and one can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCardTest extends CardTestCase {
    /** A declined card leaves the form open for the same order, and the next card pays it: no new order. */
    @Test
    public void aDeclinedCardIsRetriedInTheSameForm() throws Exception {
        PaymentActivity payment = placeCardOrder();
        View form = payWithNewCard(payment, "4000000000000002");
        settle();
        assertTrue(payment.paymentDialog.getDialog().isShowing());
        assertFalse(backend.requests().contains("POST /payments"));
        assertEquals("unpaid", onlyOrder().get("payment-status").getAsString());

        CheckoutStandIn.setApprove(true);
        typeCard(form, "checkout_", "5555555555554444");
        tap(form.findViewWithTag("checkout_pay"));
        tap(payment, "NO THANKS");
        next(payment, OrderCompleteActivity.class);
        assertEquals("paid", onlyOrder().get("payment-status").getAsString());
        assertEquals(0, backend.cards(customerId).size());
    }

    /**
     * A new card tokenised, paid through 3-D Secure and saved on the first order reaches the device when Menu
     * Account loads the customer's cards; the next order lists it with a card saved on an earlier order: that one
     * is deleted, and the new one pays with its CVV.
     */
    @Test
    public void aNewCardIsSavedThenListedOnTheNextOrderWhereAnotherIsDeletedAndItPaysWithItsCvv() throws Exception {
        CheckoutStandIn.setApprove(true);
        customerId = signIn();
        JsonObject earlier = backend.saveCard(customerId, "mastercard", "4444", "tok_saved_master", "02/30");
        PaymentActivity payment = placeCardOrder();
        payWithNewCard(payment, "4242424242424242");
        tap(payment, "SAVE");
        OrderCompleteActivity complete = next(payment, OrderCompleteActivity.class);
        assertEquals("paid", lastOrder().get("payment-status").getAsString());
        List<JsonObject> cards = backend.cards(customerId);
        assertEquals(2, cards.size());
        assertEquals("4242", cards.get(1).getAsJsonObject("attributes").get("last4-digits").getAsString());
        assertEquals("VISA", cards.get(1).getAsJsonObject("attributes").get("brand").getAsString());

        // ORDER AGAIN (the placed order took its order type and store): the popup closed, pickup at Olaya, then
        // Menu Account: the account loads the saved cards and lists them
        tap(complete, "ORDER AGAIN");
        MainActivity main = next(complete, MainActivity.class);
        closePopup(main);
        pickup(main, "Olaya");
        sideMenu(main, "Account");
        AccountActivity account = next(main, AccountActivity.class);
        waitFor(() -> shown(account, "4242") != null);
        assertNotNull(shown(account, "4242"));
        assertNotNull(shown(account, "4444"));
        // the back key (the account's toolbar shows no back) brings the main screen to the front with the intent it hands it
        account.onBackPressed();
        Intent back = started(account);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        shadowOf(Looper.getMainLooper()).idle();

        // the next order: card, PLACE ORDER NOW lists both; EDIT, the earlier card's delete, DELETE
        addBurger(main);
        openCart(main);
        checkout(main);
        payment = pay(main);
        tap(payment.findViewById(R.id.cardContainer));
        tap(payment.findViewById(R.id.placeOrder));
        tap(payment, "EDIT");
        RecyclerView rows = payment.paymentMethodsDialog.getDialog().findViewById(R.id.recycler_view_cards);
        waitFor(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0).findViewById(R.id.btnDelete));
        tap(payment, "DELETE");
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(backend.requests().contains("DELETE /customers/me/cards/" + earlier.get("id").getAsString()));
        assertEquals(1, backend.cards(customerId).size());
        assertEquals(cards.get(1).get("id"), backend.cards(customerId).get(0).get("id"));

        // back to choosing (DONE), then the new card and PROCEED, its CVV
        SavedCardsDialog dialog = payment.paymentMethodsDialog;
        tap(dialog.editButton);
        tap(rows.getChildAt(0));
        tap(dialog.proceedButton);
        ((EditText) payment.loyaltyDialog.getDialog().findViewById(R.id.edit_text_cvv)).setText("321");
        tap(payment.loyaltyDialog.getDialog().findViewById(R.id.text_view_confirm));
        waitFor(payment::isFinishing); // it opens the order complete screen as it closes
        next(payment, OrderCompleteActivity.class);
        assertEquals(2, backend.orders().size());
        assertEquals("paid", lastOrder().get("payment-status").getAsString());
    }

    /** USE NEW CARD: number typed and paid in Checkout's form, which is returned. */
    private static View payWithNewCard(PaymentActivity payment, String number) throws Exception {
        tap(payment, "USE NEW CARD");
        View form = payment.paymentDialog.getDialog().getWindow().getDecorView();
        typeCard(form, "checkout_", number);
        tap(form.findViewWithTag("checkout_pay"));
        return form;
    }
}
