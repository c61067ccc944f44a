/*
 * Declares the views of a scrolling screen built around a ViewPager2 with a dots indicator,
 * together with several nested bindings: a radio-group include, a header and a footer of the same
 * CountryPickerBinding type, and item, info and status bindings. The constructor stores every
 * argument in a public final field. ViewPagerBindingImpl forwards lifecycle and rebind calls only
 * to includedLayout, so the other nested bindings receive none of those calls from it.
 */
package app.databinding2;

import android.view.View;

import app.bindings.CountryPickerBinding;
import app.holders.BindingHolder;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewPagerBinding extends ViewDataBinding {

  /**
   * Assigned 0 in the static block below.
   */
  public static final int DEFAULT_VALUE;
  public final android.widget.LinearLayout container;
  public final android.view.View divider;
  public final com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator dotsIndicator;
  public final androidx.core.widget.NestedScrollView scrollView;
  /**
   * ViewPagerBindingImpl passes invalidateAll(), hasPendingBindings(), executePendingBindings() and setLifecycleOwner() on to this nested binding only.
   */
  public final app.databinding2.AbstractRadioGroupBinding includedLayout;
  /**
   * header and footer share a type; the constructor assigns them by position, with header before
   * footer.
   */
  public final CountryPickerBinding header;
  public final BindingHolder itemBinding;
  public final app.core.PromotionsBinding infoBinding;
  public final app.databinding.ContentBinding statusBinding;
  public final CountryPickerBinding footer;
  public final androidx.viewpager2.widget.ViewPager2 pager;
  public final com.google.android.material.card.MaterialCardView card;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractViewPagerBinding(final Object _bindingComponent, final View _root,
      final android.widget.LinearLayout container, final android.view.View divider, final com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator dotsIndicator,
      final androidx.core.widget.NestedScrollView scrollView, final app.databinding2.AbstractRadioGroupBinding includedLayout, final CountryPickerBinding header,
      final BindingHolder itemBinding, final app.core.PromotionsBinding infoBinding, final app.databinding.ContentBinding statusBinding,
      final CountryPickerBinding footer, final androidx.viewpager2.widget.ViewPager2 pager, final com.google.android.material.card.MaterialCardView card) {
    // Passes 1 as the local field count, unlike the single-layout bases here, which pass 0.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.scrollView = scrollView;
    this.includedLayout = includedLayout;
    this.header = header;
    this.itemBinding = itemBinding;
    this.infoBinding = infoBinding;
    this.statusBinding = statusBinding;
    this.footer = footer;
    this.pager = pager;
    this.card = card;
  }

}
