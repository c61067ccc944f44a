package callbacks

import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences

/**
 * The cart's promo dialog reports here: a chosen promo is applied through the cart's presenter,
 * a cleared one is removed from the stored order and the price asked for again.
 */
class OnCouponResult(@JvmField val view: CartFragment) {

    fun applyPromo(position: Int, fromSkip: Boolean) {
        view.cartPresenter.applyPromo(position)
    }

    fun select(position: Int, fromSkip: Boolean) = applyPromo(position, fromSkip)

    fun onPromoCleared() {
        AppPreferences.getInstance().saveCampaignPromo(null)
        AppPreferences.getInstance().saveCampaignPromotion(null)
        view.cartPresenter.requestOrderPrice(null, "", false, false)
    }
}
