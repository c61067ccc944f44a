/*
 * Shared click listener whose type chooses both the action and what object must be. Type 0 goes
 * back from a LoyaltyActivity. Type 1 opens LoyaltyPointsHistory for a result with request code
 * 1111. Any other type dismisses an EarnablePointsDialog's dialog. Passing an object that does not
 * match its type throws ClassCastException on click.
 */
package com.quadadex.loyalty;

public final class LoyaltyClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final java.lang.Object object;

    public LoyaltyClickListener(java.lang.Object obj, int i) {
        this.type = i;
        this.object = obj;
    }

    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0:
                ((LoyaltyActivity) this.object).onBackPressed();
                return;
            case 1:
                LoyaltyActivity loyaltyActivity = (LoyaltyActivity) this.object;
                loyaltyActivity.startActivityForResult(new android.content.Intent(loyaltyActivity, LoyaltyPointsHistory.class), 1111);
                return;
            default:
                EarnablePointsDialog dialog = (EarnablePointsDialog) this.object;
                dialog.getDialog().dismiss();
                return;
        }
    }
}
