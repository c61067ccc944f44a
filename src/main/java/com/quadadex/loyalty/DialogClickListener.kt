/*
 * Turns a click into one of two dialog actions, chosen by the integer passed in. Action 0 closes a
 * LoyaltyQrDialog and then closes and clears the qrDialog held by its listener, which must be a
 * LoyaltyActivity. Any other action hands a LearnPointsDialog's own dialog to its onDismiss.
 */
package com.quadadex.loyalty

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment

class DialogClickListener(private val target: DialogFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog = this.target as LoyaltyQrDialog
                dialog.dismiss()
                // A null listener throws Error here; a listener of any other type fails the cast
                // with ClassCastException.
                val activity = (dialog.listener ?: throw Error("onAction should not be null")) as LoyaltyActivity
                val qrDialog = activity.qrDialog
                if (qrDialog != null) {
                    qrDialog.dismiss()
                    activity.qrDialog = null
                }
            }

            else -> {
                // The !! throws if the fragment has no dialog yet, for example before it is shown.
                val dialog: Dialog = (this.target as LearnPointsDialog).dialog!!
                (this.target as LearnPointsDialog).onDismiss(dialog)
            }
        }
    }
}
