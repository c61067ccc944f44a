package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import subscription.FilterItem;

/**
 * A filter row's click (kind 2, the row's container): ticks or unticks the option and redraws its
 * row, whose check box shows the new state.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter adapter;
    private final FilterItem item;
    private final int position;
    private final int kind;

    public ItemClickListener(RecyclerView.Adapter adapter, FilterItem item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        item.selected = !item.selected;
        adapter.notifyItemChanged(position);
    }
}
