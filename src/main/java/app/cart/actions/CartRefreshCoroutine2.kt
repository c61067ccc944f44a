package app.cart.actions

import android.view.View
import app.databinding.HomeScreenBinding
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType
import flags.AppFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The three steps run in this order because each withContext waits for its block to finish before
 * the next one starts.
 */
internal suspend fun cartRefreshCoroutine2(f: CartFragment) {
    withContext(Dispatchers.Main) {
        cartRefreshCoroutine(f)
    }

    withContext(Dispatchers.IO) {
        cartBackgroundCoroutine(f)
    }

    val binding = f.binding.home as HomeScreenBinding
    val orderType = AppPreferences.getInstance().orderType
    var tableNumber = ""
    if (orderType == OrderType.DINE_IN) {
        tableNumber = AppPreferences.getInstance().dineInTableNumber
    }

    // The table number is only shown for dine-in orders that have one.
    if (tableNumber.length == 0) {
        binding.accentCard.setVisibility(View.GONE)
    } else {
        binding.accentCard.setVisibility(View.VISIBLE)
        binding.chipLabelG.setText(tableNumber)
    }
    val presenter = f.cartPresenter as CartPresenter
    // The button is only ever enabled here. An empty cart leaves it in whatever state it already
    // had.
    if (presenter.cartItems.size > 0) {
        binding.secondaryButton.setEnabled(true)
    }
    if (AppFlags.needsRefresh || AppFlags.needsReload) {
        // Both flags are cleared before update(), so one call covers either flag being set.
        AppFlags.needsRefresh = false
        AppFlags.needsReload = false
        f.update()
    }
}

/** The cart header (order type, store or address, table) from the stored order. */
internal suspend fun cartRefreshCoroutine(f: CartFragment) {
    f.CartOrderTypeUpdater()
}

/** The cart's items and rewards read again from storage; the presenter posts the redraw. */
internal fun cartBackgroundCoroutine(f: CartFragment) {
    (f.cartPresenter as CartPresenter).refreshCart()
}
