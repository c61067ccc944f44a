/*
 * Sends taps on a branch row back to the presenter. The holder's presenter and adapter position
 * are read when the tap happens, not when the listener is created, so a row that has moved still
 * maps to its current index.
 */
package com.quadadex.branches;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Store;

public final class BranchViewHolderClickListener implements View.OnClickListener {
    public final int mode;
    public final BranchViewHolder viewholder;

    public BranchViewHolderClickListener(BranchViewHolder branchViewHolder, int mode) {
        this.mode = mode;
        this.viewholder = branchViewHolder;
    }

    // Mode 0 selects the branch; any other mode calls it.
    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            BranchViewHolder branchViewHolder = this.viewholder;
            BranchPresenter branchPresenter = branchViewHolder.presenter;
            int adapterPosition = branchViewHolder.getAdapterPosition();
            // Passing false makes the screen always select and highlight the row and never open
            // directions.
            branchPresenter.branchView.selectBranch(adapterPosition, false);
            return;
        }
        BranchViewHolder branchViewHolder2 = this.viewholder;
        BranchPresenter branchPresenter2 = branchViewHolder2.presenter;
        int adapterPosition2 = branchViewHolder2.getAdapterPosition();
        // The store is saved as selectedStore before the call, so a call blocked by the phone
        // permission can be retried from onRequestPermissionsResult once permission is granted.
        Store store = (Store) branchPresenter2.branches.get(adapterPosition2);
        branchPresenter2.selectedStore = store;
        branchPresenter2.branchView.callBranch(store);
    }
}
