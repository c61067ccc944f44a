/*
 * Adds dirty-flag handling to the constraint-group binding, which has no bound expressions.
 * invalidateAll() sets a single flag and schedules a rebind, and executeBindings() only clears
 * that flag. Views arrive ready-made through the constructor and pass straight to the base class.
 * The id table maps fourteen view ids to binding indexes 1 through 14; index 0 is not among them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ConstraintGroupBindingImpl extends AbstractConstraintGroupBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131362410, 1);
      sViewsWithIds.put(2131363020, 2);
      sViewsWithIds.put(2131364347, 3);
      sViewsWithIds.put(2131363025, 4);
      sViewsWithIds.put(2131364197, 5);
      sViewsWithIds.put(2131363002, 6);
      sViewsWithIds.put(2131363003, 7);
      sViewsWithIds.put(2131363037, 8);
      sViewsWithIds.put(2131364284, 9);
      sViewsWithIds.put(2131362824, 10);
      sViewsWithIds.put(2131362823, 11);
      sViewsWithIds.put(2131364231, 12);
      sViewsWithIds.put(2131364230, 13);
      sViewsWithIds.put(2131362813, 14);
  }


  /**
   * There is no initializer and the constructor does not call invalidateAll(), so this starts at 0
   * and hasPendingBindings() is false right after construction.
   */
  public long mDirtyFlags;

  /**
   * Unlike CardImageBindingImpl and CardLayoutBindingImpl, this constructor calls neither
   * mapBindings, setRootTag nor invalidateAll(); it only forwards the views.
   */
  public ConstraintGroupBindingImpl(final Object _bindingComponent, final View _root,
      final ConstraintLayout rootLayout, final Group group, final Group group1, final ImageView image1,
      final ImageView image2, final ImageView image3, final ImageView image4, final TextView text1,
      final TextView text2, final TextView text3, final TextView text4) {
      super(_bindingComponent, _root, rootLayout, group, group1, image1, image2, image3, image4,
      text1, text2, text3, text4
      );
  }

  /**
   * Bit 1 is the only flag. With no bound expressions, executeBindings() just clears it and hasPendingBindings() returns false
   * until the next invalidateAll().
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
    // Cleared under the same lock that invalidateAll() and hasPendingBindings() use.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
