/*
 * ButterKnife binding that assigns SliderFragment's container, loader and image fields from the
 * inflated view through required id lookups and casts. A missing id or a view of another class
 * makes the constructor throw. unbind leaves the fields in place.
 */
package com.quadadex.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class SliderFragment_ViewBinding implements Unbinder {
    public SliderFragment_ViewBinding(SliderFragment target, View source) {
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.loader = Utils.castView(Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", FrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
