/*
 * Drives the menu home page: an auto-advancing slider, order-type buttons, a rewards card, and
 * four horizontal rows of categories and items. The fragment is the view for a MenuPresenter and a
 * ServiceHub, both created in onCreate. Their callbacks fill adapters and toggle sections, often
 * by posting to the main thread with runOnUiThread or a main-looper Handler. onResume steers each
 * visit: it restores the order-type buttons from AppPreferences, then takes either the normal load
 * path or, after changeOrderType set orderTypeChanged, the reload path through loadMenu. The
 * binding exists from onCreateView on, EventBus delivery runs from onStart to onStop, and
 * onDestroyView stops the slider loop.
 */
package com.quadadex.newmenu.views

import app.callbacks.LayoutInflaterHelper
import android.widget.Toast
import headers.ApiHeaders
import com.quadadex.menu.MenuSortComparator
import flags.AppFlags as SessionState
import com.quadadex.menu.MenuSavedEvent
import app.helper.PriceFormatter
import app.dispatch2.TaskRunner
import itemdetail.ItemDetailHelper
import app.listeners.ActivityActionLambda
import kotlinx.coroutines.launch
import androidx.databinding.DataBindingUtil
import adapters.CategoryAdapter
import adapters.MenuItemAdapter
import adapters.SliderPagerAdapter
import app.menu2.AdapterRefreshSuspend
import app.menu2.favoritesLoad
import app.menu2.MenuSectionUpdater
import app.menu2.MenuActionHandler
import app.menu2.MenuClickListener
import app.menu2.HomePageUpdater
import app.menu2.MenuHomeStarter
import app.menu2.refreshMenu
import app.menu2.midSlidersLoad
import app.menu2.OrderTypeCheckListener
import app.menu2.OrderTypeDialog
import app.menu2.RewardDialogResultCallback
import app.menu2.RewardPickerHost
import app.menu2.BundleResultListener
import app.menu2.RewardsBottomSheet
import api.ApiClient
import service.ApiService
import helpers.ModifierHelper
import app.results.FragmentResults
import app.analytics.facebook.ProductEvent
import app.di.BaseFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartUtil
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.menu.CategoryLoader
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.MenuMarker
import com.quadadex.menu.MenuResponseCallback
import com.quadadex.menu.MenuView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.Slide
import java.util.Locale
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.AnalyticsHolder
import java.util.ConcurrentModificationException
import java.util.concurrent.Executors
import androidx.core.content.ContextCompat
import app.core.ServiceHub
import helpers.ActivityHelper as ActivityCallbacks
import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.databinding2.AbstractViewPagerBinding
import views.ViewUtils

/**
 * Implements the menu, home, favorites and reward-picker view contracts, so many overrides have
 * empty bodies. Every lateinit field must be assigned before any method that reads it runs.
 */
class NewMenuHomePageFragment : BaseFragment(), MenuView, MenuHomeView,
    FavoritesView, RewardPickerHost {
    /**
     * The category row's adapter, created in setupViews. showCategoryList swaps its category list,
     * so calls made before setupViews only touch null.
     */
    var dataHolder: CategoryAdapter? = null
    /**
     * Runs the slider's auto-advance loop. setSlides replaces it, cancelling the old loop first,
     * and onDestroyView cancels it and sets it to null.
     */
    var menuHandler: Handler? = null
    /**
     * The favorites row's adapter, mode 1, on infoBinding. showFilteredCategories dereferences it
     * with !!, so that call needs setupViews to have run first.
     */
    var favoritesAdapter: MenuItemAdapter? = null
    /**
     * Mode 2 adapter attached to the header row's RecyclerView in setupViews.
     * showFilteredCategories notifies it only when asked to.
     */
    var comboAdapter: MenuItemAdapter? = null
    /**
     * Mode 0 adapter attached to the itemBinding row's RecyclerView.
     */
    var categoryAdapter: MenuItemAdapter? = null
    var menuLoaded = false
    /**
     * changeOrderType sets this to true, and the end of every onResume sets it back to false.
     * While it is true, onResume takes the reload branch instead of the normal load.
     */
    var orderTypeChanged = false
    /**
     * Holds the last dialog that onResume showed because no order type was stored.
     */
    var orderTypeDialog: OrderTypeDialog? = null
    /**
     * Set by highlightAllergens: true when the brand offers zero or one order types, which
     * switches to the single-type display.
     */
    var singleOrderType = false
    var pendingOrder: RewardsBottomSheet? = null
    var rewardObjective: RewardObjective? = null
    /** The objective the profile form claimed (RewardDialogResultCallback 1 sets it from the result); the collect dialog shows its points. */
    lateinit var selectedRewardObjective: RewardObjective
    /**
     * Assigned in onCreateView. Any view access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractViewPagerBinding
    /**
     * onCreate assigns a MenuPresenter, and setPresenter can replace it. Most uses cast it to
     * MenuPresenter, so any other MenuMarker would fail those casts.
     */
    lateinit var menuPresenter: MenuMarker
    /**
     * Created in onCreate. Its slides feed updateSliderVisibility, and it is handed to each
     * SliderPagerAdapter.
     */
    lateinit var sliderPresenter: ServiceHub

    /**
     * True until the first logged-in onResume loads item details, or until startMenuLoading runs.
     * After that, onResume shows favorites before it reloads.
     */
    var initialMenuLoad = true
    /**
     * Attached to typeGroup at the end of onResume's setup and detached in onPause.
     */
    val orderTypeListener = OrderTypeCheckListener(this)
    /**
     * Both launchers are registered while the fragment is constructed, because AndroidX only
     * accepts registerForActivityResult before the fragment reaches CREATED. Each result goes to
     * RewardDialogResultCallback, variant 0 here and variant 1 for orderLauncher.
     */
    val cartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardDialogResultCallback(this, 0))
    val orderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardDialogResultCallback(this, 1))

    /**
     * Fetches and activates Remote Config. ItemDetailTask runs on completion with the config, the
     * item and the context. requireContext throws if the fragment is detached.
     */
    override fun openItemDetail(menuItem: MenuItem) {
        val context = requireContext()
        val executors = FirebaseRemoteConfig.getInstance()
        executors.fetchAndActivate().addOnCompleteListener(ItemDetailTask(executors, menuItem, context))
    }

    /**
     * Runs ActivityActionLambda(1, 18) on the host, passed as a MainActivity or null, then
     * refreshes the favorites row.
     */
    override fun showLoading() {
        val activity = activity
        if (activity != null) {
            ActivityCallbacks.withActivity(activity as? MainActivity, ActivityActionLambda(1, 18))
        }
        favoritesAdapter?.notifyDataSetChanged()
    }

    override fun showMenuItems(searchedMenuItems: ArrayList<MenuItem>) {
    }

    override fun loadItemImage(menuItem: MenuItem, view: ImageView) {
        removeItemFromCart(menuItem)
    }

    /**
     * Returns quietly when the category, the item or the host activity is missing. Otherwise it
     * logs a view_item event and opens NavigationActivity with the category id, the item id and a
     * cart position of -1.
     */
    override fun openItemInCategory(category: MenuCategory?, item: MenuItem?) {
        if (category == null || item == null) return
        val cx: Context = activity ?: return
        AnalyticsHolder.tracker?.track("view_item")
        val intent = Intent(cx, NavigationActivity::class.java)
        intent.putExtra("navigation", 2131363329)
        intent.putExtra("menu_category_id", category.id)
        intent.putExtra("menu_item_id", item.id)
        intent.putExtra("cart_menu_item_position", -1)
        cx.startActivity(intent)
    }

    override fun showEmptyState() {
    }

    // MenuResponseCallback calls this when the loyalty request ends: the rewards card shows the balance it saved.
    override fun showSkeleton() {
        showRewardsSection()
    }

    override fun hideSearch() {
    }

    override fun refreshMenu() {
    }

    override fun setTotalAmount(d: Double) {
    }

    /**
     * The cast throws ClassCastException if the host is not a MainActivity. The catch below prints
     * that, and no browser is opened.
     */
    override fun openUri(uri: Uri) {
        try {
            val activity = activity as MainActivity?
            activity?.let {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
                activity.startActivity(browserIntent)
                // Applies the transition animations from AppUtils right after startActivity.
                activity.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showFilteredItems(latestOffers: List<MenuItem>) {
    }

    override fun addItemToCart(menuItem: MenuItem) {
    }

    /**
     * Runs only when the host is a BaseActivity. With shouldRefresh set, AdapterRefreshSuspend
     * runs in lifecycleScope; otherwise the row is notified at once. loadMenu passes false after
     * rebuilding loaded categories and true when it has just queued a load.
     */
    override fun showCategoryList(list: List<MenuCategory>?, shouldRefresh: Boolean) {
        try {
            val activity = activity
            if (activity != null) {
                val baseActivity = activity as? BaseActivity
                val action = { a: BaseActivity -> dataHolder?.categories = list; if (shouldRefresh) lifecycleScope.launch { AdapterRefreshSuspend(this@NewMenuHomePageFragment).invoke() } else dataHolder?.notifyDataSetChanged() }
                if (baseActivity != null) action.invoke(baseActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun selectCategory(menuCategory: MenuCategory) {
    }

    override fun scrollToCategory(i: Int) {
    }

    /**
     * Shows the rewards card with the saved loyalty balance, which defaults to "0" when absent.
     * The accessory view shows only for balances under four characters: 950 gives "950" (shown),
     * while 1200 gives "1200" (hidden).
     */
    override fun showRewardsSection() {
        (binding.statusBinding.container as ConstraintLayout).visibility = View.VISIBLE
        val loyalty = SessionPrefs.getInstance().getLoyalty()
        val points = loyalty?.attributes?.currentBalance?.toString() ?: "0"
        binding.statusBinding.firstLabel.text = points
        binding.statusBinding.accessoryView.visibility = if (points.length < 4) View.VISIBLE else View.GONE
        // Builds the preference key from mobile, first and last name, so each customer has their
        // own first-open flag.
        val userKey = ModifierHelper.joinStrings(
            SessionPrefs.getInstance().getCustomer().attributes.mobile,
            SessionPrefs.getInstance().getCustomer().attributes.firstName,
            SessionPrefs.getInstance().getCustomer().attributes.lastName
        )
        val preferences = AppPreferences.getInstance()
        // A missing flag reads as true. On a customer's first open with an incomplete profile, the
        // top card and frame show and the group and button hide. The flag is then cleared, so this
        // view appears once per userKey.
        if (preferences.prefs.getBoolean("is_first_open_for_user $userKey", true) &&
            !SessionPrefs.getInstance().getCustomer().attributes.isProfileCompleted
        ) {
            (binding.statusBinding.topView as MaterialCardView).visibility = View.VISIBLE
            (binding.statusBinding.frame as MaterialCardView).visibility = View.VISIBLE
            (binding.statusBinding.group as MaterialCardView).visibility = View.GONE
            (binding.statusBinding.actionButton as MaterialButton).visibility = View.GONE
            // apply() writes asynchronously, but the in-memory preferences see false at once.
            val editor = AppPreferences.getInstance().prefs.edit()
            editor.putBoolean("is_first_open_for_user $userKey", false)
            editor.apply()
        } else {
            (binding.statusBinding.topView as MaterialCardView).visibility = View.GONE
            (binding.statusBinding.group as MaterialCardView).visibility = View.VISIBLE
            // An incomplete profile with an unqualified objective shows the get-more-rewards button
            if (!SessionPrefs.getInstance().getCustomer().attributes.isProfileCompleted) {
                // The cast fails if menuPresenter has been replaced by a MenuMarker that is not a
                // MenuPresenter.
                val objectives = (menuPresenter as MenuPresenter).rewardObjectiveList
                if (objectives.any { !(it as RewardObjective).isQualified }) {
                    (binding.statusBinding.frame as MaterialCardView).visibility = View.GONE
                    (binding.statusBinding.actionButton as MaterialButton).visibility = View.VISIBLE
                    return
                }
            }
            // Reached when the profile is complete, or when it is incomplete but no objective is
            // unqualified. Any qualified objective shows the button. An empty list hides both the
            // button and the frame.
            val objectives = (menuPresenter as MenuPresenter).rewardObjectiveList
            if (objectives.any { (it as RewardObjective).isQualified }) {
                (binding.statusBinding.frame as MaterialCardView).visibility = View.GONE
                (binding.statusBinding.actionButton as MaterialButton).visibility = View.VISIBLE
                return
            }
            (binding.statusBinding.actionButton as MaterialButton).visibility = View.GONE
            (binding.statusBinding.frame as MaterialCardView).visibility = View.GONE
        }
    }

    override fun setTabSelected(type: Int, query: Boolean) {
    }

    /**
     * The index is not used. TaskRunner variant 7 receives the fragment and the category on the UI
     * thread, and nothing runs when detached.
     */
    override fun updateCategoryAt(i: Int, category: MenuCategory?) {
        activity?.runOnUiThread(TaskRunner(7, this, category))
    }

    override fun showError(message: String) {
    }

    override fun showSearchResults(menuItems: ArrayList<MenuItem>) {
        // Hands the items to MenuSectionUpdater mode 2 on the UI thread.
        activity?.runOnUiThread(MenuSectionUpdater(this, menuItems, 2))
    }

    /**
     * Only hides the pager. It never shows it again; setSlides does that when slides arrive.
     */
    override fun updateSliderVisibility() {
        if ((sliderPresenter.slides as ArrayList<*>).size <= 0) {
            binding.pager.visibility = View.GONE
            binding.dotsIndicator.visibility = View.GONE
            binding.pager.layoutParams.height = 0
        }
    }

    /**
     * The Toast is built inside runOnUiThread, so this can be called from any thread. A host that
     * is not a MainActivity fails the cast, which is caught.
     */
    override fun showWarning(error: String) {
        try {
            val mainActivity: Activity? = activity as MainActivity?
            mainActivity?.runOnUiThread { Toast.makeText(mainActivity, error, Toast.LENGTH_SHORT).show() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list is only tested for emptiness; the favorites adapter is just notified, not given the
     * list. The header holding the shimmer is hidden every time, and the favorites section shows
     * only when the list has entries.
     */
    override fun showFilteredCategories(
        favoriteItems: ArrayList<MenuCategory>,
        showComboList: Boolean
    ) {
        val header: ConstraintLayout =
            binding.infoBinding.shimmer.root.parent as ConstraintLayout
        ViewUtils.hide(header)
        if (favoriteItems.isNotEmpty()) {
            (binding.infoBinding.root as ConstraintLayout).visibility = View.VISIBLE
            (binding.infoBinding.headerLayout as Group).visibility = View.VISIBLE
            favoritesAdapter!!.notifyDataSetChanged()
        } else {
            (binding.infoBinding.root as ConstraintLayout).visibility = View.GONE
        }
        if (showComboList) comboAdapter?.notifyDataSetChanged()
    }

    /**
     * The message goes to TaskRunner variant 8 on the UI thread. A host that is not a MainActivity
     * is caught as above.
     */
    override fun showMessage(message: String) {
        try {
            val mainActivity: Activity? = activity as MainActivity?
            mainActivity?.runOnUiThread(TaskRunner(8, mainActivity, message))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs add_to_cart_event with the shared SessionState params whenever they are set. Nothing
     * here clears them, so each call logs them again.
     */
    override fun hideProgress() {
        if (SessionState.addToCartParams != null) {
            try {
                activity?.let { activity ->
                    val firebaseAnalytics =
                        FirebaseAnalytics.getInstance(activity)
                    firebaseAnalytics.logEvent("add_to_cart_event", SessionState.addToCartParams)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null while the fragment has no activity.
     */
    override fun getLocalizedName(key: String): String? {
        activity?.let {
            return LocaleHelper.getLocalizedString(it, key)
        }
        return null
    }

    override fun onListUpdated(list: ArrayList<MenuCategory>?) {
    }

    override fun showItemsPage(page: Int, totalPages: Int, componentModifierItems: List<MenuItem>) {
    }

    override fun onMenuDataReady() {
    }

    /**
     * Same navigation as openItemInCategory, but with string ids. It runs on the UI thread and
     * logs no analytics event.
     */
    override fun showAlertDialog2(categoryId: String, menuItemId: String) {
        activity?.runOnUiThread { activity?.let { it.startActivity(Intent(it, NavigationActivity::class.java).putExtra("navigation", 2131363329).putExtra("menu_category_id", categoryId).putExtra("menu_item_id", menuItemId).putExtra("cart_menu_item_position", -1)) } }
    }

    /**
     * Needs a non-empty list, since the auto-advance step divides by slides.size. The cast to
     * ArrayList<Slide> is unchecked, so a list of any other element type fails only where an
     * element is read.
     */
    override fun setSlides(slides: ArrayList<*>) {
        if (slides.size > 0) {
            binding.pager.layoutParams.height = 0
            try {
                val fragmentManager = childFragmentManager
                val presenter = sliderPresenter
                val pagerAdapter = SliderPagerAdapter(fragmentManager, presenter, slides as ArrayList<Slide>, lifecycle)
                binding.pager.adapter = pagerAdapter
                pagerAdapter.notifyDataSetChanged()
                binding.dotsIndicator.visibility = View.VISIBLE
                binding.pager.visibility = View.VISIBLE
                // Posted to the pager, so MenuSectionUpdater runs after the current layout pass.
                binding.pager.post(MenuSectionUpdater(slides, this))
                // Cancels the previous handler's pending advance, so repeated setSlides calls do
                // not stack several loops.
                menuHandler?.removeCallbacksAndMessages(null)
                val handler = Handler(Looper.getMainLooper())
                menuHandler = handler
                // Advances every 3000 ms and wraps around: with 3 slides at index 2, (2 + 1) % 3
                // gives 0. The runnable reposts itself until its handler is cleared here or in
                // onDestroyView.
                handler.postDelayed(object : Runnable { override fun run() { binding.pager.currentItem = (binding.pager.currentItem + 1) % slides.size; handler.postDelayed(this, 3000L) } }, 3000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no slides, the pager, dots and divider all collapse.
            binding.pager.layoutParams.height = 0
            binding.pager.visibility = View.GONE
            binding.dotsIndicator.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
    }

    override fun showFavorites(comboItems: ArrayList<MenuItem>) {
        // Hands the items to MenuSectionUpdater mode 0 on the UI thread.
        activity?.runOnUiThread(MenuSectionUpdater(this, comboItems, 0))
    }

    override fun showModifierGroups(
        menuItemId: Int,
        componentModifierItems: List<ComponentModifierItem>,
        itemPrice: Int,
        totalPrice: Int
    ) {
    }

    /**
     * An unchanged type returns with no effect. Otherwise this marks orderTypeChanged, so the next
     * onResume takes the reload branch, and opens NavigationActivity with the new type and the
     * selected store.
     * With reopen (the toolbar's order-type tap) an unchanged type opens it too, to change the
     * store or address.
     */
    fun changeOrderType(orderType: OrderType, reopen: Boolean = false) {
        if (!reopen && orderType == AppPreferences.getInstance().getOrderType()) {
            return
        }
        orderTypeChanged = true
        AppPreferences.getSelectedStoreId()
        getActivity()
        // This test reads the stored order type, not orderType. The saved elvetro car is
        // therefore dropped whenever the current stored type is anything but ELVETRO.
        if (AppPreferences.getInstance().getOrderType() != OrderType.ELVETRO) AppPreferences.getInstance().saveElvetroCar(null)
        // An empty string is sent when no store id is saved.
        val lastStore = AppPreferences.getSelectedStoreId() ?: ""
        val intent = Intent(getActivity(), NavigationActivity::class.java)
        intent.putExtra("navigation", 2131363335)
        // The extra carries the enum's value field, not the enum itself.
        intent.putExtra("selectedOrderType", orderType.value)
        intent.putExtra("fromCart", false)
        intent.putExtra("checkout", false)
        intent.putExtra("storeId", lastStore)
        val activity: Context? = getActivity()
        activity?.startActivity(intent)
    }

    override fun navigateTo(address: String) {
    }

    /**
     * Closes dialogs, then hides the footer shimmer and the card that startMenuLoading showed.
     */
    fun hideLoading() {
        dismissDialogs()
        (binding.footer.shimmer.root as ShimmerFrameLayout).visibility = View.GONE
        this.binding.card.visibility = View.GONE
    }

    override fun logEvent(eventName: String?, params: HashMap<String, String>?, message: String?, amount: Double) {
    }

    /**
     * Shows the card that hideLoading later hides and runs MenuActionHandler mode 2 on a
     * MainActivity host. It then starts the refreshMenu extension in lifecycleScope.
     */
    fun startMenuLoading() {
        binding.card.visibility = View.VISIBLE
        val activity = activity
        if (activity != null) {
            val mainActivity = activity as? MainActivity
            val action = MenuActionHandler(this, 2)
            if (mainActivity != null) action.invoke(mainActivity)
        }
        if (SessionState.deepLinkType.length > 0 && SessionState.deepLinkType != "categories") {
            SessionState.deepLinkType == "items"
        }
        // Cleared before the refresh starts, so the next logged-in onResume takes its
        // favorites-first branch.
        initialMenuLoad = false
        lifecycleScope.refreshMenu(this)
    }

    /**
     * setupViews passes the brand's order types through this String-typed parameter. They are cast
     * back and compared with OrderType, and any element that is not an OrderType matches no
     * branch. The separate type buttons show only when more than one type is offered. An ELVETRO
     * entry reveals pickupButton, but setupViews removes ELVETRO before calling.
     */
    override fun highlightAllergens(keywords: Set<String>) {
        val orderTypes = keywords as Set<*>
        val activity = activity
        if (activity != null) {
            val baseActivity = activity as? BaseActivity
            val action = ActivityActionLambda(1, 17)
            if (baseActivity != null) action.invoke(baseActivity)
        }
        singleOrderType = orderTypes.size <= 1
        for (orderType in orderTypes) {
            if (orderType == OrderType.DELIVERY) {
                if (!singleOrderType) ViewUtils.show(binding.includedLayout.deliveryButton)
            } else if (orderType == OrderType.DINE_IN) {
                if (!singleOrderType) ViewUtils.show(binding.includedLayout.dineInButton)
            } else if (orderType == OrderType.PICKUP) {
                if (!singleOrderType) ViewUtils.show(binding.includedLayout.pickupButton)
            } else if (orderType == OrderType.ELVETRO) if (!singleOrderType) ViewUtils.show(
                binding.includedLayout.pickupButton
            )
        }
        // Each match overwrites the label, so the last matching type in the set's iteration order
        // wins. An empty set leaves "" as the text.
        var displayName: String? = ""
        for (orderType in orderTypes) {
            if (orderType == OrderType.DELIVERY) displayName =
                AppPreferences.getInstance().getTranslations("delivery", "Delivery")
            else if (orderType == OrderType.PICKUP) displayName =
                AppPreferences.getInstance().getTranslations("pickup", "Pickup")
            else if (orderType == OrderType.DINE_IN) displayName =
                AppPreferences.getInstance().getTranslations("dine_in", "Dine In")
            else if (orderType == OrderType.ELVETRO) displayName =
                ModifierHelper.translate("elvetro_pickup_caps", "Elvetro", "getTranslations(...)")
                    .uppercase(Locale.getDefault())
        }
        // Zero or one types: the toggle group hides and the single-type container shows. An empty
        // set gets the else drawable and empty text.
        if (singleOrderType) {
            ViewUtils.hide(binding.includedLayout.typeGroup)
            ViewUtils.show(binding.includedLayout.soloOrdertypeContainer)
            val b = context?.let {
                // Only the first element is read because this branch has at most one type. PICKUP
                // falls to the else drawable, the same one ELVETRO uses.
                val drawableRes = when (orderTypes.elementAtOrNull(0) as OrderType?) {
                    OrderType.DELIVERY -> 2131231302
                    OrderType.DINE_IN -> 2131231404
                    OrderType.ELVETRO -> 2131231422
                    else -> 2131231422
                }
                ContextCompat.getDrawable(it, drawableRes)
            }
            // Tints the icon white; it stays null when the fragment has no context.
            b?.setTint(Color.WHITE)
            binding.includedLayout.soloOrderTypeText.text = displayName
            binding.includedLayout.soloOrderTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                b,
                null,
                null,
                null
            )
            // Taps on the single-type container go to MenuClickListener mode 4.
            binding.includedLayout.soloOrdertypeContainer.setOnClickListener(MenuClickListener(this, 4))
        } else {
            ViewUtils.show(
                binding.includedLayout.typeGroup
            )
            ViewUtils.hide(binding.includedLayout.soloOrdertypeContainer)
        }
    }

    /**
     * The item is not used. TaskRunner variant 9 receives the fragment on the UI thread of a
     * MainActivity host.
     */
    override fun removeItemFromCart(menuItem: MenuItem) {
        try {
            val mainActivity: Activity? = activity as MainActivity?
            mainActivity?.runOnUiThread(TaskRunner(9, mainActivity, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When categories are already loaded, this rebuilds the filtered list in place. Otherwise it
     * queues a category load on the presenter's executor and records the item ids of each
     * category.
     * It holds the presenter's lock, as a queued CategoryLoader does, so the lists it reads and
     * refills are not changed under it by a load still running (a second call follows at once).
     */
    fun loadMenu(): Unit = synchronized(menuPresenter) {
        val presenter = menuPresenter as MenuPresenter
        // A missing location id is filled from the saved store id before any filtering.
        if (presenter.selectedLocationId == null) {
            presenter.selectedLocationId = AppPreferences.getSelectedStoreId()
        }
        val store = AppPreferences.getInstance().getSelectedStore()
        val hasStore = store != null
        val categories = presenter.allCategories
        // The loaded path. It clears and refills the presenter's filtered list in place, so every
        // adapter holding that list sees the new contents.
        if (categories != null && !categories.isEmpty()) {
            val filteredCategories = presenter.filteredCategories
            filteredCategories.clear()
            LocaleHelper.getInstance().applyLocale()
            for (category in categories as ArrayList<MenuCategory>) {
                val storeId = if (store != null) store.id else ""
                // Keeps only categories with enabled == 1 whose excluded locations do not contain
                // the store id ("" with no store). For example, excludedLocations ["s2"] with
                // store s2 drops the category, while store s1 keeps it.
                if (category.enabled == 1 && !category.excludedLocations.contains(storeId)) {
                    filteredCategories.add(category)
                }
            }
            filteredCategories.sortWith(MenuSortComparator(13))
            // The post runs after this block has released the lock. It passes the same list
            // object, not a copy.
            Handler(Looper.getMainLooper()).post { presenter.view.showCategoryList(filteredCategories as List<MenuCategory>, false) }
            presenter.filterCombos()
        } else {
            val brandId = AppPreferences.getInstance().getBrand().id
            // Created on first need. A single thread runs queued CategoryLoaders one at a time, in
            // the order they were queued.
            if (presenter.executor == null) {
                presenter.executor = Executors.newSingleThreadExecutor()
            }
            // The loader runs later on the executor. The lines below read categories right away,
            // before it has run.
            presenter.executor.execute(CategoryLoader(presenter, brandId, hasStore))
            Handler(Looper.getMainLooper()).post { presenter.view.showCategoryList(presenter.visibleCategories as List<MenuCategory>, true) }
            // Removes duplicates through a HashSet, which uses MenuCategory's equals and hashCode
            // and drops the list's order.
            val uniqueCategories = HashSet(categories)
            categories.clear()
            categories.addAll(uniqueCategories)
            try {
                // Maps each category id to the category and its item ids. For example, a category
                // c1 with items i1 and i2 is stored as c1 → (c1, {i1, i2}).
                val categoryItems = HashMap<String, Pair<MenuCategory, HashSet<String>>>()
                for (category in categories as ArrayList<MenuCategory>) {
                    val itemIds = HashSet<String>()
                    val iterator = presenter.loadItems(category, presenter.database).iterator()
                    while (iterator.hasNext()) {
                        itemIds.add((iterator.next() as MenuItem).id)
                    }
                    categoryItems[category.id] = Pair(category, itemIds)
                }
                AppPreferences.getInstance().saveMenuCategories(categoryItems)
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Restyles the buttons that are not chosen: tinted icon, given typeface, no caps. Any other
     * type, including NONE and ELVETRO, restyles all three and unchecks them.
     */
    fun updateOrderTypeButtons(lastOrderType: OrderType) {
        // Null when the fragment has no context, in which case the buttons get a null typeface.
        val typeface: Typeface? = context?.let { ResourcesCompat.getFont(it, 2131296259) }
        // Each named branch leaves the chosen button alone, because onResume has already styled
        // it, and changes no checked state. Only the last branch unchecks anything.
        if (lastOrderType == OrderType.DELIVERY) {
            context?.let {
                val pickup: Drawable? = ContextCompat.getDrawable(it, 2131231422)
                val dine: Drawable? = ContextCompat.getDrawable(it, 2131231404)
                pickup?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                dine?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                binding.includedLayout.pickupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pickup,
                    null,
                    null,
                    null
                )
                binding.includedLayout.dineInButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    dine,
                    null,
                    null,
                    null
                )
            }
            binding.includedLayout.pickupButton.typeface = typeface
            binding.includedLayout.dineInButton.typeface = typeface
            binding.includedLayout.pickupButton.isAllCaps = false
            binding.includedLayout.dineInButton.isAllCaps = false
        } else if (lastOrderType == OrderType.PICKUP) {
            context?.let {
                val delivery: Drawable? = ContextCompat.getDrawable(it, 2131231302)
                val dine: Drawable? = ContextCompat.getDrawable(it, 2131231404)
                delivery?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                dine?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                binding.includedLayout.deliveryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    delivery,
                    null,
                    null,
                    null
                )
                binding.includedLayout.dineInButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    dine,
                    null,
                    null,
                    null
                )
            }
            binding.includedLayout.deliveryButton.typeface = typeface
            binding.includedLayout.dineInButton.typeface = typeface
            binding.includedLayout.deliveryButton.isAllCaps = false
            binding.includedLayout.dineInButton.isAllCaps = false
        } else if (lastOrderType == OrderType.DINE_IN) {
            context?.let {
                val delivery: Drawable? = ContextCompat.getDrawable(it, 2131231302)
                val pickup: Drawable? = ContextCompat.getDrawable(it, 2131231422)
                delivery?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                pickup?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                binding.includedLayout.deliveryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    delivery,
                    null,
                    null,
                    null
                )
                binding.includedLayout.pickupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pickup,
                    null,
                    null,
                    null
                )
            }
            binding.includedLayout.deliveryButton.typeface = typeface
            binding.includedLayout.pickupButton.typeface = typeface
            binding.includedLayout.deliveryButton.isAllCaps = false
            binding.includedLayout.pickupButton.isAllCaps = false
        } else {
            context?.let {
                val delivery: Drawable? = ContextCompat.getDrawable(it, 2131231302)
                val pickup: Drawable? = ContextCompat.getDrawable(it, 2131231422)
                val dine: Drawable? = ContextCompat.getDrawable(it, 2131231404)
                delivery?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                pickup?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                dine?.setTint(
                    ContextCompat.getColor(it, 2131099823)
                )
                binding.includedLayout.deliveryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    delivery,
                    null,
                    null,
                    null
                )
                binding.includedLayout.pickupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pickup,
                    null,
                    null,
                    null
                )
                binding.includedLayout.dineInButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    dine,
                    null,
                    null,
                    null
                )
            }
            binding.includedLayout.deliveryButton.typeface = typeface
            binding.includedLayout.pickupButton.typeface = typeface
            binding.includedLayout.dineInButton.typeface = typeface
            binding.includedLayout.deliveryButton.isAllCaps = false
            binding.includedLayout.pickupButton.isAllCaps = false
            binding.includedLayout.dineInButton.isAllCaps = false
            binding.includedLayout.dineInButton.isChecked = false
            binding.includedLayout.pickupButton.isChecked = false
            binding.includedLayout.deliveryButton.isChecked = false
        }
    }

    /**
     * Both presenters are created here, before onCreateView, so they exist whenever a view
     * callback arrives. The MenuPresenter receives this fragment as its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuPresenter = MenuPresenter(this)
        sliderPresenter = ServiceHub(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, 2131558627, container, false
        ) as AbstractViewPagerBinding
        return binding.root
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop. It refreshes the menu
     * data only while IsLatestMenu is unset, then sets that flag, so later events do nothing until
     * the flag is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuSavedEvent(event: MenuSavedEvent) {
        if (!AppPreferences.getInstance().prefs.getBoolean(
                "IsLatestMenu",
                false
            )
        ) {
            val presenter = menuPresenter
            if (!menuLoaded) {
                orderTypeChanged
            }
            (presenter as MenuPresenter).refreshMenuData(true)
            ModifierHelper.putBoolean(
                AppPreferences.getInstance().prefs,
                "IsLatestMenu",
                true
            )
        }
    }

    /**
     * Detaching here means the check(-1) in the next onResume runs with no listener attached.
     */
    override fun onPause() {
        super.onPause()
        binding.includedLayout.typeGroup.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar's order-type tap reopens the saved type's screen (a saved store sets its own
        // tap below).
        update()
        val lastOrderType = AppPreferences.getInstance().getOrderType()
        // No stored type: any earlier dialog with this tag is dismissed first, so at most one is
        // shown. Nothing is shown once the child fragment manager is destroyed.
        if ((AppPreferences.getInstance().getOrderType() == OrderType.NONE) && lastOrderType == OrderType.NONE) {
            (childFragmentManager.findFragmentByTag(OrderTypeDialog::class.java.name) as? OrderTypeDialog)?.dismiss()
            val fm = childFragmentManager
            if (!fm.isDestroyed()) {
                orderTypeDialog = OrderTypeDialog(MenuActionHandler(this, 0))
                orderTypeDialog?.show(
                    fm, OrderTypeDialog::class.java.name
                )
            }
        }
        // Still no type: ActivityActionLambda(1, 15) runs on a MainActivity host, and all three
        // buttons get the unchosen style.
        if (AppPreferences.getInstance().getOrderType() == OrderType.NONE) {
            val activity = activity
            if (activity != null) {
                val mainActivity = activity as? MainActivity
                val action = ActivityActionLambda(1, 15)
                if (mainActivity != null) action.invoke(mainActivity)
            }
            updateOrderTypeButtons(OrderType.NONE)
        }
        // Clears the selection first and only then attaches the listener.
        binding.includedLayout.typeGroup.check(-1)
        binding.includedLayout.typeGroup.setOnCheckedChangeListener(orderTypeListener)
        val isLoggedIn = SessionPrefs.getInstance().isLoggedIn()
        val orderType = AppPreferences.getInstance().getOrderType()
        // With a stored type, a saved store runs MenuActionHandler mode 3. The chosen button is
        // checked and gets a white icon, the bold font and all caps, while updateOrderTypeButtons
        // gives the other buttons the plain style.
        if (orderType != OrderType.NONE) {
            val store = AppPreferences.getInstance().getSelectedStore()
            val bold = context?.let { ResourcesCompat.getFont(it, 2131296256) }
            if (store != null) {
                val activity = activity
                if (activity != null) {
                    val mainActivity = activity as? MainActivity
                    val action = MenuActionHandler(this, 3)
                    if (mainActivity != null) action.invoke(mainActivity)
                }
            }
            if (orderType == OrderType.DELIVERY) {
                binding.includedLayout.deliveryButton.isChecked = true
                var d: Drawable? = null
                context?.let {
                    d = ContextCompat.getDrawable(it, 2131231302)
                }
                d?.setTint(Color.WHITE)
                binding.includedLayout.deliveryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    d,
                    null,
                    null,
                    null
                )
                binding.includedLayout.deliveryButton.typeface = bold
                binding.includedLayout.deliveryButton.isAllCaps = true
            }
            if (orderType == OrderType.DINE_IN) {
                binding.includedLayout.dineInButton.isChecked = true
                var b2: Drawable? = null
                context?.let {
                    b2 = ContextCompat.getDrawable(it, 2131231404)
                }
                b2?.setTint(Color.WHITE)
                binding.includedLayout.dineInButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    b2,
                    null,
                    null,
                    null
                )
                binding.includedLayout.dineInButton.typeface = bold
                binding.includedLayout.dineInButton.isAllCaps = true
            }
            if (orderType == OrderType.PICKUP) {
                binding.includedLayout.pickupButton.isChecked = true
                var b2: Drawable? = null
                context?.let {
                    b2 =
                        ContextCompat.getDrawable(it, 2131231422)
                }
                b2?.setTint(Color.WHITE)
                binding.includedLayout.pickupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    b2,
                    null,
                    null,
                    null
                )
                binding.includedLayout.pickupButton.typeface = bold
                binding.includedLayout.pickupButton.isAllCaps = true
            }
            updateOrderTypeButtons(orderType!!)
        }
        // The normal path. A logged-in user loads item details; after the first visit the
        // favorites are shown first, taken from getFavoriteItems when a location is set and from
        // the stored favorites otherwise. The customer and reward objectives are then fetched
        // again. A logged-out user gets HomePageUpdater mode 0. Either way, the mid-page sliders
        // load.
        if (!orderTypeChanged) {
            if (isLoggedIn) {
                if (initialMenuLoad) {
                    (menuPresenter as MenuPresenter).loadItemDetails(1, false)
                    initialMenuLoad = false
                } else {
                    val presenter = menuPresenter as MenuPresenter
                    val favorites = if (presenter.selectedLocationId != null) presenter.getFavoriteItems() else presenter.favorites
                    showFilteredCategories(favorites as ArrayList<MenuCategory>, false)
                    (menuPresenter as MenuPresenter).loadItemDetails(1, false)
                }
                val customer = SessionPrefs.getInstance().getCustomer()
                ApiClient.getInstance().fetchCustomer(customer.id.toString(), PriceFormatter(21))
                val presenter = menuPresenter as MenuPresenter
                // Login is read again here, so the objectives request is enqueued only if the
                // session is still logged in.
                if (SessionPrefs.getInstance().isLoggedIn()) {
                    val apiClient = ApiClient.getInstance()
                    val callback = MenuResponseCallback(presenter, 3)
                    val headers = ApiHeaders.instance.headers()
                    apiClient.enqueue((apiClient.service as ApiService).getRewardObjectives(headers), callback)
                }
            } else {
                activity?.runOnUiThread(HomePageUpdater(this, 0))
            }
            lifecycleScope.launch { midSlidersLoad() }
        } else {
            // The reload path after changeOrderType. loadMenu runs on the main thread and waits
            // for the presenter's lock. Favorites reload only when a store id is saved.
            if (AppPreferences.getInstance().getOrderType() != OrderType.NONE) {
                loadMenu()
                if (AppPreferences.getSelectedStoreId() != null && orderTypeChanged) {
                    lifecycleScope.launch { favoritesLoad(isLoggedIn) }
                }
            } else {
                // With no type stored, HomePageUpdater mode 1 runs 300 ms later on the main
                // looper.
                Handler(Looper.getMainLooper()).postDelayed(
                    HomePageUpdater(this, 1), 300L
                )
            }
        }
        // Reset at the end, so the next resume takes the normal path unless changeOrderType runs
        // again.
        orderTypeChanged = false
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Stops the slider loop, which reads the binding and would otherwise keep running after
        // the view is gone.
        menuHandler?.removeCallbacksAndMessages(null)
        menuHandler = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.setBackgroundResource(2131100526)
        // Starts MenuHomeStarter in lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { MenuHomeStarter(this@NewMenuHomePageFragment).start() }
    }

    override fun showStoreInfo(store: Store) {}

    override fun setCartExpiry() {
        if (activity != null) {
            // The cast throws if the host is not a MainActivity; nothing here catches it.
            val mainActivity = activity as MainActivity
            mainActivity.setCartExpiry()
        }
    }

    override fun setPresenter(presenter: Any?) {
        menuPresenter = presenter as MenuMarker
    }

    override fun setupFonts() {
    }

    /**
     * Sets the button labels and section titles from translations. "(x)" is removed from the
     * points label: a translation of "(x) pts" becomes " pts", and the fallback "pts" is left as
     * it is.
     */
    override fun setupTranslations() {
        binding.includedLayout.deliveryButton.text =
            AppPreferences.getInstance().getTranslations("delivery", "Delivery")
        binding.includedLayout.dineInButton.text =
            AppPreferences.getInstance().getTranslations("dine_in", "Dine In")
        binding.includedLayout.pickupButton.text =
            AppPreferences.getInstance().getTranslations("pickup", "Pick Up")
        binding.statusBinding.secondLabel.text =
            AppPreferences.getInstance().getTranslations("pts_label", "pts").replace(
                "(x)", ""
            )
        LayoutInflaterHelper.setTranslatedText("menu_caps", "MENU", binding.footer.title as TextView)
        LayoutInflaterHelper.setTranslatedText("best_seller_caps", "BEST SELLER", binding.header.title as TextView)
        LayoutInflaterHelper.setTranslatedText("combos_caps", "COMBOS", binding.itemBinding.title as TextView)
        LayoutInflaterHelper.setTranslatedText("your_favourites_caps", "YOUR FAVOURITES", binding.infoBinding.title as TextView)
        LayoutInflaterHelper.setTranslatedText("reward_points_caps", "REWARD POINTS", binding.statusBinding.trailingView as TextView)
        (binding.statusBinding.leadingView as TextView).text =
            AppPreferences.getInstance().getTranslations("see_all_rewards_caps", "SEE ALL REWARDS")
        val content = AppPreferences.getInstance().getTranslations("view_all", "View all")
        // Underlines the whole text. One SpannableString is shared by all four view-all TextViews.
        val spanString = SpannableString(content)
        spanString.setSpan(UnderlineSpan(), 0, content.length, 0)
        (binding.infoBinding.viewAll as TextView).text = spanString
        (binding.footer.viewAll as TextView).text = spanString
        (binding.itemBinding.viewAll as TextView).text = spanString
        (binding.statusBinding.leadingView as TextView).text = spanString
        LayoutInflaterHelper.setTranslatedText(
            "unlock_more_rewards",
            "Unlock More Rewards", binding.statusBinding.thirdLabel
        )
        LayoutInflaterHelper.setTranslatedText(
            "complete_task_rewards",
            "Complete tasks and unlock exclusive rewards!", binding.statusBinding.fourthLabel
        )
        LayoutInflaterHelper.setTranslatedText(
            "unlock_exclusive_reward_caps",
            "UNLOCK EXCLUSIVE REWARDS!", binding.statusBinding.fifthLabel
        )
        LayoutInflaterHelper.setTranslatedButtonText(
            "get_more_rewards_caps",
            "GET MORE REWARDS", binding.statusBinding.actionButton as MaterialButton
        )
    }

    /**
     * Wires the page's views. It first passes the brand's order types, without ELVETRO, to
     * highlightAllergens through presenter.view.
     */
    override fun setupViews() {
        val presenter = menuPresenter as MenuPresenter
        val orderTypes =
            AppPreferences.getInstance().getBrand().attributes.orderTypes
        // ELVETRO is removed before the set is passed on. For example, {PICKUP, ELVETRO} becomes
        // {PICKUP}, size 1, and gets the solo display.
        orderTypes.remove(OrderType.ELVETRO)
        // The double cast is unchecked; highlightAllergens casts the set back and compares its
        // elements with OrderType.
        presenter.view.highlightAllergens(orderTypes as Set<*> as Set<String>)
        val activity = activity
        if (activity != null) {
            val mainActivity = activity as? MainActivity
            val action = ActivityActionLambda(1, 16)
            if (mainActivity != null) action.invoke(mainActivity)
        }
        // The category row scrolls horizontally and uses CategoryAdapter rather than
        // MenuItemAdapter.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (binding.footer.recyclerView as RecyclerView).layoutManager = layoutManager
        // The menu row lists the categories showCategoryList hands over.
        dataHolder = CategoryAdapter().also { it.context = requireContext(); it.categories = presenter.filteredCategories }
        (binding.footer.recyclerView as RecyclerView).adapter = dataHolder
        // Each MenuItemAdapter shares menuPresenter and differs only in its mode: 2 for the header
        // row, 0 for the itemBinding row, 1 for the favorites row.
        comboAdapter =
            MenuItemAdapter(getActivity(), menuPresenter, 2)
        (binding.header.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        (binding.header.recyclerView as RecyclerView).adapter = comboAdapter
        categoryAdapter =
            MenuItemAdapter(getActivity(), menuPresenter, 0)
        (binding.itemBinding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        (binding.itemBinding.recyclerView as RecyclerView).adapter =
            categoryAdapter
        favoritesAdapter =
            MenuItemAdapter(getActivity(), menuPresenter, 1)
        (binding.infoBinding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        (binding.infoBinding.recyclerView as RecyclerView).adapter =
            favoritesAdapter
        // Fragment results are delivered to BundleResultListener mode 1.
        FragmentResults.setResultListener(this, BundleResultListener(this, 1))
        val button: MaterialButton = binding.statusBinding.actionButton as MaterialButton
        // The rewards action button and the middle view open MenuActionHandler modes 4 and 5.
        button.setOnSafeClickListener(MenuActionHandler(this, 4))
        val ll: LinearLayout = binding.statusBinding.middleView as LinearLayout
        ll.setOnSafeClickListener(MenuActionHandler(this, 5))
        // The empty listener makes the card clickable, so it takes touches meant for the views
        // under it while it is visible.
        binding.card.setOnClickListener { }
        (binding.footer.viewAll as TextView).setOnClickListener(MenuClickListener(this, 0))
        (binding.itemBinding.viewAll as TextView).setOnClickListener(MenuClickListener(this, 1))
        (binding.infoBinding.viewAll as TextView).setOnClickListener(MenuClickListener(this, 2))
        (binding.statusBinding.leadingView as TextView).setOnClickListener(MenuClickListener(this, 3))
    }

    override fun saveMenuJson(text: String?) {}

    override fun onCategoryItemsReady(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    /**
     * After the base update, MenuActionHandler mode 6 runs with the host, passed as a MainActivity
     * or null.
     */
    override fun update() {
        super.update()
        val activity = activity
        if (activity != null) {
            ActivityCallbacks.withActivity(activity as? MainActivity, MenuActionHandler(this, 6))
        }
    }

    override fun showItemNutrition(menuItem: MenuItem) {
    }

    override fun deleteFavorite(menuItemId: String) {
        (menuPresenter as MenuPresenter).deleteFavorite(menuItemId)
    }

    override fun openCategory(menuCategoryId: String) {
        (menuPresenter as MenuPresenter).selectCategory(menuCategoryId)
    }

    /**
     * A null item throws NullPointerException at the !!. The context is passed as it is, null when
     * detached.
     */
    override fun addCustomizedItem(item: MenuItem?, category: MenuCategory?, price: Double, position: Int) {
        val context = context
        ItemDetailHelper.addCustomizedItem(context, item!!, category, price, position)
    }
}
