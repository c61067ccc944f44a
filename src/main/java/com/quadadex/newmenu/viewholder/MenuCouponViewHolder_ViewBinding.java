/*
 * ButterKnife binding for MenuCouponViewHolder. The constructor looks up the required
 * ConstraintLayout with id container in the source view, and the lookup throws if that view is
 * missing or has another type.
 */
package com.quadadex.newmenu.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class MenuCouponViewHolder_ViewBinding implements Unbinder {
    public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder target, View source) {
        ConstraintLayout container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
