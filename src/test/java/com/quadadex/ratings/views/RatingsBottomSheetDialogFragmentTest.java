/*
 * One test signs in, makes the backend hold a finished pickup order and launches the main screen,
 * which adds the ratings sheet under the tag RatingsBottomSheetDialogFragment. The sheet's
 * ratingsList alternates a topic label and a RadioGroup, so children 0 and 2 are the Food and
 * Service labels and 1 and 3 their groups. Tapping child 4 of the first group and child 3 of the
 * second gives ratings 5 and 4. The backend records these as two ratings on the order's id, and a
 * thank-you toast follows.
 */
package com.quadadex.ratings.views;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.history.OrdersTestCase;
import com.quadadex.main.MainActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 46: on the main screen, the customer's last order once finished is rated, topic by topic, and the ratings reach the backend. */
@RunWith(RobolectricTestRunner.class)
public class RatingsBottomSheetDialogFragmentTest extends OrdersTestCase {
    @Test
    public void theFinishedLastOrderIsRatedFromTheMainScreen() throws Exception {
        signIn();
        String id = pickupOrder("finished");
        MainActivity main = launchMain();
        // The sheet is not there when launchMain returns; the wait runs the looper until the
        // fragment manager holds it under that tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment") != null);
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment");
        LinearLayout topics = sheet.getDialog().findViewById(R.id.ratingsList);
        assertEquals("Food", ((TextView) topics.getChildAt(0)).getText().toString());
        assertEquals("Service", ((TextView) topics.getChildAt(2)).getText().toString());
        tap(((RadioGroup) topics.getChildAt(1)).getChildAt(4));
        tap(((RadioGroup) topics.getChildAt(3)).getChildAt(3));
        tap(sheet.getDialog().findViewById(R.id.sendRatings));
        waitFor(() -> backend.ratings().size() == 2);
        // Keyed by topic, so the check does not depend on the order the backend lists the ratings
        // in; each must still name the order's id.
        Map<String, Integer> given = new HashMap<>();
        for (JsonObject rating : backend.ratings()) {
            JsonObject a = rating.getAsJsonObject("attributes");
            assertEquals(id, a.get("order").getAsString());
            given.put(a.get("topic").getAsString(), a.get("rating").getAsInt());
        }
        assertEquals(Map.of("Food", 5, "Service", 4), given);
        // The toast can follow the requests, so Robolectric's latest toast text is polled.
        waitFor(() -> "Thank you for rating your order".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thank you for rating your order", ShadowToast.getTextOfLatestToast());
    }
}
