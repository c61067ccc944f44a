package feedback.ui

/**
 * Presenter of the feedback screen: holds the screen, which the click listener validates against
 * and the submission's callback reports to.
 */
class FeedbackPresenter(val view: FeedbackContract) {
    init {
        view.setPresenter(this)
    }
}
