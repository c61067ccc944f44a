package com.quadadex.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 41: the side menu's store locator lists the backend's stores with today's hours and marks them on its map;
 * a row selects its store, and a tap on the chosen store's marker opens driving directions to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesActivityTest extends AppTestCase {
    @Test
    public void listsTheStoresAndSelectsOne() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Store Locator");
        BranchesActivity activity = next(main, BranchesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /locations?"));
        assertNotNull(shown(activity, "Our Branches"));
        assertEquals(3, activity.presenter.branches.size());
        assertEquals(3, activity.markers.size());
        // each store holds every facility it names (Parking and Wi-Fi are each named by two stores)
        for (Store branch : activity.presenter.branches) {
            List<String> facilities = new ArrayList<>();
            for (Facility facility : branch.getFacilities()) facilities.add(facility.getId());
            assertEquals(branch.getFacilitiesIds(), facilities);
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String name = ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
        JSONObject store = null;
        JSONArray stores = get("locations").getJSONArray("data");
        for (int i = 0; i < stores.length(); i++) if (name.equals(stores.getJSONObject(i).getJSONObject("attributes").getString("name"))) store = stores.getJSONObject(i).getJSONObject("attributes");
        assertNotNull(name, store);
        // today's hours, whatever the day: the store's pickup hours and its open badge
        assertEquals("Pickup: " + store.getString("opens-at") + " - " + store.getString("closes-at"), ((TextView) row.itemView.findViewById(R.id.pickupHours)).getText().toString());
        assertEquals(store.getBoolean("open-pickup") ? "OPEN" : "CLOSED", ((TextView) row.itemView.findViewById(R.id.openClosed)).getText().toString());
        // the locator asks for the location (left unanswered here)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(activity).getAction());
        tap(row.itemView.findViewById(R.id.container));
        assertEquals(0, activity.adapter.selectedPosition);

        // The chosen store's marker sits at the camera's target: the middle of the map above the list along its bottom
        // (the map's bottom padding, densityDpi / 160 * 255 px: MapReadyBinder 3). A tap on it opens driving directions.
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        touch(map, map.getWidth() / 2f, (map.getHeight() - activity.getResources().getDisplayMetrics().densityDpi / 160 * 255) / 2f, 0, 0);
        Intent directions = started(activity);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        Uri uri = directions.getData();
        assertEquals("/maps/dir/", uri.getPath());
        assertEquals("driving", uri.getQueryParameter("travelmode"));
        assertEquals(store.getDouble("lat") + "," + store.getDouble("long"), uri.getQueryParameter("destination"));
    }
}
