package com.quadadex.country

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quadadex.utils.helper.AppPreferences

/**
 * Asks before a country is switched while the cart holds items, since switching clears the cart.
 * The answer goes to the parent fragment (the countries screen or sheet) as its OnDialogAction.
 */
class ConfirmConceptSelectionDialog : DialogFragment() {

    interface OnDialogAction {
        fun onYes()
        fun onBack()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preferences = AppPreferences.getInstance()
        return AlertDialog.Builder(requireContext())
            .setMessage(preferences.translateOrDefault("change_country_clears_cart", "Changing the country empties your cart. Continue?"))
            .setPositiveButton(preferences.translateOrDefault("yes", "YES")) { _, _ -> onYesClick(this, null) }
            .setNegativeButton(preferences.translateOrDefault("no", "NO")) { _, _ -> onBackClick(this, null) }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmConceptSelectionDialog = ConfirmConceptSelectionDialog()

        /**
         * The parent goes ahead with the switch; the dialog closes.
         */
        @JvmStatic
        fun onYesClick(dialog: ConfirmConceptSelectionDialog, view: View?) {
            (dialog.parentFragment as? OnDialogAction)?.onYes()
            dialog.dismiss()
        }

        /**
         * The parent keeps its country; the dialog closes.
         */
        @JvmStatic
        fun onBackClick(dialog: ConfirmConceptSelectionDialog, view: View?) {
            (dialog.parentFragment as? OnDialogAction)?.onBack()
            dialog.dismiss()
        }
    }
}
