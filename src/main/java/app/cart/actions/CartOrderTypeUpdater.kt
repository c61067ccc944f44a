/*
 * Fills the cart screen's home header with the current order type and its destination, then shows
 * or hides the dine-in table chip. This CartFragment extension reads the order type, store,
 * addresses and table number from the AppPreferences singleton and writes them into
 * HomeScreenBinding views. Pickup, ELVETRO and dine-in ask the presenter to load store details and
 * show the store name. Delivery may start an address lookup whose response goes to
 * CartLookupCallback. If the needed store or address is missing, or the type matches no branch,
 * both labels fall back to a prompt to choose an order type.
 */
package app.cart.actions

import android.view.View
import app.databinding.HomeScreenBinding
import com.quadadex.cart.CartLookupCallback
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.OrderType
import helpers.ModifierHelper
import headers.ApiHeaders
import api.ApiClient
import service.ApiService
import app.callbacks.LayoutInflaterHelper
import java.util.Locale

internal suspend fun CartFragment.CartOrderTypeUpdater() {
    // The binding is cast without a check, so any other binding type throws ClassCastException
    // here.
    val homeScreenBinding = binding.home as HomeScreenBinding
    // The whole order-type block is skipped when the binding has no detailLabelD, but the table
    // chip section below still runs.
    when (homeScreenBinding.detailLabelD != null) {
        true -> {
            // secondaryCard is hidden for every order type, including the fallback branch, before
            // any label is set.
            homeScreenBinding.secondaryCard.visibility = View.GONE
            // Each branch writes a heading to detailLabelD and a destination to detailLabelE.
            when (AppPreferences.getInstance().orderType) {
                OrderType.PICKUP -> {
                    (cartPresenter as CartPresenter).loadStoreDetails()
                    homeScreenBinding.detailLabelD.text =
                        AppPreferences.getInstance().translate("pickup_from_caps")
                    // With no store chosen, the heading just set is overwritten by the prompt, so
                    // "pickup from" never shows without a store name.
                    when (AppPreferences.getInstance().orderStore != null) {
                        true -> {
                            homeScreenBinding.detailLabelE.text =
                                AppPreferences.getInstance().orderStore.attributes
                                    .getName(LocaleHelper.getInstance().language)
                        }

                        false -> {
                            LayoutInflaterHelper.setTranslatedText(homeScreenBinding.detailLabelD, "select_order_type")
                            LayoutInflaterHelper.setTranslatedTextOrDefault(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                homeScreenBinding.detailLabelE
                            )
                        }
                    }
                }

                OrderType.DELIVERY -> {
                    // The presenter is cast here once and used by both lookup paths below.
                    val presenter = cartPresenter as CartPresenter
                    val address = AppPreferences.getInstance().orderAddress
                    // A selected address is resolved through the API; otherwise the stored address text is passed on.
                    when {
                        // The request is sent with the store id from ModifierHelper and the saved
                        // address id, and the presenter, address and 2 go to CartLookupCallback.
                        SessionPrefs.getInstance().isLoggedIn() && address != null -> {
                            val apiClient = ApiClient.getInstance()
                            val storeId = ModifierHelper.getStoreId()
                            val addressId = address.id
                            val callback = CartLookupCallback(presenter, address, 2)
                            val headers = ApiHeaders.instance.getHeaders()
                            // This call does not wait for the lookup's outcome: the labels below
                            // are always set from preferences.
                            apiClient.enqueue(
                                (apiClient.service as ApiService).lookupAddress(headers, storeId, addressId),
                                callback
                            )
                        }

                        // A logged-out user, or one with no saved address, gets the free-text
                        // delivery address as a note. If neither exists, nothing is requested.
                        AppPreferences.getInstance().orderDeliveryAddress != null -> {
                            presenter.view.showNote(AppPreferences.getInstance().orderDeliveryAddress)
                        }
                    }
                    homeScreenBinding.detailLabelD.text =
                        AppPreferences.getInstance().translate("deliver_to")
                    when (AppPreferences.getInstance().orderAddress != null) {
                        true -> {
                            homeScreenBinding.detailLabelE.text =
                                AppPreferences.getInstance().orderAddress.attributes.getLine1()
                        }

                        false -> {
                            when (AppPreferences.getInstance().orderDeliveryAddress != null) {
                                true -> {
                                    homeScreenBinding.detailLabelE.text =
                                        AppPreferences.getInstance().orderDeliveryAddress
                                }

                                false -> {
                                    LayoutInflaterHelper.setTranslatedText(homeScreenBinding.detailLabelD, "select_order_type")
                                    LayoutInflaterHelper.setTranslatedTextOrDefault(
                                        "please_tap_here_to_pick_an_order_type",
                                        "Please tap here to pick an order type",
                                        homeScreenBinding.detailLabelE
                                    )
                                }
                            }
                        }
                    }
                }

                OrderType.ELVETRO -> {
                    (cartPresenter as CartPresenter).loadStoreDetails()
                    // The heading comes from ModifierHelper with an English fallback, and it is
                    // upper-cased in the device's default locale.
                    homeScreenBinding.detailLabelD.text =
                        ModifierHelper.getTranslations(
                            "elvetro_pickup_from_caps",
                            "ELVETRO PICKUP FROM",
                            "getTranslations(...)"
                        ).uppercase(Locale.getDefault())

                    when (AppPreferences.getInstance().orderStore != null) {
                        true -> {
                            homeScreenBinding.detailLabelE.text =
                                AppPreferences.getInstance().orderStore.attributes
                                    .getName(LocaleHelper.getInstance().language)
                            // Car details appear only when a store is set, so ELVETRO without a
                            // store gets the prompt and no car details.
                            showCarDetails()
                        }

                        false -> {
                            LayoutInflaterHelper.setTranslatedText(homeScreenBinding.detailLabelD, "select_order_type")
                            LayoutInflaterHelper.setTranslatedTextOrDefault(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                homeScreenBinding.detailLabelE
                            )
                        }
                    }
                }

                OrderType.DINE_IN -> {
                    (cartPresenter as CartPresenter).loadStoreDetails()
                    homeScreenBinding.detailLabelD.text =
                        AppPreferences.getInstance().translate("dine_in_at_caps")

                    when (AppPreferences.getInstance().orderStore != null) {
                        true -> {
                            homeScreenBinding.detailLabelE.text =
                                AppPreferences.getInstance().orderStore.attributes
                                    .getName(LocaleHelper.getInstance().language)
                        }

                        false -> {
                            LayoutInflaterHelper.setTranslatedText(homeScreenBinding.detailLabelD, "select_order_type")
                            LayoutInflaterHelper.setTranslatedTextOrDefault(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                homeScreenBinding.detailLabelE
                            )
                        }
                    }
                }

                else -> {
                    // Any order type not matched above shows the same prompt as a missing store or
                    // address.
                    LayoutInflaterHelper.setTranslatedText(homeScreenBinding.detailLabelD, "select_order_type")
                    LayoutInflaterHelper.setTranslatedTextOrDefault(
                        "please_tap_here_to_pick_an_order_type",
                        "Please tap here to pick an order type",
                        homeScreenBinding.detailLabelE
                    )
                }
            }
        }

        false -> {}
    }
    // The table chip is handled apart from detailLabelD, so it is updated even when the block
    // above was skipped.
    when (homeScreenBinding.accentCard != null) {
        true -> {
            // The chip shows only for dine-in with a non-empty table number. For example, DINE_IN
            // with "" hides it, and so does PICKUP with "12".
            when (AppPreferences.getInstance().orderType == OrderType.DINE_IN && AppPreferences.getInstance().dineInTableNumber.isNotEmpty()) {
                true -> {
                    homeScreenBinding.accentCard.visibility = View.VISIBLE
                    homeScreenBinding.chipLabelG.text =
                        AppPreferences.getInstance().dineInTableNumber
                }

                false -> {
                    // Hiding it here clears a chip left visible by an earlier call, made before
                    // the order type or table number changed.
                    homeScreenBinding.accentCard.visibility = View.GONE
                }
            }
        }

        false -> {}
    }
}
