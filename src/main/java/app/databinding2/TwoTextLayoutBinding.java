package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TwoTextLayoutBinding extends AbstractTwoTextBinding {

  // Layout view ids mapped to their binding index
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      // Each binding index must be unique within this map. Changing an index moves the view to a
      // different slot.
      sViewsWithIds.put(2131362412, 3);
      sViewsWithIds.put(2131364253, 4);
      sViewsWithIds.put(2131364259, 5);
      sViewsWithIds.put(2131363753, 6);
      sViewsWithIds.put(2131362092, 7);
  }


  public long mDirtyFlags;

  public TwoTextLayoutBinding(final Object _bindingComponent, final View _root,
      final android.widget.TextView firstText, final android.widget.TextView secondText) {
      super(_bindingComponent, _root, firstText, secondText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 2 is the only flag. executeBindings() tests mask 0x3, and 2 & 3 = 2, so both texts are reset on
        // the next pass.
        mDirtyFlags = 2;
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock. A invalidateAll() that arrives during a pass re-marks
      // the binding instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
          TextViewBindingAdapter.setText(this.firstText, null);
          TextViewBindingAdapter.setText(this.secondText, null);
    }
  }
}
