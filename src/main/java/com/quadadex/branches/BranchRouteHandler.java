package com.quadadex.branches;

import app.order.MapReadyBinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The store locator's map listeners, by kind. Kind 0 is a tap on a branch marker: its tag is the
 * branch's list position, and tapping the selected branch's marker opens directions to it.
 */
public final class BranchRouteHandler implements GoogleMap.OnMarkerClickListener {
    public final int kind;
    public final MapReadyBinder owner;

    public BranchRouteHandler(MapReadyBinder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ((BranchesActivity) owner.activity).selectBranch(Integer.parseInt((String) marker.getTag()), true);
        // The tap is handled here: selectBranch moves the camera itself.
        return true;
    }
}
