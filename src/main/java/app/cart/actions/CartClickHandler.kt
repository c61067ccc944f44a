/*
 * Dispatches the cart screen's clicks by a fixed integer action code, each branch acting on the
 * CartFragment's views, its fields and its CartPresenter. Several branches hand work to the host
 * activity through ActivityHelper.runOnActivity. Other branches change fragment state that a later
 * branch reads, such as the scheduled day, date and time that code 8 clears and code 2 sends at
 * checkout. Codes 7, 8 and 11 all cancel the loyalty transaction before asking the presenter for a
 * new order price.
 */
package app.cart.actions

import android.os.Bundle
import android.view.View
import com.quadadex.R
import app.auth.otp.ActivityActionHandler
import app.databinding.HomeScreenBinding
import app.util.MiscUtils
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.OrderType
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.quadadex.cart.views.ScheduleText
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import helpers.ActivityHelper
import org.threeten.bp.LocalDate
import app.results.FragmentResults
import sorting.comparators.MainActivityBinding

/**
 * The action code is fixed at construction; codes 0 to 11 pick a branch and any other value,
 * negative ones included, falls through to the member profile navigation.
 */
class CartClickHandler(private val cartFragment: CartFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> cartFragment.loadingLoyalty = false
            1 -> run {
                // With no coupon code stored, the tap runs CartActions code 3 and cancels the
                // loyalty transaction; with a coupon code it runs ActivityActionHandler(1, 2) and
                // empties the cart through the presenter instead.
                if (AppPreferences.getInstance().couponCode == null) {
                    val activity = cartFragment.activity
                    activity?.let { ActivityHelper.runOnActivity(it as? BaseActivity, CartActions(cartFragment, 3)) }
                    val cartPresenter = cartFragment.cartPresenter as CartPresenter
                    cartPresenter.cancelLoyaltyTransaction()
                } else {
                    val activity = cartFragment.activity
                    activity?.let { ActivityHelper.runOnActivity(it as? BaseActivity, ActivityActionHandler(1, 2)) }
                    val cartPresenter = cartFragment.cartPresenter as CartPresenter
                    cartPresenter.clearCart()
                }
            }
            2 -> run {
                val binding = cartFragment.binding.home as HomeScreenBinding
                // Disabled before any branch runs so a second tap cannot start another checkout;
                // CartMessageUpdater re-enables it only when the presenter still holds at least
                // one item.
                binding.secondaryButton.isEnabled = false
                val orderType = AppPreferences.getInstance().orderType

                // Pickup, elvetro and dine-in orders that already have a cart key and no checkout
                // running take the CartActions 6 path. Delivery orders without a customer reset
                // the order. Every other case checks out at scheduledTime.
                if ((orderType == OrderType.PICKUP || orderType == OrderType.ELVETRO || orderType == OrderType.DINE_IN)
                    && AppPreferences.getCartKey() != null
                    && !cartFragment.checkoutInProgress
                ) {
                    cartFragment.activity?.let { ActivityHelper.runOnActivity(it as? BaseActivity, CartActions(cartFragment, 6)) }
                } else if (orderType == OrderType.DELIVERY && !SessionPrefs.getInstance().hasCustomer()) {
                    cartFragment.resetCheckout()
                } else {
                    cartFragment.activity?.let { ActivityHelper.runOnActivity(it as? BaseActivity, ActivityActionHandler(1, 29)) }
                    val cartPresenter = cartFragment.cartPresenter as CartPresenter
                    // Passes scheduledTime as it stands, so after code 8 has cleared the schedule
                    // the checkout receives null.
                    cartPresenter.checkout(cartFragment.scheduledTime)
                }
            }
            3 -> cartFragment.activity?.runOnUiThread(CartFragmentAction(cartFragment, 5))
            4 -> cartFragment.activity?.let { ActivityHelper.runOnActivity(it as? BaseActivity, CartActions(cartFragment, 0)) }
            5 -> {
                cartFragment.dismissDialogs2()
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment's lifecycle is destroyed before it finishes.
                cartFragment.lifecycleScope.launch { delayedNavigateCoroutine(cartFragment) }
            }
            6 -> {
                // Refreshes are allowed again and the item list is redrawn empty before the
                // presenter sends the order.
                cartFragment.suppressRefresh = false
                cartFragment.showItems(-1, ArrayList<Any>(), true)
                val cartPresenter = cartFragment.cartPresenter as CartPresenter
                cartPresenter.sendOrder(true)
            }
            7 -> {
                val cartPresenter = cartFragment.cartPresenter as CartPresenter
                cartPresenter.cancelLoyaltyTransaction()
                // Asks for a new price with null, an empty string and both flags false once the
                // loyalty transaction is cancelled, then hides the detail row that
                // CartTotalUpdater shows when a discount exists.
                cartPresenter.requestOrderPrice(null, "", false, false)
                (cartFragment.binding.home as HomeScreenBinding).detailRow.visibility = View.GONE
            }
            8 -> {
                // Switches back to the current date by clearing the chip label and the scheduled
                // day, date and time and hiding accentCardB, then reprices the order the same way
                // as code 7.
                cartFragment.useCurrentDate = true
                val binding = cartFragment.binding.home as HomeScreenBinding
                binding.chipLabelD.text = ""
                cartFragment.scheduledDay = null
                cartFragment.scheduledDate = null
                cartFragment.scheduledTime = null
                (cartFragment.binding.home as HomeScreenBinding).accentCardB.visibility = View.GONE
                val cartPresenter = cartFragment.cartPresenter as CartPresenter
                cartPresenter.cancelLoyaltyTransaction()
                cartPresenter.requestOrderPrice(null, "", false, false)
            }
            9 -> (cartFragment.binding.panel as SlidingUpPanelLayout).panelState = PanelState.HIDDEN
            10 -> cartFragment.expandPanel()
            // Hides the panel and reprices the order, then builds the chosen time from selectedDay
            // plus the picker's time and passes it to validateSchedule with the current time.
            11 -> {
                (cartFragment.binding.panel as SlidingUpPanelLayout).panelState = PanelState.HIDDEN
                val cartPresenter = cartFragment.cartPresenter as CartPresenter
                cartPresenter.cancelLoyaltyTransaction()
                cartPresenter.requestOrderPrice(null, "", false, false)
                try {
                    var minimumScheduleLimit = AppPreferences.getInstance().concept.defaultScheduleDeliveryTime
                    var maxDaysAllowedInAdvanceOrder = AppPreferences.getInstance().concept.maxDaysAllowedInAdvanceOrder
                    // A concept value of 0 counts as unset: the minimum becomes 15 minutes, and
                    // the advance limit becomes one day with selectedDay forced to today's ISO
                    // date from LocalDate.now().
                    if (minimumScheduleLimit == 0) minimumScheduleLimit = 15
                    if (maxDaysAllowedInAdvanceOrder == 0) {
                        maxDaysAllowedInAdvanceOrder = 1
                        cartFragment.selectedDay = LocalDate.now().toString()
                    }
                    val pickerDate = (cartFragment.binding.details as MainActivityBinding).datePicker.date
                    cartFragment.pickerDate = pickerDate

                    var currentTime = Calendar.getInstance()
                    val selectedSdf = SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH)
                    // selectedDay must be a yyyy-MM-dd string and ScheduleText.time must give
                    // English text in h:mm a form, such as 9:30 AM; anything else throws
                    // ParseException, which is caught below.
                    val selectedDate = selectedSdf.parse(cartFragment.selectedDay + " " + ScheduleText.time(pickerDate))!!
                    val selected = Calendar.getInstance()
                    selected.time = selectedDate

                    val minTime = Calendar.getInstance()
                    minTime.time = currentTime.time
                    minTime.add(Calendar.MINUTE, minimumScheduleLimit)
                    minTime.set(Calendar.SECOND, 59)

                    val maxTime = Calendar.getInstance()
                    maxTime.time = currentTime.time
                    maxTime.add(Calendar.DATE, maxDaysAllowedInAdvanceOrder)
                    maxTime.set(Calendar.SECOND, 59)

                    // Both calendars get second 59, and selected has zero milliseconds from
                    // parsing, so a pick in the current minute counts as not later than now.
                    currentTime.set(Calendar.SECOND, 59)
                    selected.set(Calendar.SECOND, 59)

                    // Same-day ordering only: a time that has already passed moves to the next day
                    if (maxDaysAllowedInAdvanceOrder == 1 && selected <= currentTime) {
                        // Example: at 10:00 AM a pick of 9:30 AM moves to 9:30 AM the next day,
                        // and selectedDay is advanced one day through its own parse and format, so
                        // the two stay on the same day.
                        selected.add(Calendar.DAY_OF_YEAR, 1)
                        // pickerDate is replaced only when the picker returned null; otherwise it
                        // keeps the picker's unshifted date.
                        if (cartFragment.pickerDate == null) {
                            cartFragment.pickerDate = selected.time
                        }
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val parsedDate = dateFormat.parse(cartFragment.selectedDay)
                        val calendar = Calendar.getInstance()
                        calendar.time = parsedDate
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        cartFragment.selectedDay = dateFormat.format(calendar.time)
                    }

                    val cartPresenter = cartFragment.cartPresenter as CartPresenter
                    cartPresenter.validateSchedule(currentTime, selected, true)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // Any parse failure reaches the user through showCouponError with the
                    // translation for scheduled_order_minimum.
                    cartFragment.showCouponError(AppPreferences.getInstance().getTranslations("scheduled_order_minimum"))
                }
            }
            else -> {
                cartFragment.dismissDialogs2()
                // The result listener is registered before navigating, so CartResultListener code
                // 0 is in place before the member profile screen opens.
                FragmentResults.setResultListener(cartFragment, CartResultListener(cartFragment, 0))
                val navController = MiscUtils.findNavController(cartFragment)
                if (navController != null) {
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null) {
                        // navigate throws IllegalArgumentException for an action or destination it
                        // cannot resolve, so the action, its non-zero destination id and that node
                        // in the graph are checked first; if any check fails, the tap only
                        // dismisses dialogs and registers the listener.
                        val action = currentDestination.getAction(R.id.action_global_to_member_profile)
                        if (action != null) {
                            // A destination that is itself a NavGraph is searched directly; any
                            // other destination is looked up in its parent graph.
                            val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                            val actionId = action.destinationId
                            if (actionId != 0 && graph != null && graph.findNode(actionId) != null) {
                                val args = Bundle()
                                args.putBoolean("elvetro", true)
                                args.putInt("elvetro_store_position", -1)
                                navController.navigate(R.id.action_global_to_member_profile, args, null)
                            }
                        }
                    }
                }
            }
        }
    }
}
