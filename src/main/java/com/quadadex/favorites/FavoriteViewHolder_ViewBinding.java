/*
 * Fills all twelve view fields of FavoriteViewHolder by finding each id inside the row view and
 * casting the result to the field's declared type. The ButterKnife Utils calls throw when an id is
 * not found or the view has another type, and their message names the field, such as "field
 * 'add'". Each id must equal the one in the matching @BindView annotation, so changing one without
 * the other injects a different view or fails.
 */
package com.quadadex.favorites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.common.views.SlantedTextView;

public class FavoriteViewHolder_ViewBinding implements Unbinder {

    public FavoriteViewHolder_ViewBinding(FavoriteViewHolder favoriteViewHolder, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call. The lines below do the
        // same in two steps: findRequiredView, then castView.
        favoriteViewHolder.favoriteCard = (FrameLayout) Utils.findRequiredViewAsType(view, 2131362706, "field 'favoriteCard'", FrameLayout.class);
        favoriteViewHolder.favoriteContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, 2131362707, "field 'favoriteContainer'"), 2131362707, "field 'favoriteContainer'", RelativeLayout.class);
        favoriteViewHolder.favoriteIcon = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362708, "field 'favoriteIcon'"), 2131362708, "field 'favoriteIcon'", ImageView.class);
        favoriteViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362895, "field 'image'"), 2131362895, "field 'image'", ImageView.class);
        favoriteViewHolder.progress = (ProgressBar) Utils.castView(Utils.findRequiredView(view, 2131363627, "field 'progress'"), 2131363627, "field 'progress'", ProgressBar.class);
        favoriteViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362972, "field 'name'"), 2131362972, "field 'name'", TextView.class);
        favoriteViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362974, "field 'price'"), 2131362974, "field 'price'", TextView.class);
        favoriteViewHolder.extras = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362968, "field 'extras'"), 2131362968, "field 'extras'", TextView.class);
        // The layout's view must be an AppCompatButton or a subclass of it for this cast to pass.
        favoriteViewHolder.add = (AppCompatButton) Utils.castView(Utils.findRequiredView(view, 2131361935, "field 'add'"), 2131361935, "field 'add'", AppCompatButton.class);
        favoriteViewHolder.stvSoldout = (SlantedTextView) Utils.castView(Utils.findRequiredView(view, 2131363981, "field 'stvSoldout'"), 2131363981, "field 'stvSoldout'", SlantedTextView.class);
        favoriteViewHolder.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363401, "field 'oldPrice'"), 2131363401, "field 'oldPrice'", TextView.class);
        favoriteViewHolder.discountIndicator = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362504, "field 'discountIndicator'"), 2131362504, "field 'discountIndicator'", ImageView.class);

    }

    /**
     * Leaves the injected fields in place.
     */
    @Override
    public void unbind() {
    }
}
