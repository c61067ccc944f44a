/*
 * Exercises the notifications inbox opened from the side menu: opening a row, swiping a row to
 * delete it, and a delete the backend refuses when signed out. openInbox waits until the list has
 * an adapter with rows and laid-out children. row climbs from a shown text to its list row. touch
 * builds the finger's motion events and sends them to the list itself, so its swipe handler sees
 * them. The row counts rely on the backend holding two notifications for everyone plus any sent to
 * the signed-in customer.
 */
package com.quadadex.notification.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.menu.MenuTestCase;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 24: the side menu's Notifications opens the inbox, newest first; a row opens its notification, a swipe deletes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest extends MenuTestCase {
    @Test
    public void aRowOpensItsNotification() throws Exception {
        // The notification sent to the signed-in customer is the third one and the newest, which
        // is why it is the first row.
        backend.notify(signIn(), "Your order is ready", "Collect it at the counter");
        MainActivity main = home();
        RecyclerView list = openInbox(main);
        // The two notifications sent to everyone and the customer's own one.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Your order is ready", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // A dx of 0 makes touch send only a down and an up, which is a tap on the row.
        touch(row(main, "New meal"), 0);
        // The wait covers both the destination change and the notification's body text, since
        // either may appear after the other.
        waitFor(() -> main.navController.getCurrentDestination().getId() == R.id.nav_notification && shown(main, "Try the Classic Meal") != null);
        assertEquals(R.id.nav_notification, main.navController.getCurrentDestination().getId());
        assertNotNull(shown(main, "New meal"));
        assertNotNull(shown(main, "Try the Classic Meal"));
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /notifications/"));
    }

    /** A row swiped toward the start deletes that notification on the backend; the inbox reloads without it. */
    @Test
    public void swipingARowDeletesItsNotification() throws Exception {
        String id = backend.notify(signIn(), "Your order is ready", "Collect it at the counter");
        MainActivity main = home();
        RecyclerView list = openInbox(main);
        // The finger starts 10 pixels inside the row's right edge and moves by the list width less
        // 20. On a full-width row it ends 10 pixels from the left edge, a swipe toward the start.
        touch(list.getChildAt(0), -(list.getWidth() - 20f));
        // The count falls from 3 to 2 only once the inbox reloads after the delete.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.requests().toString(), backend.requests().contains("DELETE /notifications/" + id));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Signed out, the backend refuses a swiped row's delete: the inbox says so, not that it was deleted, and keeps the row. */
    @Test
    public void aRefusedDeleteIsNotShownAsDeleted() throws Exception {
        MainActivity main = home();
        RecyclerView list = openInbox(main);
        // The toast count is read before the swipe so that only toasts caused by this swipe are
        // counted.
        int toasts = ShadowToast.shownToastCount();
        touch(list.getChildAt(0), -(list.getWidth() - 20f));
        // Waiting for either outcome lets the test fail on a wrong "deleted" message instead of
        // timing out.
        waitFor(() -> ShadowToast.shownToastCount() > toasts || shown(main, "Notification Deleted") != null);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("DELETE /notifications/"));
        assertNull(shown(main, "Notification Deleted"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Signed out, only the two notifications for everyone are listed, and both remain.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    public static RecyclerView openInbox(MainActivity main) throws InterruptedException {
        sideMenu(main, "Notifications");
        waitFor(() -> main.findViewById(R.id.recycler_view) != null);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Adapter, item count and child count are all checked, because touch needs a laid-out
        // child and not just a filled adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The inbox row that shows text. */
    public static View row(MainActivity main, String text) {
        View row = shown(main, text);
        Assert.assertNotNull("no row says " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** A finger on the shown row, moved by dx before it lifts (0: a tap). The list's swipe handler takes the touch. */
    public static void touch(View row, float dx) {
        Assert.assertTrue(row + " is not shown", row.isShown());
        uncovered(row);
        RecyclerView list = (RecyclerView) row.getParent();
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        // The start point is vertically centred, 10 pixels inside the right edge, so a leftward
        // drag has nearly the row's full width to travel.
        float x = at[0] + row.getWidth() - 10f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A swipe passes through dx/2 before reaching dx, so the handler sees two steps of
        // movement rather than one jump. In each pair, the second value is the x offset from the
        // start point.
        float[][] moves = dx == 0 ? new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_UP, 0}}
                : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dx / 2}, {MotionEvent.ACTION_MOVE, dx}, {MotionEvent.ACTION_UP, dx}};
        for (float[] move : moves) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) move[0], x + move[1], y, 0);
            // Events are built in screen coordinates and shifted by the list's screen origin,
            // because dispatchTouchEvent takes coordinates in the receiving view's frame.
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
        }
        // Idling the main looper runs the work the gesture posted before the caller checks
        // results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
