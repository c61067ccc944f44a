package com.quadadex.digitalcoupons.views;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import com.quadadex.notification.views.NotificationsFragmentTest;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.main.MainActivity;
import com.quadadex.menu.MenuTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 26: a notification that links a coupon campaign opens the digital coupons screen with the
 * backend's coupon campaigns; availing one with an empty bag asks for items first.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalCouponsFragmentTest extends MenuTestCase {
    @Test
    public void theOffersNotificationOpensTheCoupons() throws Exception {
        signIn();
        MainActivity main = home();
        NotificationsFragmentTest.openInbox(main);
        NotificationsFragmentTest.touch(NotificationsFragmentTest.row(main, "Weekend offer"), 0);
        waitFor(() -> shown(main, "AVAIL NOW") != null);
        RecyclerView list = (RecyclerView) ((android.view.View) shown(main, "AVAIL NOW").getParent()).getParent();
        assertEquals(backend.requests().toString(), 2, list.getAdapter().getItemCount());

        tap(main, "AVAIL NOW");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please add items to your cart to avail this offer",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
