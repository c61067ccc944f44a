package app.history.orderlisteners;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.R;
import com.quadadex.history.views.OrderFragment;
import com.quadadex.history.views.OrderFragmentTest;
import com.quadadex.history.views.OrdersFragmentTest;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import json.GsonProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 44: on an order's details, CANCEL ORDER and then "Yes, cancel" cancels the order on the backend. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderDialogTest extends AppTestCase {
    @Test
    public void confirmingTheDialogCancelsTheOrder() throws Exception {
        signIn();
        AppPreferences.getInstance().saveOrderStore(GsonProvider.getGson().fromJson(get("locations/1").getJSONObject("data").toString(), Store.class));
        String id = OrdersFragmentTest.placeOrder(backend, "101");
        NavigationActivity activity = OrderFragmentTest.openDetails();
        View cancel = activity.findViewById(R.id.cancelOrderButton);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.appNavHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> ((OrderFragment) host).getListener() != null && ((OrderFragment) host).getListener().getView() != null);
        ((OrderFragment) host).getListener().getView().findViewById(R.id.no_order_button).performClick();
        waitFor(() -> backend.order(id).getAsJsonObject("attributes").get("status").getAsString().startsWith("cancel"));
        assertEquals("cancelled-by-customer", backend.order(id).getAsJsonObject("attributes").get("status").getAsString());
        waitFor(() -> cancel.getVisibility() == View.GONE);
        assertEquals(View.GONE, cancel.getVisibility());
    }
}
