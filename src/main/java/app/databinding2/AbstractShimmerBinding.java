/*
 * Declares the views of a single-card shimmer placeholder: a card, one image, one text and a
 * ShimmerFrameLayout. The constructor stores them in public final fields and passes 0 observable
 * local fields to ViewDataBinding; ShimmerBindingImpl adds the flag handling.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractShimmerBinding extends ViewDataBinding {

  /**
   * Set to 0 in the static block, so it is not a compile-time constant.
   */
  public static final int DEFAULT_VALUE;
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.ImageView image;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  public final android.widget.TextView text;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractShimmerBinding(final Object _bindingComponent, final View _root,
      final com.google.android.material.card.MaterialCardView card, final android.widget.ImageView image,
      final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, final android.widget.TextView text) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image = image;
    this.shimmerLayout = shimmerLayout;
    this.text = text;
  }

}
