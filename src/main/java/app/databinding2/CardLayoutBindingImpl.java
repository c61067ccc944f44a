/*
 * Binds a card layout that shows an image and two texts. Each rebind triggered by bit 2 or bit 4
 * clears the image and both texts, and bit 4 also installs a click listener on the root
 * ConstraintLayout. The constructor maps the root into six slots and hands slots 1, 3 and 2 to the
 * image-and-two-text constructor of AbstractImageTextBinding. It then clears tags, creates the
 * listener and calls invalidateAll().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.CheckoutViewListener;
import app.listeners.CheckoutView;
import androidx.databinding.ViewDataBinding;

public final class CardLayoutBindingImpl extends AbstractImageTextBinding implements CheckoutViewListener {

  /**
   * Passed to mapBindings. Its two entries place the views with these ids in slots 4 and 5, which
   * the constructor reads as the inner ConstraintLayout and the CardView.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131362410, 4);
      sViewsWithIds.put(2131362255, 5);
  }


  /**
   * The -1 lasts only until the constructor's invalidateAll() replaces it with 4.
   */
  public long mDirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout layout;
  public final CheckoutView mCallback;

  public CardLayoutBindingImpl(final View _root) {
      // Six slots: 0 is the root layout, 1 the image, 2 and 3 the texts, and 4 and 5 the id-mapped
      // views.
      this(_root, ViewDataBinding.mapBindings(_root, 6, null, sViewsWithIds));
  }
  private CardLayoutBindingImpl(final View _root, final Object[] bindings) {
      // Slot 3 becomes secondView and slot 2 becomes data, so the field order does not follow the
      // slot numbers.
      super(null, _root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
      );
      ConstraintLayout innerLayout = (ConstraintLayout) bindings[5];
      CardView card = (CardView) bindings[4];
      this.firstView.setTag(null);
      this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.layout.setTag(null);
      this.secondView.setTag(null);
      ((TextView) this.data).setTag(null);
      setRootTag(_root);
      // listeners
      mCallback = new CheckoutView(this, 3);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After invalidateAll(), 4 & 0x6 = 4 and 4 & 0x4 = 4, so both blocks run on the first pass.
    if ((dirtyFlags & 0x6L) != 0) {
          // These casts hold because the constructor always uses the ImageView and TextView
          // overload of the base class.
          ImageBindingAdapter.clearImage((ImageView) this.firstView);
          TextViewBindingAdapter.setText((TextView) this.secondView, null);
          TextViewBindingAdapter.setText((TextView) this.data, null);
    }
    if ((dirtyFlags & 0x4L) != 0) {
          this.layout.setOnClickListener(mCallback);
    }
  }
}
