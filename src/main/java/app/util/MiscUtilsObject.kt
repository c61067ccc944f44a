package app.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.helper.PriceFormatter
import validation.ImageUrlHelper

/**
 * The helpers callers reach as MiscUtils.x; each hands over to the top-level function of the same
 * job in MiscUtils.kt or to the shared formatters.
 */
object MiscUtils {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = app.util.findNavController(fragment)

    /** The cart-to-menu-item navigation action, with the record flag at its given value. */
    @JvmStatic
    fun create(cartId: String, menuItemId: Int, isPromo: Boolean, shouldRecord: Boolean) =
        createCartToMenuItemAction(cartId, menuItemId, isPromo, shouldRecord, 0)

    /** The amount with the concept's decimals, without currency; 0 gives "0". */
    @JvmStatic
    fun formatAmount(amount: Double): String = PriceFormatter.formatAmount(amount, false)

    @JvmStatic
    fun normalizeWords(text: String?): String = text?._normalizeWords() ?: ""

    /** Latin digits, without spaces or dashes. */
    @JvmStatic
    fun formatMobileNumber(number: String): String = ImageUrlHelper.normalizePhone(number)
}
