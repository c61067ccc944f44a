package app.databinding2;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import i7.x_2;

import app.callbacks.CheckoutViewListener;
import app.listeners.CheckoutView;
import M1.f_2;

public final class CardImageBindingImpl extends f_2 implements CheckoutViewListener {

  public final android.widget.ImageView imageView;
  /**
   * The -1 lasts only until the constructor's G() replaces it with 4.
   */
  public long mDirtyFlags = -1L;
  public final CheckoutView mCallback;

  public CardImageBindingImpl(final View _root) {
      // Two slots: bindings[0] is the root card and bindings[1] is the image. A layout with other
      // view types fails these casts.
      this(_root, f_2.I(_root, 2, null, null));
  }
  private CardImageBindingImpl(final View _root, final Object[] bindings) {
      super(0, _root, null);
      ((MaterialCardView) bindings[0]).setTag(null);
      this.imageView = (android.widget.ImageView) bindings[1];
      this.imageView.setTag(null);
      L(_root);
      // listeners
      mCallback = new CheckoutView(this, 3);
      // This call must stay after mCallback is assigned, so that any pass it triggers never
      // installs a null click listener.
      G();
  }

  @Override
  public final void G() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    J();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void C() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    long changedFlags = dirtyFlags & 0x6L;
    if (changedFlags != 0 && changedFlags != 0) {
      dirtyFlags |= 0x8L;
    }
    // Right after G() only bit 4 is set. 4 & 0x6 = 4, so the description becomes the empty string
    // and the click listener is installed.
    long contentFlags = 0x6L & dirtyFlags;
    java.lang.String contentDescription = contentFlags != 0 ? "" : null;
    if (contentFlags != 0) {
          x_2.W(this.imageView);
      if (f_2.n >= 4) {
          this.imageView.setContentDescription(contentDescription);
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
          this.imageView.setOnClickListener(mCallback);
    }
  }
}
