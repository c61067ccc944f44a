package adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.utils.helper.LocaleHelper;

public final class HelperViewHolder extends RecyclerView.ViewHolder {
    public final LocaleHelper helperBinding;

    /**
     * The binding's root is cast to LinearLayout, so construction fails otherwise.
     */
    public HelperViewHolder(LocaleHelper b) {
        super((LinearLayout) b.root);
        helperBinding = b;
    }
}
