/*
 * Fills a popular-menu row holder by finding each view by id under the row's root and casting it
 * to the field's type. ButterKnife.bind finds this class by appending _ViewBinding to the holder's
 * class name, so renaming either class breaks the lookup. Each required lookup throws if the id is
 * missing or the view has the wrong type, and the field description goes into the error message.
 * The binder keeps no reference to the holder, so there is nothing for unbind to release.
 */
package com.quadadex.newmenu.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class PopularMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public PopularMenuItemAdapter$ViewHolderData_ViewBinding(PopularMenuItemAdapter$ViewHolderData target, View source) {
        // The loader uses the one-step typed lookup; the lines below use a separate find and cast
        // with the same checks.
        target.loader = (ShimmerFrameLayout) Utils.findRequiredViewAsType(source, 2131363121, "field 'loader'", ShimmerFrameLayout.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362895, "field 'image'"), 2131362895, "field 'image'", ImageView.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362972, "field 'name'"), 2131362972, "field 'name'", TextView.class);
        target.price = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362974, "field 'price'"), 2131362974, "field 'price'", TextView.class);
        target.container = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, 2131362346, "field 'container'"), 2131362346, "field 'container'", MaterialCardView.class);
        target.menuItemBottomButtons = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, 2131363221, "field 'menuItemBottomButtons'"), 2131363221, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        // addToBag, favoriteContainer and container must exist because the adapter attaches click
        // listeners to them on every bind.
        target.addToBag = (TextView) Utils.castView(Utils.findRequiredView(source, 2131361927, "field 'addToBag'"), 2131361927, "field 'addToBag'", TextView.class);
        target.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363401, "field 'oldPrice'"), 2131363401, "field 'oldPrice'", TextView.class);
        target.favoriteCard = (FrameLayout) Utils.castView(Utils.findRequiredView(source, 2131362706, "field 'favoriteCard'"), 2131362706, "field 'favoriteCard'", FrameLayout.class);
        target.favoriteContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, 2131362707, "field 'favoriteContainer'"), 2131362707, "field 'favoriteContainer'", RelativeLayout.class);
        target.favoriteIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362708, "field 'favoriteIcon'"), 2131362708, "field 'favoriteIcon'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its views until the holder itself is collected.
     */
    @Override
    public void unbind() {
    }
}
