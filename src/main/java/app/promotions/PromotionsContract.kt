package app.promotions

/** What the promotions presenter asks of its screen. */
interface PromotionsContract {
    fun setPresenter(holder: Any?)
    fun setupViews()
    fun setupFonts()
    fun setupTranslations()
}
