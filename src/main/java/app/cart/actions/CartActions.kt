/*
 * Turns an integer selector into one cart-screen step run against a host activity. invoke casts
 * its argument to the activity type its branch needs and reads the cart state from the wrapped
 * CartFragment: cartPresenter.cartItems, discountAmount and the scheduling fields. Branches 0, 3
 * and 8 open dialogs whose buttons lead to CartDialogClickListener2 with their own selectors.
 * Branches 1 and 2 log Firebase Analytics events and then hand the cart to CheckoutEvent after
 * Remote Config is fetched. The rest wire the toolbar schedule button, show an
 * OrderConfirmationDialog, start PaymentActivity or navigate through the asapSchedule action.
 */
package app.cart.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quadadex.cart.views.ScheduleText
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavGraph
import helpers.ActivityHelper
import app.analytics.facebook.CheckoutEvent
import app.callbacks2.SwitchRunnable
import app.cart.ui.OrderConfirmationDialog
import app.core.TaskDispatcher
import app.menu2.MainActivityRunnable
import app.order.DialogOptionClickListener
import app.util.MiscUtils
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.OrderType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * The fragment and selector are fixed at construction, so an instance always runs the same branch;
 * implementing (Any) -> Unit lets it be passed wherever such a lambda is expected.
 */
class CartActions (
    val cartFragment: CartFragment, val action : Int
) : (Any) -> Unit {

        /**
         * Each branch starts with an unchecked cast of the argument, so an object of the wrong
         * activity type throws ClassCastException; the when has no fall-through, so exactly one
         * branch runs per call.
         */
        override fun invoke(it: Any) {
        when {
            // Asks before removing; the title is empty, Yes goes to CartDialogClickListener2 with
            // selector 0 and No to the shared DismissDialogListener.dismissFirst.
            action == 0 -> {
                (it as BaseActivity).showDeleteAlertDialog(
                    "",
                    AppPreferences.instance.translate("prompt_remove_item"),
                    AppPreferences.instance.translate("yes_caps"),
                    CartDialogClickListener2(cartFragment, 0),
                    AppPreferences.instance.translate("no_caps"),
                    DismissDialogListener.dismissFirst
                )
                return
            }
            action == 1 -> {
                // The bare cast smart-casts it to BaseActivity for the rest of the branch, where
                // it serves as the Context for FirebaseAnalytics and CheckoutEvent.
                it as BaseActivity

                // Read once, so the analytics bundle and CheckoutEvent both get the same item list
                // and amount.
                val cartItems =  cartFragment.cartPresenter.cartItems
                val totalAmount = cartFragment.discountAmount
                val itemsBundle = ArrayList<Bundle>()
                // One Bundle per cart line, in cart order; e.g. lines at price 5.0 quantity 2 and
                // price 3.0 quantity 1 give two item bundles, while VALUE still comes from
                // discountAmount and is not summed from them. An empty cart logs an empty items
                // list.
                for (item in cartItems) {
                    val itemBundle = Bundle()
                    itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
                    itemBundle.putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        item.getName(LocaleHelper.instance.currentLocale)
                    )
                    itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, item.attributes.price)
                    // QUANTITY is written with putLong, so the Int quantity is widened first.
                    itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.attributes.quantity.toLong())
                    itemsBundle.add(itemBundle)
                }
                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.CURRENCY,
                    AppPreferences.instance.concept.currencyCode
                )
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalAmount)
                bundle.putParcelableArrayList(
                    FirebaseAnalytics.Param.ITEMS,
                    itemsBundle
                )
                val mFirebaseAnalytics =
                    FirebaseAnalytics.getInstance(it)
                mFirebaseAnalytics.logEvent(
                    FirebaseAnalytics.Event.BEGIN_CHECKOUT,
                    bundle
                )
                // CheckoutEvent is attached only to the fetchAndActivate task, so it runs once
                // that task completes, whether the fetch succeeded or failed, on the main thread.
                FirebaseRemoteConfig.getInstance()
                    .fetchAndActivate()
                    .addOnCompleteListener(
                        CheckoutEvent(
                            FirebaseRemoteConfig.getInstance(),
                            cartItems,
                            it,
                            totalAmount
                        ) as com.google.android.gms.tasks.OnCompleteListener<Boolean>
                    )
            }

            // Same item payload as branch 1, but logged as VIEW_CART before the same Remote Config
            // step.
            action == 2 -> {
                it as BaseActivity

                val cartItems =  cartFragment.cartPresenter.cartItems
                val totalAmount = cartFragment.discountAmount
                val itemsBundle = ArrayList<Bundle>()
                for (item in cartItems) {
                    val itemBundle = Bundle()
                    itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
                    itemBundle.putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        item.getName(LocaleHelper.instance.currentLocale)
                    )
                    itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, item.attributes.price)
                    itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.attributes.quantity.toLong())
                    itemsBundle.add(itemBundle)
                }
                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.CURRENCY,
                    AppPreferences.instance.concept.currencyCode
                )
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalAmount)
                bundle.putParcelableArrayList(
                    FirebaseAnalytics.Param.ITEMS,
                    itemsBundle
                )
                val mFirebaseAnalytics =
                    FirebaseAnalytics.getInstance(it)
                mFirebaseAnalytics.logEvent(
                    FirebaseAnalytics.Event.VIEW_CART,
                    bundle
                )

                FirebaseRemoteConfig.getInstance()
                    .fetchAndActivate()
                    .addOnCompleteListener(
                        CheckoutEvent(
                            FirebaseRemoteConfig.getInstance(),
                            it,
                            cartItems,
                            totalAmount
                        ) as com.google.android.gms.tasks.OnCompleteListener<Boolean>
                    )
            }

            // Applies the entered coupon code, after closing the soft keyboard and, when a
            // campaign promotion is already active, asking the user to confirm replacing it.
            action == 3 -> {
                it as BaseActivity

                val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The window token is taken from the details view inside the fragment's home
                // binding, so the keyboard is hidden from that view's window.
                inputManager.hideSoftInputFromWindow(((cartFragment.binding.home as app.databinding.HomeScreenBinding).stateHolder.details as View?)?.windowToken, 0)

                // Only one discount may be active: with a campaignPromotion set, applying goes
                // through the dialog whose OK button is CartDialogClickListener2 with selector 1;
                // otherwise the code is applied at once.
                if (AppPreferences.instance.campaignPromotion != null) {
                    val promptMessage = AppPreferences.instance.translateOrDefault(
                        "one_discount_only_message",
                        "You can only apply one discount at a time. Currently applied discount will be removed"
                    )
                    val positiveBtnText = AppPreferences.instance.translate("ok")
                    val negativeBtnText = AppPreferences.instance.translate("cancel")
                    // Labels are upper-cased with Locale.ROOT so casing does not follow the device
                    // locale, e.g. Turkish dotted and dotless i rules.
                    it.showPromptAlertDialog(
                        "",
                        promptMessage,
                        positiveBtnText.uppercase(Locale.ROOT),
                        CartDialogClickListener2(cartFragment, 1),
                        negativeBtnText.uppercase(Locale.ROOT),
                        DismissDialogListener.dismissFourth
                    )
                } else {
                    CartFragment.applyCouponCode(cartFragment)
                }
            }

            // For MainActivity hosts: the schedule button is set up only while the cart is the
            // selected menu item, and the schedule container may then be revealed with
            // MainActivityRunnable selector 2 posted 3000 ms later.
            action == 4 -> {
                val mainActivity = it as MainActivity
                // Selector 0 marks the MainActivity variant; branch 5 builds the same listener
                // with 1 for NavigationActivity.
                val scheduledClickListener = ScheduleClickListener(cartFragment, 0)

                if (mainActivity.selectedMenuItemId == R.id.cartFragment) {
                    // Binding errors are printed and swallowed so the cart keeps working without
                    // the schedule button.
                    try {
                        mainActivity.binding.toolbar.setScheduleVisible(
                            AppPreferences.instance.concept.allowAdvanceOrder
                        )
                        mainActivity.binding.toolbar.setScheduleButtonListener(scheduledClickListener)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The container is revealed only when no day is scheduled yet, advance orders are
                // allowed, the cart is selected and the button is visible; a null scheduleButton
                // makes the safe call yield null, which fails the VISIBLE comparison.
                if (cartFragment.scheduledDay == null && AppPreferences.instance.concept.allowAdvanceOrder
                    && mainActivity.selectedMenuItemId == R.id.cartFragment && mainActivity.binding.toolbar.scheduleButton?.visibility == View.VISIBLE
                ) {
                    try {
                        mainActivity.binding.scheduleContainer.visibility =
                            View.VISIBLE
                        // postDelayed runs the runnable on the view's message queue after 3000 ms.
                        mainActivity.binding.scheduleContainer.postDelayed(
                            MainActivityRunnable(
                                mainActivity,
                                2
                            ), 3000
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Same flow as branch 4 for NavigationActivity hosts, keyed on requestedNavigationId,
            // revealing binding.layout and posting SwitchRunnable selector 25 after 3000 ms.
            action == 5 -> {
                val mainActivity = it as NavigationActivity
                val scheduledClickListener = ScheduleClickListener(cartFragment, 1)

                if (mainActivity.requestedNavigationId == R.id.cartFragment) {
                    try {
                        mainActivity.binding.toolbar.setScheduleVisible(
                            AppPreferences.instance.concept.allowAdvanceOrder
                        )
                        mainActivity.binding.toolbar.setScheduleButtonListener(scheduledClickListener)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (cartFragment.scheduledDay == null && AppPreferences.instance.concept.allowAdvanceOrder
                    && mainActivity.requestedNavigationId == R.id.cartFragment && mainActivity.binding.toolbar.scheduleButton?.visibility == View.VISIBLE
                ) {
                    try {
                        mainActivity.binding.layout.visibility =
                            View.VISIBLE
                        mainActivity.binding.layout.postDelayed(
                            SwitchRunnable(
                                mainActivity,
                                25
                            ), 3000
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Builds the order confirmation dialog from the stored order store and shows it only
            // while the cart is the current screen of the attached host activity.
            action == 6 -> {
                it as BaseActivity
                it.dismissDialogs()
                val code =
                    AppPreferences.instance.orderStore.attributes.getName(LocaleHelper.instance.currentLocale)
                // lat, lng and the pickup delta are read with !!, so a store missing any of them
                // throws NullPointerException before the dialog is built.
                val location = LatLng(
                    AppPreferences.instance.orderStore.attributes
                        .lat!!, AppPreferences.instance.orderStore
                        .attributes.lng!!
                )
                val imageUrl = AppPreferences.instance.orderStore
                    .attributes.image
                // The pickup delta fills minutes whatever orderType holds.
                val minutes: Int = AppPreferences.instance.orderStore.attributes.promisedTimeDelta.pickup!!

                val orderType: OrderType? = AppPreferences.instance.orderType
                // A non-null scheduledTime marks the order as scheduled.
                val isScheduled = cartFragment.scheduledTime != null
                val orderDialog = OrderConfirmationDialog()
                // TaskDispatcher with selector 20, bound to this fragment and activity, becomes
                // the dialog's callback.
                orderDialog.callback = TaskDispatcher(
                    20,
                    cartFragment,
                    it
                )
                orderDialog.orderType = orderType
                orderDialog.location = location
                orderDialog.minutes = minutes
                orderDialog.orderCode = code
                orderDialog.imageUrl = imageUrl
                orderDialog.isScheduled = isScheduled
                // Kept on the fragment; the null check before show reads this field back.
                cartFragment.orderDialog = orderDialog

                // Back presses and outside taps do not close the dialog.
                orderDialog.setCancelable(false)

                // Ref.ObjectRef is a mutable holder the lambdas below can write to; it starts
                // null.
                val mRequestedNavigationId = Ref.ObjectRef<Int>()

                // The safe cast yields null when the activity is not a MainActivity.
                if (cartFragment.activity != null) {
                    ActivityHelper.withActivity(
                        cartFragment.activity as? MainActivity
                    ) { activity: MainActivity ->
                        mRequestedNavigationId.element = activity.selectedMenuItemId
                    }
                }

                // Runs after the MainActivity block, so for a NavigationActivity host its
                // requestedNavigationId is the value compared below.
                if (cartFragment.activity != null) {
                    ActivityHelper.withActivity(
                        cartFragment.activity as? NavigationActivity
                    ) { requestedNavigationId: NavigationActivity ->
                        mRequestedNavigationId.element = requestedNavigationId.requestedNavigationId
                    }
                }

                // The dialog is shown only when the recorded id equals R.id.cartFragment; null or
                // any other id skips show.
                if (mRequestedNavigationId.element != null && (mRequestedNavigationId.element as Int) == R.id.cartFragment) {
                    if (cartFragment.orderDialog != null) {
                        // The tag is the Class toString, e.g. "class
                        // app.cart.ui.OrderConfirmationDialog".
                        cartFragment.orderDialog?.show(
                            it.supportFragmentManager,
                            OrderConfirmationDialog::class.java.toString()
                        )
                    }
                }
            }

            // Opens PaymentActivity; scheduling extras are added only when the fragment is not
            // using the current date, and totalPrice is always sent as the Double discountAmount.
            action == 7 -> {
                it as BaseActivity
                it.dismissDialogs()
                val intent = Intent(
                    it,
                    PaymentActivity::class.java
                )
                if (!cartFragment.useCurrentDate) {
                    intent.putExtra("isScheduled", true)
                    // goodSelectedDate holds ScheduleText.time of scheduledDate, goodDaySelected
                    // holds scheduledDay unchanged.
                    intent.putExtra(
                        "goodSelectedDate",
                        ScheduleText.time(cartFragment.scheduledDate)
                    )
                    intent.putExtra("goodDaySelected", cartFragment.scheduledDay)
                }

                intent.putExtra("totalPrice", cartFragment.discountAmount)

                it.startActivity(intent)
            }

            // Login prompt: OK goes to DialogOptionClickListener selector 2 on the activity,
            // Cancel to CartDialogClickListener2 selector 2.
            action == 8 -> {
                (it as BaseActivity).showAlertDialog(
                    "",
                    AppPreferences.instance.translateOrDefault(
                        "you_need_login_first_place_order",
                        "You need to log in first to place an order"
                    ),
                    AppPreferences.instance.translateOrDefault("ok", "OK"),
                    DialogOptionClickListener(it, 2),
                    AppPreferences.instance.translateOrDefault("cancel", "Cancel"),
                    CartDialogClickListener2(cartFragment, 2)
                )
            }

            else -> {
                // Any other selector navigates through the asapSchedule action, passing the chosen
                // schedule or null date and day; totalPrice is narrowed from Double to Float here,
                // e.g. 12.345678901 becomes about 12.345679f, unlike the Double extra of branch 7.
                it as BaseActivity
                it.dismissDialogs()
                if (!cartFragment.useCurrentDate) {
                    // A null controller skips navigation without any message.
                    val controller = MiscUtils.findNavController(cartFragment)
                    val selectedDate = ScheduleText.time(cartFragment.scheduledDate)
                    val daySelected = cartFragment.scheduledDay
                    val amount = cartFragment.discountAmount.toFloat()
                    controller?.let { controller1 ->
                        val currentDestination = controller1.currentDestination
                        // getAction looks in the current destination and then its parent graphs; a
                        // null result means asapSchedule is not available here, and nothing
                        // happens.
                        currentDestination?.getAction(R.id.asapSchedule)?.let { action ->
                            val graph = if (currentDestination is NavGraph)
                                currentDestination
                            else
                                currentDestination?.parent
                            // Navigate only when the action's destination is reachable from the current graph
                            if (action.destinationId != 0 && graph?.findNode(
                                    action.destinationId
                                ) != null
                            ) {
                                // Keys are the same names branch 7 uses as PaymentActivity extras.
                                val bundle = Bundle()
                                bundle.putBoolean("isScheduled", true)
                                bundle.putString("goodSelectedDate", selectedDate)
                                bundle.putString("goodDaySelected", daySelected)
                                bundle.putFloat("totalPrice", amount)
                                // Passing null NavOptions adds no options beyond those the action
                                // defines.
                                controller1.navigate(R.id.asapSchedule, bundle, null)
                            }
                        }
                    }
                } else {
                    // Current-date path: same checks as above, but isScheduled is false and the
                    // date and day keys hold null.
                    val controller = MiscUtils.findNavController(cartFragment)
                    val amount = cartFragment.discountAmount.toFloat()

                    controller?.let { controller1 ->
                        val currentDestination = controller1.currentDestination
                        currentDestination?.getAction(R.id.asapSchedule)?.let { action ->
                            val graph = if (currentDestination is NavGraph)
                                currentDestination
                            else
                                currentDestination?.parent
                            // A destinationId of 0 means the action has no target, so navigation
                            // is skipped.
                            if (action.destinationId != 0 && graph?.findNode(
                                    action.destinationId
                                ) != null
                            ) {
                                val bundle = Bundle()
                                bundle.putBoolean("isScheduled", false)
                                bundle.putString("goodSelectedDate", null)
                                bundle.putString("goodDaySelected", null)
                                bundle.putFloat("totalPrice", amount)
                                controller1.navigate(R.id.asapSchedule, bundle, null)
                            }
                        }
                    }
                }
            }
        }
    }


}
