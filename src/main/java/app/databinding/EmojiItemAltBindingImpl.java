/*
 * Concrete binding for the item layout that binds no data to views and only tracks a dirty flag,
 * which its methods set, test and clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

public final class EmojiItemAltBindingImpl extends EmojiItemAltBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing under the same lock that invalidateAll uses means each pass ends with no
        // pending bindings.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 and schedules a rebind, so hasPendingBindings returns true until
            // executeBindings clears the flag.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public EmojiItemAltBindingImpl(View view, ImageView icon, RelativeLayout container, TextView label, EmojiTextView emojiText, Object obj) {
        super(view, icon, container, label, emojiText, obj);
    }

    // View ids of the layout mapped to their binding indices
    static {
        VIEW_IDS.put(2131364225, 1);
        VIEW_IDS.put(2131364152, 2);
        VIEW_IDS.put(2131362998, 3);
    }
}
