package com.quadadex.cart.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 27: in the cart the customer taps + on the burger; the cart then holds two of them. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest extends CheckoutTestCase {
    @Test
    public void plusRaisesTheItemsQuantity() throws Exception {
        signInWithBurgerInCart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.cartFragment);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView items = activity.findViewById(R.id.itemList);
        waitFor(() -> items.getChildCount() > 0);
        CartMenuItemViewHolder row = (CartMenuItemViewHolder) items.getChildViewHolder(items.getChildAt(0));
        row.plus.performClick();
        waitFor(() -> AppPreferences.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity() == 2);
        assertEquals(2, AppPreferences.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
    }
}
