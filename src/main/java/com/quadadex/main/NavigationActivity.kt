/*
 * Hosts a navigation graph under a custom toolbar and opens it at a start destination chosen by
 * the launching intent. onCreate checks five required children, builds the binding from two of
 * them, then inflates the graph and sets the start destination from the "navigation" extra. It
 * copies the extras that destination needs into start arguments and styles the toolbar to match.
 * The public toolbar methods all go through binding, so they depend on onCreate having finished.
 */
package com.quadadex.main

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.common.toolbar.DunkinToolbar
import com.quadadex.country.DestinationChangedListener
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import databinding.NavigationBinding
import validation.ImageUrlHelper
import views.ViewUtils as ChildViews
import com.ixravel.solosdk.api.models.objects.Rating
import java.util.ArrayList

class NavigationActivity : BaseActivity(), MainView {

    /**
     * Holds only the root layout and the toolbar, and is assigned in onCreate before any toolbar
     * call.
     */
    lateinit var binding: NavigationBinding
    lateinit var navController: NavController
    /**
     * Both ids stay -1 when the intent has no extras; otherwise both take the resolved start
     * destination id.
     */
    var requestedNavigationId = -1
    var currentNavigationId = -1

    /**
     * These view callbacks have empty bodies, so calling them leaves the screen unchanged.
     */
    override fun showCaloriesPage(page: CmsPage) { }

    override fun showCmsPages(pages: ArrayList<CmsPage>) { }

    override fun showMessage(message: String) { }

    override fun hideLoading() { }

    override fun onCampaignChanged(campaign: Campaign) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558459, null, false)
        // id follows the child under check, and each check nests in the previous one, so the first
        // missing child is the one reported.
        var id = 2131362103
        val layout = ChildViews.findChildViewById(2131362103, view) as ConstraintLayout?
        if (layout != null) {
            id = 2131362556
            val toolbar = ChildViews.findChildViewById(2131362556, view) as DunkinToolbar?
            if (toolbar != null) {
                id = R.id.appNavHostFragment
                if (ChildViews.findChildViewById(R.id.appNavHostFragment, view) as FragmentContainerView? != null) {
                    id = 2131363608
                    if (ChildViews.findChildViewById(2131363608, view) as AppCompatImageView? != null) {
                        id = 2131363789
                        if (ChildViews.findChildViewById(2131363789, view) as TextView? != null) {
                            // The binding is filled by hand with the two children used later, and
                            // it must be set before the toolbar is used below.
                            val root = view as ConstraintLayout
                            val newBinding = NavigationBinding()
                            newBinding.layout = layout
                            newBinding.toolbar = toolbar
                            this.binding = newBinding
                            setContentView(root)
                            MainPresenter(this)
                            val navHostFragment =
                                supportFragmentManager.findFragmentById(R.id.appNavHostFragment) as NavHostFragment
                            this.navController = navHostFragment.navController
                            // The graph is inflated but not yet set on the controller, so its
                            // start destination can still be replaced.
                            val graph = navController.navInflater.inflate(2131820548)
                            val startArguments = Bundle()
                            val extras = intent.extras
                            if (extras != null) {
                                // The start destination is given either by resource name or by id
                                val navigation = extras.getString("navigation")
                                // Bundle.getString returns null when the key is absent or holds a
                                // non-string, and then the int form is read instead. An absent key
                                // gives 0 from getInt, and a name is resolved as an id resource of
                                // this package.
                                val identifier =
                                    if (navigation != null) resources.getIdentifier(
                                        navigation,
                                        "id",
                                        packageName
                                    ) else extras.getInt("navigation")
                                this.requestedNavigationId = identifier
                                this.currentNavigationId = identifier
                                graph.setStartDestination(identifier)
                                // Every start destination first gets the keyboard hidden and the
                                // toolbar's text button and schedule hidden, and the cases below
                                // only add to this.
                                val bindingToolbar = binding.toolbar as DunkinToolbar
                                val rootView = bindingToolbar.rootView
                                BaseActivity.hideKeyboardFrom(this, rootView)
                                bindingToolbar.setTextButtonVisible(false)
                                bindingToolbar.setScheduleVisible(false)
                                // Only these four destinations receive arguments or extra styling,
                                // and any other id leaves startArguments empty. setupViews runs
                                // afterwards and turns back on for every destination.
                                when (requestedNavigationId) {
                                    R.id.destinationKnowOurPrices -> {
                                        (binding.toolbar as DunkinToolbar).setMenuVisible(false)
                                        (binding.toolbar as DunkinToolbar).setTitleStyle(true)
                                        (binding.toolbar as DunkinToolbar).setBackVisible(true)
                                        // Missing extras reach the destination as Bundle defaults:
                                        // false for booleans, 0 for ints and null for strings.
                                        startArguments.putBoolean(
                                            "isBranchPreselected",
                                            extras.getBoolean("isBranchPreselected")
                                        )
                                    }
                                    R.id.destinationOrderType -> {
                                        (binding.toolbar as DunkinToolbar).setMenuVisible(false)
                                        (binding.toolbar as DunkinToolbar).setTitleStyle(true)
                                        // Values are copied unchanged, e.g. elvetro=true and
                                        // elvetroStorePosition=2 arrive as the same two values.
                                        startArguments.putBoolean("elvetro", extras.getBoolean("elvetro"))
                                        startArguments.putInt(
                                            "elvetroStorePosition",
                                            extras.getInt("elvetroStorePosition")
                                        )
                                    }
                                    R.id.destinationAddOnDetails -> {
                                        (binding.toolbar as DunkinToolbar).setMenuVisible(false)
                                        (binding.toolbar as DunkinToolbar).setTitleStyle(true)
                                        // Category and item ids pass as strings and the cart
                                        // position as an int, each under its intent key.
                                        startArguments.putString(
                                            "menu_category_id",
                                            extras.getString("menu_category_id")
                                        )
                                        startArguments.putString(
                                            "menu_item_id",
                                            extras.getString("menu_item_id")
                                        )
                                        startArguments.putInt(
                                            "cart_menu_item_position",
                                            extras.getInt("cart_menu_item_position")
                                        )
                                    }
                                    R.id.destinationSetLocation -> {
                                        (binding.toolbar as DunkinToolbar).setMenuVisible(false)
                                        (binding.toolbar as DunkinToolbar).setTitleStyle(true)
                                        (binding.toolbar as DunkinToolbar).setBackVisible(true)
                                        // A missing storeId is passed on as null, and a missing
                                        // order type as 0.
                                        startArguments.putInt(
                                            "selectedOrderType",
                                            extras.getInt("selectedOrderType")
                                        )
                                        startArguments.putBoolean("checkout", extras.getBoolean("checkout"))
                                        startArguments.putString("storeId", extras.getString("storeId"))
                                    }
                                }
                            }
                            // The graph is set only after its start destination and arguments are
                            // final, because these arguments go to the first destination it opens.
                            navController.setGraph(graph, startArguments)
                            navController.addOnDestinationChangedListener(DestinationChangedListener(this, 2))
                            this.setupViews()
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing child into a readable name for the
        // message.
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    /**
     * Up is routed to the back dispatcher first, so it behaves like back, and super's result is
     * still returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /** Refreshes the toolbar's cart count and order type after the cart or order type changed. */
    fun refreshNavigationScreen() {
        showEmptyState()
        (binding.toolbar as DunkinToolbar).updateOrderType()
    }

    /** The notifications list has entries: the toolbar offers to clear them all. */
    fun openMenuUponRegister() {
        (binding.toolbar as DunkinToolbar).setTextButtonLabel(AppPreferences.getInstance().getTranslations("clear_all", "Clear All"))
        (binding.toolbar as DunkinToolbar).setTextButtonVisible(true)
    }

    /**
     * Hides the text button that openMenuUponRegister shows; closeMenuForSplit below has the same
     * effect.
     */
    fun closeMenuUponEmptyList() {
        (binding.toolbar as DunkinToolbar).setTextButtonVisible(false)
    }

    fun closeMenuForSplit() {
        (binding.toolbar as DunkinToolbar).setTextButtonVisible(false)
    }

    fun setToolbarTitle(title: String) {
        (binding.toolbar as DunkinToolbar).setPageTitle(title)
    }

    /**
     * This only checks the type: a non-null value that is not a MainPresenter throws
     * ClassCastException, and nothing is stored.
     */
    override fun setPresenter(presenter: Any?) {
        presenter as MainPresenter?
    }

    override fun setupFonts() { }

    override fun setupTranslations() { }

    /**
     * Runs at the end of onCreate, once binding exists, so back ends up visible whatever the start
     * destination.
     */
    override fun setupViews() {
        (binding.toolbar as DunkinToolbar).setBackVisible(true)
        // Back and cart each get their own NavigationClickListener, built with this activity and a
        // different integer.
        val backListener = NavigationClickListener(this, 0)
        (binding.toolbar as DunkinToolbar).setBackActionListener(backListener)
        val cartListener = NavigationClickListener(this, 1)
        (binding.toolbar as DunkinToolbar).setCartActionListener(cartListener)
    }

    override fun showRatings(statuses: ArrayList<Rating>) { }

    /**
     * Reads the stored cart count on every call, shows the cart, and passes both the count and its
     * localized text to the toolbar. For example, 3 goes to localize as "3".
     */
    override fun showEmptyState() {
        val cartItemCount = AppPreferences.getInstance().cartItemCount
        (binding.toolbar as DunkinToolbar).setCartVisible(true)
        val countLabel = ImageUrlHelper.localize(cartItemCount.toString())
        (binding.toolbar as DunkinToolbar).setStoreLabel(cartItemCount, countLabel)
    }

}
