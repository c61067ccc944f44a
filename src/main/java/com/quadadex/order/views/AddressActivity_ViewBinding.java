/*
 * Butter Knife binding for AddressActivity: the constructor finds the toolbar, subtitle text,
 * location button and use button in the activity's view by id and assigns them to its fields,
 * throwing if any required view is missing from the layout.
 */
package com.quadadex.order.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddressActivity_ViewBinding implements Unbinder {

    public AddressActivity_ViewBinding(AddressActivity addressActivity, View view) {
        addressActivity.toolbar = (DunkinToolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", DunkinToolbar.class);
        addressActivity.subtitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
        addressActivity.location = (FloatingActionButton) Utils.castView(Utils.findRequiredView(view, R.id.select_location_fab, "field 'location'"), R.id.select_location_fab, "field 'location'", FloatingActionButton.class);
        addressActivity.use = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.use, "field 'use'"), R.id.use, "field 'use'", MaterialButton.class);
    }

    /**
     * The four fields stay assigned after unbind; nothing is released.
     */
    @Override
    public void unbind() {
    }
}
