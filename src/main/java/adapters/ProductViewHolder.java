/*
 * Keeps a RewardObjectiveBinding with a RecyclerView holder whose item view is the binding's root.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RewardObjectiveBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final RewardObjectiveBinding productBinding;

    public ProductViewHolder(RewardObjectiveBinding b) {
        super(b.getRoot());
        this.productBinding = b;
    }
}
