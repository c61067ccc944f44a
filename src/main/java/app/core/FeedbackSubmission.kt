package app.core

import app.dispatch5.ApiCallback
import com.quadadex.feedback.FeedbackActivity
import com.quadadex.utils.helper.AppPreferences
import feedback.ui.FeedbackPresenter

/**
 * One feedback sent from the feedback screen: the presenter to report to and the values sent.
 * As the request's callback it closes the loading dialog; a stored feedback is acknowledged and
 * closes the screen, a failure shows the error.
 */
class FeedbackSubmission : ApiCallback {
    var presenter: FeedbackPresenter? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var subject: String? = null
    var comment: String? = null

    override fun onSuccess(response: Any?) {
        val activity = presenter?.view as? FeedbackActivity ?: return
        activity.dismissDialogs()
        activity.setResult(FeedbackActivity.FEEDBACK_RESULT_OK)
        activity.showAlertDialog(
            "",
            AppPreferences.getInstance().translateOrDefault("feedback_sent", "Thank you for your feedback"),
            AppPreferences.getInstance().translate("ok")
        ) { _, _ -> activity.finish() }
    }

    override fun onError(error: Any?) {
        val activity = presenter?.view as? FeedbackActivity ?: return
        activity.dismissDialogs()
        activity.showAlertDialog("", AppPreferences.getInstance().translate("an_error_occurred"))
    }
}
