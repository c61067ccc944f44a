/*
 * Casts the received activity to MainActivity when type is 0, or to NavigationActivity otherwise,
 * and then calls goToHomeWithFlags on the fragment. An activity of the wrong class throws
 * ClassCastException before any navigation happens.
 */
package app.auth.otp

import com.quadadex.auth.views.AuthFragment
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity

class AuthStateLambda : Function1<Any, Unit> {
    val fragment: AuthFragment
    val `type`: Int

    override operator fun invoke(activity: Any) {
        if (`type` == 0) {
            activity as MainActivity
            fragment.goToHomeWithFlags()
            return
        }
        activity as NavigationActivity
        fragment.goToHomeWithFlags()
    }

    constructor(fragment: AuthFragment, id: Int) {
        this.fragment = fragment
        `type` = id
    }
}
