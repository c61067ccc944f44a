/*
 * Assigns LocationViewHolder's four view fields by looking up each id under source and casting it
 * to the declared widget type; a missing or wrongly typed view makes the lookup throw. unbind does
 * nothing, so the holder keeps its view references.
 */
package com.quadadex.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LocationViewHolder_ViewBinding implements Unbinder {
    public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
        target.type = (TextView) Utils.findRequiredViewAsType(source,  2131364299, "field 'type'", TextView.class);
        target.address = (TextView) Utils.castView(Utils.findRequiredView(source, 2131361937, "field 'address'"),  2131361937, "field 'address'", TextView.class);
        target.zip = (TextView) Utils.castView(Utils.findRequiredView(source, 2131364406, "field 'zip'"),  2131364406, "field 'zip'", TextView.class);
        target.delete = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362442, "field 'delete'"),  2131362442, "field 'delete'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
