package promos

import com.ixravel.solosdk.api.models.objects.MenuItem

/** Rules for promotion items shown in the cart. */
object PromotionHelper {

    /**
     * A promotion's free item can be edited only when it offers a choice: it is a combo, or it
     * has sizes or modifier groups with items to pick from.
     */
    @JvmStatic
    fun isPromotionEditable(menuItem: MenuItem): Boolean =
        menuItem.isCombo ||
            !menuItem.sizes?.modifierItems.isNullOrEmpty() ||
            menuItem.modifierGroups.orEmpty().any { !it.modifierItems.isNullOrEmpty() }
}
