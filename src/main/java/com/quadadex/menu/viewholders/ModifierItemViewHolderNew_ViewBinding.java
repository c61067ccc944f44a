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

public class ModifierItemViewHolderNew_ViewBinding implements Unbinder {

    /**
     * Must run before bindModifierItem, which uses every field here except container.
     */
    public ModifierItemViewHolderNew_ViewBinding(ModifierItemViewHolderNew target, View source) {

        target.container = K3.b_2.c(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.check = K3.b_2.a(K3.b_2.b(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", ImageView.class);
        target.checkLayout = K3.b_2.a(K3.b_2.b(source, R.id.checkLayout, "field 'checkLayout'"), R.id.checkLayout, "field 'checkLayout'", FrameLayout.class);
        target.image = K3.b_2.a(K3.b_2.b(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.modifierNameAndPrice = K3.b_2.a(K3.b_2.b(source, R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        target.quantity = K3.b_2.a(K3.b_2.b(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.quantityContainer = K3.b_2.a(K3.b_2.b(source, R.id.quantityContainer, "field 'quantityContainer'"), R.id.quantityContainer, "field 'quantityContainer'", ConstraintLayout.class);
        target.quantityDown = K3.b_2.a(K3.b_2.b(source, R.id.quantityDown, "field 'quantityDown'"), R.id.quantityDown, "field 'quantityDown'", ImageButton.class);
        target.quantityUp = K3.b_2.a(K3.b_2.b(source, R.id.quantityUp, "field 'quantityUp'"), R.id.quantityUp, "field 'quantityUp'", ImageButton.class);
        target.clickableLayout = K3.b_2.a(K3.b_2.b(source, R.id.clickableLayout, "field 'clickableLayout'"), R.id.clickableLayout, "field 'clickableLayout'", LinearLayout.class);

    }

    /**
     * Does nothing, so all fields stay assigned after unbinding.
     */
    @Override
    public void unbind() {

    }
}
