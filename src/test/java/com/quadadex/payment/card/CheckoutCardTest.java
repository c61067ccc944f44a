package com.quadadex.payment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.checkout.CheckoutStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import payment.dialogs.SavedCardsDialog;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 33: in the first application (gateway "checkout") a card order goes to the saved cards: a new
 * card is tokenised in Checkout's form, 3-D Secure approves the payment made with the token, and the
 * card may be saved; a saved card is chosen and paid with its CVV, and one can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCardTest extends CardTestCase {
    @Test
    public void aNewCardIsTokenisedAuthenticatedAndSaved() throws Exception {
        CheckoutStandIn.setApprove(true);
        PaymentActivity payment = placeCardOrder();
        payWithNewCard(payment, "4242424242424242");
        tap(payment, "SAVE");
        next(payment, OrderCompleteActivity.class);
        assertEquals("paid", onlyOrder().get("payment-status").getAsString());
        List<JsonObject> cards = backend.cards(customerId);
        assertEquals(1, cards.size());
        assertEquals("4242", cards.get(0).getAsJsonObject("attributes").get("last4-digits").getAsString());
        assertEquals("VISA", cards.get(0).getAsJsonObject("attributes").get("brand").getAsString());
    }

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

    @Test
    public void aSavedCardIsDeletedAndAnotherPaysWithItsCvv() throws Exception {
        CheckoutStandIn.setApprove(true);
        customerId = signIn();
        // cards saved on earlier orders, as the account screen left them on the device
        JsonObject deleted = backend.saveCard(customerId, "visa", "1111", "tok_saved_visa", "01/29");
        JsonObject kept = backend.saveCard(customerId, "mastercard", "4444", "tok_saved_master", "02/30");
        AppPreferences.getInstance().saveCustomerCards(new Gson().toJson(backend.cards(customerId)));
        PaymentActivity payment = placeCardOrder();
        tap(payment, "EDIT");
        RecyclerView rows = payment.paymentMethodsDialog.getDialog().findViewById(R.id.recycler_view_cards);
        waitFor(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0).findViewById(R.id.btnDelete));
        tap(payment, "DELETE");
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(backend.requests().contains("DELETE /customers/me/cards/" + deleted.get("id").getAsString()));
        assertEquals(1, backend.cards(customerId).size());
        assertEquals(kept.get("id"), backend.cards(customerId).get(0).get("id"));

        // back to choosing (DONE), then the kept card and PROCEED
        SavedCardsDialog cards = payment.paymentMethodsDialog;
        tap(cards.editButton);
        tap(rows.getChildAt(0));
        tap(cards.proceedButton);
        ((EditText) payment.loyaltyDialog.getDialog().findViewById(R.id.edit_text_cvv)).setText("321");
        tap(payment.loyaltyDialog.getDialog().findViewById(R.id.text_view_confirm));
        next(payment, OrderCompleteActivity.class);
        assertEquals("paid", onlyOrder().get("payment-status").getAsString());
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
