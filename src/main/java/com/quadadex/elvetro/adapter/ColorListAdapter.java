/*
 * Shows a list of color strings as round swatches, each with a button that hands the adapter, the
 * color and its position to a ClickDispatcher.
 */
package com.quadadex.elvetro.adapter;

import app.callbacks.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.utils.helper.AppUtils;
import app.menu.adapter.ClickDispatcher;

import java.util.List;

import dialogs.ColorDialogListener;

public final class ColorListAdapter extends RecyclerView.Adapter {

  public List colors;

  public ColorDialogListener clickListener;

  @Override
  public final int getItemCount() {
    return this.colors.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ColorListAdapter$ViewHolderData viewHolder = (ColorListAdapter$ViewHolderData) holder;
    String color = (String) colors.get(position);
    // Any '#' is stripped and a single one is put back in front, so "ff0000" and "#ff0000" both
    // become "#ff0000"; the list must hold non-null Strings, or the cast or replace fails.
    viewHolder.colorImage.setImageDrawable(AppUtils.colorDrawable("#" + color.replace("#", "")));
    viewHolder.itemColor.setOnClickListener(new ClickDispatcher(this, color, position, 20));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflaterHelper.inflate(parent, 2131558712, parent, false);
    ColorListAdapter$ViewHolderData holder = new ColorListAdapter$ViewHolderData(inflate);
    ButterKnife.bind(holder, inflate);
    return holder;
  }
}
