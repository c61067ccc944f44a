package com.quadadex.auth.views

import android.app.Activity
import android.content.Intent
import com.quadadex.base.BaseActivity

/**
 * A screen that hosts the sign-in steps for a caller waiting on its result; the steps end it
 * through finishTheAuthState, which reports RESULT_OK.
 */
class AuthActivity : BaseActivity() {
    fun finishTheAuthState() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
