/*
 * Shows one order's details screen and acts as the view that OrderCartPresenter calls back into.
 * onCreate builds the presenter. onViewCreated runs the presenter view's setup steps, reads the
 * order id from the navigation arguments and starts fetchOrder. The presenter then pushes results
 * through showStoreDetails, displayOrderItems, showOrderList, showRoute and the other callbacks.
 * The same fetchOrder call is repeated on pull-to-refresh, after cancelling, and when the
 * promised-time countdown ends, so showStoreDetails must tolerate running many times. setupViews
 * must run before any dialing, because it creates the permission launcher that dialNumber uses and
 * the adapters that later callbacks refresh.
 */
package com.quadadex.history.views

import flags.AppFlags
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.BaseFragment
import charges.ChargesAdapter
import com.quadadex.base.BaseActivity
import app.history.orderlisteners.OnAction
import com.quadadex.history.OrderCartPresenter
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import app.helper.PriceFormatter
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.Store
import validation.ImageUrlHelper
import databinding.FragmentOrderBinding
import helpers.ActivityHelper
import strings.StringResources
import items.OrderItemsAdapter
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap
import api.ApiClient
import analytics.AnalyticsTracker
import com.quadadex.history.OrderHistoryView
import app.history.orderlisteners.CancelOrderDialog
import app.history.orderlisteners.OrderClickListener
import app.history.orderlisteners.OrderFragmentArgs
import com.google.android.gms.maps.model.Polyline as RouteLine
import app.ui.adapters.MultiTypeListAdapter as OrderStatusAdapter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OrderFragment : BaseFragment(), OnAction, OrderHistoryView
{
    // Inflated in onCreateView; every view callback reads it, so none may run before the view
    // exists.
    lateinit var binding: FragmentOrderBinding
    // Created in onCreate and replaceable through setPresenter; the status and item adapters read
    // their data from this same object.
    lateinit var ordersPresenter: OrderCartPresenter
    // Assigned in setupViews; calling dialNumber before that throws
    // UninitializedPropertyAccessException when the permission is missing.
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private val args: OrderFragmentArgs by navArgs()

    // Taken from the navigation arguments; while it stays empty, onViewCreated starts no fetch.
    var orderId: String = ""
    var callNumber: String = ""
    // Written only when the fetched total is zero or more; a negative total leaves the previous
    // value.
    var orderTotal: Double = 0.0
    var listener: CancelOrderDialog? = null
    // Copied into AppPreferences each time store details arrive.
    var driverMobile: String? = null
    var routeLine: RouteLine? = null
    var storeMarker: Marker? = null
    var endMarker: Marker? = null
    /** The order map once it is ready (OrderMapReadyCallback). */
    var mapLayoutHolder: GoogleMap? = null
    /** The number waiting for the call permission; the permission callback dials it on grant. */
    var pendingText: String = ""
    // Stays null until setupViews; showOrderList skips the refresh while it is null.
    var orderStatusAdapter: OrderStatusAdapter? = null
    // Dereferenced with !! in displayOrderItems, so that callback must not arrive before
    // setupViews.
    var orderItemsAdapter: OrderItemsAdapter? = null
    // At most one countdown runs at a time: it is cancelled before a new one is made and when the
    // view is destroyed.
    private var promisedTimer: CountDownTimer? = null

    override fun showOrderDetails(order: OrderHistory) {
    }

    // Shows the driver's number, which a tap calls (OrderClickListener's last kind).
    // Nothing happens under any other host activity.
    override fun showAlert(mobileNumber: String) {
        (activity as? MainActivity)?.let { binding.progressUnit.text = mobileNumber }
        (activity as? NavigationActivity)?.let { binding.progressUnit.text = mobileNumber }
    }

    // Any exception thrown while showing the dialog is printed instead of crashing the callback.
    override fun showError(error: String) {
        try {
            (activity as? BaseActivity)?.let { it.showAlertDialog("", error) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The adapter reads its rows from the presenter, so only a redraw is needed here. This also
    // ends the pull-to-refresh spinner and reveals the content. Reorder is offered only for
    // reorderable orders at FINISHED or a later sequence, the same rule showStoreDetails applies.
    override fun displayOrderItems(order: OrderDetails, menuItems: ArrayList<*>) {
        orderItemsAdapter!!.notifyDataSetChanged()
        binding.swipeRefreshLayout.isRefreshing = false
        binding.scrollView.visibility = View.VISIBLE
        binding.reorderButton.visibility =
            if (order.isReorderable && order.orderStatus.sequence >= OrderStatusType.FINISHED.value) View.VISIBLE else View.GONE
        (activity as? BaseActivity)?.let { it.dismissDialogs() }
    }

    override fun showTitle(message: String) {
        (activity as? BaseActivity)?.let { it.showMessage(message) }
    }

    // Only logs an analytics event; nothing is logged when the fragment is detached or the cart
    // parameters are null.
    override fun reorderItems() {
        val activity = activity
        if (activity != null && AppFlags.addToCartParams != null) {
            val instance = FirebaseAnalytics.getInstance(activity)
            instance.logEvent("add_to_cart_event", AppFlags.addToCartParams)
        }
    }

    // The button is hidden first so it cannot be tapped twice; the refetch then redraws the order
    // in its new state.
    override fun cancel() {
        binding.cancelOrderButton.visibility = View.GONE
        (activity as? BaseActivity)?.let { ordersPresenter.fetchOrder(orderId, -1, false, false) }
    }

    // Returns null while the fragment has no activity.
    override fun getLocalizedText(key: String): String? {
        val activity = activity ?: return null
        return StringResources.getByName(activity, key)
    }

    // An empty list hides both the status title and the card. A completed order also hides the
    // promised-time card, whatever showStoreDetails set before.
    override fun showOrderList(orderStatuses: ArrayList<*>, isCompleted: Boolean) {
        if (orderStatuses.size > 0) {
            binding.orderStatusTitle.visibility = View.VISIBLE
            binding.orderStatusCard.visibility = View.VISIBLE
            if (isCompleted) {
                binding.promisedTimeCard.visibility = View.GONE
            }
            orderStatusAdapter?.notifyDataSetChanged()
        } else {
            binding.orderStatusTitle.visibility = View.GONE
            binding.orderStatusCard.visibility = View.GONE
        }
    }

    // The host is cast to BaseActivity, which gives null under any other activity type, before the
    // status fetch is passed to ActivityHelper.withActivity.
    override fun updateOrderStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {
        activity?.let {
            ActivityHelper.withActivity(it as? BaseActivity) { ordersPresenter.fetchOrderStatuses(orderDetails, orderStatus) }
        }
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.let { it.dismissDialogs() }
    }

    fun dialNumber(phoneNumber: String) {
        // If CALL_PHONE is not granted, nothing is dialed on this call. On grant, the launcher
        // callback dials the number kept here (the branch's or the driver's).
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            pendingText = phoneNumber
            requestPermissionLauncher.launch("android.permission.CALL_PHONE")
        } else {
            val context = requireContext()
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; failures such as having no dialer app are printed and ignored.
                context.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun notifyItemChanged(position: Int) {
    }

    // Replaces the arrived button with its confirmation layout and removes the click handler, so
    // no second arrival notice can be sent.
    override fun showEmptyState() {
        (activity as? BaseActivity)?.let { it.dismissDialogs() }
        binding.arrivedButton.setOnClickListener(null)
        binding.arrivedLayout.visibility = View.VISIBLE
        binding.arrivedButton.visibility = View.GONE
    }

    override fun showStatusTimeline(orderStatus: OrderStatus, ratings: List<*>) {
    }

    override fun showOrders(orders: ArrayList<*>, hasMore: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists so that onViewCreated can call it.
        ordersPresenter = OrderCartPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The countdown's onTick writes into the binding, so it is stopped before the view goes
        // away.
        promisedTimer?.cancel()
        promisedTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request tracked by the shared ApiClient call manager when the fragment is
        // destroyed.
        ApiClient.instance.getCallManager().cancelAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup runs in this order: translations, then views, then fonts.
        val presenterView = ordersPresenter.view
        presenterView.setupTranslations()
        presenterView.setupViews()
        presenterView.setupFonts()
        orderId = args.orderId
        // The loading dialog shown here is dismissed by displayOrderItems, hideLoading or
        // showEmptyState.
        if (orderId != "") {
            (activity as? BaseActivity)?.let { it.showLoadingDialog() }
            ordersPresenter.fetchOrder(orderId, -1, false, false)
        }
    }

    // Passes both points to the child map fragment, found by its layout id, and only while the
    // host is a BaseActivity.
    override fun showRoute(storeLocation: LatLng?, driverLocation: LatLng?) {
        (activity as? BaseActivity)?.let {
            (childFragmentManager.findFragmentById(2131364129) as? OrderSupportMapFragment)
                ?.showLocations(storeLocation, driverLocation)
        }
    }

    // Moves the driver marker only under MainActivity and only when a location is known.
    override fun showMarker(driverLocation: LatLng?, mobileNumber: String) {
        (activity as? MainActivity)?.let {
            driverLocation?.let { location ->
                (childFragmentManager.findFragmentById(2131364129) as? OrderSupportMapFragment)
                    ?.showDriverLocation(location)
            }
        }
    }

    override fun logEvent(eventName: String?, data: HashMap<String, String>?, service: String?, value: Double) {
        (activity as? BaseActivity)?.logEvent(eventName, data, service, value)
    }

    override fun setCartExpiry() {
    }

    override fun setPresenter(presenter: Any?) {
        // Throws ClassCastException if anything other than an OrderCartPresenter is passed.
        ordersPresenter = presenter as OrderCartPresenter
    }

    override fun setupFonts() {
    }

    // Calls that pass a second argument supply an English default for that label; the others pass
    // only the key.
    override fun setupTranslations() {
        binding.arrivedButton.text = AppPreferences.getInstance().getTranslations("ive_arrived", "I\u2019ve arrived")
        binding.arrivedMessage.text = AppPreferences.getInstance().getTranslations("arrived_message", "We have notified our crew that you have arrived")
        binding.branchNumberTitle.text = AppPreferences.getInstance().getTranslations("branch_number_title_caps", "BRANCH NUMBER")
        binding.openInMapsButton.text = AppPreferences.getInstance().getTranslations("open_in_google_maps", "OPEN IN GOOGLE MAPS")
        binding.cancelOrderButton.text = AppPreferences.getInstance().getTranslation("cancel_order")
        binding.reorderButton.text = AppPreferences.getInstance().getTranslations("reorder_this_caps", "REORDER THIS")
        binding.orderDetailsTitle.text = AppPreferences.getInstance().getTranslation("order_details_caps")
        binding.branchTitle.text = AppPreferences.getInstance().getTranslations("branch_caps", "BRANCH")
        binding.orderTypeTitle.text = AppPreferences.getInstance().getTranslations("order_type_caps", "ORDER TYPE")
        binding.orderStatusTitle.text = AppPreferences.getInstance().getTranslation("order_status_caps")
        binding.liveTrackingTitle.text = AppPreferences.getInstance().getTranslations("live_tracking_caps", "LIVE TRACKING")
        binding.orderedItemsTitle.text = AppPreferences.getInstance().getTranslations("ordered_items_caps", "ORDERED ITEMS")
        binding.itemsQuantityTitle.text = AppPreferences.getInstance().getTranslations("items_quantity_caps", "ITEMS & QUANTITY")
        binding.priceTitle.text = AppPreferences.getInstance().getTranslations("price_caps", "PRICE")
        binding.subtotalTitle.text = AppPreferences.getInstance().getTranslation("subtotal")
        binding.promoDiscountTitle.text = AppPreferences.getInstance().getTranslations("promo_discount", "Promo Discount")
        binding.totalTitle.text = AppPreferences.getInstance().getTranslation("total_label")
        binding.paymentDetailsTitle.text = AppPreferences.getInstance().getTranslations("payment_details_caps", "PAYMENT DETAILS")
        binding.paymentStatusTitle.text = AppPreferences.getInstance().getTranslations("payment_status_caps", "PAYMENT STATUS")
        binding.paymentMethodTitle.text = AppPreferences.getInstance().getTranslation("payment_method_caps")
        binding.promisedTimeTitle.text = AppPreferences.getInstance().getTranslations("promised_time_caps", "PROMISED TIME")
        binding.openButton.text = AppPreferences.getInstance().getTranslation("open")
        binding.tableNumberTitle.text = AppPreferences.getInstance().getTranslations("table_number_caps", "TABLE NUMBER")
        binding.mokafaaTitle.text = AppPreferences.getInstance().getTranslations("al_rajhi_mokafaa", "Al Rajhi Mokafa'a")
    }

    override fun setupViews() {
        // A pull re-runs the initial fetch, and displayOrderItems turns the spinner off when the
        // data comes back.
        binding.swipeRefreshLayout.setOnRefreshListener { ordersPresenter.fetchOrder(orderId, -1, false, false) }

        // The !! throws if the layout has no map fragment under this id.
        val mapFragment = childFragmentManager.findFragmentById(2131364129) as OrderSupportMapFragment?
        // Keep the scroll view from stealing touch gestures from the map
        mapFragment!!.setTouchListener { binding.scrollView.requestDisallowInterceptTouchEvent(true) }

        binding.orderStatusRecyclerView.layoutManager = LinearLayoutManager(context)
        val statusContext = context
        val statusAdapter = OrderStatusAdapter()
        statusAdapter.context = statusContext
        statusAdapter.selectedPosition = -1
        statusAdapter.data = ordersPresenter
        orderStatusAdapter = statusAdapter
        binding.orderStatusRecyclerView.adapter = statusAdapter

        binding.orderItemsRecyclerView.layoutManager = LinearLayoutManager(context)
        val itemsAdapter = OrderItemsAdapter(context, ordersPresenter, 0)
        orderItemsAdapter = itemsAdapter
        binding.orderItemsRecyclerView.adapter = itemsAdapter

        // Tapping the header shows or hides the status list.
        binding.openButton.setOnClickListener {
            binding.orderStatusRecyclerView.visibility =
                if (binding.orderStatusRecyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The integer picks the OrderClickListener action: 1 for cancel, 3 for the driver number,
        // and 2 for reorder below.
        binding.cancelOrderButton.setOnClickListener(OrderClickListener(this, 1))
        binding.progressUnit.setOnClickListener(OrderClickListener(this, 3))

        // The tint is only set while the fragment is attached, because resolving the color needs
        // the activity.
        activity?.let { activity ->
            if (AppPreferences.getInstance().getApplication().attributes.menuOnly) {
                // The tint follows the application's menuOnly flag, which blocks re-ordering.
                binding.reorderButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099816))
            } else {
                binding.reorderButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100570))
            }
        }
        binding.reorderButton.setOnClickListener(OrderClickListener(this, 2))

        // Registered from onViewCreated, before the fragment is started, as the Activity Result
        // API requires. A denied permission leaves pendingText unused.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                dialNumber(pendingText)
            }
        }
    }

    // Runs after every fetch. It redraws table, branch, promised time, order type, prices, payment
    // and cancel state from the given details. When details is null, nothing on screen changes.
    override fun showStoreDetails(details: OrderDetails?, store: Store?) {
        val orderCancellationMaxStatus = AppPreferences.getInstance().getSettings().orderCancellationMaxStatus
        details?.let {
            var displayId: String? = details.displayId
            val tableLabel = details.tableLabel
            if ("" == "1") {
                binding.tableNumberCard.visibility = View.GONE
            } else if (tableLabel != null && tableLabel != "null" && tableLabel.length > 0) {
                binding.tableNumberCard.visibility = View.VISIBLE
                binding.tableNumberValue.text = tableLabel
            } else {
                binding.tableNumberCard.visibility = View.GONE
            }

            driverMobile = details.driverMobile
            AppPreferences.getInstance().setDriverMobile(driverMobile)

            // The title falls back from displayId to code and then to id. For example, displayId
            // "null" with an empty code gives the id.
            if (displayId.isNullOrEmpty() || displayId.equals("null", true)) {
                displayId = details.code
            }
            if (displayId.isNullOrEmpty() || displayId.equals("null", true)) {
                displayId = details.id
            }
            (activity as? MainActivity)?.let { it.setToolbarTitle(displayId) }

            store?.attributes?.let { attributes ->
                binding.branchName.text = attributes.getName(LocaleHelper.getInstance().getLanguage())
                // Keeps digits only. For example, "+1 (555) 010-2000" becomes "15550102000", which
                // is the text the tap handler below dials.
                binding.branchNumberValue.text = attributes.telephone.replace(Regex("[^\\d]"), "")
            }
            // Reads the label at tap time, so it dials whatever number was set last.
            binding.branchNumberValue.setOnClickListener { dialNumber(binding.branchNumberValue.text.toString()) }
            binding.openInMapsButton.setOnClickListener {
                store?.attributes?.let { attributes ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${attributes.latitude},${attributes.longitude}")))
                }
            }

            // Once the driver has reached the customer, the promised-time card is no longer shown.
            if (details.orderStatus.sequence >= OrderStatusType.ARRIVED_AT_CUSTOMER.value) {
                binding.promisedTimeCard.visibility = View.GONE
            } else {
                try {
                    // The promised time is read as UTC. A ParseException skips the timer but still
                    // shows the card below.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("GMT+0")
                    val date: Date = format.parse(details.promisedTime)
                    (activity as? BaseActivity)?.let { binding.chronometer.stop() }
                    // For example, promised at 10:30:00Z with the clock at 10:25:30Z leaves 270000
                    // ms, which ticks down from "04:30".
                    val remaining = date.time - Calendar.getInstance().timeInMillis
                    // Each fetch replaces the old countdown, so repeated refreshes never leave two
                    // timers writing the same text.
                    promisedTimer?.cancel()
                    promisedTimer = null
                    if (remaining > 0L) {
                        promisedTimer = object : CountDownTimer(remaining, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                binding.chronometer.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                            }

                            override fun onFinish() {
                                // When the countdown ends, a refetch comes back through here, and
                                // the remaining time is then zero or less, so the overdue branch
                                // is taken.
                                ordersPresenter.fetchOrder(orderId, -1, false, false)
                            }
                        }.start()
                    } else {
                        (activity as? BaseActivity)?.let { binding.chronometer.setTextColor(Color.RED) }
                        // Promised time has passed: count the overdue time upwards
                        binding.chronometer.base =
                            SystemClock.elapsedRealtime() - (Calendar.getInstance().timeInMillis - date.time)
                        binding.chronometer.start()
                        binding.chronometer.format =
                            if (!LocaleHelper.getInstance().isArabic() && !LocaleHelper.getInstance().isRtl()) "%s-" else "-%s"
                        binding.chronometer.setOnChronometerTickListener { }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                binding.promisedTimeCard.visibility = View.VISIBLE
            }

            // Sends the current status on to the presenter's status fetch, which later answers
            // through showOrderList.
            updateOrderStatus(details, details.orderStatus)

            // The arrived views are reset before the order-type branches, so a state left from an
            // earlier fetch does not remain.
            binding.arrivedButton.visibility = View.GONE
            binding.arrivedLayout.visibility = View.GONE
            binding.branchCard.visibility = View.VISIBLE

            // Delivery options are compared case-insensitively against English names and escaped
            // non-Latin spellings; an option that matches none leaves the order-type text
            // unchanged.
            if (details.deliveryOption.equals("to-go", true)
                || details.deliveryOption.equals("pickup", true)
                || details.deliveryOption.equals("\u0627\u0645\u0633\u0643", true)
            ) {
                binding.orderTypeValue.text = AppPreferences.getInstance().getTranslation("pickup")
            } else if (details.deliveryOption.equals("dine-in", true)
                || details.deliveryOption.equals("eat-in", true)
                || details.deliveryOption.equals("\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644", true)
            ) {
                binding.orderTypeValue.text = AppPreferences.getInstance().getTranslation("dine_in")
            } else if (details.deliveryOption.equals("deliver", true)
                || details.deliveryOption.equals("\u0627\u064a\u0635\u0627\u0644", true)
            ) {
                binding.orderTypeValue.text = AppPreferences.getInstance().getTranslation("delivery")
                // For delivery, the branch heading becomes an upper-cased address label and the
                // branch card is hidden.
                binding.branchTitle.text =
                    AppPreferences.getInstance().getTranslations("address", "ADDRESS").uppercase(Locale.getDefault())
                binding.branchCard.visibility = View.GONE
            } else if (details.deliveryOption.equals("elvetro", true)
                || details.deliveryOption.equals("\u0633\u0641\u0631\u064a", true)
                || details.deliveryOption.equals("\\u0633\\u0641\\u0631\\u064a", true)
            ) {
                binding.orderTypeValue.text = AppPreferences.getInstance().getTranslations("elvetro_pickup", "Elvetro")
                // The arrived button is offered only before FINISHED. If elvetroStatus already
                // reads customer-arrived, the confirmation layout is shown instead and the handler
                // is removed.
                if (details.orderStatus.sequence < OrderStatusType.FINISHED.value) {
                    binding.arrivedButton.visibility = View.VISIBLE
                    binding.arrivedLayout.visibility = View.GONE
                    binding.arrivedButton.setOnClickListener { ordersPresenter.notifyArrival(details) }
                    if (details.elvetroStatus != null && details.elvetroStatus.code.equals("customer-arrived", true)) {
                        binding.arrivedButton.visibility = View.GONE
                        binding.arrivedButton.setOnClickListener(null)
                        binding.arrivedLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Worked out once from the discount and reused to format the loyalty amount, the
            // discount and the total.
            val hasDecimals = AnalyticsTracker.hasDecimals(details.discountDisplay)
            val priceFormatter = PriceFormatter
            binding.subtotalValue.text = priceFormatter.formatCurrency(details.subtotal, true)

            val amount: Double
            // The transaction's amount is shown as a deduction and later taken out of the promo
            // discount, so the same money is not shown twice.
            if (ordersPresenter.findAlrajhiTransaction() != null && ordersPresenter.isAlrajhiAllowed()) {
                val transaction = ordersPresenter.findAlrajhiTransaction()!!
                binding.mokafaaLayout.visibility = View.VISIBLE
                amount = transaction.attributes.amount
                // Removing "--" keeps a single minus sign when the formatted amount already
                // carries one.
                binding.mokafaaAmount.text = ("-" + ImageUrlHelper.formatPrice(amount)).replace("--", "-")
            } else {
                binding.mokafaaLayout.visibility = View.GONE
                amount = 0.0
            }

            try {
                val transaction = ordersPresenter.findLoyaltyRedeemTransaction()
                if (transaction != null) {
                    // The row shows only when points are above zero, although its texts are filled
                    // in either way.
                    binding.loyaltyLayout.visibility = if (transaction.attributes.points > 0) View.VISIBLE else View.GONE
                    val redeemedAmount = transaction.attributes.amount
                    binding.loyaltyAmount.text = priceFormatter.formatCurrency(redeemedAmount, true, hasDecimals, true)
                    val ptsLabel: String = AppPreferences.getInstance().getTranslations("pts_label", "(x) pts")
                    // With the default label and 120 points, this shows "120 pts".
                    binding.loyaltyPoints.text = ptsLabel.replace("(x)", transaction.attributes.points.toString())
                    binding.loyaltyRedeemedLabel.text = AppPreferences.getInstance().getTranslations("redeemed", "redeemed")
                } else {
                    binding.loyaltyLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // For example, discountDisplay 15.0 with a 5.0 deduction leaves 10.0. An exact 0.0
            // hides the row, and the last formatting flag depends on the sign.
            val discount = details.discountDisplay - amount
            if (discount == 0.0) {
                binding.promoDiscountTitle.visibility = View.GONE
                binding.promoDiscountValue.visibility = View.GONE
            } else {
                binding.promoDiscountTitle.visibility = View.VISIBLE
                binding.promoDiscountValue.text = priceFormatter.formatCurrency(discount, true, hasDecimals, discount > 0.0)
                binding.promoDiscountValue.visibility = View.VISIBLE
            }

            // Charges come first and then taxes in one list. The layout manager cannot scroll, so
            // the list sizes itself inside the outer scroll view. When both are empty, the charges
            // layout's visibility is left as it was.
            if (details.charges.isNotEmpty() || details.taxes.isNotEmpty()) {
                val list = ArrayList<Any>()
                list.addAll(details.charges)
                list.addAll(details.taxes)
                binding.chargesLayout.visibility = View.VISIBLE
                val linearLayoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
                binding.chargesRecyclerView.layoutManager = linearLayoutManager
                binding.chargesRecyclerView.adapter = ChargesAdapter(list)
            }

            // A negative total is shown as zero and does not overwrite orderTotal.
            if (details.total < 0.0) {
                binding.totalValue.text = ImageUrlHelper.formatPrice(0.0)
            } else {
                binding.totalValue.text = priceFormatter.formatCurrency(details.total, true, hasDecimals)
                orderTotal = details.total
            }

            try {
                // The status row is shown only for card payments. Any exception thrown while
                // reading the payment fields is printed and skipped.
                val statusDescription: String = details.payments.statusDescription
                if (statusDescription.isNotEmpty()) {
                    binding.paymentStatusValue.text = details.payments.statusDescription
                    if (details.paymentMethod.equals(PaymentType.CARD.value, true)) {
                        binding.paymentStatusCard.visibility = View.VISIBLE
                    } else {
                        binding.paymentStatusCard.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            when {
                details.paymentMethod.equals(PaymentType.CASH.value, true) ->
                    binding.paymentMethodValue.text = AppPreferences.getInstance().getTranslation("cash")
                details.paymentMethod.equals(PaymentType.CARD.value, true) ->
                    binding.paymentMethodValue.text = AppPreferences.getInstance().getTranslations("card", "Card")
                details.paymentMethod.equals(PaymentType.CARD_ON_DELIVERY.value, true) ->
                    binding.paymentMethodValue.text = AppPreferences.getInstance().getTranslation("card_on_delivery")
                details.paymentMethod.equals(PaymentType.APPLE_PAY.value, true) ->
                    binding.paymentMethodValue.text = AppPreferences.getInstance().getTranslation("apple_pay")
                details.paymentMethod.equals(PaymentType.CARD_ON_PICKUP.value, true) ->
                    binding.paymentMethodValue.text = AppPreferences.getInstance().getTranslation("card_on_pickup")
                else -> {
                    binding.paymentDetailsTitle.visibility = View.GONE
                    binding.paymentMethodCard.visibility = View.GONE
                }
            }

            // The cancel button is never shown when the app key equals this fixed value.
            val isRestrictedApp = AppPreferences.getInstance().getAppKey() == "CGqbTzpyKa9"
            // Cancel also needs isCanCancel, and the status sequence must be below FINISHED or
            // below the configured orderCancellationMaxStatus.
            binding.cancelOrderButton.visibility =
                if (!isRestrictedApp && details.isCanCancel
                    && (details.orderStatus.sequence < OrderStatusType.FINISHED.value
                    || details.orderStatus.sequence < orderCancellationMaxStatus)
                ) View.VISIBLE else View.GONE
            binding.reorderButton.visibility =
                if (details.isReorderable && details.orderStatus.sequence >= OrderStatusType.FINISHED.value) View.VISIBLE else View.GONE

            if (binding.cancelOrderButton.visibility == View.VISIBLE) {
                // The setting is in minutes: 5 gives 300000 ms, counted from when these details
                // were drawn.
                val cancellationDelay = AppPreferences.getInstance().getSettings().orderCancellationTime * 60000
                Handler(Looper.getMainLooper()).postDelayed(
                    { binding.cancelOrderButton.visibility = View.GONE },
                    cancellationDelay.toLong()
                )
            }

            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("GMT+0")
            val createdAt = format.parse(details.createdAt)
            val timeInMillis = Calendar.getInstance().timeInMillis
            // Whole minutes, truncated: 7 min 59 s since creation counts as 7, and a null parse
            // result counts as 0. A status past the maximum, or more minutes than
            // orderCancellationTime, hides cancel even if the rule above showed it.
            val minutesSinceCreated = if (createdAt != null) (timeInMillis - createdAt.time) / 60000 else 0L
            if (details.orderStatus.sequence > orderCancellationMaxStatus
                || minutesSinceCreated > AppPreferences.getInstance().getSettings().orderCancellationTime
            ) {
                binding.cancelOrderButton.visibility = View.GONE
            }
        }
    }
}
