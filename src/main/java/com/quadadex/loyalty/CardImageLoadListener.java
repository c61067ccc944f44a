/*
 * Glide request listener for the loyalty card art, reacting to how the image load ends. When the
 * load fails, it gives the tier card a fixed hex background colour and sets the four card text
 * views to one colour resource. When the load succeeds, it starts a worker thread that runs
 * CardTextColorTask with type 1, which picks the text colour from the rendered card.
 */
package com.quadadex.loyalty;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import androidx.core.content.ContextCompat;

public final class CardImageLoadListener implements RequestListener {
    public final LoyaltyActivity activity;

    public CardImageLoadListener(LoyaltyActivity loyaltyActivity) {
        this.activity = loyaltyActivity;
    }

    public final boolean onLoadFailed(GlideException exception, Object obj, Target target, boolean z) {
        this.activity.tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        this.activity.tier.setTextColor(ContextCompat.getColor(this.activity, 2131100985));
        this.activity.cardNumberLabel.setTextColor(ContextCompat.getColor(this.activity, 2131100985));
        this.activity.cardNumber.setTextColor(ContextCompat.getColor(this.activity, 2131100985));
        this.activity.customerName.setTextColor(ContextCompat.getColor(this.activity, 2131100985));
        // Returning false leaves the failure unconsumed, so Glide still runs its own error
        // handling on the target.
        return false;
    }

    public final boolean onResourceReady(Object resource, Object obj, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) resource;
        // The loaded drawable is not passed along; the task samples whatever the card image view
        // has drawn once it runs.
        new Thread(new CardTextColorTask(this, 1)).start();
        // Returning false lets Glide put the resource into its target as usual.
        return false;
    }
}
