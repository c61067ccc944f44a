package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 39: dining in at a store that asks for a table, the customer enters the table number; it is saved. */
@RunWith(RobolectricTestRunner.class)
public class DineInTableNumberDialogFragmentTest extends AppTestCase {
    @Test
    public void theTableNumberIsSaved() throws Exception {
        NavigationActivity activity = OrderTypeFragmentTest.openAndChoose(R.id.nav_order_type, OrderType.DINE_IN);
        RecyclerView stores = activity.findViewById(R.id.storesRecyclerView);
        View olaya = null;
        for (int i = 0; i < stores.getAdapter().getItemCount(); i++) {
            View row = stores.findViewHolderForAdapterPosition(i).itemView;
            if ("Olaya".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) olaya = row;
        }
        olaya.findViewById(R.id.container).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment") != null);
        DineInTableNumberDialogFragment dialog = (DineInTableNumberDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.table_number)).setText(" 12 ");
        dialog.getView().findViewById(R.id.confirm).performClick();
        assertEquals("12", AppPreferences.getInstance().getDineInTableNumber());
    }
}
