/*
 * Holds the views of one popular-menu row. The fields stay unset until the binding class of the
 * same name with _ViewBinding appended fills them. The fields are package-private, so the adapter
 * and the click listeners in this package can read them directly.
 */
package com.quadadex.newmenu.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public class PopularMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    /**
     * Each annotation id must match the id the binding class looks up for the same field.
     */
    @BindView(2131361927)
    TextView addToBag;
    @BindView(2131362346)
    MaterialCardView container;
    @BindView(2131362706)
    FrameLayout favoriteCard;
    @BindView(2131362707)
    RelativeLayout favoriteContainer;
    @BindView(2131362708)
    ImageView favoriteIcon;
    @BindView(2131362895)
    ImageView image;
    @BindView(2131363121)
    ShimmerFrameLayout loader;
    @BindView(2131363221)
    ConstraintLayout menuItemBottomButtons;
    @BindView(2131362972)
    TextView name;
    @BindView(2131363401)
    TextView oldPrice;
    @BindView(2131362974)
    TextView price;

    /**
     * The fields are still null here; onCreateViewHolder calls ButterKnife.bind right after
     * construction to fill them.
     */
    public PopularMenuItemAdapter$ViewHolderData(View view) {
        super(view);
    }
}
