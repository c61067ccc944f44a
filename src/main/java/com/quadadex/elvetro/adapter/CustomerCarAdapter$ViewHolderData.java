/*
 * Holds the views of one customer-car card: the name, maker and color labels, a maker image or
 * fallback text, a selection mark, and the edit and delete controls that CustomerCarAdapter
 * switches between modes. ButterKnife fills every field once per inflated card.
 */
package com.quadadex.elvetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerCarAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @BindView(2131362961)
    ImageView itemCarSelected;

    @BindView(2131362960)
    TextView itemCarName;

    /**
     * Typed as MaterialCardView because the adapter changes its stroke width to mark the selected
     * car.
     */
    @BindView(2131363166)
    MaterialCardView mainLayout;

    @BindView(2131363161)
    ConstraintLayout mainConstraint;

    @BindView(2131362145)
    TextView carColorLabel;

    @BindView(2131362959)
    TextView itemCarMakerLabel;

    /**
     * Uses the same view id as colorImage in the car-maker and color rows.
     */
    @BindView(2131362293)
    CircleImageView colorImage;

    @BindView(2131363172)
    CircleImageView makerImage;

    @BindView(2131363174)
    TextView makerOtherText;

    @BindView(2131362575)
    LinearLayout editableLayout;

    @BindView(2131362573)
    ImageView editVehicle;

    @BindView(2131362450)
    ImageView deleteVehicle;

    @BindView(2131362574)
    ConstraintLayout editVehicleConstraint;

    @BindView(2131362451)
    ConstraintLayout deleteVehicleConstraint;

    public CustomerCarAdapter$ViewHolderData(View view) {
        super(view);
    }
}
