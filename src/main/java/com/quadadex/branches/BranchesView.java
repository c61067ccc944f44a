/*
 * Implemented by BranchesActivity, which does the work, and by BranchViewHolder, which leaves
 * every method except setPresenter empty.
 */
package com.quadadex.branches;

import app.di.BaseView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

public interface BranchesView extends BaseView {
    void callBranch(Store store);

    void selectBranch(int position, boolean navigateIfSelected);

    void showBranches(ArrayList branches);

    void showMessage(String message);

    void showUserLocation(LatLng latLng);
}
