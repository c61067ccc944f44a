/*
 * Wraps the order-type radio-group layout as an included, nested binding stored in the data field,
 * and relays the binding lifecycle to it. invalidateAll(), hasPendingBindings(), executeBindings()
 * and setLifecycleOwner() each act on this binding's own state first and then call the matching
 * method on the nested AbstractRadioGroupBinding. Its own flag carries no bound expressions.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;

public final class OrderTypeBinding extends AbstractImageTextBinding {

  /**
   * Nine slots, one per binding index; only slot 2 is filled below.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  // Included "order_type_layout": layout names, binding indexes and layout ids at slot 2
  static {
      String[] _incLayout8 = {"order_type_layout"};
      // The include sits at binding index 7.
      int[] _incIndex8 = {7};
      int[] _incId8 = {2131558885};
      ((String[][]) sIncludes.layouts)[2] = _incLayout8;
      ((int[][]) sIncludes.indexes)[2] = _incIndex8;
      ((int[][]) sIncludes.layoutIds)[2] = _incId8;
  }

  /**
   * Index 7 is absent here, as it belongs to the include declared above.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363073, 3);
      sViewsWithIds.put(2131363078, 4);
      sViewsWithIds.put(2131363084, 5);
      sViewsWithIds.put(2131363076, 6);
      sViewsWithIds.put(2131362747, 8);
  }


  /**
   * Starts at 0, because the constructor does not call invalidateAll().
   */
  public long mDirtyFlags;

  public OrderTypeBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout layout, final FrameLayout frameLayout, final AbstractRadioGroupBinding data) {
      super(_bindingComponent, _root, layout, frameLayout, data);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    ((AbstractRadioGroupBinding) this.data).invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flag is 0, so a pending nested binding alone still
    // makes this return true.
    if (((AbstractRadioGroupBinding) this.data).hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * This binding has no expressions of its own, so after clearing its flag it only calls executePendingBindings() on
   * the nested binding.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ((AbstractRadioGroupBinding) this.data).executePendingBindings();
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    ((AbstractRadioGroupBinding) this.data).setLifecycleOwner(lifecycleOwner);
  }
}
