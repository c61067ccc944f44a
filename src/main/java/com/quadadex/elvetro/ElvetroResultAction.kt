/*
 * Finishes the Elvetro car choice for the host activity, with kind telling which activity type the
 * argument is.
 */
package com.quadadex.elvetro

import android.content.Intent
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity

class ElvetroResultAction(private val fragment: ElvetroFragment, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                // The cast throws if kind and the passed activity disagree. ElvetroClickListener
                // pairs kind 0 with MainActivity and kind 1 with NavigationActivity.
                val it = it as MainActivity
                ElvetroFragment.navigateBackWithResult(fragment)
            }

            else -> {
                val it = it as NavigationActivity
                // Started from this destination: hand the result back and close
                if (it.requestedNavigationId == 2131363317) {
                    it.setResult(-1, Intent())
                    it.finish()
                } else {
                    ElvetroFragment.navigateBackWithResult(fragment)
                }
            }
        }
    }

}
