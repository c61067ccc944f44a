package adapters;

import android.view.View;

/**
 * Kind 0 never consumes the long press. (The card SDK's own kind, its recent-payments row, is in
 * ItemLongClickListenerLibraryCopies.)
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
        }
        return false;
    }
}
