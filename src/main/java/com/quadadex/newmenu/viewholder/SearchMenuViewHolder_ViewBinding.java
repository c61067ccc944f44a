/*
 * ButterKnife binding that fills the view fields of a SearchMenuViewHolder from its inflated
 * layout. Each view is found by id and cast to its field's type. The click and image listeners in
 * this package read these fields. unbind does nothing, so the fields keep their views afterwards.
 */
package com.quadadex.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class SearchMenuViewHolder_ViewBinding implements Unbinder {
    public SearchMenuViewHolder_ViewBinding(SearchMenuViewHolder target, View source) {
        // findRequiredViewAsType does the lookup and the cast in one call. The lines below do the
        // same work in two steps, findRequiredView and then castView.
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view's class differs. The layout and the field types must therefore stay in step.
        target.favoriteCard = Utils.castView(Utils.findRequiredView(source, R.id.favoriteCard, "field 'favoriteCard'"), R.id.favoriteCard, "field 'favoriteCard'", FrameLayout.class);
        target.favoriteContainer = Utils.castView(Utils.findRequiredView(source, R.id.favoriteContainer, "field 'favoriteContainer'"), R.id.favoriteContainer, "field 'favoriteContainer'", RelativeLayout.class);
        // FavoriteClickListener changes this view's color filter on each signed-in click.
        target.favoriteIcon = Utils.castView(Utils.findRequiredView(source, R.id.favoriteIcon, "field 'favoriteIcon'"), R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'", AppCompatTextView.class);
        // AddToBagClickListener takes the Context for its menu-only notice from this view.
        target.addToBag = Utils.castView(Utils.findRequiredView(source, R.id.addToBag, "field 'addToBag'"), R.id.addToBag, "field 'addToBag'", AppCompatButton.class);
        target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'"), R.id.itemPrice, "field 'itemPrice'", AppCompatTextView.class);
        target.itemDescription = Utils.castView(Utils.findRequiredView(source, R.id.itemDescription, "field 'itemDescription'"), R.id.itemDescription, "field 'itemDescription'", AppCompatTextView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
