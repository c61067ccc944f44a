/*
 * Keeps the loyalty QR dialog's root, close button, image and title in final fields; nothing is
 * inflated or looked up here, so the caller must pass views from the inflated dialog.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the loyalty QR dialog (layout 2131558566), found by LoyaltyQrDialog.
 */
public final class DialogLoyaltyQrBinding {
    public final ConstraintLayout root;
    public final MaterialButton closeButton;
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * All four parameter types differ, so a swapped argument pair fails to compile; nulls are
     * stored without a check.
     */
    public DialogLoyaltyQrBinding(ConstraintLayout root, MaterialButton closeButton, ImageView imageView, TextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
