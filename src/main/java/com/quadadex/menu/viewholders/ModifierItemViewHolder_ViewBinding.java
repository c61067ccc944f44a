package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;

/**
 * Uses the same layout ids as ModifierItemViewHolderNew's binding, but targets
 * ModifierItemViewHolder, whose stepper fields are named minus and plus.
 */
public class ModifierItemViewHolder_ViewBinding implements Unbinder {

    public ModifierItemViewHolder_ViewBinding(ModifierItemViewHolder target, View source) {

        target.container = K3.b_2.c(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.check = K3.b_2.a(K3.b_2.b(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", ImageView.class);
        target.checkLayout = K3.b_2.a(K3.b_2.b(source, R.id.checkLayout, "field 'checkLayout'"), R.id.checkLayout, "field 'checkLayout'", FrameLayout.class);
        target.image = K3.b_2.a(K3.b_2.b(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.modifierNameAndPrice = K3.b_2.a(K3.b_2.b(source, R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        target.quantity = K3.b_2.a(K3.b_2.b(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.quantityContainer = K3.b_2.a(K3.b_2.b(source, R.id.quantityContainer, "field 'quantityContainer'"), R.id.quantityContainer, "field 'quantityContainer'", ConstraintLayout.class);
        // minus binds to R.id.quantityDown and plus to R.id.quantityUp. Renaming either field
        // means changing the assignment and its description string together.
        target.minus = K3.b_2.a(K3.b_2.b(source, R.id.quantityDown, "field 'minus'"), R.id.quantityDown, "field 'minus'", ImageButton.class);
        target.plus = K3.b_2.a(K3.b_2.b(source, R.id.quantityUp, "field 'plus'"), R.id.quantityUp, "field 'plus'", ImageButton.class);
        target.clickableLayout = K3.b_2.a(K3.b_2.b(source, R.id.clickableLayout, "field 'clickableLayout'"), R.id.clickableLayout, "field 'clickableLayout'", LinearLayout.class);
    }

    /**
     * Does nothing, so all fields stay assigned after unbinding.
     */
    @Override
    public void unbind() {

    }
}
