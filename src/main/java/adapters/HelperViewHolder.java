/*
 * Wraps a NoCategoriesBinding in a RecyclerView holder, using its root, cast to LinearLayout, as
 * the item view and keeping the binding.
 */
package adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.NoCategoriesBinding;

public final class HelperViewHolder extends RecyclerView.ViewHolder {
    public final NoCategoriesBinding helperBinding;

    public HelperViewHolder(NoCategoriesBinding b) {
        super((LinearLayout) b.getRoot());
        helperBinding = b;
    }
}
