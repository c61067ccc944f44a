/*
 * Shows a list of suggested extra menu items with a running total, and a button that reads SKIP or
 * ADD AND CONTINUE. On first display the presenter has no items, so saved upsell selections are
 * cleared and the upsells for the current store are requested, with MenuLoadCallback handing the
 * result to UpsellPresenter. Otherwise the presenter's items get price and quantity restored from
 * preferences, the list is shown and the total recomputed. UpsellPresenter drives the screen back
 * through the UpsellView methods. Tapping an added item opens the item detail destination with a
 * bundle marked as coming from the upsell screen.
 */
package com.quadadex.upsell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavGraph
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import service.ApiService
import app.ui.click.ViewClickHandler
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuItem
import headers.ApiHeaders
import validation.ImageUrlHelper
import app.di.BaseFragment
import app.util.MiscUtils
import app.dispatch2.TaskRunner
import helpers.ModifierHelper
import flags.AppFlags
import views.ViewUtils
import upsellbinding.UpsellBinding
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class UpsellFragment : BaseFragment(), UpsellView {

    /**
     * Assigned in onCreateView, so every method that touches the views must run after that.
     */
    private lateinit var binding : UpsellBinding

    /**
     * Created in onCreate with this fragment as its view, and replaceable through setPresenter.
     */
    lateinit var upsellPresenter: UpsellPresenter

    var isScheduled: Boolean = false
    /**
     * goodSelectedDate and goodDaySelected are copied from the arguments only for scheduled
     * orders, and otherwise stay null.
     */
    var goodSelectedDate: String? = null
    var goodDaySelected: String? = null

    val navArgsDelegate = navArgs<UpsellFragmentArgs>()

    /**
     * Recomputed from the presenter in showUpsellItems, and forced to true right before each
     * programmatic skip-button click.
     */
    var canSkip = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        upsellPresenter = UpsellPresenter(this)

        val args = navArgsDelegate.value
        isScheduled = args.isScheduled
        if (isScheduled) {
            goodSelectedDate = args.goodSelectedDate
            goodDaySelected = args.goodDaySelected
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.upsell, container, false)
        binding = UpsellBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.getInstance().setUpsell2(false)
        upsellPresenter.view.setupViews()
        upsellPresenter.view.setupFonts()
        upsellPresenter.view.setupTranslations()
        if (upsellPresenter.upsellItems.size == 0) {
            AppPreferences.getInstance().saveUpsellMenuItems(ArrayList())
            // A ClassCastException from an activity that is not a BaseActivity is caught and
            // printed, and the request below is still sent.
            try {
                (activity as BaseActivity?)?.showLoadingDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val storeId = ModifierHelper.getStoreId()
            val apiClient = ApiClient.getInstance()
            val callback = MenuLoadCallback(upsellPresenter)
            val headers = ApiHeaders.instance.headers
            // The request is asynchronous, and the screen is only filled when MenuLoadCallback
            // passes the result to the presenter.
            apiClient.enqueue((apiClient.service as ApiService).getUpsells(headers, storeId), callback)
        } else {
            // Restore price and quantity of upsells that were already saved
            val savedItems = AppPreferences.getInstance().upsellMenuItems
            if (!upsellPresenter.upsellItems.isEmpty() && savedItems != null && !savedItems.isEmpty()) {
                // If the saved list repeats an id, the last entry wins.
                val itemsById = HashMap<String, MenuItem>()
                for (item in savedItems) {
                    itemsById[item.id] = item
                }
                // Items with no saved counterpart keep their current price and quantity.
                for (i in 0 until upsellPresenter.upsellItems.size) {
                    val item = upsellPresenter.upsellItems[i]
                    if (itemsById.containsKey(item.id)) {
                        val savedItem = itemsById[item.id]!!
                        // finalPrice comes from the presenter's calculation, while price is copied
                        // straight from the saved item.
                        val finalPrice = upsellPresenter.calculateItemPrice(savedItem)
                        val price = savedItem.price
                        val quantity = savedItem.attributes.quantity
                        val attributes = item.attributes
                        attributes.price = price
                        attributes.finalPrice = finalPrice
                        attributes.quantity = quantity
                    }
                }
            }
            showUpsellItems(upsellPresenter.upsellItems)

            // Sums finalPrice times quantity; items at 2.5×2 and 4.0×1 give a total of 9.0.
            var total = 0.0
            for (item in upsellPresenter.upsellItems) {
                total += item.attributes.finalPrice * item.attributes.quantity
            }
            upsellPresenter.view.showTotal(total)
        }
    }

    override fun showTotal(total: Double) {
        binding.totalValue.text = ImageUrlHelper.formatPrice(total)
    }

    override fun setLoading(loading: Boolean) {
        if (loading) (activity as? BaseActivity)?.showLoadingDialog() else dismissDialogs()
    }

    override fun showUpsellItems(items: ArrayList<*>) {
        // With nothing selected the button reads SKIP, otherwise ADD AND CONTINUE.
        canSkip = upsellPresenter.hasNoSelectedItems()
        if (canSkip) {
            binding.skipButton.text = AppPreferences.getInstance().getTranslations("skip", "SKIP")
                    .uppercase(Locale.getDefault())
        } else {
            binding.skipButton.text = AppPreferences.getInstance().getTranslations("add_and_continue", "ADD AND CONTINUE")
                    .uppercase(Locale.getDefault())
        }

        dismissDialogs()
        // An empty list clicks the skip button at once, so the screen is passed through when there
        // are no upsells.
        if (items.size > 0) {
            val adapter = UpsellAdapter(upsellPresenter)
            binding.upsellRecycler.adapter = adapter
        } else binding.skipButton.performClick()
    }

    override fun forcePlaceOrder() {
        canSkip = true
        binding.skipButton.performClick()
    }

    override fun onPlaceOrderComplete(confirmed: Boolean) {
        dismissDialogs()
        if (confirmed) {
            canSkip = true
            binding.skipButton.performClick()
        }
    }

    override fun showUpsellMessage(message: String?) {
        val mainActivity = activity
        // If the fragment has no activity, the message is not shown.
        mainActivity?.runOnUiThread(TaskRunner(26, this, message))
    }

    override fun setupViews() {
        // The comparison ignores case, so "INCLUSIVE" also shows the VAT note.
        if (AppPreferences.getInstance().concept.vatType.equals("inclusive", true)) {
            ViewUtils.show(binding.totalVatLabel)
        } else {
            ViewUtils.hide(binding.totalVatLabel)
        }

        binding.skipButton.setOnClickListener(ViewClickHandler(this, 16))
        binding.upsellRecycler.layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun setupFonts() {

    }

    override fun setupTranslations() {
        binding.totalLabel.text = AppPreferences.getInstance().getTranslations("total_label", "Total:")
        binding.totalVatLabel.text = AppPreferences.getInstance().getTranslations("total_inclusive_vat",
                "(Total is inclusive of VAT)")
        // This label is overwritten again by showUpsellItems once the items are known.
        binding.skipButton.text = AppPreferences.getInstance().getTranslations("skip", "SKIP")
                .uppercase(Locale.getDefault())
        binding.titleLabel.text = AppPreferences.getInstance().getTranslations("would_you_like_to_add_these",
                "Would you like to add these?").uppercase(Locale.getDefault())
        binding.subtitleLabel.text = AppPreferences.getInstance().getTranslations(
                "tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart",
                "Tap on a menu item if you want to add it to your cart").uppercase(Locale.getDefault())
    }

    override fun logAddToCartEvent() {
        val bundle = AppFlags.addToCartBundle
        // The event is logged only when a bundle has been prepared.
        if (bundle != null) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            mFirebaseAnalytics.logEvent("add_to_cart_event", AppFlags.addToCartBundle)
        }
    }

    override fun setCartExpiry() {
        (activity as? BaseActivity)?.setCartExpiry()
    }

    override fun logEvent(value: String?, value1: HashMap<String, String>?, src: String?, catalogTotal: Double) {

    }

    override fun setPresenter(presenter: Any) {
        // Any object that is not an UpsellPresenter throws a ClassCastException here.
        upsellPresenter = presenter as UpsellPresenter
    }

    override fun onUpsellItemAdded(upsell: MenuItem) {
        val id = upsell.attributes.categoryId.toString()
        val itemId = upsell.id

        val navController = MiscUtils.findNavController(this)
        val currentDestination = navController?.currentDestination

        // Null when there is no nav controller, or when the current destination has no action with
        // this id.
        val navAction = currentDestination?.getAction(R.id.navigation_item_detail)

        if (navAction != null) {
            val destId = navAction.destinationId

            var navGraph: NavGraph? = null
            // The graph searched is the current destination itself if it is a graph, otherwise its
            // parent.
            if (currentDestination is NavGraph) {
                navGraph = currentDestination
            } else if (currentDestination.parent != null) {
                navGraph = currentDestination.parent
            }

            // Only navigate when the target destination exists in the graph
            if (destId != 0 && navGraph?.findNode(destId) != null) {
                val bundle = Bundle()
                bundle.putString("menu_category_id", id)
                bundle.putString("menu_item_id", itemId)
                // -1 is passed as the cart position, and the flags mark this as a new, non-promo
                // item opened from the upsell screen.
                bundle.putInt("cart_menu_item_position", -1)
                bundle.putBoolean("is_promo", false)
                bundle.putBoolean("is_edit", false)
                bundle.putBoolean("from_upsell", true)
                navController.navigate(R.id.navigation_item_detail, bundle, null)
            }
        }
    }
}
