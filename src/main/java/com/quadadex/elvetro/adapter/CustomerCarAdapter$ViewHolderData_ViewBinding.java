/*
 * Assigns all fourteen fields of CustomerCarAdapter$ViewHolderData from one inflated card when
 * ButterKnife.bind in CustomerCarAdapter.onCreateViewHolder finds this class by the holder's class
 * name. Each lookup throws IllegalStateException naming the field if the layout lacks the id or
 * holds another view type, so a mismatch shows up once, at inflation, and not as a null field
 * during binding. The order of the assignments does not matter, since each one reads only the
 * passed view.
 */
package com.quadadex.elvetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerCarAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public CustomerCarAdapter$ViewHolderData_ViewBinding(CustomerCarAdapter$ViewHolderData customer_car_adapter_view_holder,
                                                         View view) {
        // The adapter swaps this mark's image resource depending on whether the card is the
        // selected car.
        customer_car_adapter_view_holder.itemCarSelected = (ImageView) Utils.findRequiredViewAsType(
                view,
                2131362961,
                "field 'itemCarSelected'",
                ImageView.class
        );
        // itemCarName shows the plate number, or the maker name when the plate is empty.
        customer_car_adapter_view_holder.itemCarName = (TextView) Utils.castView(
                Utils.findRequiredView(view, 2131362960, "field 'itemCarName'"), 2131362960,
                "field 'itemCarName'",
                TextView.class
        );
        // Must be a MaterialCardView because the adapter calls setStrokeWidth on it; any other
        // card type in the layout fails this cast.
        customer_car_adapter_view_holder.mainLayout = (MaterialCardView) Utils.castView(
                Utils.findRequiredView(view, 2131363166, "field 'mainLayout'"), 2131363166,
                "field 'mainLayout'",
                MaterialCardView.class
        );
        // The adapter attaches each row's ClickDispatcher to this view.
        customer_car_adapter_view_holder.mainConstraint = (ConstraintLayout) Utils.castView(
                Utils.findRequiredView(view, 2131363161, "field 'mainConstraint'"), 2131363161,
                "field 'mainConstraint'",
                ConstraintLayout.class
        );
        customer_car_adapter_view_holder.carColorLabel = (TextView) Utils.castView(
                Utils.findRequiredView(view, 2131362145, "field 'carColorLabel'"), 2131362145,
                "field 'carColorLabel'",
                TextView.class
        );
        customer_car_adapter_view_holder.itemCarMakerLabel = (TextView) Utils.castView(
                Utils.findRequiredView(view, 2131362959, "field 'itemCarMakerLabel'"),
                2131362959,
                "field 'itemCarMakerLabel'",
                TextView.class
        );
        customer_car_adapter_view_holder.colorImage = (CircleImageView) Utils.castView(
                Utils.findRequiredView(view, 2131362293, "field 'colorImage'"), 2131362293,
                "field 'colorImage'",
                CircleImageView.class
        );
        // makerImage and makerOtherText are bound together because the adapter shows exactly one
        // of them per car, depending on whether a maker id is set.
        customer_car_adapter_view_holder.makerImage = (CircleImageView) Utils.castView(
                Utils.findRequiredView(view, 2131363172, "field 'makerImage'"),
                2131363172,
                "field 'makerImage'",
                CircleImageView.class
        );
        customer_car_adapter_view_holder.makerOtherText = (TextView) Utils.castView(
                Utils.findRequiredView(view, 2131363174, "field 'makerOtherText'"),
                2131363174,
                "field 'makerOtherText'",
                TextView.class
        );
        // The adapter shows editableLayout only in edit mode, which is also when it sets click
        // listeners on the two constraint views below.
        customer_car_adapter_view_holder.editableLayout = (LinearLayout) Utils.castView(
                Utils.findRequiredView(view, 2131362575, "field 'editableLayout'"), 2131362575,
                "field 'editableLayout'",
                LinearLayout.class
        );
        customer_car_adapter_view_holder.editVehicle = (ImageView) Utils.castView(
                Utils.findRequiredView(view, 2131362573, "field 'editVehicle'"), 2131362573,
                "field 'editVehicle'",
                ImageView.class
        );
        customer_car_adapter_view_holder.deleteVehicle = (ImageView) Utils.castView(
                Utils.findRequiredView(view, 2131362450, "field 'deleteVehicle'"), 2131362450,
                "field 'deleteVehicle'",
                ImageView.class
        );
        // The adapter puts the edit and delete click listeners on these two constraint views.
        customer_car_adapter_view_holder.editVehicleConstraint = (ConstraintLayout) Utils.castView(
                Utils.findRequiredView(view, 2131362574, "field 'editVehicleConstraint'"),
                2131362574,
                "field 'editVehicleConstraint'",
                ConstraintLayout.class
        );
        customer_car_adapter_view_holder.deleteVehicleConstraint =
                (ConstraintLayout) Utils.castView(
                        Utils.findRequiredView(view, 2131362451, "field 'deleteVehicleConstraint'"),
                        2131362451,
                        "field 'deleteVehicleConstraint'",
                        ConstraintLayout.class
                );
    }

    @Override
    public void unbind() {
    }
}
