/*
 * Injects SizeViewHolder's views from an inflated row by looking up each numeric id under source
 * and writing the view into the matching package-private field.
 */
package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SizeViewHolder_ViewBinding implements Unbinder {
    public SizeViewHolder_ViewBinding(SizeViewHolder target, View source) {
        // Each lookup is required: ButterKnife throws if the id is missing from the layout or the
        // found view is not of the stated class, and the quoted field name appears in that error.
        target.container = Utils.findRequiredViewAsType(source, 2131362346,
                "field 'container'", ConstraintLayout.class);
        target.check = Utils.castView(Utils.findRequiredView(source, 2131362233,
                "field 'check'"), 2131362233, "field 'check'", CheckBox.class);
        target.ivSelected = Utils.castView(Utils.findRequiredView(source, 2131362867,
                "field 'ivSelected'"), 2131362867, "field 'ivSelected'", ImageView.class);
        target.ivSize = Utils.castView(Utils.findRequiredView(source, 2131362869,
                "field 'ivSize'"), 2131362869, "field 'ivSize'", ImageView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, 2131363302,
                "field 'name'"), 2131363302, "field 'name'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, 2131363619,
                "field 'price'"), 2131363619, "field 'price'", TextView.class);
        target.calories = Utils.castView(Utils.findRequiredView(source, 2131362127,
                "field 'calories'"), 2131362127, "field 'calories'", TextView.class);
    }

    /**
     * Unbinding does nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
