/*
 * Base binding that exposes two views and a data slot through one of two constructors: an image
 * plus two texts, or a layout, a frame and a nested radio-group binding. The fields are typed
 * loosely as View and Object, so subclasses cast them back to the types of the overload they used.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {

  public final android.view.View firstView;
  public final android.view.View secondView;
  public final Object data;
  public AbstractImageTextBinding(final Object _bindingComponent, final View _root,
      final ImageView firstView, final TextView secondView, final TextView data) {
    super(_bindingComponent, _root, 0);
    this.firstView = firstView;
    this.secondView = secondView;
    this.data = data;
  }

  /**
   * Passes 1 rather than 0 as the superclass's local field count. OrderTypeBinding builds through
   * this overload and casts data to AbstractRadioGroupBinding.
   */
  public AbstractImageTextBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout firstView, final FrameLayout secondView, final AbstractRadioGroupBinding data) {
    super(_bindingComponent, _root, 1);
    this.firstView = firstView;
    this.secondView = secondView;
    this.data = data;
  }

}
