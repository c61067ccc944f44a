/*
 * Fills the three view fields of a filter row holder from the row view. It is reached through
 * ButterKnife.bind in FilterOptionsAdapter.onCreateViewHolder, which finds it by the holder's
 * class name with _ViewBinding appended.
 */
package com.quadadex.subscription.subhome.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;

public class FilterOptionsAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public FilterOptionsAdapter$ViewHolderData_ViewBinding(FilterOptionsAdapter$ViewHolderData target, View source) {
    // Only checkBox is optional and may end up null. filterName and containerItem are cast
    // directly to their declared types.
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.checkBox, "field 'checkBox'", ImageButton.class);
    target.filterName = Utils.castView(source.findViewById(R.id.filterName), R.id.filterName, "field 'filterName'", AppCompatTextView.class);
    target.containerItem = Utils.castView(source.findViewById(R.id.containerItem), R.id.containerItem, "field 'containerItem'", ConstraintLayout.class);
  }

    @Override
    public void unbind() {
    }
}
