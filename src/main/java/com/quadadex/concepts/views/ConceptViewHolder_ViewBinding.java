/*
 * Copies a concept row's views into a ConceptViewHolder. The constructor finds each id under the
 * given view and casts it to the field's type, using the quoted field name in the error when a
 * lookup fails. It must run before bindConcept, which dereferences all five fields.
 */
package com.quadadex.concepts.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.card.MaterialCardView;

public class ConceptViewHolder_ViewBinding implements Unbinder {
  /**
   * A missing id or a view of the wrong type makes this constructor fail, so a partly bound holder
   * is never returned.
   */
  public ConceptViewHolder_ViewBinding(ConceptViewHolder target, View view) {
    // This call does the lookup and the cast in one step; the lines below do them in two.
    target.card = Utils.findRequiredViewAsType(view, R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container,
        "field 'container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'",
        ImageView.class);
    target.icon = Utils.castView(Utils.findRequiredView(view, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'",
        ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'",
        TextView.class);
  }

  /**
   * No target is kept, so there is nothing to clear, and calling this repeatedly has no effect.
   */
  @Override
  public void unbind() {
    // The bound views are not released here.
  }
}
