/*
 * Butter Knife binding that fills the ten view fields of LoyaltyPointsHistory from the root view
 * by resource id. It checks that each view is present and has the right type, and throws with the
 * quoted field description when either check fails. The ids here match the @BindView annotations
 * on those fields, so changing an id means changing it in both places.
 */
package com.quadadex.loyalty;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class LoyaltyPointsHistory_ViewBinding implements Unbinder {
  public LoyaltyPointsHistory_ViewBinding(LoyaltyPointsHistory target, View source) {
    // setupViews and showPointsHistory use these views right after onCreate binds, so every lookup
    // must succeed before the presenter is created.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131363998, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, 2131363689, "field 'recyclerView'"), 2131363689, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, 2131362582, "field 'emptyView'"), 2131362582, "field 'emptyView'", ConstraintLayout.class);
    target.btnGoToMenu = Utils.castView(Utils.findRequiredView(source, 2131362079, "field 'btnGoToMenu'"), 2131362079, "field 'btnGoToMenu'", MaterialButton.class);
    target.tvNoPoints = Utils.castView(Utils.findRequiredView(source, 2131364172, "field 'tvNoPoints'"), 2131364172, "field 'tvNoPoints'", TextView.class);
    target.tvNoPointsDescription = Utils.castView(Utils.findRequiredView(source, 2131364173, "field 'tvNoPointsDescription'"), 2131364173, "field 'tvNoPointsDescription'", TextView.class);
    target.sortLabel = Utils.castView(Utils.findRequiredView(source, 2131363921, "field 'sortLabel'"), 2131363921, "field 'sortLabel'", TextView.class);
    target.sortCard = Utils.castView(Utils.findRequiredView(source, 2131363919, "field 'sortCard'"), 2131363919, "field 'sortCard'", MaterialCardView.class);
    // sortContainer receives the sort-toggle click, while sortCard is only shown or hidden around
    // it.
    target.sortContainer = Utils.castView(Utils.findRequiredView(source, 2131363920, "field 'sortContainer'"), 2131363920, "field 'sortContainer'", ConstraintLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, 2131363146, "field 'toolbar'"), 2131363146, "field 'toolbar'", DunkinToolbar.class);
  }

    /**
     * unbind is empty, so every field keeps its view after the binding is released.
     */
    @Override
    public void unbind() {
    }
}
