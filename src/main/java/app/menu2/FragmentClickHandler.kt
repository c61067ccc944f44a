/*
 * Click listener for the menu home fragment with behavior fixed by its mode. Mode 0 navigates
 * along a fixed action id from the current destination, passing the arguments of
 * MenuDirections.createAction(). Any other mode re-applies the order type stored in preferences to
 * the fragment.
 */
package app.menu2

import android.view.View
import androidx.navigation.NavGraph
import app.directions.MenuDirections
import app.util.MiscUtils as LoadCallback
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType

class FragmentClickHandler(private val fragment: NewMenuHomePageFragment, private val mode: Int): View.OnClickListener{

    override fun onClick(view: View) {
        when (mode) {
            0->{
                val controller = LoadCallback.findNavController(fragment)
                val directions = MenuDirections.createAction()
                // A null controller or destination, or a destination without the action, makes the
                // click do nothing.
                val currentDestination = controller?.currentDestination
                if (currentDestination != null) {
                    val action = currentDestination.getAction(2131361891)
                    if (action != null) {
                        val destId = action.destinationId
                        // A destination that is itself a graph is searched directly; any other is
                        // looked up in its parent graph.
                        val currentGraph: NavGraph? = if (currentDestination is NavGraph) {
                            currentDestination
                        } else {
                            currentDestination.parent
                        }
                        // only navigate when the action's destination is known to the graph
                        if (destId != 0 && currentGraph != null &&
                            currentGraph.findNode(destId) != null) {
                            controller.navigate(2131361891, directions.arguments, null)
                        }
                    }
                }
            }
            else ->{
                val type: OrderType = AppPreferences.getInstance().getOrderType()
                // The stored type is passed with true as the second argument on every
                // non-zero-mode click.
                fragment.changeOrderType(type, true)
            }
        }
    }
}
