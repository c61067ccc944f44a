package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Navigation lookups that a fragment outside a navigation host survives. */
object NavUtils {
    /** The fragment's nav controller, or null when the fragment is not inside a NavHostFragment. */
    @JvmStatic
    fun findNavControllerOrNull(fragment: Fragment): NavController? =
        try {
            NavHostFragment.findNavController(fragment)
        } catch (e: IllegalStateException) {
            null
        }
}
