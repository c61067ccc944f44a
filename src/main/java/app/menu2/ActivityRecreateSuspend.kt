/*
 * Waits 300 ms inside a coroutine, then recreates the given activity.
 */
package app.menu2

import com.quadadex.base.BaseActivity
import kotlinx.coroutines.delay

class ActivityRecreateSuspend(private val activity: BaseActivity) {
    suspend fun invoke() {
        delay(300L)
        activity.recreate()
    }
}
