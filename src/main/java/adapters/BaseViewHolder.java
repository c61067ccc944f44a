package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a multi-type list that binds whatever object its adapter hands it for its position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
