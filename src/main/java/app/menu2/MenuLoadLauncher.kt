/*
 * Decides, on the main dispatcher, what the menu home loads or redraws. It first consumes any
 * pending deep link and then takes one of three paths. A first load starts menu loading. A later
 * load that neither just loaded nor changed order type redraws from the presenter's caches or
 * refreshes the menu. Otherwise it refreshes the cart and clears both flags. Afterwards it may
 * check the order location, and when a popup is stored it routes its answer back through a mode-0
 * BundleResultListener.
 */
package app.menu2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import api.ApiClient
import flags.AppFlags
import helpers.ModifierHelper
import navigation.NavigationHelper
import androidx.navigation.fragment.NavHostFragment
import app.results.FragmentResults
import app.util.MiscUtils
import com.quadadex.R
import com.quadadex.main.MainActivity
import com.quadadex.menu.MenuPresenter
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun NewMenuHomePageFragment.menuLoadLauncher() {
    // Main dispatcher keeps the view and navigation calls below on the main thread whatever thread
    // the caller resumes on.
    withContext(Dispatchers.Main) {
        // A pushed link (DeepLinkOpener) opens its target once, on any menu load (a signed-in resume has
        // already ended the initial one), as the menu's refresh applies it (DispatchRunnable kind 2):
        // "categories" the menu on that category, "items" that item's screen.
        val linkType = AppFlags.deepLinkType
        if (linkType.contains("categories")) NavigationHelper.navigateTo(NavHostFragment.findNavController(this@menuLoadLauncher), "nav_menu/${AppFlags.deepLinkId}")
        else if (linkType.contains("items")) showAlertDialog2("", AppFlags.deepLinkId)
        // Both fields are cleared only after a link was handled, so any other deepLinkType value
        // stays in place.
        if (linkType.contains("categories") || linkType.contains("items")) { AppFlags.deepLinkType = ""; AppFlags.deepLinkId = "" }
        (menuPresenter as MenuPresenter).initViews()
        if (initialMenuLoad) {
            startMenuLoading()
        } else if (!menuLoaded && !orderTypeChanged) {
            (menuPresenter as MenuPresenter).ingredients
            // An empty favorite-items cache shows no search results here.
            if ((menuPresenter as MenuPresenter).favoriteItems.isNotEmpty()) {
                showSearchResults((menuPresenter as MenuPresenter).favoriteItems as ArrayList<MenuItem>)
            }
            val isOrderTypeEnabled: Boolean = AppPreferences.getInstance().hasOrderTypeMenus()
            var isMainActivity = false
            val currentActivity = activity
            if (currentActivity != null) {
                val onMainActivity: (MainActivity) -> Unit = { isMainActivity = true }
                (currentActivity as? MainActivity)?.let(onMainActivity)
            }
            if (AppFlags.menuSection.isNotEmpty() && AppFlags.menuSection != "categories") {
                AppFlags.menuSection == "items"
            }

            val sharedPref = AppPreferences.getInstance()
            // reload if flag is true
            val reload = sharedPref.hasOrderTypeMenus() && sharedPref.prefs
                .getBoolean("reload_different_menu", false)
            if (isOrderTypeEnabled && reload) {
                !menuLoaded && !orderTypeChanged
                (menuPresenter as MenuPresenter).refreshMenuData(false)
                ModifierHelper.putBoolean(AppPreferences.getInstance().prefs, "reload_different_menu", false)
            }
            else{
                // Load Categories
                if((menuPresenter as MenuPresenter).filteredCategories.isNotEmpty())
                {
                    showCategoryList((menuPresenter as MenuPresenter).filteredCategories as List<MenuCategory>, false)
                }else{
                    loadMenu()
                }

                // When both caches are empty, loadMenu is called twice in one pass.
                if ((menuPresenter as MenuPresenter).comboItems.isNotEmpty()){
                    showFavorites((menuPresenter as MenuPresenter).comboItems as ArrayList<MenuItem>)
                }else{
                    loadMenu()
                }
            }
            // Cached mid sliders are set in a coroutine, delayed 300 ms after an order-type
            // change; with none cached, a fetch is posted to the API worker.
            if (sliderPresenter.midSliders.size > 0) {
                lifecycleScope.launch {
                    if (orderTypeChanged) {
                        delay(300)
                    }
                    setSlides(sliderPresenter.midSliders)
                }
            } else {
                ApiClient.getWorker()
                    .post { sliderPresenter.fetchMidSliders() }
            }
        }
        else {
            // The cart is refreshed only after an order-type change; resetting both flags sends
            // the next call down the cache path.
            if (orderTypeChanged) {
                lifecycleScope.launch {
                    (menuPresenter as MenuPresenter).refreshCart()
                }
            }
            menuLoaded = false
            orderTypeChanged = false
        }

        // The check runs when forceLocation is 0, or when it is non-zero and no order store is
        // set; a set store with non-zero forceLocation clears the preselected-branch flag instead.
        if ((AppPreferences.getInstance().getOrderStore() == null) && (AppPreferences
                .getInstance()
                .getApplication().getAttributes().getForceLocation() != 0 )
                ||(AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() == 0)
        ) {
            lifecycleScope.launch {
                (menuPresenter as MenuPresenter).checkOrderLocation()
            }
        }else
        {
            AppPreferences.getInstance().setPreselectedBranch(false)
        }

        if (AppPreferences.getInstance().getPopup() != null){
            // The listener is registered before navigating so the result from the bundle results
            // screen reaches this fragment.
            FragmentResults.setResultListener(this@menuLoadLauncher,
                BundleResultListener(
                    this@menuLoadLauncher,
                    0
                ))
            val controller = MiscUtils.findNavController(this@menuLoadLauncher)
            val data = Bundle()
            val currentDestination = controller?.currentDestination
            if (currentDestination != null) {
                val globalAction = currentDestination.getAction(R.id.menu_to_bundle_results)
                if (globalAction != null) {
                    var destId = globalAction.destinationId
                    val isNavigationAction = currentDestination is NavGraph
                    // As in FragmentClickHandler, a graph destination is searched directly and any
                    // other through its parent.
                    val currentGraph: NavGraph? = if (isNavigationAction) {
                        currentDestination as NavGraph
                    } else {
                        currentDestination.parent
                    }

                    // only navigate when the action's destination is known to the graph
                    val isDestinationReachable: Boolean = destId != 0 && currentGraph != null &&
                            currentGraph.findNode(destId) != null
                    if (isDestinationReachable) {
                        controller.navigate(R.id.menu_to_bundle_results, data, null /* no navOptions */)
                    }
                }
            }

        }
    }
}
