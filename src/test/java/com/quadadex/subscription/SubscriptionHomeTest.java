/*
 * One test switches the app to subscriptions from the side menu and gives a meal plan's first meal
 * a pickup branch and time. The side menu finishes the main screen, and the splash started after
 * it opens a new MainActivity on the subscription home with MODE_KEY 2 saved. From that home a
 * calorie card starts SeeMealActivity and the plan's name starts PreMadeStep1Activity. The branch
 * is chosen in a separate activity whose result is handed back by hand. The time is set on a
 * sliding panel that settle steps, since no frames are drawn.
 */
package com.quadadex.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.splash.SplashActivity;
import com.quadadex.subscription.branch.PickupBranchActivity;
import com.quadadex.subscription.premade.views.PreMadeStep1Activity;
import com.quadadex.subscription.seemeal.SeeMealActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.text.SimpleDateFormat;
import java.util.Locale;
import model.MealPlan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 47: meal-plan subscriptions, from the side menu's Subscriptions (mode 2). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionHomeTest extends AppTestCase {
    /** Waits for the plan's sheet to slide to state (Robolectric draws no frames: its slide, run from computeScroll, is stepped here). */
    private static void settle(PreMadeStep1Activity plan, SlidingUpPanelLayout.PanelState state) throws InterruptedException {
        SlidingUpPanelLayout sheet = plan.findViewById(R.id.slidingPanelMain);
        // computeScroll advances the slide one step each time the condition is asked, and waitFor
        // asks it once per round.
        waitFor(() -> { sheet.computeScroll(); return sheet.getPanelState() == state; });
        // Runs what was posted once the panel reached its state before the state is asserted;
        // waitFor itself returns without failing on timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(state, sheet.getPanelState());
    }

    /** The side menu's Subscriptions restarts the app in mode 2 on the subscription home; a plan's breakfast gets a pickup branch and time. */
    @Test
    public void aPlansBreakfastIsPickedUpFromAChosenBranch() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Subscriptions");
        assertTrue(main.isFinishing());
        // The splash is built first from the side menu's intent, then the main screen from the
        // intent the splash starts.
        MainActivity home = next(next(main, SplashActivity.class), MainActivity.class);
        assertEquals(2, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        assertEquals(R.id.nav_subscription_home, home.navController.getCurrentDestination().getId());
        tap(home, "3200 avg cal/meal");
        next(home, SeeMealActivity.class);
        tap(home, "Keto Breakfast and Lunch Plan Lite (40 meals)");
        PreMadeStep1Activity plan = next(home, PreMadeStep1Activity.class);

        tap(plan, "SELECT BRANCH");
        PickupBranchActivity branches = next(plan, PickupBranchActivity.class);
        // CONFIRM takes no tap before a branch is chosen
        assertFalse(branches.findViewById(R.id.confirm).isClickable());
        // Malqa can lie below the first screenful of branches, so the list is dragged until a view
        // shows it.
        scrollTo(branches, branches.findViewById(R.id.stores_list), "Malqa");
        tap(branches, "Malqa");
        tap(branches.findViewById(R.id.confirm));
        assertTrue(branches.isFinishing());
        // Robolectric does not deliver results itself: the branch screen's result intent is passed
        // to plan as the answer to the request that started branches.
        shadowOf(plan).receiveResult(branches.getIntent(), Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        waitFor(() -> shown(plan, "BRANCH SET") != null);
        assertNotNull(shown(plan, "BRANCH SET"));
        assertNotNull(shown(plan, "Malqa"));
        // The next tap waits for the BRANCH SET message to go again.
        waitFor(() -> shown(plan, "BRANCH SET") == null);

        tap(plan, "SET PICKUP TIME");
        settle(plan, SlidingUpPanelLayout.PanelState.EXPANDED);
        tap(plan, "CONFIRM");
        settle(plan, SlidingUpPanelLayout.PanelState.HIDDEN);
        assertNotNull(shown(plan, "TIME SET"));
        // mealPlans holds untyped entries, hence the cast; index 0 is the breakfast.
        MealPlan breakfast = (MealPlan) plan.mealPlans.get(0);
        // The expected time is the picker's date formatted as hh:mm a in the US locale, for
        // example 08:30 AM, the form kept in pickupTime.
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(((SingleDateAndTimePicker) plan.findViewById(R.id.datePicker)).getDate());
        assertEquals("Malqa", breakfast.branchName);
        assertEquals(time, breakfast.pickupTime);
        assertEquals("2", breakfast.branchId);
        assertNotNull(shown(plan, time));
        // The branch list was loaded from the first page of locations.
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /locations?page=1"));
    }
}
