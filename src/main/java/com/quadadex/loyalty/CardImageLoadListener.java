package com.quadadex.loyalty;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Image-load callbacks for the card art on the loyalty screen.
 */
public final class CardImageLoadListener implements y4.g_2 {
    public final LoyaltyActivity activity;

    public CardImageLoadListener(LoyaltyActivity loyaltyActivity) {
        this.activity = loyaltyActivity;
    }

    public final boolean onLoadFailed(i4.z_2 exception, Object obj, z4.e_2 target, boolean z) {
        // When loading fails, the card falls back to a fixed background colour and a fixed text
        // colour resource.
        this.activity.tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        this.activity.tier.setTextColor(l1.b_2.a(this.activity, 2131100985));
        this.activity.cardNumberLabel.setTextColor(l1.b_2.a(this.activity, 2131100985));
        this.activity.cardNumber.setTextColor(l1.b_2.a(this.activity, 2131100985));
        this.activity.customerName.setTextColor(l1.b_2.a(this.activity, 2131100985));
        return false;
    }

    public final boolean onResourceReady(Object resource, Object obj, z4.e_2 target, g4.a_2 dataSource, boolean z) {
        Drawable drawable = (Drawable) resource;
        // Colour sampling starts on a new thread. The loaded drawable itself is not used.
        new Thread(new CardTextColorTask(this, 1)).start();
        return false;
    }
}
