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

/**
 * Holds the card views for one popular menu item. Every field is a required binding filled when
 * the holder is created, so none is null by the time onBindViewHolder runs.
 */
public class PopularMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView
    TextView addToBag;
    @BindView
    MaterialCardView container;
    @BindView
    FrameLayout favoriteCard;
    @BindView
    RelativeLayout favoriteContainer;
    @BindView
    ImageView favoriteIcon;
    @BindView
    ImageView image;
    @BindView
    ShimmerFrameLayout loader;
    @BindView
    ConstraintLayout menuItemBottomButtons;
    @BindView
    TextView name;
    @BindView
    TextView oldPrice;
    @BindView
    TextView price;

    public PopularMenuItemAdapter$ViewHolderData(View view) {
        super(view);
    }
}
