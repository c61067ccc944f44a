/*
 * Fills the holder's two TextViews by looking up required views by id in the row. Each lookup
 * throws if its view is missing or is not a TextView. unbind leaves both fields set.
 */
package com.quadadex.history.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class OrderModifierPriceAdapter$ModifierItemViewHolder_ViewBinding implements Unbinder {
    public OrderModifierPriceAdapter$ModifierItemViewHolder_ViewBinding(final OrderModifierPriceAdapter$ModifierItemViewHolder viewBinder, View view) {
        viewBinder.modifierPrice = Utils.findRequiredViewAsType(view, 2131364293, "field 'modifierPrice'", TextView.class);
        viewBinder.txtModifierLabel = Utils.castView(Utils.findRequiredView(view, 2131363249, "field 'txtModifierLabel'"), 2131363249, "field 'txtModifierLabel'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
