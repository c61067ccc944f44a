/*
 * Turns an integer kind into one UI action on an activity passed in as Any, so one class can serve
 * as many callbacks. Each branch casts the argument to the activity type it needs, and a
 * mismatched activity fails with a ClassCastException.
 */
package app.auth.otp

import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity

class ActivityActionHandler(private val kind: Int) : (Any) -> Unit {
  /** Callers that also give the action's arity (always 1) pick the same kinds. */
  constructor(arity: Int, kind: Int) : this(kind)

  /**
   * Kinds not listed, such as 29 or a negative value, fall through to showing the loading dialog.
   */
  override fun invoke(p1: Any) { when (kind) {
    0, 1, 2, 12, 19, 20, 21, 22, 23, 24, 25 -> (p1 as BaseActivity).dismissDialogs()
    3 -> (p1 as SignInActivity).onAuthenticationComplete()
    4, 6, 7 -> (p1 as SignInActivity).showLoadingDialog()
    5, 8, 9 -> (p1 as SignInActivity).dismissDialogs()
    // Kind 10 dismisses dialogs before completing authentication.
    10 -> (p1 as SignInActivity).let { it.dismissDialogs(); it.onAuthenticationComplete() }
    11 -> (p1 as SignInActivity).promptForName()
    13, 26 -> (p1 as MainActivity).showEmptyState()
    14 -> (p1 as NavigationActivity).showEmptyState()
    15, 17, 18, 27, 28 -> (p1 as BaseActivity).showLoadingDialog()
    16 -> (p1 as NavigationActivity).binding.toolbar.setBackVisible(false)
    else -> (p1 as BaseActivity).showLoadingDialog()
  } }
}
