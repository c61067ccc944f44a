package com.quadadex.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 25: the marketing popup the application configuration carries shows its label and button; the button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PopupFragmentTest extends AppTestCase {
    @Test
    public void thePopupShowsTheConfiguredLabelAndItsButtonClosesIt() throws Exception {
        AppPreferences.getInstance().savePopup(configuredPopup());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.home_popup_fragment);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.appNavHostFragment);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PopupFragment
                || !host.getChildFragmentManager().getFragments().isEmpty());
        PopupFragment popup = (PopupFragment) host.getChildFragmentManager().getFragments().get(0);
        View root = popup.requireView();
        assertEquals("Welcome", ((TextView) root.findViewById(R.id.tvLabel)).getText().toString());
        TextView button = root.findViewById(R.id.btnAction);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("See the combos", button.getText().toString());
        button.performClick();
        waitFor(() -> !popup.isAdded());
        assertFalse(popup.isAdded());
    }

    /** The popup the application configuration includes, as the splash saves it. */
    private JSONObject configuredPopup() throws Exception {
        JSONArray included = get("application").getJSONArray("included");
        for (int i = 0; i < included.length(); i++) {
            if ("popup".equals(included.getJSONObject(i).optString("type"))) return included.getJSONObject(i);
        }
        throw new AssertionError("no popup in the configuration");
    }
}
