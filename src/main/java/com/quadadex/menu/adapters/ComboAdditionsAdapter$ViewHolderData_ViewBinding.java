/*
 * ButterKnife binding class for the abstract holder. The constructor requires the row view to
 * contain a ConstraintLayout with the container id, and findRequiredViewAsType fails when that
 * view is missing or has another type.
 */
package com.quadadex.menu.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;

public class ComboAdditionsAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public ComboAdditionsAdapter$ViewHolderData_ViewBinding(ComboAdditionsAdapter$ViewHolderData viewHolderData,
            View view) {
        ConstraintLayout container = (ConstraintLayout) butterknife.internal.Utils.findRequiredViewAsType(view, R.id.container,
                "field 'container'", ConstraintLayout.class);
        throw null;
    }

    public void unbind() {
        throw new IllegalStateException("Binding has been already cleared");
    }
}
