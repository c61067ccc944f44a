/*
 * Adds dirty-flag handling to the single-card shimmer binding. There are no bound expressions, so
 * invalidateAll() marks bit 1 and requests a rebind, and executeBindings() only clears the flag
 * under the same lock. The constructor forwards the views to the base class and does not
 * invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerBindingImpl extends AbstractShimmerBinding {

  /**
   * Maps five view ids to binding indexes 1 through 5.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363121, 1);
      sViewsWithIds.put(2131364348, 2);
      sViewsWithIds.put(2131362410, 3);
      sViewsWithIds.put(2131363008, 4);
      sViewsWithIds.put(2131364194, 5);
  }


  /**
   * Starts at 0, so hasPendingBindings() is false until invalidateAll() runs.
   */
  public long mDirtyFlags;

  public ShimmerBindingImpl(final Object _bindingComponent, final View _root,
      final MaterialCardView card, final ImageView image, final ShimmerFrameLayout shimmerLayout,
      final TextView text) {
      super(_bindingComponent, _root, card, image, shimmerLayout,
      text
      );
  }

  /**
   * Bit 1 is the only flag. hasPendingBindings() returns true from here until executeBindings() clears it.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
