/*
 * Declares the order-type picker views: three radio buttons inside a RadioGroup, plus a container
 * layout and a text view. The constructor stores each view in a public final field and keeps no
 * other state.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the radio-group view references. OrderTypeBinding and ViewPagerBindingImpl nest this
 * binding and pass their invalidateAll(), hasPendingBindings() and setLifecycleOwner() calls on to it.
 */
public abstract class AbstractRadioGroupBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatRadioButton deliveryButton;
  public final androidx.appcompat.widget.AppCompatRadioButton dineInButton;
  public final androidx.appcompat.widget.AppCompatRadioButton pickupButton;
  public final androidx.constraintlayout.widget.ConstraintLayout soloOrdertypeContainer;
  public final android.widget.TextView soloOrderTypeText;
  public final android.widget.RadioGroup typeGroup;
  /**
   * Parameter names differ from the field names. radio1, radio2 and radio3 become deliveryButton,
   * dineInButton and pickupButton in that order, layout becomes soloOrdertypeContainer and title
   * becomes soloOrderTypeText, so callers must pass the views in exactly this position order.
   */
  public AbstractRadioGroupBinding(final Object _bindingComponent, final View _root,
      final androidx.appcompat.widget.AppCompatRadioButton radio1,
      final androidx.appcompat.widget.AppCompatRadioButton radio2,
      final androidx.appcompat.widget.AppCompatRadioButton radio3,
      final androidx.constraintlayout.widget.ConstraintLayout layout,
      final android.widget.TextView title, final android.widget.RadioGroup group) {
    super(_bindingComponent, _root, 0);
    this.deliveryButton = radio1;
    this.dineInButton = radio2;
    this.pickupButton = radio3;
    this.soloOrdertypeContainer = layout;
    this.soloOrderTypeText = title;
    this.typeGroup = group;
  }

}
