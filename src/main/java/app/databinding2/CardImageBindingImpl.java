/*
 * Binds a card whose only bound view is an image. The first rebind clears the image, sets an empty
 * content description and installs a click listener. The constructor maps the root into two slots,
 * clears the tags that mapBindings relies on, creates the listener and calls invalidateAll(). That
 * call sets mDirtyFlags to 4 and schedules executeBindings().
 */
package app.databinding2;

import android.view.View;

import com.google.android.material.card.MaterialCardView;


import app.callbacks.CheckoutViewListener;
import app.listeners.CheckoutView;
import androidx.databinding.ViewDataBinding;

public final class CardImageBindingImpl extends ViewDataBinding implements CheckoutViewListener {

  public final android.widget.ImageView imageView;
  /**
   * The -1 lasts only until the constructor's invalidateAll() replaces it with 4.
   */
  public long mDirtyFlags = -1L;
  public final CheckoutView mCallback;

  public CardImageBindingImpl(final View _root) {
      // Two slots are used: index 0 is the root MaterialCardView and index 1 is the ImageView. No
      // include table or id table is passed.
      this(_root, ViewDataBinding.mapBindings(_root, 2, null, null));
  }
  private CardImageBindingImpl(final View _root, final Object[] bindings) {
      super(null, _root, 0);
      ((MaterialCardView) bindings[0]).setTag(null);
      this.imageView = (android.widget.ImageView) bindings[1];
      this.imageView.setTag(null);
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
    // The read happens under the same lock that invalidateAll() and executeBindings() use to write
    // the flags, so a concurrent reset is never half-seen.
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
    long changedFlags = dirtyFlags & 0x6L;
    if (changedFlags != 0 && changedFlags != 0) {
      dirtyFlags |= 0x8L;
    }
    // Right after invalidateAll() only bit 4 is set. 4 & 0x6 = 4, so the description becomes the empty string
    // and the click listener is installed.
    long contentFlags = 0x6L & dirtyFlags;
    java.lang.String contentDescription = contentFlags != 0 ? "" : null;
    if (contentFlags != 0) {
          ImageBindingAdapter.clearImage(this.imageView);
      // The content description is set only when this SDK level check passes, while the image is
      // cleared whenever bit 2 or bit 4 is set.
      if (ViewDataBinding.SDK_INT >= 4) {
          this.imageView.setContentDescription(contentDescription);
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
          this.imageView.setOnClickListener(mCallback);
    }
  }
}
