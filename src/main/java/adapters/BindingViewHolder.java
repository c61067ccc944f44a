package adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.IngredientDao;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final IngredientDao itemBinding;

    /**
     * The root must be a LinearLayout, or construction fails on the cast.
     */
    public BindingViewHolder(IngredientDao b) {
        super((LinearLayout) b.root);
        itemBinding = b;
    }
}
