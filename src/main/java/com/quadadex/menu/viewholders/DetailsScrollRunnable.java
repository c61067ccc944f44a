package com.quadadex.menu.viewholders;

public final class DetailsScrollRunnable implements Runnable {
    public final MenuItemDetailsViewHolder holder;

    public DetailsScrollRunnable(MenuItemDetailsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Scrolls the details down and moves the modifier groups list to its third entry
        MenuItemDetailsViewHolder holder = this.holder;
        // The offset is in pixels. The scroll view clamps it at the bottom of its content.
        holder.nestedScrollView.scrollBy(0, 1000);
        holder.modifierGroupsRecyclerView.scrollToPosition(2);
    }
}
