package com.quadadex.notification.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        RecyclerView list = openInbox();
        // The two notifications sent to everyone and the customer's own one.
        assertEquals(backend.requests().toString(), 3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Your order is ready", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    /** A row swiped toward the start deletes that notification on the backend; the inbox reloads without it. */
    @Test
    public void swipingARowDeletesItsNotification() throws Exception {
        String id = backend.notify(signIn(), "Your order is ready", "Collect it at the counter");
        RecyclerView list = openInbox();
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() - 10f, to = 10f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.requests().toString(), backend.requests().contains("DELETE /notifications/" + id));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static RecyclerView openInbox() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_notifications);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }
}
