package com.quadadex.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 41: the side menu's store locator lists the backend's stores; tapping one selects it. */
@RunWith(RobolectricTestRunner.class)
public class BranchesActivityTest extends AppTestCase {
    @Test
    public void listsTheStoresAndSelectsOne() throws Exception {
        MainActivity main = launchMain();
        sideMenu(main, "Store Locator");
        BranchesActivity activity = next(main, BranchesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /locations?"));
        assertEquals(3, activity.presenter.branches.size());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String name = ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
        assertTrue(name, name.matches("Olaya|Malqa|Corniche"));
        tap(row.itemView.findViewById(R.id.container));
        assertEquals(0, activity.adapter.selectedPosition);
    }
}
