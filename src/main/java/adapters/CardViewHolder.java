/*
 * Keeps a ContentBinding whose container card is the item view, and parses two fixed hex colors
 * once per holder into badgeColor and borderColor.
 */
package adapters;

import android.graphics.Color;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContentBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_KIND = 0;
    public final ContentBinding cardBinding;
    public final int badgeColor;
    public final int borderColor;

    public CardViewHolder(ContentBinding b) {
        super((CardView) b.container);
        this.cardBinding = b;
        this.badgeColor = Color.parseColor("#F22424");
        this.borderColor = Color.parseColor("#DEDEDE");
    }
}
