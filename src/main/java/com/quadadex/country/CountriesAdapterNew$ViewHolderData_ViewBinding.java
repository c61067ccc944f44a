/*
 * Binds five row views into a CountriesAdapterNew.ViewHolderData and keeps the holder in target so
 * that unbind can later set those fields to null. The ViewHolderData constructor triggers this
 * binding through ButterKnife.bind, so a holder's views are ready as soon as it is constructed.
 */
package com.quadadex.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class CountriesAdapterNew$ViewHolderData_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are already
   * cleared.
   */
  private CountriesAdapterNew.ViewHolderData target;

  public CountriesAdapterNew$ViewHolderData_ViewBinding(CountriesAdapterNew.ViewHolderData target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the constructor fail, naming the quoted
    // field.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
    target.cardContainer = Utils.castView(Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'"),
        R.id.cardContainer, "field 'cardContainer'", MaterialCardView.class);
    target.countryImageLoader = Utils.castView(Utils.findRequiredView(source, R.id.countryImageLoader, "field 'countryImageLoader'"),
        R.id.countryImageLoader, "field 'countryImageLoader'", ShimmerFrameLayout.class);
    target.countryImage = Utils.castView(Utils.findRequiredView(source, R.id.countryImage, "field 'countryImage'"),
        R.id.countryImage, "field 'countryImage'", ImageView.class);
    target.countryName = Utils.castView(Utils.findRequiredView(source, R.id.countryName, "field 'countryName'"),
        R.id.countryName, "field 'countryName'", TextView.class);
  }

  public void unbind() {
    CountriesAdapterNew.ViewHolderData target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding counts as released
    // from this point on.
    this.target = null;

    // After this, setupDataView must not run on this holder, because it dereferences every one of
    // these fields.
    target.mainContainer = null;
    target.cardContainer = null;
    target.countryImageLoader = null;
    target.countryImage = null;
    target.countryName = null;
  }
}
