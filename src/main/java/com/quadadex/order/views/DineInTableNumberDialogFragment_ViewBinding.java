/*
 * Binds the seven @BindView fields of DineInTableNumberDialogFragment to the views of its inflated
 * layout, and ButterKnife.bind locates this class by its _ViewBinding name.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quadadex.R;

public class DineInTableNumberDialogFragment_ViewBinding implements Unbinder {
  public DineInTableNumberDialogFragment_ViewBinding(DineInTableNumberDialogFragment target,
      View source) {
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.skip = Utils.castView(Utils.findRequiredView(source, R.id.skip, "field 'skip'"), R.id.skip, "field 'skip'", Button.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    // The layout id is table_number while the field is tableNumber; the description string names
    // the field.
    target.tableNumber = Utils.castView(Utils.findRequiredView(source, R.id.table_number, "field 'tableNumber'"), R.id.table_number, "field 'tableNumber'", EditText.class);
  }

    /**
     * Clears nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
