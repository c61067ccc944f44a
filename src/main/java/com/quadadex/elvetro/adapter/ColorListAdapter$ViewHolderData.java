/*
 * Holds the color swatch image and its button for one ColorListAdapter row; ButterKnife fills both
 * fields from the inflated row before the adapter binds it.
 */
package com.quadadex.elvetro.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorListAdapter$ViewHolderData extends RecyclerView.ViewHolder {

  @BindView(2131362293)
  CircleImageView colorImage;

  @BindView(2131362964)
  FloatingActionButton itemColor;

  public ColorListAdapter$ViewHolderData(View view) {
    super(view);
  }
}
