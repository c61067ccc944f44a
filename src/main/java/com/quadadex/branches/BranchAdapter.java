/*
 * Adapts the presenter's branch list to a RecyclerView. Each holder is inflated from a layout
 * resource, bound with ButterKnife and given the shared presenter. Each position is bound to the
 * store at that index, with a flag saying whether it is the selected one. When the list is not
 * empty, the adapter reports three extra positions past its end, and those are bound with a null
 * store and no selection.
 */
package com.quadadex.branches;

import app.callbacks.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public final class BranchAdapter extends RecyclerView.Adapter {

    public final BranchPresenter presenter;

    /**
     * -1 matches no position, so every row binds as unselected until a real index is stored here.
     */
    public int selectedPosition = -1;

    public BranchAdapter(BranchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflaterHelper.inflate(parent, 2131558791, parent, false);

        BranchViewHolder holder = new BranchViewHolder(v);

        ButterKnife.bind(holder, v);

        holder.presenter = presenter;

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        boolean isSelected = p == selectedPosition;

        BranchViewHolder holder = (BranchViewHolder) h;

        BranchPresenter presenter = this.presenter;

        // Positions past the list come from the extra count in getItemCount; with five stores,
        // positions 5 to 7 take this branch.
        if (p < presenter.branches.size()) {
            holder.bind(presenter.branches.get(p), isSelected);
        } else {
            holder.bind(null, false);
        }
    }

    @Override
    public int getItemCount() {
        BranchPresenter presenter = this.presenter;

        int itemCount = 0;

        if (presenter.branches.size() > 0) {
            itemCount = presenter.branches.size() + 3;
        }

        return itemCount;
    }
}
