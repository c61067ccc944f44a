/*
 * Binds ModifierItemViewHolderNew's ten view fields from the row's root view: two
 * ConstraintLayouts, the check and item ImageViews, the FrameLayout around the check, two
 * TextViews, two ImageButtons and the clickable LinearLayout. Every lookup is required, so a
 * missing id or a view of another type stops the constructor with an exception. Fields assigned
 * before that point stay set. The description string passed with each lookup names the target
 * field for that error. unbind is empty, so the holder keeps its references.
 */
package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

public class ModifierItemViewHolderNew_ViewBinding implements Unbinder {

    /**
     * The target's fields are written directly, so they must keep these names and be visible from
     * this package.
     */
    public ModifierItemViewHolderNew_ViewBinding(ModifierItemViewHolderNew target, View source) {

        // A single call that finds and casts, equivalent to the findRequiredView and castView pair
        // used on the following lines.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.check = Utils.castView(Utils.findRequiredView(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", ImageView.class);
        target.checkLayout = Utils.castView(Utils.findRequiredView(source, R.id.checkLayout, "field 'checkLayout'"), R.id.checkLayout, "field 'checkLayout'", FrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.modifierNameAndPrice = Utils.castView(Utils.findRequiredView(source, R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        // quantityContainer is the view whose visibility bindModifierItem switches for the
        // quantity controls.
        target.quantityContainer = Utils.castView(Utils.findRequiredView(source, R.id.quantityContainer, "field 'quantityContainer'"), R.id.quantityContainer, "field 'quantityContainer'", ConstraintLayout.class);
        target.quantityDown = Utils.castView(Utils.findRequiredView(source, R.id.quantityDown, "field 'quantityDown'"), R.id.quantityDown, "field 'quantityDown'", ImageButton.class);
        target.quantityUp = Utils.castView(Utils.findRequiredView(source, R.id.quantityUp, "field 'quantityUp'"), R.id.quantityUp, "field 'quantityUp'", ImageButton.class);
        target.clickableLayout = Utils.castView(Utils.findRequiredView(source, R.id.clickableLayout, "field 'clickableLayout'"), R.id.clickableLayout, "field 'clickableLayout'", LinearLayout.class);

    }

    /**
     * Leaves all ten fields pointing at their views.
     */
    @Override
    public void unbind() {

    }
}
