package com.quadadex.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.dispatch2.TaskRunner
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import com.quadadex.R
import com.quadadex.country.DestinationChangedListener
import com.quadadex.databinding.ActivityMainBinding
import androidx.fragment.app.DialogFragment
import com.quadadex.addresses.views.AddressesActivity
import com.quadadex.concepts.views.ConceptsActivity
import com.quadadex.auth.views.SignUpActivity
import com.quadadex.language.LanguageActivity
import com.quadadex.loyalty.LoyaltyActivity
import com.quadadex.selection.SelectionActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.quadadex.utils.helper.LocaleHelper
import navigation.NavigationHelper
import validation.ImageUrlHelper
import java.util.ArrayList

/**
 * The app's main host: drawer, toolbar, cart footer and the nav host of main_navigation, which
 * starts on nav_home. The extras "cart" and "menu" open those tabs, "menu" only without "home" (a
 * sign-in passes both and returns to the home); "forceLocation" asks the home page for an order
 * location.
 */
class MainActivity : Hilt_MainActivity(), MainView {

    companion object {
        /** The instance shown last; cleared when it is destroyed. */
        @JvmField
        var instance: MainActivity? = null
    }

    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    lateinit var mainPresenter: MainPresenter
    var forceLocation = false
    var forceLocationDismissed = false
    var forceLocationHandled = false
    var selectedMenuItemId = 0
    var requestedNavigationId = 0
    var isOnHomeTab = false
    var ratingsBottomSheet: DialogFragment? = null
    var caloriesPage: CmsPage? = null

    /** Sign-in is started through this launcher so the drawer's account state is reloaded on return. */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reloadProfile() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mainPresenter = MainPresenter(this)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        // In subscriptions mode (MODE_KEY 2) the subscription home is the start destination.
        if (AppPreferences.getInstance().prefs.getInt("MODE_KEY", 1) == 2)
            navController.graph = navController.navInflater.inflate(R.xml.main_navigation).apply { setStartDestination(R.id.nav_subscription_home) }
        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 1))
        binding.drawerLayout.addDrawerListener(DrawerToggleListener(this, binding.drawerLayout))
        setupViews()
        setupTranslations()
        handleExtras(intent)
        mainPresenter.loadOrderHistory()
        mainPresenter.loadCmsPages()
        startInAppRatingCountdown()
    }

    // Only the main screen in front hears a menu row's tap: one started behind (ORDER AGAIN opens a new
    // one over the last) would start the item screen a second time.
    override fun onStart() {
        super.onStart()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleExtras(intent)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    private fun handleExtras(intent: Intent) {
        forceLocation = intent.getBooleanExtra("forceLocation", false)
        forceLocationHandled = forceLocation
        if (intent.getBooleanExtra("cart", false) || intent.getBooleanExtra("checkout", false)) {
            openCart()
        } else if (intent.getBooleanExtra("menu", false) && !intent.getBooleanExtra("home", false)) {
            NavigationHelper.navigate(navController, "nav_menu")
        }
    }

    fun openCart() {
        NavigationHelper.navigate(navController, "cartFragment")
    }

    /** A null or empty link is ignored. */
    fun openExternalLink(link: String?) {
        if (link.isNullOrEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens the current destination again in place of itself. */
    fun refreshMenuFragment() {
        binding.drawerLayout.closeDrawers()
        val current = navController.currentDestination ?: return
        navController.navigate(current.id, null, NavOptions.Builder().setPopUpTo(current.id, true).build())
    }

    /**
     * A page with a body shows it (CmsPageActivity); a link to a PDF opens the PDF screen, any other
     * link the in-app browser; a page with neither goes to openExternalLink, which ignores it.
     */
    fun openCmsPage(page: CmsPage) {
        binding.drawerLayout.closeDrawers()
        val url = page.attributes.url
        val screen = when {
            !page.attributes.body.isNullOrEmpty() -> com.quadadex.browser.CmsPageActivity::class.java
            url.isNullOrEmpty() -> return openExternalLink(url)
            url.contains(".pdf") -> com.quadadex.browser.PDFViewActivity::class.java
            else -> com.quadadex.browser.BrowserActivity::class.java
        }
        val intent = Intent(this, screen)
        intent.putExtra("title", page.attributes.title.getValue(LocaleHelper.getInstance().getLanguage()))
        intent.putExtra("url", url)
        intent.putExtra("body", page.attributes.body)
        startActivity(intent)
    }

    fun setToolbarTitle(title: String) {
        binding.dunkinMainToolbar.setPageTitle(title)
    }

    fun setOrderTypeListener(listener: View.OnClickListener) {
        binding.dunkinMainToolbar.setOrderType(listener)
    }

    /** The cart count changed outside the cart screen. */
    fun notifyCartFragment() {
        showEmptyState()
    }

    fun refreshMainScreen() {
        showEmptyState()
        binding.dunkinMainToolbar.updateOrderType()
    }

    fun onLocationUpdated() {
        binding.dunkinMainToolbar.updateOrderType()
    }

    fun reloadProfile() {
        updateAccountUi()
    }

    fun updateAccountUi() {
        updateSideMenu()
        mainPresenter.loadOrderHistory()
    }

    /** The side menu offers sign-in and sign-up without a customer, and the account, orders, favourites, rewards and loyalty (whose screens read the customer) with one. */
    private fun updateSideMenu() {
        val signedIn = SessionPrefs.getInstance().hasCustomer()
        for (row in listOf(R.id.side_sign_in, R.id.side_sign_up))
            binding.root.findViewById<View>(row)!!.visibility = if (signedIn) View.GONE else View.VISIBLE
        for (row in listOf(R.id.side_account, R.id.side_orders, R.id.side_favorites, R.id.side_rewards, R.id.side_loyalty))
            binding.root.findViewById<View>(row)!!.visibility = if (signedIn) View.VISIBLE else View.GONE
    }

    /** Lays the drawer and content out in the direction of the chosen language. */
    fun setupLanguageButtons() {
        val rtl = LocaleHelper.getInstance().isRtl() || LocaleHelper.getInstance().isArabic()
        binding.root.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /** The notifications list has entries: the toolbar offers to clear them all. */
    fun openMenuUponRegister() {
        binding.dunkinMainToolbar.setTextButtonLabel(AppPreferences.getInstance().getTranslations("clear_all", "Clear All"))
        binding.dunkinMainToolbar.setTextButtonVisible(true)
    }

    fun closeMenuUponEmptyList() {
        binding.dunkinMainToolbar.setTextButtonVisible(false)
    }

    /** A single notification is shown: the list's clear-all button goes away. */
    fun closeMenuForSplit() {
        binding.dunkinMainToolbar.setTextButtonVisible(false)
    }

    override fun setupViews() {
        binding.dunkinMainToolbar.setMenuActionListener(MainClickListener(this, 1))
        binding.dunkinMainToolbar.setBackActionListener(MainClickListener(this, 2))
        binding.dunkinMainToolbar.setCartActionListener(MainClickListener(this, 3))
        binding.cartFooter.setCartActionListener(MainClickListener(this, 5))
        // The side menu: a row a MainClickListener kind (25 falls to its default, the ratings)...
        for ((row, kind) in listOf(R.id.side_sign_in to 0, R.id.side_promotions to 4, R.id.side_whatsapp to 6, R.id.side_orders to 7,
                R.id.side_rewards to 8, R.id.side_feedback to 9, R.id.side_notifications to 10, R.id.side_account to 11,
                R.id.side_favorites to 12, R.id.side_mode to 14, R.id.side_facebook to 15, R.id.side_twitter to 16,
                R.id.side_instagram to 17, R.id.side_youtube to 18, R.id.side_website to 20, R.id.side_share to 21, R.id.side_ratings to 25))
            binding.root.findViewById<View>(row)!!.setOnClickListener(MainClickListener(this, kind))
        // ...and a row a screen that only the main screen offers.
        for ((row, screen) in listOf(R.id.side_language to LanguageActivity::class.java, R.id.side_concepts to ConceptsActivity::class.java,
                R.id.side_loyalty to LoyaltyActivity::class.java, R.id.side_addresses to AddressesActivity::class.java, R.id.side_sign_up to SignUpActivity::class.java))
            // (the language screen reads forceLocation from its extras)
            binding.root.findViewById<View>(row)!!.setOnClickListener { binding.drawerLayout.closeDrawers(); startActivity(Intent(this, screen).putExtra("forceLocation", false)) }
        binding.root.findViewById<View>(R.id.side_store_locator)!!.setOnClickListener {
            binding.drawerLayout.closeDrawers()
            NavigationHelper.navigate(navController, "nav_store_locator")
        }
        // The mode chooser opens a new main screen in the chosen mode, as kind 14 restarts this one.
        binding.root.findViewById<View>(R.id.side_selection)!!.setOnClickListener {
            binding.drawerLayout.closeDrawers()
            startActivity(Intent(this, SelectionActivity::class.java).putExtra("forceLocation", forceLocation))
            finish()
        }
        updateSideMenu()
    }

    override fun setupTranslations() {
        setupLanguageButtons()
        // Each side-menu row's tag is its translation key.
        for (i in 0 until binding.sideMenu.root.childCount) {
            val row = binding.sideMenu.root.getChildAt(i)
            if (row is TextView && row.tag is String) row.text = AppPreferences.getInstance().translate(row.tag as String)
        }
    }

    override fun setupFonts() { }

    /** A non-null value that is not a MainPresenter throws ClassCastException. */
    override fun setPresenter(presenter: Any?) {
        presenter as MainPresenter?
    }

    override fun showMessage(str: String) {
        dismissDialogs()
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    override fun hideLoading() {
        dismissDialogs()
    }

    /** The stored cart count is shown on the toolbar's cart. */
    override fun showEmptyState() {
        val cartItemCount = AppPreferences.getInstance().cartItemCount
        binding.dunkinMainToolbar.setStoreLabel(cartItemCount, ImageUrlHelper.localizeNumber(cartItemCount.toString()))
    }

    override fun showCmsPages(arrayList: ArrayList<CmsPage>) {
        runOnUiThread {
            TaskRunner(23, arrayList, this).run()
            caloriesPage?.let { addCaloriesPage(it) }
        }
    }

    override fun showCaloriesPage(cmsPage: CmsPage) {
        caloriesPage = cmsPage
    }

    /** The calories page heads the drawer's page list. */
    private fun addCaloriesPage(cmsPage: CmsPage) {
        val pageView = layoutInflater.inflate(2131558721, binding.sideMenu.layoutCmsPages, false)
        val pageTitle = pageView.findViewById<TextView>(2131364203)
        if (pageTitle != null) {
            pageTitle.text = cmsPage.attributes.title.getValue(LocaleHelper.getInstance().getLanguage())
            pageTitle.setOnClickListener(CmsPageClickListener(this, cmsPage, 0))
        }
        binding.sideMenu.layoutCmsPages.addView(pageView, 0)
    }

    override fun showRatings(arrayList: ArrayList<Rating>) {
        runOnUiThread(TaskRunner(24, this, arrayList))
    }

    /** A menu row or search result was tapped: the item screen opens with its category and item. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onSelectMenuItem(event: app.menu.SelectMenuItemEvent) {
        startActivity(Intent(this, NavigationActivity::class.java).putExtra("navigation", R.id.destinationAddOnDetails)
            .putExtra("menu_category_id", event.menuCategoryId).putExtra("menu_item_id", event.menuItemId).putExtra("cart_menu_item_position", -1))
    }
}
