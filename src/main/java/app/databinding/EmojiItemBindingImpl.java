/*
 * Concrete binding for the avatar, name and message item that, like EmojiItemAltBindingImpl, binds
 * nothing to views and only keeps a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

public final class EmojiItemBindingImpl extends EmojiItemBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // executeBindings only clears the flag, so the views keep whatever the caller sets on them
        // directly.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the lock that invalidateAll and executeBindings hold, so this
        // read cannot interleave with their writes of the long.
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
            // Assigns 4 rather than OR-ing it in, then calls requestRebind to schedule a pass.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public EmojiItemBindingImpl(View view, ImageView avatar, RelativeLayout container, TextView name, EmojiTextView message, Object obj) {
        super(view, avatar, container, name, message, obj);
    }

    // View ids of the layout mapped to their binding indices
    static {
        VIEW_IDS.put(2131364225, 1);
        VIEW_IDS.put(2131364169, 2);
        VIEW_IDS.put(2131362998, 3);
    }
}
