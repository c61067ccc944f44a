/*
 * Applies a chosen track selection on a click. Parameters built from exoPlayer.I1() take the
 * selection's overrides and go to U1, then the selection goes to b.c and b.b.M is dismissed.
 */
package adapters

import C9.N_2
import d2.W_2
import d2.X_2
import k2.E_2

// The media3 track-selection kind (the else branch of MultiActionClickListener.onClick: TrackSelectionView /
// DefaultTrackSelector internals), moved here verbatim. Not built (left-out.txt).
class MultiActionClickListenerLibraryCopies(private val owner: Any?, private val item: Any?, private val callback: Any?, private val extra: Any?) {
    fun onClick() {
        when (0) {
            else -> {
                // Each cast throws if its value is null or of another type.
                val b = owner as g3.m_2

                val player = item as D2.e_2
                // When this check fails, nothing is applied or dismissed.
                if (player.b1(29)) {
                    val exoPlayer = player as E_2

                    val trackParams = t2.h_2(exoPlayer.I1())
                    val selection = extra as g3.l_2
                    val trackOverrides = N_2.z(selection.b)
                    trackParams.e(X_2(callback as W_2, trackOverrides))
                    trackParams.g(selection.a.b.c)
                    exoPlayer.U1(t2.i_2(trackParams))

                    b.c(selection.c)

                    b.b.M.dismiss()
                }
            }
        }
    }
}
