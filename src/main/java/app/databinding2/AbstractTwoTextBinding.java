package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the two text views of this layout. TwoTextLayoutBinding resets both of them in executeBindings().
 */
public abstract class AbstractTwoTextBinding extends ViewDataBinding {

  public final android.widget.TextView firstText;
  public final android.widget.TextView secondText;
  public AbstractTwoTextBinding(final Object _bindingComponent, final View _root,
      final android.widget.TextView firstText, final android.widget.TextView secondText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
