/*
 * Runs one of three UI actions, chosen by a type code fixed at construction. Type 0 shows or
 * dismisses the progress dialog on a MenuFragment. Type 2 hands the presenter's visible categories
 * to its view. Any other type shows the soft keyboard for a View. The MenuFragment constructor
 * uses type 0 and the MenuRebuildTask constructor type 2, while the generic constructor takes its
 * type from the int argument and sets the flag to false.
 */
package app.menu.callbacks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.logging.AppLogger
import com.quadadex.menu.MenuPresenter
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.quadadex.menu.MenuRebuildTask
import com.quadadex.menu.view.MenuFragment
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import java.io.IOException
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

class MenuRunnable private constructor(val rawtype:Int,  val tarfget:Any , val isRefreshing:Boolean):Runnable {

    /**
     * Type 2 always passes true as isRefreshing to showCategoryList.
     */
    constructor(target: MenuRebuildTask) : this(2, target, true)

    constructor( enabled: Boolean,target: MenuFragment):this(0,target,enabled)



    constructor(target: Any, i: Int) : this(i, target, false)

    override fun run() {
        val type=rawtype
        val target=tarfget
        val isRefreshing=isRefreshing
        when(type){
            0->{
                target as MenuFragment
                // For type 0 the flag picks the action: true shows the progress dialog, passing
                // false to it, and false dismisses it.
                if(isRefreshing) target.showProgressDialog(false)
                else  target.dismissProgress()
            }
            2->{
                val presenter: MenuPresenter = (target as MenuRebuildTask).presenter
                AppLogger.log("Calling showMenuCategories with " + presenter.visibleCategories.size + " items")
                val categories = presenter.visibleCategories as List<MenuCategory>
                presenter.view.showCategoryList(categories, isRefreshing)
            }
            else-> {
                // shows the soft keyboard for the view
                target as View
                // The insets controller is tried only when the flag is true; with false, the
                // InputMethodManager call below is made directly.
                if (isRefreshing) {
                    var controller: WindowInsetsControllerCompat? = null
                    // Below API 30 the window is found by unwrapping ContextWrapper layers until
                    // an Activity appears. The walk stops at the first Activity even when its
                    // window is null, and then leaves the controller null.
                    if (Build.VERSION.SDK_INT < 30) {
                        var context: Context? = target.context
                        while (context is ContextWrapper) {
                            if (context is Activity) {
                                val window = context.window
                                if (window != null) {
                                    controller = WindowInsetsControllerCompat(window, target)
                                }
                                break
                            }
                            context = context.baseContext
                        }
                    } else {
                        controller = ViewCompat.getWindowInsetsController(target)
                    }
                    // When a controller exists, showing the IME through it takes the place of
                    // showSoftInput.
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; if the service is missing, the call
                // is skipped.
                ContextCompat.getSystemService(target.context, InputMethodManager::class.java)?.showSoftInput(target, 1)
            }

        }

    }



}
