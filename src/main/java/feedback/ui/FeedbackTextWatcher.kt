/*
 * Watches an input on the feedback screen. In mode 0 it shows the typed length against 100 in
 * commentInfoLabel. In any other mode it rewrites the phone input into ValidationUtils.formatPhone
 * form as the user types and stores the text in activity.pendingPhone.
 */
package feedback.ui

import android.text.Editable
import android.text.TextWatcher
import com.quadadex.feedback.FeedbackActivity
import validation.ImageUrlHelper as ValidationUtils

class FeedbackTextWatcher(val activity: FeedbackActivity, val mode: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        when (this.mode) {
            0 -> {
                // A null editable counts as 0, so 37 typed characters show "37/100" and none show
                // "0/100"; this code does not enforce the limit itself.
                val length = editable?.length ?: 0
                activity.binding.commentInfoLabel.text = length.toString() + "/100"
            }
            else -> {
                // Reformats the phone number without re-triggering this watcher
                this.activity.binding.phoneInput.removeTextChangedListener(this)
                val activityFeedbackBinding = this.activity.binding
                activityFeedbackBinding.phoneInput.setText(ValidationUtils.formatPhone(activityFeedbackBinding.phoneInput.text.toString()))
                // editable!! throws if the framework passes null. The cursor is set to the
                // editable's length, and the watcher is added back only after setText, so later
                // typing is formatted again.
                activity.pendingPhone = editable!!.toString()
                this.activity.binding.phoneInput.setSelection(editable.length)
                this.activity.binding.phoneInput.addTextChangedListener(this)
            }
        }
    }
}
