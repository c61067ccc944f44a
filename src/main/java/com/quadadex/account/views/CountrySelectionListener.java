/*
 * Records a country choice on the complete-profile screen for one of two spinners: mode 0 handles
 * nationality and any other mode handles residence. On selection, the position is stored in the
 * activity, set back on that spinner and copied into the adapter's selectedPosition. Then
 * notifyDataSetChanged makes the adapter redraw with it. Clearing the selection changes nothing.
 */
package com.quadadex.account.views;

import android.view.View;
import android.widget.AdapterView;

import app.country.CountryNameAdapter;

public final class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final CompleteProfileActivity activity;
    /**
     * Its selectedPosition is overwritten on every selection this listener receives.
     */
    public final CountryNameAdapter adapter;

    public CountrySelectionListener(CompleteProfileActivity activity, CountryNameAdapter adapter, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                activity.nationalityMode = position;
                activity.nationality.setSelection(activity.nationalityMode);
                adapter.selectedPosition = activity.nationalityMode;
                adapter.notifyDataSetChanged();
                break;
            default:
                activity.residenceMode = position;
                activity.residence.setSelection(activity.residenceMode);
                adapter.selectedPosition = activity.residenceMode;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (this.mode){
            case 0:
                break;
            default:
                break;
        }
    }

    private void resetSelection(AdapterView<?> parent){

    }

    private void clearSelection(AdapterView<?> parent){

    }
}
