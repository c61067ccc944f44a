/*
 * Routes clicks on the places screen by mode: 0 goes back and finishes the activity, while 1 and
 * every other value show the loading dialog, mark the activity as loading and start a search.
 */
package app.places;

import android.view.View;

import com.quadadex.places.PlacesActivity;

public final class PlacesClickListener implements View.OnClickListener {
    public final int mode;
    public final PlacesActivity activity;

    public PlacesClickListener(PlacesActivity placesActivity, int n10) {
        this.mode = n10;
        this.activity = placesActivity;
    }

    @Override
    public final void onClick(View view) {
        int n10 = this.mode;
        if (n10 == 0) {
            PlacesActivity placesActivity = this.activity;
            placesActivity.onBackPressed();
            placesActivity.finish();
        } else if (n10 == 1) {
            PlacesActivity placesActivity = this.activity;
            placesActivity.showLoadingDialog();
            // The loading flag is set after the dialog is shown and before the search starts.
            placesActivity.isLoading = true;
            placesActivity.startSearch();
        } else {
            PlacesActivity placesActivity = this.activity;
            placesActivity.showLoadingDialog();
            placesActivity.isLoading = true;
            placesActivity.startSearch();
        }
    }
}
