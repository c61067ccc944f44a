/*
 * Routes clicks on menu-screen views to navigation destinations, picking the route by the integer
 * action given at construction. Each branch resolves the fragment's NavController and navigates
 * either by destination id or by a deep-link URI built from MenuPresenter data. Branches 0 and 1
 * also log a view_menu analytics event before navigating.
 */
package app.menu2

import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import com.quadadex.R
import com.quadadex.menu.MenuPresenter
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import analytics.AnalyticsHolder
import android.net.Uri
import app.util.findNavController

class MenuClickListener(private val fragment: NewMenuHomePageFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AnalyticsHolder.tracker?.trackEvent("view_menu")
                findNavController(fragment)
                    .navigate(R.id.rewardsPageFragment)
            }
            1 -> {
                AnalyticsHolder.tracker?.trackEvent("view_menu")
                // With no combos category id, the link targets the first combo item inside
                // firstComboCategoryId; when there are no combo items the click does nothing.
                if ((fragment.menuPresenter as MenuPresenter).combosCategoryId.isNullOrEmpty()) {
                    val categoryAdapter = fragment.menuPresenter as MenuPresenter
                    if (categoryAdapter.comboItems.isNotEmpty()) {
                        (categoryAdapter.comboItems.firstOrNull())?.let {
                            val firstComboCategoryId =
                                (fragment.menuPresenter as MenuPresenter).firstComboCategoryId

                            val firstComboItemId = (it as MenuItem).id

                            findNavController(fragment)
                                .navigate(Uri.parse("android-app://androidx.navigation/nav_menu/$firstComboCategoryId/$firstComboItemId"))

                        }
                    }
                } else {
                    findNavController(fragment)
                        .navigate(Uri.parse("android-app://androidx.navigation/nav_menu/${(fragment.menuPresenter as MenuPresenter).combosCategoryId}"))
                }
            }

            // Navigate to all allergens only if the action's destination is reachable from the current node
            2 -> {
                val navController =
                    findNavController(fragment)
                val args = Bundle()

                navController.let {
                    it.currentDestination?.let { currentDestination ->
                        currentDestination.getAction(R.id.nav_all_allergens)?.let { action ->
                            val currentNode =
                                if (currentDestination is NavGraph)
                                    currentDestination
                                else currentDestination.parent

                            action.destinationId.takeIf { it != 0 && currentNode?.findNode(action.destinationId) != null }
                                ?.let {
                                    navController.navigate(
                                        R.id.nav_all_allergens,
                                        args
                                    )
                                }
                        }
                    }
                }
            }

            3 -> findNavController(fragment).navigate(R.id.checkoutPage)

            else -> {
                findNavController(fragment)
                    .navigate(R.id.locationPage)
            }
        }
    }
}
