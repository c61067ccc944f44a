/*
 * Turns each navigation transition into an x.v_2 from three injected mappers plus a float kept per
 * route key in alphaCache, so each transition builds on the value the previous one stored.
 */
package app.compose.route

import R.Z0_2
import R.a0_2
import androidx.navigation.m_2
import com.bumptech.glide.d_2
import app.compose.lambdas.J_2
import app.compose.lambdas.L_2
import app.compose.lambdas.S_2

class RouteAlphaMapper(
    val alphaCache: MutableMap<String, Float>,
    val stateHolder: StateHolder,
    val isSelectedMapper: (x.i_2) -> J_2,
    val routeMapper: (x.i_2) -> L_2,
    val detailMapper: (x.i_2) -> S_2,
    val selectedRoutes: Z0_2,
    val routeParams: a0_2
) : (x.i_2) -> x.v_2 {
    override fun invoke(it: x.i_2): x.v_2 {
        val navBackStackEntry = it as x.n_2
        // An initial entry that is no longer in the list gets no animation
        return if (navBackStackEntry.c() !in selectedRoutes.value as List<*>) {
            x.v_2(J_2.a, L_2.a, 0f, S_2(true, x.d_2.b))
        } else {
            // A missing key is seeded with 0, so the first transition from a route starts at zero.
            var alpha = alphaCache[(navBackStackEntry.c() as m_2).C] ?: run {
                alphaCache[(navBackStackEntry.c() as m_2).C] = 0f
                0f
            }
            // Only a change of key moves the value: it drops by one while stateHolder.isPopping is
            // true or d_2.d(routeParams) holds, and rises by one otherwise, so 2 becomes 1 or 3.
            alpha = if ((navBackStackEntry.e() as m_2).C != (navBackStackEntry.c() as m_2).C) {
                if (stateHolder.isPopping.value as Boolean || d_2.d(routeParams)) {
                    alpha - 1f
                } else {
                    alpha + 1f
                }
            } else {
                alpha
            }

            // The result is stored under the e() key for the next lookup.
            alphaCache[(navBackStackEntry.e() as m_2).C] = alpha
            val animState = isSelectedMapper(navBackStackEntry)
            val animationValue = routeMapper(navBackStackEntry)
            val oldAlpha = detailMapper(navBackStackEntry)

            x.v_2(animState, animationValue, alpha, oldAlpha)
        }
    }
}
