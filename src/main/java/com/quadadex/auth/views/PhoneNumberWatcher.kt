package com.quadadex.auth.views

import android.text.Editable
import android.text.TextWatcher
import validation.ImageUrlHelper

/**
 * Keeps the guest screen's number in the form ImageUrlHelper.formatPhoneNumber gives it while it
 * is typed, and hides the number's error once it changes.
 */
class PhoneNumberWatcher(private val activity: GuestActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The watcher is removed around setText, which would otherwise call it again.
     */
    override fun afterTextChanged(s: Editable) {
        val formatted = ImageUrlHelper.formatPhoneNumber(s.toString())
        if (formatted != s.toString()) {
            activity.phoneNumber.removeTextChangedListener(this)
            activity.phoneNumber.setText(formatted)
            activity.phoneNumber.setSelection(formatted.length)
            activity.phoneNumber.addTextChangedListener(this)
        }
        activity.phoneNumberError.visibility = android.view.View.GONE
    }
}
