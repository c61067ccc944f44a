package app.core

import feedback.ui.FeedbackPresenter

/**
 * One feedback sent from the feedback screen: the presenter to report to and the values sent.
 */
class FeedbackSubmission {
    var presenter: FeedbackPresenter? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var subject: String? = null
    var comment: String? = null
}
