/*
 * Holds the three arguments of the navigation action from home to the order-type screen and writes
 * them into a Bundle.
 */
package app.menu2

import android.os.Bundle

data class ActionHomeToOrderType(
    val storeId: String?,
    val fromCart: Boolean,
    val checkout: Boolean
) {

    override fun toString(): String {
        return "ActionHomeToOrderType(fromCart=$fromCart, checkout=$checkout, storeId=$storeId)"
    }

    override fun hashCode(): Int {
        var result = fromCart.hashCode()
        result = 31 * result + checkout.hashCode()
        // A null storeId adds 0, so the hash is still defined, and toBundle stores the null as it
        // is.
        result = 31 * result + (storeId?.hashCode() ?: 0)
        return result
    }

    fun toBundle(): Bundle {
        val result =  Bundle()
        result.putBoolean("fromCart", fromCart)
        result.putBoolean("checkout", checkout)
        result.putString("storeId", storeId)
        return result
    }
}
