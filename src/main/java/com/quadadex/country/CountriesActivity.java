package com.quadadex.country;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;

/**
 * Hosts the country list (countries_navigation). Started by the splash (on a first launch without
 * "home"), language and onboarding screens, it goes on to the next screen once a country is saved;
 * started for a result (from a menu) it returns its result to the caller instead.
 */
public class CountriesActivity extends BaseActivity {
    public DunkinToolbar toolbar;
    public boolean fromMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        toolbar = findViewById(R.id.toolbar);
        fromMenu = getCallingActivity() != null;
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.countriesNavHostFragment);
        host.getNavController().addOnDestinationChangedListener(new DestinationChangedListener(this, 0));
    }

    /** Shows the toolbar's back button as the close button, running listener on a click. */
    public void setCloseButton(View.OnClickListener listener) {
        toolbar.setBackVisible(true);
        toolbar.setBackActionListener(listener);
    }

    /** The toolbar shows the destination's translated label; the back button only from the menu. */
    public static void initListener(CountriesActivity activity, NavController controller, NavDestination destination, Bundle arguments) {
        activity.toolbar.setBackVisible(activity.fromMenu);
        if (destination.getLabel() != null) {
            activity.toolbar.setPageTitle(AppPreferences.getInstance().getTranslations(destination.getLabel().toString()));
        }
    }
}
