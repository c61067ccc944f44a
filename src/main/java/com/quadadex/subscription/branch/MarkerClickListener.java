/*
 * Reacts to a tap on a branch marker of the pickup map. It parses the store index back out of the
 * marker title, marks that row selected in the host activity's store adapter, then styles and
 * enables the confirm button. It finally passes the same index to selectBranch with open set to
 * true. Every step casts host.activity to PickupBranchActivity, so the listener only works when
 * that is the host.
 */
package com.quadadex.subscription.branch;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

import app.order.MapReadyBinder;

import android.graphics.Color;
import android.view.View;

import com.quadadex.utils.helper.AppPreferences;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
  /**
   * Gives access to the activity whose list, button and selectBranch each tap drives.
   */
  public final MapReadyBinder host;

  public MarkerClickListener(MapReadyBinder host) {
    this.host = host;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Store marker titles are their list positions, set in showStores, so this parse yields the store
    // index.
    int pos = Integer.parseInt(marker.getTitle());
    ((PickupBranchActivity) host.activity).storesAdapter.selectItem(pos);
    ((PickupBranchActivity) host.activity).confirm.setBackgroundColor(pos != -1 ? View.VISIBLE : View.GONE);
    ((PickupBranchActivity) host.activity).confirm.setBackgroundColor(Color.parseColor(pos != -1 ? AppPreferences.getInstance().getColorMain() : "#B5B5B5"));
    ((PickupBranchActivity) host.activity).confirm.setFocusable(pos != -1);
    ((PickupBranchActivity) host.activity).confirm.setClickable(pos != -1);
    ((PickupBranchActivity) host.activity).confirm.setVisibility(pos != -1 ? View.VISIBLE : View.GONE);
    ((PickupBranchActivity) host.activity).selectBranch(Integer.parseInt(marker.getTitle()), true);
    // The tap is handled here: selectBranch moves the camera itself.
    return true;
  }

}
