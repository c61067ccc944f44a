/*
 * Routes a view click to one of many UI actions chosen by an integer mode, casting the untyped
 * target and payload to the types that mode expects. The actions cover size selection,
 * address-label routing, an OTP dialog behind a one-second tap guard, order-type switching,
 * driving directions, CVV token payment, invoice viewing, cart quantity, loyalty QR and redemption
 * dialogs, starting an intent, applying a digital coupon and dialling a driver. The mode given at
 * construction must match the objects passed in, or the casts in onClick throw ClassCastException
 * when the view is tapped.
 */
package app.ui.handlers

import helpers.ModifierHelper
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.EditText
import app.auth.otp.OtpVerificationFragment
import app.order.DialogOptionClickListener
import app.order.DismissClickListener
import app.order.OrderTypeDialogClickListener
import app.payment.handler.CvvSession
import com.quadadex.account.DeleteAddressListener
import com.quadadex.account.LocationViewHolder
import com.quadadex.addresses.viewholders.AddressViewHolder
import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity
import com.quadadex.branches.BranchesActivity
import com.quadadex.browser.BrowserActivity
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.CartUtil
import com.quadadex.cart.views.CartMenuItemViewHolder
import coupons.DigitalCouponListener
import com.quadadex.digitalcoupons.views.DigitalCouponViewHolder
import com.quadadex.digitalcoupons.views.DigitalCouponsFragment
import com.quadadex.history.views.OrderFragment
import com.quadadex.loyalty.LoyaltyActivity
import com.quadadex.loyalty.LoyaltyQrDialog
import com.quadadex.loyalty.RedeemLoyaltyDialog
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.viewholders.SizeViewHolder
import com.quadadex.menu.views.MenuItemFragment
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.subscription.branch.PickupBranchActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import kotlin.jvm.internal.Ref
import validation.ImageUrlHelper
import views.ViewUtils
import places.AddressData
import payment.dialogs.CvvDialog
import prompts.CouponConfirmListener
import java.util.Locale

/**
 * Click handler whose action is chosen by [mode]; [target] and [payload] hold
 * the objects that action works on.
 */
class MultiClickListener : View.OnClickListener {
    /**
     * Mutable because mode 2 overwrites it with the time of the last accepted tap. Every other
     * mode only reads it as input.
     */
    var payload: Any?
    val mode: Int
    /**
     * The object the action works on. Its runtime type depends on mode: a view holder, activity,
     * fragment, dialog, an Intent in mode 12, or OrderDetails in the default branch.
     */
    val target: Any?

    constructor(mode: Int, target: Any?, payload: Any?) {
        this.mode = mode
        this.target = target
        this.payload = payload
    }

    /**
     * Takes payload before target in its parameter list, but leaves the fields set just as the
     * first constructor does.
     */
    constructor(mode: Int, payload: Any?, target: Any?, payloadFirst: Boolean) {
        this.mode = mode
        this.payload = payload
        this.target = target
    }

    /**
     * Sign-in constructor: mode 2 with a last-tap time of 0L, so the first tap passes the guard
     * once elapsedRealtime has reached 1000 ms.
     */
    constructor(target: SignInActivity?) {
        this.mode = 2
        this.target = target
        this.payload = 0L
    }

    override fun onClick(view: View?) {
        // Only mode 0 uses i, as the index of the chosen size within the current item's sizes
        // list.
        var i: Int = 0
        when (mode) {
            0 -> {
                val modifierItem = payload as ModifierItem
                // Tapping a size that is already selected does nothing, and so does a holder whose
                // presenter is null.
                if (!modifierItem.attributes.isSelected) {
                    val sizeHandler = (target as SizeViewHolder).presenter
                    if (sizeHandler != null) {
                        val menuItemFragment = sizeHandler.target as MenuItemFragment
                        val itemId = modifierItem.id
                        val menuPresenter = menuItemFragment.menuPresenter as MenuPresenter
                        if (menuPresenter.currentItem.sizes != null) {
                            // Walks every size modifier and sets isSelected only on the one whose
                            // id matches the tapped item, so exactly that size ends up selected.
                            // It records the match's index in the sizes list, and i stays -1 when
                            // no id matches.
                            val iterator = CartUtil.sizeModifierIterator(menuPresenter.currentItem)
                            i = -1
                            while (iterator.hasNext()) {
                                val next = iterator.next() as ModifierItem
                                next.attributes.isSelected = next.id == itemId
                                if (next.id == itemId) {
                                    i = menuPresenter.currentItem.sizes.modifierItems
                                        .indexOf(next)
                                }
                            }
                        } else {
                            i = -1
                        }
                        // Only combo items track selectedIndex, and only when a match was found.
                        // For example, tapping the third size of a combo sets selectedIndex to 2.
                        if (menuPresenter.currentItem.isCombo && i != -1) {
                            menuPresenter.selectedIndex = (i)
                        }
                        // With the new selection in place, visibility rules, the menu and the
                        // price are recomputed first, and then both modifier lists are redrawn.
                        // The modifier adapter must be non-null here.
                        menuPresenter.applyVisibilityRules()
                        menuPresenter.view.refreshMenu()
                        menuPresenter.calculatePrice(menuPresenter.currentItem, -1)
                        menuItemFragment.modifierAdapter!!.notifyDataSetChanged()
                        val selectionAdapter = menuItemFragment.selectionAdapter
                        selectionAdapter?.notifyDataSetChanged()
                        return
                    }
                    return
                }
                return
            }

            1 -> {
                val addressViewHolder = target as AddressViewHolder
                val addressData = addressViewHolder.presenter as AddressData
                val adapterPosition = addressViewHolder.adapterPosition
                val label = (payload as Address).attributes.label
                // The label is compared case-insensitively with an English word and an escaped
                // alternative. For example, "HOME" reaches the home handler, and a label matching
                // neither the home pair nor the work pair goes to the other-address handler with
                // the holder's adapter position.
                if (label.equals("Home", ignoreCase = true) || label.equals(
                        "\u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629",
                        ignoreCase = true
                    )
                ) {
                    addressData.view.onHomeAddressSelected(adapterPosition)
                    return
                } else if (label.equals("Work", ignoreCase = true) || label.equals(
                        "\u0639\u0645\u0644",
                        ignoreCase = true
                    )
                ) {
                    addressData.view.onWorkAddressSelected(adapterPosition)
                    return
                } else {
                    addressData.view.onOtherAddressSelected(adapterPosition)
                    return
                }
            }

            2 -> {
                // Ignore taps that come within a second of the last handled one.
                if (SystemClock.elapsedRealtime() - (payload as Long) >= 1000) {
                    // Stores this tap's time so a later tap within 1000 ms is dropped. For
                    // example, with a last tap at 5000 and a new tap at 5600, the gap is 600, so
                    // the new tap is ignored.
                    payload = (SystemClock.elapsedRealtime())
                    // The session provider is set to 0 before the OTP dialog is opened.
                    SessionPrefs.getInstance().setProvider(0)
                    val otpDialog: OtpVerificationFragment =
                        OtpVerificationFragment()
                    // The dialog was just created, so it is not yet visible. It is made
                    // non-cancelable, so back presses and outside touches do not dismiss it.
                    if (!otpDialog.isVisible) {
                        otpDialog.setCancelable(false)
                        otpDialog.show(
                            (target as SignInActivity).supportFragmentManager,
                            OtpVerificationFragment::class.java.simpleName
                        )
                        return
                    }
                    return
                }
                return
            }

            3 -> {
                val baseActivity = payload as BaseActivity?
                baseActivity!!.showLoadingDialog()
                // The saved order type is read before anything below saves a new one, so it can be
                // compared with the fragment's current choice.
                val orderType = AppPreferences.getInstance().orderType
                val orderTypeFragment = target as OrderTypeFragment
                // A pickup order becomes elvetro or dine-in when those modes are offered.
                if (orderTypeFragment.orderType === OrderType.PICKUP) {
                    // Elvetro needs the mode enabled, its layout visible and a saved car.
                    // Otherwise pickup becomes dine-in when that mode is offered.
                    if (orderTypeFragment.isElvetroMode && ViewUtils.isViewVisible(orderTypeFragment.binding.elvetroLayout) && AppPreferences.getInstance().elvetroCar != null) {
                        orderTypeFragment.orderType = (OrderType.ELVETRO)
                    } else if (orderTypeFragment.isDineInMode) {
                        orderTypeFragment.orderType = (OrderType.DINE_IN)
                    }
                }
                // Covers a switch from a saved delivery order to pickup while elvetro mode is on.
                // With items in the cart, the user is asked to confirm, and nothing is saved on
                // this path before the dialog answers. With an empty cart, the selected address is
                // cleared, an address is requested and the new type is saved at once.
                if (orderTypeFragment.isElvetroMode && orderType === OrderType.DELIVERY && orderTypeFragment.orderType === OrderType.PICKUP) {
                    if (AppPreferences.getInstance().cartMenuItems.size > 0) {
                        orderTypeFragment.showConfirmDialog(
                            ModifierHelper.getTranslation(
                                "change_pickup_instead_label",
                                "Your current Delivery order will be removed from cart. Would you like to proceed and pick up your order instead?",
                                "getTranslations(...)"
                            ),
                            OrderTypeDialogClickListener(orderTypeFragment, 0),
                            DialogOptionClickListener(baseActivity, 0)
                        )
                    } else {
                        val orderPresenter = orderTypeFragment.orderPresenter as OrderStorePresenter
                        orderPresenter.selectAddress(null)
                        // Flags that an address must be requested after the selected one was
                        // cleared above.
                        orderTypeFragment.isAddressRequested = (true)
                        AppPreferences.getInstance()
                            .saveOrderType(orderTypeFragment.orderType)
                        return
                    }
                } else {
                    // Every other case saves the fragment's type first. A non-NONE type replacing
                    // a saved NONE clears the selected address. All remaining cases, including a
                    // NONE choice, call showPickupAddress with null.
                    AppPreferences.getInstance()
                        .saveOrderType(orderTypeFragment.orderType)
                    if (orderTypeFragment.orderType !== OrderType.NONE) {
                        if (orderType === OrderType.NONE) {
                            val orderPresenter = orderTypeFragment.orderPresenter as OrderStorePresenter
                            orderPresenter.selectAddress(null)
                            return
                        }
                        orderTypeFragment.showPickupAddress(null)
                        return
                    }
                    orderTypeFragment.showPickupAddress(null)
                    return
                }
                return
            }

            4 -> {
                // Open driving directions to the selected store in Google Maps.
                val mapsUriBuilder = Uri.Builder().scheme("https")
                    .authority("www.google.com").appendPath("maps")
                    .appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                // The store arrives wrapped in a Ref.ObjectRef. If the store or its coordinates
                // are null, the text null is written into the destination in their place, e.g.
                // "null,null".
                val store = (payload as Ref.ObjectRef<Store?>).element
                val directionsBuilder =
                    mapsUriBuilder.appendQueryParameter(
                        "destination",
                        "${store?.attributes?.lat},${store?.attributes?.lng}"
                    )
                // An origin is appended only when location is available, taken from the saved
                // order latitude and longitude. For example, the result is destination=24.7,46.6
                // plus origin=lat,lng.
                if (ImageUrlHelper.isLocationAvailable()) {
                    directionsBuilder.appendQueryParameter(
                        "origin",
                        "${AppPreferences.getInstance().orderLatitude},${AppPreferences.getInstance().orderLongitude}"
                    )
                }
                // Any exception while starting the viewer, including no app able to handle the
                // URI, is caught and printed. A fragment with no activity attached does nothing.
                try {
                    val activity = (target as OrderTypeFragment).activity
                    if (activity != null) {
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                directionsBuilder.build()
                            )
                        )
                        return
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return
                }
                return
            }

            5 -> {
                val editText: EditText = payload as EditText
                // An empty CVV field does nothing. Otherwise the payment-methods and loyalty
                // dialogs are dismissed and must both exist, because of the !!. A loading dialog
                // is then shown, and the saved card token is sent with the typed CVV, false and
                // the session reference.
                if (!editText.text.toString().isEmpty()) {
                    val cvvDialog = target as CvvDialog
                    val cvvSession = cvvDialog.session as CvvSession?
                    val cvv = editText.text.toString()
                    val paymentActivity = cvvSession!!.activity
                    paymentActivity.paymentMethodsDialog!!.dismiss()
                    paymentActivity.loyaltyDialog!!.dismiss()
                    paymentActivity.showLoadingDialog()
                    PaymentActivity.sendTokenPayment(
                        paymentActivity,
                        cvvSession.card.attributes.token,
                        cvv,
                        false,
                        cvvSession.reference
                    )
                    return
                }
                return
            }

            6 -> {
                val url = payload as String?
                if (url!!.contains(".pdf")) {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setDataAndType(Uri.parse(url), "application/pdf")
                    (target as PaymentActivity).startActivity(
                        Intent.createChooser(
                            intent,
                            AppPreferences.getInstance().translateOrDefault("vat_no_caps", "VAT NO.")
                        )
                    )
                    return
                } else {
                    val paymentActivity: PaymentActivity = target as PaymentActivity
                    val browserIntent =
                        Intent(paymentActivity, BrowserActivity::class.java)
                    browserIntent.putExtra(
                        "title",
                        AppPreferences.getInstance().translateOrDefault("vat_no_caps", "VAT NO.")
                    )
                    browserIntent.putExtra("url", url)
                    paymentActivity.startActivity(browserIntent)
                    return
                }
            }

            7 -> {
                // A quantity of exactly 1 removes the cart line at the holder's position. Any
                // other quantity calls changeQuantity with false instead. For example, quantity 3
                // leads to changeQuantity, and quantity 1 leads to removeItem.
                if ((payload as MenuItem).attributes.quantity == 1) {
                    ((target as CartMenuItemViewHolder).presenter as CartPresenter).removeItem(
                        (target as CartMenuItemViewHolder).adapterPosition,
                        false
                    )
                    return
                }
                ((target as CartMenuItemViewHolder).presenter as CartPresenter).changeQuantity(
                    (target as CartMenuItemViewHolder).adapterPosition,
                    false
                )
                return
            }

            8 -> {
                // The holder's context must be a BaseActivity. The delete button receives a
                // DeleteAddressListener wrapping this listener, with its target holder and
                // payload, and cancel is handled by DismissClickListener(4).
                val context = (target as LocationViewHolder).itemView.context as BaseActivity
                context.showAlertDialog(
                    "",
                    AppPreferences.getInstance().translateOrDefault("are_you_sure_you_want_to_delete_address", "Are you sure you want to delete this address?"),
                    AppPreferences.getInstance().translate("delete"),
                    DeleteAddressListener(this),
                    AppPreferences.getInstance()
                        .translate("cancel"),
                    DismissClickListener(
                        4
                    )
                )
                return
            }

            9 -> {
                // Builds the same directions URI as mode 4, but the Store comes in directly rather
                // than through a Ref, and the intent is started from BranchesActivity.
                val mapsUriBuilder = Uri.Builder().scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir")
                    .appendPath("").appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                val store = payload as Store
                val directionsBuilder =
                    mapsUriBuilder.appendQueryParameter(
                        "destination",
                        "${store.attributes.lat},${store.attributes.lng}"
                    )
                if (ImageUrlHelper.isLocationAvailable()) {
                    directionsBuilder.appendQueryParameter(
                        "origin",
                        "${AppPreferences.getInstance().orderLatitude},${AppPreferences.getInstance().orderLongitude}"
                    )
                }
                (target as BranchesActivity).startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        directionsBuilder.build()
                    )
                )
                return
            }

            10 -> {
                val qrData = payload as String?
                val loyaltyQrDialog = LoyaltyQrDialog()
                // The QR dialog is stored on the activity as sessionHelper, then shown from there
                // as a cancelable dialog tagged with its class name.
                loyaltyQrDialog.imageUrl = (qrData)
                val loyaltyActivity: LoyaltyActivity = target as LoyaltyActivity
                loyaltyActivity.sessionHelper = loyaltyQrDialog
                loyaltyActivity.sessionHelper.setCancelable(true)
                loyaltyActivity.sessionHelper.show(
                    loyaltyActivity.supportFragmentManager,
                    LoyaltyQrDialog::class.java.toString()
                )
                return
            }

            11 -> {
                val loyalty = payload as Loyalty
                val balance = loyalty.attributes.currentBalanceAmount
                val loyaltyActivity: LoyaltyActivity = target as LoyaltyActivity
                // Redemption needs a balance above 0.0. A zero or negative balance instead shows
                // an alert whose "(x)" placeholder is replaced by the translation of the concept's
                // currency code, lowercased in the default locale.
                if (balance > 0.0) {
                    val redeemLoyaltyDialog = RedeemLoyaltyDialog()
                    redeemLoyaltyDialog.loyalty = (loyalty)
                    // The handler is bound to the main looper, so anything posted through it runs
                    // on the UI thread.
                    redeemLoyaltyDialog.handler= (Handler(Looper.getMainLooper()))
                    // Like mode 10, the dialog is kept on the activity, this time as qrDialog,
                    // before it is shown cancelable.
                    loyaltyActivity.qrDialog = redeemLoyaltyDialog
                    loyaltyActivity.qrDialog.setCancelable(true)
                    loyaltyActivity.qrDialog.show(
                        loyaltyActivity.supportFragmentManager,
                        RedeemLoyaltyDialog::class.java.toString()
                    )
                } else {
                    loyaltyActivity.showAlertDialog(
                        "",
                        AppPreferences.getInstance().translateOrDefault("not_enough_balance_amount_message", "Please make sure you have at least 1 (x) to redeem").replace("(x)", AppPreferences.getInstance().translate(AppPreferences.getInstance().concept.getCurrencyCode().lowercase(Locale.getDefault()))),
                        AppPreferences.getInstance().translate("ok"),
                        DismissClickListener(
                            5
                        )
                    )
                }
                return
            }

            12 -> {
                try {
                    (payload as Context).startActivity(target as Intent)
                    return
                } catch (e: ActivityNotFoundException) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e)
                    return
                }
            }

            13 -> {
                // Builds the same directions URI as mode 9, started from PickupBranchActivity
                // instead.
                val mapsUriBuilder = Uri.Builder().scheme("https")
                    .authority("www.google.com").appendPath("maps")
                    .appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                val store = payload as Store
                val directionsBuilder =
                    mapsUriBuilder.appendQueryParameter(
                        "destination",
                        "${store.attributes.lat},${store.attributes.lng}"
                    )
                if (ImageUrlHelper.isLocationAvailable()) {
                    directionsBuilder.appendQueryParameter(
                        "origin",
                        "${AppPreferences.getInstance().orderLatitude},${AppPreferences.getInstance().orderLongitude}"
                    )
                }
                (target as PickupBranchActivity).startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        directionsBuilder.build()
                    )
                )
                return
            }

            14 -> {
                val digitalCouponViewHolder: DigitalCouponViewHolder =
                    target as DigitalCouponViewHolder
                val digitalCouponListener: DigitalCouponListener =
                    digitalCouponViewHolder.listener
                val campaign = payload as Campaign
                val couponCode = AppPreferences.getInstance().couponCode
                val activity: BaseActivity =
                    digitalCouponListener.context as BaseActivity
                // The fragment may be null in its type, but the no-coupon path below dereferences
                // it with !!.
                val digitalCouponsFragment: DigitalCouponsFragment?  =
                    digitalCouponListener.fragment as DigitalCouponsFragment?
                // Only one discount can be applied; ask before replacing the current one.
                if (couponCode != null) {
                    activity.showPromptAlertDialog(
                        "",
                        AppPreferences.getInstance().translateOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                        AppPreferences.getInstance().translate("ok").uppercase(Locale.ROOT),
                        CouponConfirmListener(activity, digitalCouponsFragment, campaign),
                        AppPreferences.getInstance().translate("cancel").uppercase(Locale.ROOT),
                        DismissClickListener(8)
                    )
                } else {
                    activity.showLoadingDialog()
                    // With no coupon applied, the campaign is serialized to JSON with Gson, loaded
                    // into the presenter and then submitted immediately. Loading comes first so
                    // the submit call works with this campaign.
                    digitalCouponsFragment!!.presenter.loadCoupon(
                        Gson().toJson(
                            campaign
                        )
                    )
                    digitalCouponsFragment.presenter.submitCouponOrder()
                }
                return
            }

            else -> {
                // Every mode not listed above dials the order's driver through the fragment. A
                // null driver mobile number is passed as an empty string.
                val orderDetails: OrderDetails = target as OrderDetails
                val orderFragment: OrderFragment = payload as OrderFragment
                orderFragment.dialNumber(orderDetails.driverMobile ?: "")
                return
            }
        }
    }

}
