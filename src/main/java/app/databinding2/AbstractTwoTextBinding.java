package app.databinding2;

import android.view.View;

import M1.f_2;

/**
 * Holds the two text views of this layout. TwoTextLayoutBinding resets both of them in C().
 */
public abstract class AbstractTwoTextBinding extends f_2 {

  public final android.widget.TextView firstText;
  public final android.widget.TextView secondText;
  public AbstractTwoTextBinding(final Object _bindingComponent, final View _root,
      final android.widget.TextView firstText, final android.widget.TextView secondText) {
    super(0, _root, _bindingComponent);
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
