/*
 * Row holder for one combo component; its four view fields stay null until
 * ComboComponentsAdapter.onCreateViewHolder assigns them.
 */
package app.network;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ComboComponentViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public RecyclerView itemsList;
    public RecyclerView modifiersList;
    public TextView title;

    public ComboComponentViewHolder(View view) {
        super(view);
    }
}
