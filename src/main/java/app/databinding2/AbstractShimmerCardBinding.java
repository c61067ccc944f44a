/*
 * Declares the views of a shimmer card with two images and three texts, held inside a
 * ShimmerFrameLayout and a MaterialCardView. The constructor stores each argument in its matching
 * public final field and passes 0 observable local fields to ViewDataBinding;
 * ShimmerCardBindingImpl supplies the dirty-flag logic.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractShimmerCardBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.ImageView image1;
  public final android.widget.ImageView image2;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  public final android.widget.TextView text1;
  public final android.widget.TextView text2;
  public final android.widget.TextView text3;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * image1 and image2, and text1 through text3, share types, so argument order alone decides which
   * view lands in which field.
   */
  public AbstractShimmerCardBinding(final Object _bindingComponent, final View _root,
      final com.google.android.material.card.MaterialCardView card,
      final android.widget.ImageView image1, final android.widget.ImageView image2,
      final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, final android.widget.TextView text1,
      final android.widget.TextView text2, final android.widget.TextView text3) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.image1 = image1;
    this.image2 = image2;
    this.shimmerLayout = shimmerLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

}
