/*
 * Copies the screen's four views into a ConceptsActivity from the given root view. Each lookup
 * fails, naming the quoted field, if the id is absent or the view has another type. It must finish
 * before setupViews, which uses back, stores and save.
 */
package com.quadadex.concepts.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;

public class ConceptsActivity_ViewBinding implements Unbinder {
  public ConceptsActivity_ViewBinding(ConceptsActivity target, View view) {
    // This call does the lookup and the cast in one step; the statements below do them in two.
    target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageButton.class);
    target.selectStoreLabel = Utils.castView(Utils.findRequiredView(view, R.id.selectStoreLabel, "field 'selectStoreLabel'"),
        R.id.selectStoreLabel, "field 'selectStoreLabel'", TextView.class);
    target.stores = Utils.castView(Utils.findRequiredView(view, R.id.stores, "field 'stores'"), R.id.stores, "field 'stores'",
        RecyclerView.class);
    target.save = Utils.castView(Utils.findRequiredView(view, R.id.save, "field 'save'"), R.id.save, "field 'save'",
        MaterialButton.class);
  }

  /**
   * No target is kept, so there is nothing to clear, and repeated calls have no effect.
   */
  @Override
  public void unbind() {
    // The bound views are not released here.
  }
}
