package com.quadadex.digitalcoupons.views;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 26: the digital coupons screen lists the backend's coupon campaigns; availing one with an empty
 * bag asks for items first. (The app's graph has no route to this screen, so it is added to the
 * content host the app's screens share.)
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalCouponsFragmentTest extends AppTestCase {
    @Test
    public void listsTheCouponsAndAnEmptyBagCannotAvailOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_promotions);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        DigitalCouponsFragment coupons = new DigitalCouponsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, coupons).commitNow();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) coupons.requireView()).getChildAt(0);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(backend.requests().toString(), 2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(2131362007).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please add items to your cart to avail this offer",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
