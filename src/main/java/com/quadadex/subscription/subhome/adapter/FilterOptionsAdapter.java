/*
 * Turns a list of FilterItem objects into rows, each with a label, a selected or unselected check
 * image, and a click listener on its container. onCreateViewHolder inflates each row and binds it
 * with ButterKnife. onBindViewHolder rewrites text, image and listener on every bind, because
 * holders are reused across positions.
 */
package com.quadadex.subscription.subhome.adapter;

import app.callbacks.LayoutInflaterHelper;

import listeners.ItemClickListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import subscription.FilterItem;

import filters.FilterListener;

public final class FilterOptionsAdapter extends RecyclerView.Adapter {
  /**
   * Raw list that must hold only FilterItem and be non-null before the RecyclerView calls
   * getItemCount.
   */
  public List items;
  public FilterListener listener;

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FilterOptionsAdapter$ViewHolderData holderData = (FilterOptionsAdapter$ViewHolderData) holder;
    FilterItem object = (FilterItem) this.items.get(position);
    holderData.filterName.setText(object.label);
    // Both branches set an image, so a reused holder never keeps the previous item's check state.
    if (object.selected) {
      holderData.checkBox.setImageResource(2131231268);
    } else {
      holderData.checkBox.setImageResource(2131231488);
    }

    // The new listener captures this item and position at bind time and replaces any earlier one
    // on the reused container.
    holderData.containerItem.setOnClickListener(new ItemClickListener(this, object, position, 2));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflaterHelper.inflate(parent, 2131558735, parent, false);
    FilterOptionsAdapter$ViewHolderData holder = new FilterOptionsAdapter$ViewHolderData(view);
    ButterKnife.bind(holder, view);
    return holder;
  }
}
