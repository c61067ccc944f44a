/*
 * Fills each field of CarMakerListAdapter$ViewHolderData from the row view when ButterKnife.bind,
 * called in the adapter's onCreateViewHolder, resolves this class by the holder's class name and
 * runs its constructor.
 */
package com.quadadex.elvetro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarMakerListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public CarMakerListAdapter$ViewHolderData_ViewBinding(CarMakerListAdapter$ViewHolderData car_maker_adapter_view_holder,
                                                          View view) {
        // findRequiredViewAsType looks the id up and checks the type in one call; if the view is
        // absent or of another type it throws IllegalStateException naming the field from the
        // description string.
        car_maker_adapter_view_holder.itemContainer = (FloatingActionButton) Utils.findRequiredViewAsType(
                view,
                2131362971,
                "field 'itemContainer'",
                FloatingActionButton.class
        );
        // The other fields split the same work into findRequiredView then castView, passing the id
        // and description twice so that either failure names the field.
        car_maker_adapter_view_holder.otherLayout = (LinearLayout) Utils.castView(
                Utils.findRequiredView(view, 2131363462, "field 'otherLayout'"), 2131363462,
                "field 'otherLayout'",
                LinearLayout.class
        );
        car_maker_adapter_view_holder.otherLabel = (TextView) Utils.castView(
                Utils.findRequiredView(view, 2131363461, "field 'otherLabel'"), 2131363461,
                "field 'otherLabel'",
                TextView.class
        );
        car_maker_adapter_view_holder.colorImage = (CircleImageView) Utils.castView(
                Utils.findRequiredView(view, 2131362293, "field 'colorImage'"), 2131362293,
                "field 'colorImage'",
                CircleImageView.class
        );
    }

    @Override
    public void unbind() {
    }
}
