package app.core

/**
 * The shared holder of the fonts the country pickers draw with: payload for country names and
 * nationalities, target for dial codes. A null font leaves the view's own typeface.
 */
class CoreFactory {
    @JvmField
    var payload: Any? = null

    @JvmField
    var target: Any? = null

    companion object {
        @JvmField
        val sharedInstance = CoreFactory()
    }
}
