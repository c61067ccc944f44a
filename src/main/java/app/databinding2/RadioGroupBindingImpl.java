package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioGroupBindingImpl extends AbstractRadioGroupBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
      // Indexes 1 to 6 are positions in the bindings array. Each one must stay unique within this
      // map.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363918, 1);
      sViewsWithIds.put(2131363917, 2);
      sViewsWithIds.put(2131364300, 3);
      sViewsWithIds.put(2131362459, 4);
      sViewsWithIds.put(2131363556, 5);
      sViewsWithIds.put(2131362494, 6);
  }


  public long mDirtyFlags;

  public RadioGroupBindingImpl(final Object _bindingComponent, final View _root,
      final AppCompatRadioButton radio1, final AppCompatRadioButton radio2,
      final AppCompatRadioButton radio3, final ConstraintLayout layout, final TextView title,
      final RadioGroup group) {
      super(_bindingComponent, _root, radio1, radio2, radio3,
      layout, title, group
      );
  }

  /**
   * Sets bit 1 on this binding only. Parents that include it call this from their own invalidateAll().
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

  /**
   * There are no bound expressions, so the pass only clears the flag and hasPendingBindings() becomes false.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
