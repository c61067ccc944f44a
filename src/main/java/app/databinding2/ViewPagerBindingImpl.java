/*
 * Drives the view-pager screen binding, whose only bound part is the included order-type layout
 * held in includedLayout. Each lifecycle call updates this binding's own flag and then forwards to
 * includedLayout. invalidateAll() marks both, hasPendingBindings() is true if either is marked,
 * executeBindings() clears its own flag and flushes the nested one, and setLifecycleOwner() sets
 * both owners. The header, footer, item, info and status bindings receive none of these calls
 * here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.bindings.CountryPickerBinding;
import app.holders.BindingHolder;
import androidx.databinding.ViewDataBinding;

public final class ViewPagerBindingImpl extends AbstractViewPagerBinding {

  /**
   * Fifteen slots, one per binding index; only slot 0 is filled below.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);

  // Included "order_type_layout": layout names, binding indexes and layout ids at slot 0
  static {
      String[] _incLayout5 = {"order_type_layout"};
      // The include sits at binding index 7, so 7 is missing from the id table below.
      int[] _incIndex5 = {7};
      int[] _incId5 = {2131558885};
      ((String[][]) sIncludes.layouts)[0] = _incLayout5;
      ((int[][]) sIncludes.indexes)[0] = _incIndex5;
      ((int[][]) sIncludes.layoutIds)[0] = _incId5;
  }

  /**
   * Covers indexes 2 through 6 and 8 through 14; index 7 is the include.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363824, 2);
      sViewsWithIds.put(2131363825, 3);
      sViewsWithIds.put(2131363821, 4);
      sViewsWithIds.put(2131363822, 5);
      sViewsWithIds.put(2131363823, 6);
      sViewsWithIds.put(2131362363, 8);
      sViewsWithIds.put(2131363356, 9);
      sViewsWithIds.put(2131364366, 10);
      sViewsWithIds.put(2131363890, 11);
      sViewsWithIds.put(2131363892, 12);
      sViewsWithIds.put(2131362522, 13);
      sViewsWithIds.put(2131362030, 14);
  }


  /**
   * Starts at 0, because the constructor does not call invalidateAll().
   */
  public long mDirtyFlags;

  public ViewPagerBindingImpl(final Object _bindingComponent, final View _root,
      final android.widget.LinearLayout container, final android.view.View divider, final com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator dotsIndicator,
      final androidx.core.widget.NestedScrollView scrollView, final app.databinding2.AbstractRadioGroupBinding includedLayout, final CountryPickerBinding header,
      final BindingHolder itemBinding, final app.core.PromotionsBinding infoBinding, final app.databinding.ContentBinding statusBinding,
      final CountryPickerBinding footer, final androidx.viewpager2.widget.ViewPager2 pager, final com.google.android.material.card.MaterialCardView card) {
      super(_bindingComponent, _root, container, divider, dotsIndicator, scrollView, includedLayout, header,
      itemBinding, infoBinding, statusBinding, footer, pager, card
      );
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // Marked before requestRebind(), so the nested binding has work to do when the scheduled pass
    // reaches includedLayout.executePendingBindings().
    this.includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flag is 0, so a nested change alone still keeps the
    // screen pending.
    if (this.includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * There are no expressions of its own to bind. The flag is cleared first, then
   * includedLayout.executePendingBindings() runs.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    this.includedLayout.executePendingBindings();
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    // The superclass call comes first; includedLayout then receives the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    this.includedLayout.setLifecycleOwner(lifecycleOwner);
  }
}
