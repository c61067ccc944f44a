package com.quadadex.notification.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

/** Job 24: a signed-in customer opens the notifications inbox and sees the backend's notifications, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest extends AppTestCase {
    @Test
    public void theInboxListsTheCustomersNotificationsNewestFirst() throws Exception {
        backend.notify(signIn(), "Your order is ready", "Collect it at the counter");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_notifications);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // The two notifications sent to everyone and the customer's own one.
        assertEquals(backend.requests().toString(), 3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Your order is ready", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
