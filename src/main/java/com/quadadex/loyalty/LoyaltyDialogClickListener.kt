/*
 * Handles clicks in the redeem loyalty dialog by action code. Code 0 fills the amount input with
 * the current balance. Any other code dismisses this dialog and also the activity's open QR
 * dialog, if there is one.
 */
package com.quadadex.loyalty

import android.view.View
import validation.ImageUrlHelper

class LoyaltyDialogClickListener(private val dialog: RedeemLoyaltyDialog, private val action: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.loyalty?.let { loyalty ->
                val amount: Int = loyalty.attributes.currentBalanceAmount.toInt()
                // The balance is converted with toInt, and its digits are passed through
                // normalizeDigits before being shown.
                dialog.binding!!.amountInput.setText(ImageUrlHelper.normalizeDigits(amount.toString()))
            }
            else -> {
                dialog.dismiss()
                val listener = dialog.listener ?: throw Error("onAction should not be null")
                // The cast assumes the listener is a LoyaltyActivity; any other implementation
                // throws ClassCastException.
                val qrDialog = (listener as LoyaltyActivity).qrDialog
                if (qrDialog != null) {
                    qrDialog.dismiss()
                    (listener as LoyaltyActivity).qrDialog = null
                }
            }
        }
    }
}
