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

/**
 * Row holder for a saved car. It holds both the selection mark and the edit and delete controls,
 * and the adapter shows one set or the other depending on edit mode.
 */
public class CustomerCarAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    /**
     * Its image is swapped between the selected and unselected states on every bind.
     */
    @BindView
    ImageView itemCarSelected;

    @BindView
    TextView itemCarName;

    @BindView
    MaterialCardView mainLayout;

    @BindView
    ConstraintLayout mainConstraint;

    @BindView
    TextView carColorLabel;

    @BindView
    TextView itemCarMakerLabel;

    @BindView
    CircleImageView colorImage;

    @BindView
    CircleImageView makerImage;

    @BindView
    TextView makerOtherText;

    @BindView
    LinearLayout editableLayout;

    @BindView
    ImageView editVehicle;

    @BindView
    ImageView deleteVehicle;

    @BindView
    ConstraintLayout editVehicleConstraint;

    @BindView
    ConstraintLayout deleteVehicleConstraint;

    public CustomerCarAdapter$ViewHolderData(View view) {
        super(view);
    }
}
