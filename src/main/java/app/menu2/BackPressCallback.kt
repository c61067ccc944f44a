package app.menu2

import androidx.activity.OnBackPressedCallback

/**
 * Back-press guard registered by the sign-up form (kind 2) and its nationality (1) and residence
 * (3) sheets for as long as their owner is started: the press is consumed there, so the activity
 * under them does not go back.
 */
class BackPressCallback(@JvmField val kind: Int, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
