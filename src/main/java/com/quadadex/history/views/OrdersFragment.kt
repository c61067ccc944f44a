/*
 * Shows the signed-in customer's order history as a list, with a sort label, an empty state and
 * pull-to-refresh, and acts as the view for an OrderCartPresenter. onCreate creates the presenter
 * and onCreateView binds the layout's views. onViewCreated then runs translation, view and font
 * setup through the presenter's view and requests the customer's orders. Results come back through
 * OrderHistoryCallback, and the presenter then drives showOrders, hideLoading or showError.
 * onDestroy releases the shared realtime subscription manager.
 */
package com.quadadex.history.views

import adapters.OrdersAdapter
import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import headers.ApiHeaders
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.history.OrderCartPresenter
import com.quadadex.history.OrderHistoryCallback
import com.quadadex.history.OrderHistoryView
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.Store
import app.databinding.ProfileBinding
import flags.AppFlags
import com.quadadex.utils.helper.LocaleHelper
import androidx.navigation.fragment.NavHostFragment
import api.ApiClient
import realtime.OrderSubscriptionManager as RealtimeManager
import app.history.orderlisteners.OrdersClickListener
import services.OrderHistoryService
import app.menu.callbacks.MenuMessageTask
import app.di.BaseFragment
import views.ViewUtils

class OrdersFragment : BaseFragment(), OrderHistoryView {
    /**
     * Assigned only in onCreateView; any member that touches it before then throws.
     */
    lateinit var binding: ProfileBinding
    /**
     * Set in onCreate, and replaced if setPresenter is called.
     */
    lateinit var ordersPresenter: OrderCartPresenter

    /**
     * Created in setupViews; showOrders dereferences it with !!, so it throws if called before
     * setupViews has run.
     */
    @JvmField
    var adapter: OrdersAdapter? = null

    override fun displayOrderItems(
        order: OrderDetails,
        menuItems: ArrayList<*>
    ) {
    }

    /**
     * Dismisses dialogs on the calling thread but stops the refresh spinner on the UI thread; with
     * no activity attached, nothing happens.
     */
    override fun hideLoading() {
        val ctx = activity
        if (ctx != null) {
            val baseActivity = ctx as BaseActivity
            baseActivity.dismissDialogs()
            ctx.runOnUiThread { (binding.footerView as SwipeRefreshLayout).isRefreshing = false }
        }
    }

    override fun notifyItemChanged(type: Int) {
        // Treats type as the adapter position to refresh; the call is posted to the UI thread and
        // skipped when there is no activity or no adapter.
        getActivity()?.runOnUiThread { adapter?.notifyItemChanged(type) }
    }

    override fun showEmptyState() {
    }

    override fun cancel() {
    }

    override fun showStatusTimeline(orderStatus: OrderStatus, ratings: List<*>) {
    }

    /**
     * Logs a view event, then navigates to myPastOrdersFragment with the order id under order_id,
     * but only when the current destination defines that action.
     */
    override fun showOrderDetails(order: OrderHistory) {
        AnalyticsHolder.logger?.logEvent("view_order_details")
        val navController = NavHostFragment.findNavController(this)
        val orderId = order.id
        navController?.let { controller ->
            val destination = controller.currentDestination
            if (destination != null) {
                val action = destination.getAction(R.id.myPastOrdersFragment)
                if (action != null) {
                    // The graph is the destination itself when it is a NavGraph, and otherwise its
                    // parent.
                    val currentGraph: NavGraph? = destination as? NavGraph ?: destination.parent
                    val destId = action.destinationId
                    // Only navigate when the action's target is reachable from the current graph.
                    if (destId != 0 && currentGraph != null && currentGraph.findNode(destId) != null) {
                        val bundle = Bundle()
                        bundle.putString("order_id", orderId)
                        controller.navigate(R.id.myPastOrdersFragment, bundle, null)
                    }
                }
            }
        }
    }

    override fun showTitle(mobileNumber: String) {
    }

    override fun showAlert(message: String) {
    }

    /**
     * Posts a MenuMessageTask carrying the error text to the UI thread; the error is dropped when
     * no activity is attached.
     */
    override fun showError(error: String) {
        getActivity()?.let { ctx ->
            ctx.runOnUiThread(MenuMessageTask(ctx, error, 3))
        }
    }

    override fun showStoreDetails(details: OrderDetails?, store: Store?) {
        // Ignores both arguments and only asks the presenter to load order details.
        ordersPresenter.loadOrderDetails()
    }

    override fun reorderItems() {
        val ctx = getActivity()
        // Logs add_to_cart_event with the shared AppFlags.cartEventParams only when an activity is
        // attached and those parameters are set.
        if (ctx != null && AppFlags.cartEventParams != null) {
            FirebaseAnalytics.getInstance(ctx).logEvent("add_to_cart_event", AppFlags.cartEventParams)
        }
    }

    override fun getLocalizedText(key: String): String? {
        val ctx = getActivity()
        // Returns null instead of a fallback when detached, so callers must handle a missing
        // string.
        return if (ctx != null) LocaleHelper.getLocalizedString(ctx, key) else null
    }

    override fun showOrderList(orderStatuses: ArrayList<*>, newestFirst: Boolean) {
    }

    override fun updateOrderStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ordersPresenter = OrderCartPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, since the returned root is added by the
        // fragment machinery.
        val view = inflater.inflate(R.layout.profile, container, false)
        // Each view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362582
        // Each lookup uses a nullable cast, so a view of the wrong type throws a
        // ClassCastException instead of being reported as missing.
        val emptyLayout = ViewUtils.findChildViewById(2131362582, view) as LinearLayout?
        if (emptyLayout != null) {
            missingId = 2131362592
            val firstText = ViewUtils.findChildViewById(2131362592, view) as TextView?
            if (firstText != null) {
                missingId = 2131362594
                val secondText = ViewUtils.findChildViewById(2131362594, view) as TextView?
                if (secondText != null) {
                    missingId = 2131362597
                    val thirdText = ViewUtils.findChildViewById(2131362597, view) as TextView?
                    if (thirdText != null) {
                        missingId = 2131362794
                        val menuButton = ViewUtils.findChildViewById(2131362794, view) as MaterialButton?
                        if (menuButton != null) {
                            // The root view itself is cast, so the layout's top element must be a
                            // ConstraintLayout.
                            val root = view as ConstraintLayout
                            missingId = 2131363689
                            val ordersList = ViewUtils.findChildViewById(2131363689, view) as RecyclerView?
                            if (ordersList != null) {
                                missingId = 2131363919
                                val sortCard = ViewUtils.findChildViewById(2131363919, view) as MaterialCardView?
                                if (sortCard != null) {
                                    missingId = 2131363920
                                    val sortLayout = ViewUtils.findChildViewById(2131363920, view) as ConstraintLayout?
                                    if (sortLayout != null) {
                                        missingId = 2131363921
                                        val sortText = ViewUtils.findChildViewById(2131363921, view) as TextView?
                                        if (sortText != null) {
                                            missingId = 2131363998
                                            val refreshLayout = ViewUtils.findChildViewById(2131363998, view) as SwipeRefreshLayout?
                                            if (refreshLayout != null) {
                                                // The binding takes the root followed by the ten
                                                // looked-up views, in lookup order.
                                                binding = ProfileBinding(
                                                    root, emptyLayout, firstText, secondText, thirdText, menuButton,
                                                    ordersList, sortCard, sortLayout, sortText, refreshLayout
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds the id of that
        // lookup; for example, if the RecyclerView lookup fails, the id assigned just before it is
        // the one reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared realtime manager singleton when the fragment is destroyed, not when
        // only its view is.
        RealtimeManager.Companion.getInstance().release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loading dialog, which hideLoading or showOrders dismiss later.
        getActivity()?.let { ctx ->
            (ctx as BaseActivity).showLoadingDialog()
        }
        // Runs setup through the presenter's view; setupViews must finish before results arrive,
        // because it creates the adapter that showOrders uses.
        val presenterView = ordersPresenter.view
        presenterView.setupTranslations()
        presenterView.setupViews()
        presenterView.setupFonts()
        // Keeps the sort card and the list hidden until showOrders knows whether any orders exist.
        binding.cardView.visibility = View.GONE
        (binding.itemList as RecyclerView).visibility = View.GONE
        val presenter = ordersPresenter
        val customer: Customer = SessionPrefs.getInstance().getCustomer()
        val client = ApiClient.getHistoryClient()
        val id = customer.id
        // Results arrive through an OrderHistoryCallback built with the presenter and kind 3, the
        // same pairing the pull-to-refresh listener uses.
        val callback = OrderHistoryCallback(presenter, 3)
        val headers = ApiHeaders.Companion.getHeaders()
        client.enqueue((client.service as OrderHistoryService).getOrders(headers, id, "1", "10"), callback)
    }

    override fun showRoute(driverLocation: LatLng?, userLocation: LatLng?) {
    }

    override fun showMarker(location: LatLng?, mobileNumber: String) {
    }

    /**
     * Forwards the event to the activity when it is a BaseActivity; otherwise the event is
     * dropped.
     */
    override fun logEvent(eventName: String?, data: HashMap<String, String>?, service: String?, value: Double) {
        (activity as? BaseActivity)?.logEvent(eventName, data, service, value)
    }

    override fun setCartExpiry() {
    }

    override fun setPresenter(presenter: Any?) {
        // The cast throws for anything other than an OrderCartPresenter.
        ordersPresenter = presenter as OrderCartPresenter
    }

    override fun setupFonts() {
    }

    /**
     * newestFirst only picks the sort label text, and orders is read only for its size; the
     * adapter is just told that its data changed.
     */
    override fun showOrders(orders: ArrayList<*>, newestFirst: Boolean) {
        if (newestFirst) {
            (binding.titleLabel as TextView).text = AppPreferences.getInstance()
                .translateOrDefault("newest_to_oldest", "Newest to oldest")
        } else {
            (binding.titleLabel as TextView).text = AppPreferences.getInstance()
                .translateOrDefault("oldest_to_newest", "Oldest to newest")
        }
        (binding.footerView as SwipeRefreshLayout).isRefreshing = false
        adapter!!.notifyDataSetChanged()
        // An empty list shows the info row and hides the sort card and the list, while a non-empty
        // list does the reverse.
        if (orders.size > 0) {
            binding.infoRow.visibility = View.GONE
            binding.cardView.visibility = View.VISIBLE
            (binding.itemList as RecyclerView).visibility = View.VISIBLE
        } else {
            binding.infoRow.visibility = View.VISIBLE
            binding.cardView.visibility = View.GONE
            (binding.itemList as RecyclerView).visibility = View.GONE
        }
        // Dismisses the loading dialog shown in onViewCreated.
        getActivity()?.let { ctx ->
            (ctx as BaseActivity).dismissDialogs()
        }
    }

    /**
     * Each label gets translateOrDefault for its key with English default text, and the sort label
     * starts as newest to oldest.
     */
    override fun setupTranslations() {
        (binding.titleLabel as TextView).text = AppPreferences.getInstance()
            .translateOrDefault("newest_to_oldest", "Newest to oldest")
        binding.captionLabel.text = AppPreferences.getInstance()
            .translateOrDefault("no_order_found", "No order found")
        binding.subtitleLabel.text = AppPreferences.getInstance()
            .translateOrDefault("you_will_see_your_order_history_here_if", "You will see your order history here if")
        (binding.spacerView as TextView).text = AppPreferences.getInstance()
            .translateOrDefault("you_buy_something_from_our_menu", "you buy something from our menu")
        binding.actionButton.text = AppPreferences.getInstance().translateOrDefault("go_to_menu", "GO TO MENU")
    }

    /**
     * Calls showEmptyState on the host once if it is a MainActivity and once if it is a
     * NavigationActivity; a host of neither type is left alone.
     */
    override fun setupViews() {
        val ctx = getActivity()
        if (ctx != null) {
            val mainActivity = ctx as? MainActivity
            if (mainActivity != null) {
                mainActivity.showEmptyState()
            }
        }
        val ctx2 = getActivity()
        if (ctx2 != null) {
            val navigationActivity = ctx2 as? NavigationActivity
            if (navigationActivity != null) {
                navigationActivity.showEmptyState()
            }
        }
        // The action button and the container share OrdersClickListener, told apart by the index 0
        // or 1.
        binding.actionButton.setOnClickListener(
            OrdersClickListener(
                this,
                0
            )
        )
        (binding.container as ConstraintLayout).setOnClickListener(
            OrdersClickListener(
                this,
                1
            )
        )
        (binding.footerView as SwipeRefreshLayout).setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener {
                // Pull-to-refresh repeats the initial orders request, and showOrders or
                // hideLoading later stop the spinner.
                val client = ApiClient.getHistoryClient()
                client.enqueue((client.service as OrderHistoryService).getOrders(ApiHeaders.Companion.getHeaders(), SessionPrefs.getInstance().getCustomer().id, "1", "10"), OrderHistoryCallback(ordersPresenter, 3))
            }
        )
        (binding.itemList as RecyclerView).layoutManager = LinearLayoutManager(context, 1, false)
        val adapterContext = context
        // Built with the presenter and 1, and kept in adapter so that showOrders and
        // notifyItemChanged can reach it.
        val ordersAdapter = OrdersAdapter(
            adapterContext,
            ordersPresenter,
            1
        )
        adapter = ordersAdapter
        (binding.itemList as RecyclerView).adapter = ordersAdapter
    }
}
