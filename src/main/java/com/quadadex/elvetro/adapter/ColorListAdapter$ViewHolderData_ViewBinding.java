/*
 * Assigns the two fields of ColorListAdapter$ViewHolderData from the row view when
 * ButterKnife.bind in ColorListAdapter.onCreateViewHolder finds this class by the holder's class
 * name.
 */
package com.quadadex.elvetro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public ColorListAdapter$ViewHolderData_ViewBinding(ColorListAdapter$ViewHolderData color_list_adapter_view_holder,
                                                       View view) {
        // Each lookup throws IllegalStateException naming the field if the row layout lacks the id
        // or holds a view of another type, so a layout mismatch fails at inflation rather than
        // during binding.
        color_list_adapter_view_holder.itemColor = (FloatingActionButton) Utils.findRequiredViewAsType(
                view,
                2131362964,
                "field 'itemColor'",
                FloatingActionButton.class
        );
        color_list_adapter_view_holder.colorImage = (CircleImageView) Utils.castView(
                Utils.findRequiredView(view, 2131362293, "field 'colorImage'"), 2131362293,
                "field 'colorImage'",
                CircleImageView.class
        );
    }

    @Override
    public void unbind() {
    }
}
