/*
 * Looks up the required container view as a ConstraintLayout, throwing if it is missing, and then
 * throws a NullPointerException. The constructor therefore never completes, and no field of the
 * target is assigned.
 */
package com.quadadex.menu.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
    public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
        ConstraintLayout container = (ConstraintLayout) Utils.findRequiredViewAsType(source, 2131362346, "field 'container'", ConstraintLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
