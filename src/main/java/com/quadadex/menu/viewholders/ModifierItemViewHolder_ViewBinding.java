/*
 * Binds a ModifierItemViewHolder's ten view fields from the same ids, with the same types and in
 * the same order as the binder for ModifierItemViewHolderNew. The difference is in the two
 * ImageButtons: the quantityDown id goes into a field named minus and quantityUp into one named
 * plus. Each lookup is required, so a missing id or a view of another type stops the constructor
 * with an exception. unbind is empty.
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

public class ModifierItemViewHolder_ViewBinding implements Unbinder {

    /**
     * The target must expose these ten fields under these names, since the binder writes them
     * directly.
     */
    public ModifierItemViewHolder_ViewBinding(ModifierItemViewHolder target, View source) {

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.check = Utils.castView(Utils.findRequiredView(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", ImageView.class);
        target.checkLayout = Utils.castView(Utils.findRequiredView(source, R.id.checkLayout, "field 'checkLayout'"), R.id.checkLayout, "field 'checkLayout'", FrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.modifierNameAndPrice = Utils.castView(Utils.findRequiredView(source, R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.quantityContainer = Utils.castView(Utils.findRequiredView(source, R.id.quantityContainer, "field 'quantityContainer'"), R.id.quantityContainer, "field 'quantityContainer'", ConstraintLayout.class);
        // The description names the field minus, so a failed lookup reports minus even though the
        // layout id is quantityDown.
        target.minus = Utils.castView(Utils.findRequiredView(source, R.id.quantityDown, "field 'minus'"), R.id.quantityDown, "field 'minus'", ImageButton.class);
        target.plus = Utils.castView(Utils.findRequiredView(source, R.id.quantityUp, "field 'plus'"), R.id.quantityUp, "field 'plus'", ImageButton.class);
        target.clickableLayout = Utils.castView(Utils.findRequiredView(source, R.id.clickableLayout, "field 'clickableLayout'"), R.id.clickableLayout, "field 'clickableLayout'", LinearLayout.class);
    }

    /**
     * Nothing is released; the target keeps its references.
     */
    @Override
    public void unbind() {

    }
}
