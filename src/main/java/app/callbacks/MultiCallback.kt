/*
 * Routes API results to one of several screens or presenters, chosen by the integer index given at
 * construction; the target is cast to the type that index expects. Index 3 sorts a fetched address
 * list into home, work and other groups on an AddressData, 7 splits addresses into labelled and
 * unlabelled lists on an OrderStorePresenter, 6 updates a MainPresenter, and every other index
 * handles a card-payment verification result on a CheckoutPresenter. The flag picks between
 * showing results and acting on them directly: selecting the first address, finishing an activity,
 * or continuing checkout.
 */
package app.callbacks

import places.AddressData
import com.quadadex.main.MainPresenter
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.payment.CheckoutPresenter
import com.quadadex.util.Severity
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import logging.ErrorLogger
import reporting.OrderLogger
import app.dispatch5.ApiCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger

/**
 * Shared callback whose behaviour depends on [index]; [target] is the object it works on
 * and [flag] is a role-specific switch.
 */
class MultiCallback(
    @JvmField var index: Int,
    @JvmField val target: Any?,
    @JvmField var flag: Boolean
) : ApiCallback {

    /**
     * Takes target before index, the reverse of the primary constructor, and leaves flag false.
     */
    constructor(target: Any?, index: Int) : this(index, target, false)

    /**
     * Fixes index at 6, so onSuccess and onError always take the MainPresenter branches for this
     * instance.
     */
    constructor(presenter: MainPresenter) : this(6, presenter, false)

    fun isFlagSet(): Boolean {
        return flag
    }

    /**
     * Only valid when target is a MukafaaOTPActivity; the dialog is always dismissed, but the
     * activity finishes only when flag is true.
     */
    fun dismissAndFinish() {
        (target as MukafaaOTPActivity).apply {
            dialog.dismiss()
            if (flag) {
                finish()
            }
        }
    }

    override fun onError(error: Any?) {
        when (index) {
            3 -> {
                ErrorLogger.log(error)
                // On failure all three lists are replaced with empty ones, so the view is redrawn
                // with nothing rather than with stale addresses.
                val address = ArrayList<Address>()
                val addressData = target as AddressData
                addressData.homeAddresses = address
                addressData.workAddresses = ArrayList()
                addressData.otherAddresses = ArrayList()
                addressData.view.showAddresses(addressData.homeAddresses, addressData.workAddresses, addressData.otherAddresses)
                // Uses the translated unable_to_save_address text as the fallback when
                // ErrorHandler yields no message for the error.
                addressData.view.showError(
                    ErrorHandler.getErrorMessage(error, "", AppPreferences.getInstance().translate("unable_to_save_address"))
                )
            }

            6 -> {
                ErrorLogger.log(error)
            }

            7 -> {
                ErrorLogger.log(error)
                val addressOrderStorePresenter = target as OrderStorePresenter
                addressOrderStorePresenter.view.onDataLoaded(
                    addressOrderStorePresenter.savedAddresses,
                    addressOrderStorePresenter.otherAddresses
                )
            }

            else -> {
                // Reached for every index other than 3, 6 and 7, so target must be a
                // CheckoutPresenter there or the cast throws.
                val checkoutPresenter = target as CheckoutPresenter
                Logger.log(Severity.ERROR, "Cafeline - Order ID: ${checkoutPresenter.orderId} -> Verify Tap Error")
                // A JSONObject error is embedded in the order log as the reason; any other error
                // type is logged with the fixed Verify Tap Error reason.
                if (error is JSONObject) {
                    OrderLogger.log(Severity.ERROR, checkoutPresenter.orderId, checkoutPresenter.paymentGatewayName(), "Card Payment Failed (Reason: $error)")
                } else {
                    OrderLogger.log(Severity.ERROR, checkoutPresenter.orderId, checkoutPresenter.paymentGatewayName(), "Card Payment Failed (Reason: Verify Tap Error)")
                }
                ErrorLogger.log(error)
                checkoutPresenter.view.goToHome()
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (index) {
            3 -> {
                val addressData = target as AddressData
                try {
                    val responseObj = JSONObject(response!!.toString())
                    val dataArray = responseObj.getJSONArray("data")
                    addressData.homeAddresses = ArrayList()
                    addressData.workAddresses = ArrayList()
                    addressData.otherAddresses = ArrayList()
                    // Keeps the first parsed address whatever its label; it stays null when the
                    // data array is empty, and that null is passed to selectAddress when flag is
                    // true.
                    var workPlace: Address? = null
                    for (i in 0 until dataArray.length()) {
                        val addressObject = Address.parseAddress(dataArray.getJSONObject(i))
                        if (i == 0) {
                            workPlace = addressObject
                        }
                        val addressLabel: String? = addressObject.getAttributes().getLabel()
                        // Labels compare case-insensitively; a null label matches neither group
                        // and goes to other, so labels home, Office and null give one home and two
                        // other addresses.
                        if (addressLabel.equals("Home", ignoreCase = true)
                            || addressLabel.equals("الصفحة الرئيسية", ignoreCase = true)
                        ) {
                            addressData.homeAddresses.add(addressObject)
                        } else if (addressLabel.equals("Work", ignoreCase = true)
                            || addressLabel.equals("عمل", ignoreCase = true)
                        ) {
                            addressData.workAddresses.add(addressObject)
                        } else {
                            addressData.otherAddresses.add(addressObject)
                        }
                    }
                    if (!flag) {
                        addressData.view.showAddresses(addressData.homeAddresses, addressData.workAddresses, addressData.otherAddresses)
                    } else {
                        addressData.selectAddress(workPlace)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Passes only the exception message, which lands in the index 3 error branch
                    // and clears the lists shown to the user.
                    onError(e.message)
                }
            }

            6 -> {
                // With flag false a successful response causes no UI change at all.
                if (flag) {
                    (target as MainPresenter).apply {
                        view.dismissDialogs()
                        view.showEmptyState()
                    }
                }
            }

            7 -> {
                val addressesResponse: JSONArray
                try {
                    val addressObj = JSONObject(response!!.toString())
                    addressesResponse = addressObj.getJSONArray("data")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                    // Stops here because addressesResponse is unassigned when parsing fails.
                    return
                }

                val presenter = target as OrderStorePresenter
                try {
                    var savedAddress: Address? = null
                    for (i in 0 until addressesResponse.length()) {
                        val addressObject = Address.parseAddress(addressesResponse.getJSONObject(i))
                        if (i == 0) {
                            savedAddress = addressObject
                        }
                        val addressLabel: String? = addressObject.getAttributes().getLabel()
                        // A label counts as saved only if it is non-null, non-empty and not the
                        // literal text null in any case; for example, labels Home, empty and NULL
                        // give one saved and two other addresses.
                        if (addressLabel != null && !addressLabel.equals("null", ignoreCase = true) && !addressLabel.isEmpty()) {
                            // Appends to the presenter's existing lists instead of creating new
                            // ones as the index 3 branch does.
                            presenter.savedAddresses.add(addressObject)
                        } else {
                            presenter.otherAddresses.add(addressObject)
                        }
                    }
                    if (!flag) {
                        presenter.view.onDataLoaded(presenter.savedAddresses, presenter.otherAddresses)
                    } else if (savedAddress != null) {
                        // Order type is set to delivery before the address so the stored
                        // preferences agree when onAddressChanged runs.
                        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY)
                        AppPreferences.getInstance().setDeliveryAddress(savedAddress)
                        presenter.view.onAddressChanged(savedAddress)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                }
            }

            else -> {
                val checkoutPresenter = target as CheckoutPresenter
                // For verification, flag carries the outcome: true moves checkout on to submitting
                // upsell ratings, false logs a failure and returns home.
                if (flag) {
                    Logger.log(Severity.INFO, "Cafeline - Order ID: ${checkoutPresenter.orderId} -> Verify Tap Success")
                    checkoutPresenter.submitUpsellRatings()
                } else {
                    Logger.log(Severity.ERROR, "Cafeline - Order ID: ${checkoutPresenter.orderId} -> Verify Tap Failed")
                    checkoutPresenter.view.goToHome()
                }
            }
        }
    }

    override fun toString(): String {
        // Only index 16 overrides the default text; every other index keeps Any's identity string.
        if (index != 16) {
            return super.toString()
        }
        return if (flag) {
            "FALL_THROUGH"
        } else {
            // Kotlin's nullable toString gives the text null when target is null, so this never
            // throws.
            target.toString()
        }
    }

}
