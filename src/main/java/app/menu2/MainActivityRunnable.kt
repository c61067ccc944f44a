/*
 * A Runnable whose actionType picks one of three UI actions on the main activity. 0 confirms an
 * item added to the cart with a vibration, closed dialogs and a toast. 1 shows the toolbar's menu
 * and back buttons with the non-title style. Any other value hides the overlay.
 */
package app.menu2

import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadadex.common.toolbar.DunkinToolbar
import com.quadadex.main.MainActivity
import com.quadadex.utils.helper.AppPreferences

class MainActivityRunnable(private val activity: MainActivity, private val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                (activity.getSystemService("vibrator") as Vibrator).vibrate(VibrationEffect.createOneShot(500L, -1))
                activity.dismissDialogs()
                // Duration 0 is Toast.LENGTH_SHORT. The English text is used when no translation
                // is stored.
                Toast.makeText(
                    activity,
                    AppPreferences.getInstance().translateOrDefault("item_added_to_cart", "Item added to cart"),
                    0
                ).show()
            }

            1 -> {
                val instance = MainActivity.instance
                val toolbar = activity.binding.toolbar as DunkinToolbar
                toolbar.setMenuVisible(true)
                toolbar.setTitleStyle(false)
                toolbar.setBackVisible(true)
            }

            else -> {
                val instance = MainActivity.instance
                (activity.binding.overlay as ConstraintLayout).visibility = View.GONE
            }
        }
    }
}
