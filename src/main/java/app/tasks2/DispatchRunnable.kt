/*
 * Runs one of several UI tasks chosen by the integer taskType. The three untyped fields are cast
 * inside each branch to whatever that task needs, so a caller must put each object in the position
 * its branch expects. The branches show alert dialogs, rebuild the menu tab bar and category
 * adapter, navigate to a menu item, redraw store markers on a map, fill in the cart's promo-code
 * area and preload an image. The menu branches also read and clear the shared deep-link fields in
 * AppFlags and a preference key, and they post a DelayedMenuTask to the main looper 100 ms later.
 */
package app.tasks2

import adapters.MenuCategoryAdapter
import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import app.cart.actions.UiActionLambda
import app.databinding.HomeScreenBinding
import app.dispatch4.DispatchLambda
import app.menu.callbacks.MenuTabSelectionListener
import app.menu2.DelayedMenuTask
import app.menu2.MenuFragment2
import app.menu2.OrderTypeLambda
import app.util.MiscUtils
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartUtil
import com.quadadex.cart.views.CartFragment
import com.quadadex.favorites.FavoritesFragment
import com.quadadex.main.MainActivity
import com.quadadex.menu.MenuPresenter
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.newmenu.views.PopularNowFragment
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import flags.AppFlags
import directions.CountryIndexHelper
import helpers.ModifierHelper
import listeners.GlobalLayoutCallback
import views.ViewUtils
import rewardsview.BaseViewModelFragment
import app.order.DismissClickListener
import helpers.ActivityHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.app.AlertDialog

/**
 * Runnable whose work is chosen by [taskType]; [owner], [payload] and [extra] carry the values
 * each task needs.
 */
class DispatchRunnable(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Kotlin picks this overload whenever the third argument is statically a String, because
     * String? is more specific than Any?; it then swaps the values, so DispatchRunnable(a, "x",
     * "y", 0) ends up with payload "y" and extra "x".
     */
    constructor(owner: Any?, extra: Any?, payload: String?, taskType: Int) : this(owner, payload, extra, taskType)

    /**
     * Each branch casts owner, payload and extra to the types that task expects. A mismatch throws
     * ClassCastException, and a null where `!!` is used throws NullPointerException. Any taskType
     * types only library code builds are in DispatchRunnableLibraryCopies.
     */
    override fun run() {
        // There is no else branch, so any taskType without a branch (8, 12, 14 to 19, anything
        // above 20 or below 0) does nothing.
        when (taskType) {
            0 -> {
                // Shows a cancelable alert built from payload as title and extra as message; if
                // the fragment has no context, nothing is shown.
                val baseBindingFragment = owner as BaseViewModelFragment<*, *>
                val title = payload as String?
                val message = extra as String?
                val context = baseBindingFragment.context
                if (context != null) {
                    try {
                        (baseBindingFragment.activity as? BaseActivity)?.dismissDialogs()
                        val builder = AlertDialog.Builder(context)
                        builder.setCancelable(true)
                        builder.setTitle(title)
                        builder.setMessage(message)
                        val dialog = builder.create()
                        if (dialog != null) {
                            // -1 is the AlertDialog positive-button constant, so the single button
                            // is the positive one, labelled with the translation of "ok".
                            dialog.setButton(-1, AppPreferences.getInstance().translate("ok"), DismissClickListener(1))
                            // The listener is set before show(), so it already fires on the first
                            // display of this dialog.
                            dialog.setOnShowListener(ButtonStyleOnShowListener(dialog, context))
                            dialog.show()
                        }
                    } catch (ex: Exception) {
                        // Any failure while building or showing the dialog is printed and
                        // swallowed, leaving no dialog and no crash.
                        ex.printStackTrace()
                    }
                }
            }
            1 -> {
                // Hands the intent to the messaging service and then completes the callback's
                // task.
                val intent = payload as Intent
                val callback = extra as com.google.android.gms.tasks.TaskCompletionSource<Void?>?
                val intentService = owner as com.google.firebase.messaging.EnhancedIntentService
                try {
                    intentService.handleIntent(intent)
                } finally {
                    // Because this sits in finally, the task completes with null even when
                    // handleIntent throws, and that exception still propagates afterwards; a null
                    // callback throws NullPointerException here instead.
                    callback!!.setResult(null)
                }
            }
            2 -> {
                // Applies a freshly loaded category list to MenuFragment2 in this order: tabs,
                // adapter, catList sync, pending tab, slider preference, order-type action,
                // delayed task, then search or deep link.
                val menuFragment = payload as MenuFragment2?
                val menuCategories = extra as List<MenuCategory>?
                val activityBase = owner as BaseActivity
                activityBase.dismissDialogs()
                // catList is the fragment's own list and is mutated in place below, so the
                // fragment sees every change.
                val catList = menuFragment!!.menuCategoryList
                if (menuFragment.useDefaultAnimation) {
                    // Seeding an empty list on the first load makes the size check further down
                    // match, so the first load takes the restore-tab path rather than the replace
                    // path.
                    if (catList.isEmpty()) {
                        catList.addAll(menuCategories!!)
                    }
                }
                try {
                    // Tabs are rebuilt only while the fragment is attached, but the listener below
                    // is still added inside the same try block.
                    if (menuFragment.activity != null) {
                        menuFragment.tabViews.clear()
                        menuFragment.binding.tabLayout.removeAllTabs()
                        menuCategories!!.forEachIndexed { index, menuCategory ->
                            val isSelected = index == menuFragment.currentTabPosition
                            val categoryTab = menuFragment.createCategoryCard(index, menuCategory, isSelected)
                            // The pair's second view goes into tabViews at the tab's own index,
                            // and its first view becomes the tab content; clearing both
                            // collections first keeps tabViews aligned with tab positions.
                            menuFragment.tabViews.add(index, categoryTab.second as CardView)
                            val tab = menuFragment.binding.tabLayout.newTab()
                            tab.setCustomView(categoryTab.first as View)
                            val tabLayout = menuFragment.binding.tabLayout
                            tabLayout.addTab(tab)
                        }
                    }
                    menuFragment.binding.tabLayout.addOnTabSelectedListener(MenuTabSelectionListener(menuFragment, 1))
                } catch (e: Exception) {
                    // A failure here is printed, and the adapter update below still runs.
                    e.printStackTrace()
                }
                val categoryAdapter = menuFragment.categoryAdapter.value as MenuCategoryAdapter
                val categories = menuCategories!!.toTypedArray()
                // Both caches are emptied before the categories are swapped, so nothing built for
                // the previous list is reused; notifyDataSetChanged then rebinds every row.
                categoryAdapter.categoryAdapters.clear()
                categoryAdapter.itemsCache.clear()
                categoryAdapter.categories = categories
                categoryAdapter.notifyDataSetChanged()
                // Equal sizes count as the same list, so the last category position is restored as
                // the pending tab and its id becomes pendingSearch. For example,
                // lastCategoryPosition 5 with only four categories gives an empty pendingSearch.
                // On a size mismatch, catList is replaced and pendingSearch keeps its old value.
                if (catList.size == menuCategories.size) {
                    menuFragment.pendingTabIndex = menuFragment.lastCategoryPosition
                    if (menuFragment.pendingTabIndex >= 0 && menuFragment.pendingTabIndex < catList.size) {
                        menuFragment.pendingSearch = catList[menuFragment.pendingTabIndex].id
                        catList[menuFragment.pendingTabIndex].getName("en-us")
                    } else {
                        menuFragment.pendingSearch = ""
                    }
                } else {
                    catList.clear()
                    catList.addAll(menuCategories)
                }
                for (menuCategory in menuCategories) {
                    if (menuCategory.id == menuFragment.pendingSearch) {
                        menuCategories.indexOf(menuCategory)
                        break
                    }
                }
                // A non-empty SliderMenuCategory preference selects that category through the
                // presenter, and the key is then reset to an empty string, so the selection is
                // applied only once.
                if (AppPreferences.getInstance().prefs.getString("SliderMenuCategory", "")!!.length > 0) {
                    (menuFragment.menuPresenter as MenuPresenter).selectCategory(
                        AppPreferences.getInstance().prefs.getString("SliderMenuCategory", "")
                    )
                    ModifierHelper.putString(
                        AppPreferences.getInstance().prefs,
                        "SliderMenuCategory",
                        ""
                    )
                }
                val activity = menuFragment.activity
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    // The order-type action runs only when the attached activity is a
                    // BaseActivity.
                    val orderTypeAction = OrderTypeLambda(menuFragment, 2)
                    if (baseActivity != null) {
                        orderTypeAction.invoke(baseActivity)
                    }
                }
                menuFragment.languageChanged = false
                menuFragment.isSearching = false
                // The task is posted to the main looper and runs at least 100 ms later, after this
                // run() has returned.
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedMenuTask(menuFragment, 3),
                    100
                )
                // With no deep link pending, a non-empty searchQuery is scrolled to and cleared. A
                // "categories" link scrolls to deepLinkId, and an "items" link refreshes that
                // item. Both fields are then cleared, so each link is applied once; for example,
                // type "items" with id "42" calls refreshItem("42") and empties both fields.
                if (AppFlags.deepLinkType.isEmpty()) {
                    if (menuFragment.searchQuery != "") {
                        menuFragment.scrollToCategory(menuFragment.searchQuery)
                        menuFragment.searchQuery = ""
                    }
                } else if (AppFlags.deepLinkType.contains("categories")) {
                    menuFragment.scrollToCategory(AppFlags.deepLinkId)
                    AppFlags.deepLinkType = ""
                    AppFlags.deepLinkId = ""
                } else {
                    if (!AppFlags.deepLinkType.contains("items")) {
                        // Any other non-empty link type returns here and leaves both AppFlags
                        // fields set.
                        return
                    }
                    menuFragment.refreshItem(AppFlags.deepLinkId)
                    AppFlags.deepLinkType = ""
                    AppFlags.deepLinkId = ""
                }
            }
            3 -> {
                // On the menu-load error path, the same delayed task as the success path is
                // scheduled, and then the error is shown with an empty title after open dialogs
                // are dismissed.
                val menuFragment2 = owner as MenuFragment2?
                val errorMessage = payload as String
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedMenuTask(menuFragment2!!, 3),
                    100
                )
                val activityBase2 = extra as BaseActivity?
                activityBase2!!.dismissDialogs()
                activityBase2.showAlertDialog("", errorMessage)
            }
            4 -> {
                // Logs a view_item event, then navigates to the item with the category and item
                // ids in a bundle.
                val homePageFragment = owner as NewMenuHomePageFragment?
                val categoryId = payload as String
                val itemId = extra as String
                AnalyticsHolder.tracker?.logEvent("view_item")
                val navController = MiscUtils.findNavController(homePageFragment!!)
                if (navController != null) {
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null) {
                        val action = currentDestination.getAction(2131361888)
                        if (action != null) {
                            // The search uses the destination itself when it is a graph and
                            // otherwise its parent, and a destination id of 0 counts as no target.
                            // Navigation happens only when the current destination defines the
                            // action and its target node exists, so when either check fails, the
                            // tap is ignored rather than reaching navigate.
                            val graph: NavGraph? = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                            val destinationId = action.destinationId
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                // Only the two ids vary in this bundle; the position -1 and the
                                // three false flags are fixed for this entry point.
                                val bundle = Bundle().apply {
                                    putString("menu_category_id", categoryId)
                                    putString("menu_item_id", itemId)
                                    putInt("cart_menu_item_position", -1)
                                    putBoolean("is_promo", false)
                                    putBoolean("is_edit", false)
                                    putBoolean("from_upsell", false)
                                }
                                navController.navigate(2131361888, bundle, null)
                            }
                        }
                    }
                }
            }
            5 -> {
                // Hides the home page loading state and then shows the error message in an alert
                // with an empty title.
                val homePageFragment = owner as NewMenuHomePageFragment?
                val errorMessage = payload as String
                homePageFragment!!.hideLoading()
                val mainActivity = extra as MainActivity?
                mainActivity!!.dismissDialogs()
                mainActivity.showAlertDialog("", errorMessage)
            }
            6 -> {
                // Works like the home-page item tap, but the ids come from MenuCategory and
                // MenuItem objects and the arguments come from actionToMenuItem; the event is
                // logged even when navigation is then skipped.
                val popularNow = owner as PopularNowFragment?
                AnalyticsHolder.tracker?.logEvent("view_item")
                val navController = MiscUtils.findNavController(popularNow!!)
                val menuCategoryId = (payload as MenuCategory).id
                val menuItemId = (extra as MenuItem).id
                // The arguments are built before it is known whether navigation will happen.
                val actionB = CountryIndexHelper.actionToMenuItem(menuCategoryId, menuItemId)
                if (navController != null) {
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null) {
                        val action = currentDestination.getAction(2131361918)
                        if (action != null) {
                            val graph: NavGraph? = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                            val destinationId = action.destinationId
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                navController.navigate(2131361918, actionB.arguments, null)
                            }
                        }
                    }
                }
            }
            7 -> {
                // Same navigation as the previous branch, but the ids arrive as plain strings, no
                // analytics event is logged and the owner cast is non-null.
                val popularNow2 = owner as PopularNowFragment
                val catId = payload as String
                val itemId2 = extra as String
                val navController2 = MiscUtils.findNavController(popularNow2)
                val actionB2 = CountryIndexHelper.actionToMenuItem(catId, itemId2)
                if (navController2 != null) {
                    val currentDestination2 = navController2.currentDestination
                    if (currentDestination2 != null) {
                        val action2 = currentDestination2.getAction(2131361918)
                        if (action2 != null) {
                            val graph2: NavGraph? = if (currentDestination2 is NavGraph) currentDestination2 else currentDestination2.parent
                            val destinationId2 = action2.destinationId
                            if (destinationId2 != 0 && graph2 != null && graph2.findNode(destinationId2) != null) {
                                navController2.navigate(2131361918, actionB2.arguments, null)
                            }
                        }
                    }
                }
            }
            9 -> {
                val orderTypeFragment = owner as OrderTypeFragment
                // storeList is a var so that elvetro mode can swap in the second list before the
                // markers are built.
                var storeList = payload as ArrayList<Store>
                val otherStoreList = extra as ArrayList<Store>
                // In elvetro mode the elvetro adapter is shown and markers are built from the
                // second store list instead of the first.
                if (!orderTypeFragment.isElvetroMode) {
                    orderTypeFragment.pickupStoreAdapter?.notifyDataSetChanged()
                    orderTypeFragment.binding.storesRecyclerView.setAdapter(orderTypeFragment.pickupStoreAdapter)
                } else {
                    orderTypeFragment.elvetroStoreAdapter?.notifyDataSetChanged()
                    // With exactly one elvetro store it is preselected at position 0.
                    if ((orderTypeFragment.orderPresenter as OrderStorePresenter).secondaryStores.size == 1) {
                        orderTypeFragment.elvetroStoreAdapter?.selectItem(0)
                        orderTypeFragment.showElvetroIfNeeded()
                    }
                    orderTypeFragment.binding.storesRecyclerView.setAdapter(orderTypeFragment.elvetroStoreAdapter)
                    storeList = otherStoreList
                }
                // Old markers are removed from the map and from the list before new ones are
                // added, so markers mirrors storeList; without a map this whole step is skipped
                // and the list is left as it was.
                if (orderTypeFragment.googleMap != null) {
                    val markers = orderTypeFragment.markers
                    if (!markers.isEmpty()) {
                        for (marker in markers) {
                            marker?.remove()
                        }
                        markers.clear()
                    }
                    val size = storeList.size
                    for (index in 0 until size) {
                        val nearbyStore = storeList[index]
                        val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
                        // Each marker's title is its index in storeList, so the third store gets
                        // "2"; the same title is set again on the added marker.
                        markerOptions.title(index.toString())
                        val storeLat = nearbyStore.attributes.lat.toDouble()
                        val storeLong = nearbyStore.attributes.lng.toDouble()
                        markerOptions.position(LatLng(storeLat, storeLong))
                        try {
                            val activity = orderTypeFragment.activity
                            if (activity != null) {
                                // If there is no activity or the icon cannot be built, the marker
                                // keeps the default icon.
                                val storeIcon = com.quadadex.utils.helper.AppUtils.bitmapDescriptorFromVector(2131231572, activity)
                                if (storeIcon != null) {
                                    markerOptions.icon(storeIcon)
                                }
                            }
                        } catch (ex2: Exception) {
                            ex2.printStackTrace()
                        }
                        // Anchor (0.5, 1.0) places the bottom centre of the icon on the store's
                        // coordinate.
                        markerOptions.anchor(0.5f, 1.0f)
                        // If googleMap is null by now, mapMarker is null and a null is added to
                        // markers, which the removal loop above skips with its safe call.
                        val mapMarker = orderTypeFragment.googleMap?.addMarker(markerOptions)
                        // The visibility passed is true for every order type except DELIVERY.
                        mapMarker?.setVisible(AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY)
                        mapMarker?.setTitle(index.toString())
                        markers.add(mapMarker)
                    }
                }
                // The elvetro reload uses selectedAddress and falls back to the current store id
                // when it is empty. Both flags are reset afterwards, so this runs once per load.
                // An index of -1 selects no store.
                if (orderTypeFragment.isElvetroLoading) {
                    var selectedAddress = orderTypeFragment.selectedAddress
                    if (selectedAddress.length == 0) {
                        selectedAddress = CartUtil.getCurrentStoreId() ?: ""
                    }
                    val orderPresenter = orderTypeFragment.orderPresenter as OrderStorePresenter
                    val storeIndex = orderPresenter.indexOfStore(selectedAddress)
                    val elvetroStores = orderPresenter.secondaryStores
                    if (elvetroStores != null) {
                        val store: Store? = if (storeIndex != -1) elvetroStores[storeIndex] else null
                        if (store != null) {
                            orderTypeFragment.showStoreAt(storeIndex, store, true)
                        }
                    }
                    orderTypeFragment.isElvetroLoading = false
                    orderTypeFragment.selectedAddress = ""
                } else if ((!orderTypeFragment.isDeliveryMode && AppPreferences.getInstance().getOrderType() == OrderType.PICKUP ||
                        AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN ||
                        AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO) &&
                    AppPreferences.getInstance().getOrderStore() != null
                ) {
                    // Because && binds tighter than ||, isDeliveryMode gates only PICKUP; DINE_IN
                    // and ELVETRO qualify regardless. Every case also needs a stored order store.
                    val orderPresenter = orderTypeFragment.orderPresenter as OrderStorePresenter
                    // Outside elvetro loading, the cart's current store is looked up in the
                    // primary list and shown when found.
                    val currentStoreId = CartUtil.getCurrentStoreId()
                    val storeIndex = orderPresenter.indexOfStore(currentStoreId)
                    val stores = orderPresenter.primaryStores
                    if (stores != null) {
                        val store: Store? = if (storeIndex != -1) stores[storeIndex] else null
                        if (store != null) {
                            orderTypeFragment.showStoreAt(storeIndex, store, true)
                        }
                    }
                }
                val binding = orderTypeFragment.binding
                val storesRecyclerView = binding.storesRecyclerView
                // Each run of this branch adds a new global layout listener that invokes
                // DispatchLambda(binding, 16) when the RecyclerView lays out.
                ViewUtils.setupRecyclerView(storesRecyclerView)
                val layoutAction = DispatchLambda(binding, 16)
                val layoutCallback = GlobalLayoutCallback(layoutAction, storesRecyclerView)
                storesRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutCallback)
            }
            10 -> {
                // Note the order of the arguments: extra is passed as the dialog title and payload
                // as the message.
                val activity = owner as FragmentActivity
                (activity as BaseActivity).showAlertDialog(extra as String?, payload as String?)
            }
            11 -> {
                val activity = owner as FragmentActivity
                val requestOptions = extra as RequestOptions
                // Glide.with would fail on a destroyed activity, so the load starts only while the
                // activity is alive and not finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val request = Glide.with(activity).asDrawable()
                        .load(payload as String?)
                        .apply(requestOptions)
                    // The FutureTarget returned by submit is not kept, so the drawable is loaded
                    // here but not displayed.
                    request.submit()
                }
            }
            13 -> {
                // Shows an applied promo code: the code goes into the input, which is then
                // disabled and hidden, and the label, details text, container and a "Remove"
                // button are shown.
                val cartFragment = owner as CartFragment
                val promoCode = payload as String
                val details = extra as String
                val activity = cartFragment.activity
                if (activity != null) {
                    // The UI action runs only through the activity helper, with the activity cast
                    // to BaseActivity or null.
                    ActivityHelper.withActivity(activity as? BaseActivity, UiActionLambda(1, 0))
                }
                val contentCartSummaryBinding = (cartFragment.binding.home as HomeScreenBinding).stateHolder
                (contentCartSummaryBinding.details as AppCompatEditText).setText(promoCode)
                val promoInput: View = contentCartSummaryBinding.details as AppCompatEditText
                promoInput.setEnabled(false)
                promoInput.setVisibility(View.GONE)
                val promoLabel = contentCartSummaryBinding.panel as AppCompatTextView
                promoLabel.setVisibility(View.VISIBLE)
                promoLabel.setText(promoCode)
                (contentCartSummaryBinding.home as AppCompatTextView).setText(details)
                (contentCartSummaryBinding.content as LinearLayout).setVisibility(View.VISIBLE)
                // The translation for "remove" falls back to "Remove" when none is found.
                val removeText = AppPreferences.getInstance().translateOrDefault("remove", "Remove")
                (contentCartSummaryBinding.root as MaterialButton).setText(removeText)
            }
            20 -> {
                // On a favorites failure, open dialogs are dismissed, the loading overlay and
                // shimmer are hidden, and the message is shown with an empty title.
                val baseActivity = owner as BaseActivity
                val favoritesFragment = extra as FavoritesFragment
                val message = payload as String
                baseActivity.dismissDialogs()
                val storeAdapter = favoritesFragment.binding
                storeAdapter.loadingOverlay.setVisibility(View.GONE)
                (storeAdapter.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                baseActivity.showAlertDialog("", message)
            }
        }
    }
}
