/*
 * Click handler that reports an ingredient's checked state to the holder's adapter. Mode 0 flips
 * the holder's checkbox before reporting; any other mode reports the checkbox state as it already
 * stands.
 */
package com.quadadex.menu.viewholders;

import callbacks.AnalyticsLogger;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public final class IngredientClickListener implements View.OnClickListener {
    public final int mode;
    public final IngredientViewHolder holder;
    public final Ingredient ingredient;

    public IngredientClickListener(IngredientViewHolder holder, Ingredient ingredient, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.ingredient = ingredient;
    }

    @Override
    public final void onClick(View it) {
        IngredientViewHolder holder;
        AnalyticsLogger adapter;
        switch (mode) {
            case 0:
                // Row tap: toggle the checkbox first, then report its new state
                holder = this.holder;
                // With no adapter the click is ignored entirely, including the toggle.
                if (holder.adapter != null) {
                    holder.check.toggle();
                    adapter = holder.adapter;
                    adapter.onIngredientChecked(holder.check.isChecked(), ingredient);
                    return;
                }
                return;
            default:
                // Reads isChecked without toggling, so the reported value is whatever state the
                // checkbox holds when the click arrives.
                holder = this.holder;
                adapter = holder.adapter;
                if (adapter != null) {
                    adapter.onIngredientChecked(holder.check.isChecked(), ingredient);
                    return;
                }
                return;
        }
    }
}
