/*
 * Holds an ItemBinding in a RecyclerView holder, using its root, cast to LinearLayout, as the item
 * view.
 */
package adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding itemBinding;

    public BindingViewHolder(ItemBinding b) {
        super((LinearLayout) b.getRoot());
        itemBinding = b;
    }
}
