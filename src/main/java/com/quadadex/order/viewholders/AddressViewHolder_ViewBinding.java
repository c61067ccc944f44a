/*
 * Looks up the seven views of an address row by id and assigns them to AddressViewHolder's
 * package-private fields, which is why it sits in the same package. Each lookup fails with an
 * exception naming the field if the view is absent or has another type.
 */
package com.quadadex.order.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Must run on the row's root view before bindAddress, because every field is null until it is
   * assigned here.
   */
  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    target.iconLabel = Utils.castView(Utils.findRequiredView(source, R.id.icon_label, "field 'iconLabel'"), R.id.icon_label, "field 'iconLabel'", ImageView.class);
    target.iconSelected = Utils.castView(Utils.findRequiredView(source, R.id.icon_selected, "field 'iconSelected'"), R.id.icon_selected, "field 'iconSelected'", ImageView.class);
    target.line = Utils.castView(Utils.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'", TextView.class);
    target.bookmark = Utils.castView(Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark'"), R.id.bookmark, "field 'bookmark'", FloatingActionButton.class);
  }

    /**
     * Releases nothing; the holder's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
