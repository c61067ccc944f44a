/*
 * Keeps an AbstractShimmerBinding with the holder so CategoryAdapter can reach its image, text and
 * card views while binding.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AbstractShimmerBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final AbstractShimmerBinding categoryBinding;

    public CategoryViewHolder(AbstractShimmerBinding b) {
        super(b.getRoot());
        this.categoryBinding = b;
    }
}
