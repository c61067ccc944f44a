/*
 * Shows a two-column grid of menu items passed in as a JSON string through navigation arguments,
 * and acts as the MenuView for a MenuPresenter. onCreate decodes that JSON into popularItems and
 * creates the presenter with this fragment. onCreateView then inflates the layout and builds the
 * binding by hand, and onViewCreated calls the presenter's initViews. setupViews builds the
 * adapter from popularItems, so popularItems, binding and menuPresenter must already be set when
 * it runs. Several callbacks post runnables to the host activity's UI thread and do nothing once
 * the fragment is detached.
 */
package com.quadadex.newmenu.views

import androidx.viewbinding.ViewBindings
import app.analytics.facebook.ProductEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.BaseFragment
import app.menu.callbacks.FragmentArgumentsGetter
import databinding.FragmentPopularNowBinding
import com.quadadex.R
import com.quadadex.main.MainActivity
import com.quadadex.menu.MenuMarker
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.MenuView
import com.quadadex.newmenu.adapter.PopularMenuItemAdapter
import androidx.navigation.NavArgsLazy
import com.quadadex.utils.helper.SessionPrefs
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import itemdetail.ItemDetailHelper
import app.menu2.MainActivityRunnable
import app.menu2.MenuItemListType
import app.menu2.PopularNowFragmentArgs
import app.tasks2.DispatchRunnable
import com.quadadex.utils.helper.LocaleHelper

class PopularNowFragment : BaseFragment(), MenuView {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPopularNowBinding
    var adapter: PopularMenuItemAdapter? = null

    /**
     * Null until onCreate runs, and also null if the argument JSON is null or empty, because Gson
     * returns null in that case; the adapter then receives null items.
     */
    var popularItems: ArrayList<MenuItem>? = null
    /**
     * Built lazily from requireArguments() on first access, so reading it without arguments throws
     * IllegalStateException.
     */
    private val viewModel: PopularNowFragmentArgs by NavArgsLazy(PopularNowFragmentArgs::class) { requireArguments() }

    lateinit var menuPresenter: MenuPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Provides the generic Type for Gson, since a plain class literal would not carry the
        // MenuItem element type of the list.
        val itemType = MenuItemListType().type


        popularItems =
                Gson().fromJson<ArrayList<MenuItem>>(viewModel.menuItems, itemType)

        // Created in onCreate so it exists before onViewCreated calls initViews on it.
        menuPresenter = MenuPresenter(this@PopularNowFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view itself.
        val root: View = inflater.inflate(R.layout.fragment_popular_now, container, false)
        // Looks up the RecyclerView by id. If the view is missing, the code throws with the
        // resource name instead of failing later inside setupViews.
        val recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view) as RecyclerView?
        if (recyclerView == null) {
            val missingId = root.resources.getResourceName(R.id.recycler_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast requires the layout root to be a ConstraintLayout.
        binding=FragmentPopularNowBinding(root as ConstraintLayout,recyclerView)

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so the binding and recycler view already exist for whatever the
        // presenter calls back.
        menuPresenter.initViews()

    }

    override fun setupFonts() {

    }

    override fun setupViews() {
        try {
            // A host that is not a MainActivity throws ClassCastException here, which the catch
            // below prints. A detached fragment gives null, so the grid is not built.
            val activity = activity as MainActivity?

            activity?.let {

                // The presenter is the adapter's menu callback, so item actions in the grid go
                // back through MenuPresenter. Favorites are shown only when a customer session
                // exists.
                adapter = PopularMenuItemAdapter().let {
                    it.items = popularItems
                    it.context = activity
                    it.menuCallback = menuPresenter
                    it.showFavorites = (
                        SessionPrefs.getInstance().hasCustomer()
                    )
                    it
                }
                // Two items per row.
                val menuItemLayoutManager = GridLayoutManager(activity, 2)
                (binding.recyclerView as RecyclerView).setLayoutManager(menuItemLayoutManager)
                (binding.recyclerView as RecyclerView).setAdapter(adapter)
                // Forces a full redraw after the adapter is attached.
                adapter!!.notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun setupTranslations() {

    }

    override fun onMenuDataReady() {

    }

    override fun refreshMenu() {

    }

    override fun onCategoryItemsReady(
        menuCategory: MenuCategory,
        menuItem: MenuItem
    ) {

    }

    override fun showItemNutrition(menuItem: MenuItem) {
    }

    override fun openItemDetail(menuItem: MenuItem) {
        // Throws IllegalStateException if the fragment is not attached to a context.
        val context = requireContext()
        val executors = FirebaseRemoteConfig.getInstance()
        executors.fetchAndActivate().addOnCompleteListener(ProductEvent(executors, menuItem, context))
    }

    override fun setPresenter(presenter: Any?) {

    }

    override fun openItemInCategory(category: MenuCategory?, item: MenuItem?) {
        // Nothing is posted unless both the category and the item are present.
        if (category != null && item != null) {
            activity?.runOnUiThread(DispatchRunnable(
                this,
                category,
                item,
                6
            ))
        }
    }

    override fun showLoading() {

    }

    override fun showEmptyState() {

    }

    override fun hideProgress() {

    }

    override fun showError(error: String) {

    }

    override fun showMessage(message: String) {

    }

    override fun saveMenuJson(address: String) {

    }

    override fun showSearchResults(searchedMenuItems: java.util.ArrayList<MenuItem>) {

    }

    override fun showMenuItems(menuCategories: java.util.ArrayList<MenuItem>) {

    }

    override fun showFilteredCategories(
        favorites: java.util.ArrayList<MenuCategory>,
        currentTab: Boolean
    ) {

    }

    override fun showFavorites(menuItems: java.util.ArrayList<MenuItem>?) {

    }

    override fun showStoreInfo(store: Store) {

    }

    override fun selectCategory(menuCategory: MenuCategory) {

    }

    override fun updateCategoryAt(position: Int, category: MenuCategory?) {

    }

    override fun showFilteredItems(latestOffers: List<MenuItem>) {

    }

    override fun addItemToCart(menuItem: MenuItem) {
    }

    override fun logEvent(
        eventName: String?,
        params: HashMap<String, String>?,
        order_id: String?,
        revenue: Double
    ) {
    }

    /**
     * The menu item is not used. It posts a MainActivityRunnable with 0 to the activity's UI
     * thread, and a failed cast is caught and printed.
     */
    override fun removeItemFromCart(menuItem: MenuItem) {
        try {
            val activity = activity as MainActivity?
            activity?.runOnUiThread(MainActivityRunnable(activity, 0))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun setTotalAmount(totalAmount: Double) {

    }

    override fun setTabSelected(position: Int, setFocus: Boolean) {

    }

    override fun hideSearch() {

    }

    /**
     * Delegates to MainActivity. It does nothing when detached, and a wrong host type is caught.
     */
    override fun setCartExpiry() {
        try {
            (activity as MainActivity?)?.setCartExpiry()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showCategoryList(categories: List<MenuCategory>?, currentTab: Boolean) {

    }

    override fun scrollToCategory(categoryPosition: Int) {

    }

    override fun highlightAllergens(userAllergens: Set<String>?) {

    }


    override fun showItemsPage(selectedTab: Int, itemCount: Int, componentModifierItems: List<MenuItem>) {

    }

    override fun showSkeleton() {

    }

    override fun loadItemImage(menuItem: MenuItem, view: ImageView) {
        removeItemFromCart(menuItem)
    }

    /**
     * Returns null when the fragment is detached; otherwise it resolves the key through
     * LocaleHelper using the activity.
     */
    override fun getLocalizedName(key: String): String? {
        return activity?.let { LocaleHelper.getLocalizedString(it, key) }
    }

    /**
     * Posts the two id strings, not a message and button label, to a DispatchRunnable with 7. It
     * does nothing when detached.
     */
    override fun showAlertDialog2(categoryId: String, menuItemId: String) {
        activity?.runOnUiThread(DispatchRunnable(
            this,
            categoryId,
            menuItemId,
            7
        ))
    }

    override fun showWarning(message: String) {
    }

    override fun navigateTo(screenName: String?) {
    }

    override fun showModifierGroups(
        position: Int,
        componentModifierItems: List<ComponentModifierItem>,
        selectedQuantity: Int,
        odSize: Int
    ) {
    }

    override fun addCustomizedItem(item: MenuItem?, category: MenuCategory?, odSize: Double, quantity: Int) {
        // A null item throws NullPointerException here. The fragment's context, which may be null,
        // is passed on as is.
        ItemDetailHelper.addCustomizedItem(context, item!!, category, odSize, quantity)
    }

}
