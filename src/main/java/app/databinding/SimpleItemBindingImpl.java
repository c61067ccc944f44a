/*
 * Concrete binding for a simple item layout that binds no data and only tracks, through a one-bit
 * dirty flag, whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import ui.SimpleItemBinding;

public final class SimpleItemBindingImpl extends SimpleItemBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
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
            // 1 is the only bit used here; executeBindings resets the flag to 0, so
            // hasPendingBindings is true only between invalidateAll and the next pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The caller supplies localFieldCount, unlike the emoji bindings, which fix it at 0.
     */
    public SimpleItemBindingImpl(int localFieldCount, View view, Object obj) {
        super(localFieldCount, view, obj);
    }

    // View ids of the layout mapped to their binding indices
    static {
        VIEW_IDS.put(2131362413, 1);
        VIEW_IDS.put(2131362263, 2);
        VIEW_IDS.put(2131364271, 3);
        VIEW_IDS.put(2131363030, 4);
        VIEW_IDS.put(2131362817, 5);
        VIEW_IDS.put(2131364228, 6);
        VIEW_IDS.put(2131362411, 7);
        VIEW_IDS.put(2131364029, 8);
    }
}
