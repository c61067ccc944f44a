/*
 * Declares the view references for a ConstraintLayout screen holding two Group widgets, four
 * ImageViews and four TextViews, on top of the data binding library's ViewDataBinding. The
 * constructor takes every view already resolved and stores each one in a public final field, so a
 * subclass such as ConstraintGroupBindingImpl only adds the dirty-flag handling. The 0 passed to
 * the superclass constructor is its local field count, so no observable fields are tracked.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractConstraintGroupBinding extends ViewDataBinding {

  /**
   * Assigned in the static block rather than at declaration, so it is not a compile-time constant;
   * its value is 0.
   */
  public static final int DEFAULT_VALUE;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final androidx.constraintlayout.widget.Group group;
  public final androidx.constraintlayout.widget.Group group1;
  public final android.widget.ImageView image1;
  public final android.widget.ImageView image2;
  public final android.widget.ImageView image3;
  public final android.widget.ImageView image4;
  public final android.widget.TextView text1;
  public final android.widget.TextView text2;
  public final android.widget.TextView text3;
  public final android.widget.TextView text4;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are stored by position. group and group1 share a type, as do the numbered image and
   * text views, so a swapped argument still compiles but lands the view in the wrong field.
   */
  public AbstractConstraintGroupBinding(final Object _bindingComponent, final View _root,
      final androidx.constraintlayout.widget.ConstraintLayout rootLayout, final androidx.constraintlayout.widget.Group group,
      final androidx.constraintlayout.widget.Group group1, final android.widget.ImageView image1,
      final android.widget.ImageView image2, final android.widget.ImageView image3,
      final android.widget.ImageView image4, final android.widget.TextView text1,
      final android.widget.TextView text2, final android.widget.TextView text3,
      final android.widget.TextView text4) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.group = group;
    this.group1 = group1;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

}
