package feedback.ui

import java.util.HashMap

/**
 * The feedback screen as its presenter sees it.
 */
interface FeedbackContract {
    fun setPresenter(presenter: Any?)

    fun setupFonts()

    fun setupTranslations()

    fun setupViews()

    fun logEvent(eventName: String?, eventValuesMap: HashMap<String, String>?, screenName: String?, totalBasketValue: Double)
}
