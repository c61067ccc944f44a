/*
 * Renders a navigation entry through RouteEntryHost.show, wrapping the entry and scope in a
 * composable lambda. Unless d_2.d(routeParams) holds, the entry must first be found in routes, and
 * nothing is drawn if it is absent.
 */
package app.compose.route

import B.M_2
import R.Z0_2
import R.a0_2
import androidx.compose.runtime.Composer
import androidx.navigation.m_2
import com.bumptech.glide.d_2

class RouteItemContent(
    stateOwner: a0.h_2,
    val routeParams: a0_2,
    val routes: Z0_2
) : (x.f_2, m_2, Composer, Int) -> Unit {
    val stateOwner: a0.c_2 = stateOwner

    override fun invoke(scope: x.f_2, entry: m_2, composer: Composer, changed: Int) {
        var navBackStackEntry: m_2? = entry
        if (!d_2.d(routeParams)) {
            // Use the last matching entry of the list, or none
            val c2 = routes.value as List<*>
            // Starting the iterator at size walks the list from its end, so the last equal element
            // is the one picked.
            val listIterator = c2.listIterator(c2.size)
            navBackStackEntry = null
            while (listIterator.hasPrevious()) {
                val s = listIterator.previous()
                if (entry == s) {
                    navBackStackEntry = s as m_2
                    break
                }
            }
        }
        // A null here means the entry is not in the list, so the host is skipped for this
        // composition.
        if (navBackStackEntry != null) {
            RouteEntryHost.show(
                navBackStackEntry,
                stateOwner,
                Z.c_2.c(
                    -1263531443,
                    composer,
                    M_2(
                        9,
                        navBackStackEntry,
                        scope
                    )
                ),
                composer,
                384
            )
        }
    }
}
