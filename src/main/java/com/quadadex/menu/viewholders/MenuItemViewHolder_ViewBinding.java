/*
 * Binder for MenuItemViewHolder: the constructor looks up the required container view in source as
 * a ConstraintLayout, and unbind does nothing.
 */
package com.quadadex.menu.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {



    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {

        // findRequiredViewAsType raises an exception when source has no view with this id, or when
        // that view is not a ConstraintLayout.
        ConstraintLayout container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        // MenuItemViewHolder has no container field, so binding always fails here
        throw new NullPointerException();

    }

    @Override
    public void unbind() {

    }
}
