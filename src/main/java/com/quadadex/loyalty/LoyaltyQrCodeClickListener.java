package com.quadadex.loyalty;

import android.view.View;

/**
 * The toolbar QR icon: shows the pending redemption's QR data in the loyalty QR dialog, kept on
 * the activity's sessionHelper field.
 */
public final class LoyaltyQrCodeClickListener implements View.OnClickListener {
    private final LoyaltyActivity activity;
    private final String qrData;

    public LoyaltyQrCodeClickListener(LoyaltyActivity activity, String qrData) {
        this.activity = activity;
        this.qrData = qrData;
    }

    @Override
    public void onClick(View view) {
        LoyaltyQrDialog dialog = new LoyaltyQrDialog();
        dialog.setImageUrl(qrData);
        activity.sessionHelper = dialog;
        activity.sessionHelper.setCancelable(true);
        activity.sessionHelper.show(activity.getSupportFragmentManager(), LoyaltyQrDialog.class.toString());
    }
}
