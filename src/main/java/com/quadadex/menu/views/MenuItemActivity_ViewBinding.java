/*
 * Fills the menu item screen's view fields. The constructor looks up each view in source by its
 * resource id and assigns it to the matching field of target, in a fixed order. A view that is
 * missing or has the wrong type throws and stops binding at that point, so only the earlier fields
 * are set.
 */
package com.quadadex.menu.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MenuItemActivity_ViewBinding implements Unbinder {
  /**
   * Takes the activity to fill and the root view to search. The target's fields must be visible
   * from this package, since they are assigned directly.
   */
  public MenuItemActivity_ViewBinding(MenuItemActivity target, View source) {
    // navigation and overlay stay plain View, so only the lookup is checked for them. Every other
    // field also goes through castView, which checks the found view against the given class.
    target.navigation = Utils.findRequiredView(source, 2131363345, "field 'navigation'");
    // The quoted field text only names the view in the exception message when the lookup or the
    // cast fails.
    target.back = Utils.castView(Utils.findRequiredView(source, 2131362009, "field 'back'"), 2131362009, "field 'back'", ImageButton.class);
    target.favorite = Utils.castView(Utils.findRequiredView(source, 2131362705, "field 'favorite'"), 2131362705, "field 'favorite'", ImageButton.class);
    target.backContainer = Utils.castView(Utils.findRequiredView(source, 2131362013, "field 'backContainer'"), 2131362013, "field 'backContainer'", RelativeLayout.class);
    target.conceptImage = Utils.castView(Utils.findRequiredView(source, 2131362320, "field 'conceptImage'"), 2131362320, "field 'conceptImage'", ImageView.class);
    target.overlay = Utils.findRequiredView(source, 2131363477, "field 'overlay'");
    target.imageShimmer = Utils.castView(Utils.findRequiredView(source, 2131362898, "field 'imageShimmer'"), 2131362898, "field 'imageShimmer'", ShimmerFrameLayout.class);
    target.detailsShimmer = Utils.castView(Utils.findRequiredView(source, 2131362486, "field 'detailsShimmer'"), 2131362486, "field 'detailsShimmer'", ShimmerFrameLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, 2131363689, "field 'recyclerView'"), 2131363689, "field 'recyclerView'", PullZoomRecyclerView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, 2131363661, "field 'quantity'"), 2131363661, "field 'quantity'", TextView.class);
    target.add = Utils.castView(Utils.findRequiredView(source, 2131361927, "field 'add'"), 2131361927, "field 'add'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, 2131364105, "field 'total'"), 2131364105, "field 'total'", TextView.class);
    target.footer = Utils.castView(Utils.findRequiredView(source, 2131362754, "field 'footer'"), 2131362754, "field 'footer'", ConstraintLayout.class);
    target.totalContainer = Utils.castView(Utils.findRequiredView(source, 2131364112, "field 'totalContainer'"), 2131364112, "field 'totalContainer'", ConstraintLayout.class);
    target.minus = Utils.castView(Utils.findRequiredView(source, 2131363240, "field 'minus'"), 2131363240, "field 'minus'", FloatingActionButton.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, 2131363599, "field 'plus'"), 2131363599, "field 'plus'", FloatingActionButton.class);
  }

    /**
     * Clears nothing, so the target keeps every view reference that the constructor set.
     */
    @Override
    public void unbind() {
    }
}
