/*
 * Adds flag handling to the two-image shimmer card binding. invalidateAll() sets bit 1 and
 * schedules a rebind, and hasPendingBindings() reports whether that bit is still set.
 * executeBindings() clears it under the lock that the other two methods use. The constructor only
 * forwards the seven views to the base class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerCardBindingImpl extends AbstractShimmerCardBinding {

  /**
   * Maps eight view ids to binding indexes 1 through 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131362410, 1);
      sViewsWithIds.put(2131363121, 2);
      sViewsWithIds.put(2131363020, 3);
      sViewsWithIds.put(2131364209, 4);
      sViewsWithIds.put(2131362255, 5);
      sViewsWithIds.put(2131364231, 6);
      sViewsWithIds.put(2131364230, 7);
      sViewsWithIds.put(2131363004, 8);
  }


  /**
   * There is no initializer and no invalidateAll() call in the constructor, so this starts at 0
   * and hasPendingBindings() returns false until the first invalidateAll().
   */
  public long mDirtyFlags;

  public ShimmerCardBindingImpl(final Object _bindingComponent, final View _root,
      final MaterialCardView card, final ImageView image1, final ImageView image2,
      final ShimmerFrameLayout shimmerLayout, final TextView text1, final TextView text2,
      final TextView text3) {
      super(_bindingComponent, _root, card, image1, image2, shimmerLayout,
      text1, text2, text3
      );
  }

  /**
   * Sets bit 1. executeBindings() has nothing to bind and only clears it.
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
