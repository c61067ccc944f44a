package adapters;

import android.view.View;

import company.tap.gosellapi.internal.adapters.RecentPaymentsRecyclerViewAdapter;

/**
 * Kind 0 never consumes the long press. Any other kind returns RecentPaymentsViewHolder.J's result
 * for the view.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public ItemLongClickListener(int type) {
        this.kind = type;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                int code = CardViewHolder.DEFAULT_KIND;
                return false;
            }
            default: {
                boolean suppressed = RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder.J(v);
                return suppressed;
            }
        }
    }
}
