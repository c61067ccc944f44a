package app.directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quadadex.R

/** Navigation directions from the home page into the menu. */
object MenuDirections {
    /** The home-to-menu action; it carries no arguments. */
    @JvmStatic
    fun createAction(): NavDirections = ActionOnlyNavDirections(R.id.action_to_menu)
}
