/*
 * Groups the redeem-points dialog's views in public final fields that the caller fills through the
 * constructor. Nothing is looked up, inflated or validated here, so a null argument stays null in
 * its field.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the redeem-points dialog (R.layout.redeem_loyalty_dialog), found by
 * RedeemLoyaltyDialog.
 */
public final class RedeemLoyaltyDialogBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView availablePointsLabel;
    public final MaterialButton applyButton;
    public final MaterialButton cancelButton;
    public final MaterialButton useAllButton;
    public final AppCompatTextView redeemTitle;
    public final AppCompatTextView pointsValueText;
    public final TextInputEditText amountInput;
    public final AppCompatTextView infoText;

    /**
     * Parameters follow the field order. Three MaterialButtons and four AppCompatTextViews share
     * types, so passing two of them swapped still compiles and silently binds the wrong view to
     * each name.
     */
    public RedeemLoyaltyDialogBinding(ConstraintLayout root, AppCompatTextView availablePointsLabel, MaterialButton applyButton,
                                      MaterialButton cancelButton, MaterialButton useAllButton, AppCompatTextView redeemTitle,
                                      AppCompatTextView pointsValueText, TextInputEditText amountInput, AppCompatTextView infoText) {
        this.root = root;
        this.availablePointsLabel = availablePointsLabel;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.useAllButton = useAllButton;
        this.redeemTitle = redeemTitle;
        this.pointsValueText = pointsValueText;
        this.amountInput = amountInput;
        this.infoText = infoText;
    }
}
