/*
 * Debounces edits to the redeem dialog's amount field. Each change cancels the dialog's pending
 * task on its handler. Each finished edit schedules a new DeferredTask, so only the last edit in a
 * burst runs.
 */
package com.quadadex.loyalty

import android.text.Editable
import android.text.TextWatcher
import app.tasks3.DeferredTask

class AmountTextWatcher(private val dialog: RedeemLoyaltyDialog) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (dialog.pendingRunnable != null) {
            dialog.handler.removeCallbacks(dialog.pendingRunnable!!)
        }
    }
    override fun afterTextChanged(editable: Editable) {
        if (dialog.pendingRunnable != null) {
            dialog.handler.removeCallbacks(dialog.pendingRunnable!!)
        }
        // The new task is stored on the dialog so the next edit can cancel it before it fires 500
        // ms later.
        dialog.pendingRunnable = DeferredTask(dialog, editable, dialog.loyalty, this, 3)
        dialog.handler.postDelayed(dialog.pendingRunnable!!, 500)
    }
}
