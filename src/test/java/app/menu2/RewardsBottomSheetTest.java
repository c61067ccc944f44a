package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 52: the home's rewards button lists the backend's reward objectives; picking one opens the profile to complete. */
@RunWith(RobolectricTestRunner.class)
public class RewardsBottomSheetTest extends AppTestCase {
    @Test
    public void listsTheObjectives() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) activity.getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        View button = home.binding.statusBinding.actionButton;
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RewardsBottomSheet sheet = home.getPendingOrder();
        assertEquals(backend.requests().toString(), 2, sheet.getBinding().getExtra().getAdapter().getItemCount());
        sheet.getBinding().getExtra().measure(0, 0);
        sheet.getBinding().getExtra().layout(0, 0, 1000, 2000);
        sheet.getBinding().getExtra().getChildAt(0).findViewById(com.quadadex.R.id.menuItemBottomButtons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CompleteProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
