/*
 * Holds the check image, label and clickable container for one filter option row. Its _ViewBinding
 * fills these fields when FilterOptionsAdapter calls ButterKnife.bind.
 */
package com.quadadex.subscription.subhome.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class FilterOptionsAdapter$ViewHolderData extends RecyclerView.ViewHolder {

  /**
   * Package-private so the binding class in this package can assign the field directly.
   */
  @BindView(com.quadadex.R.id.checkBox)
  ImageButton checkBox;
  @BindView(com.quadadex.R.id.filterName)
  AppCompatTextView filterName;
  @BindView(com.quadadex.R.id.containerItem)
  ConstraintLayout containerItem;

  public FilterOptionsAdapter$ViewHolderData(View rootView) {
    super(rootView);
  }
}
