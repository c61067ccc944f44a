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
import com.quadadex.menu.MenuRebuildTask
import com.quadadex.menu.view.MenuFragment
import com.google.android.gms.internal.measurement.g1_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import java.io.IOException
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Dispatches on rawtype: 0 shows or dismisses the fragment's progress dialog, 1 refreshes a stored
 * entry, 2 pushes the menu categories, 3 updates a presenter flag, and any other value shows the
 * soft keyboard. tarfget must match the cast for its type, or run() throws ClassCastException.
 */
class MenuRunnable private constructor(val rawtype:Int,  val tarfget:Any , val isRefreshing:Boolean):Runnable {

    /**
     * Type 2 always passes true as isRefreshing to showMenuCategories.
     */
    constructor(target: MenuRebuildTask) : this(2, target, true)

    constructor( enabled: Boolean,target: MenuFragment):this(0,target,enabled)


    constructor(target: m2.r_2, enabled: Boolean) : this(3, target, enabled)

    /**
     * isRefreshing is always false here, so for types above 3 run() skips the controller path and
     * calls showSoftInput directly.
     */
    constructor(target: Any, i: Int) : this(i, target, false)

    override fun run() {
        val type=rawtype
        val target=tarfget
        val isRefreshing=isRefreshing
        when(type){
            0->{
                target as MenuFragment
                if(isRefreshing) target.showProgressDialog(false)
                else  target.dismissProgress()
            }
            1->{

                target as Ha.e_2
                val forceRefresh = isRefreshing
                val lock = Ha.e_2.m
                // read the stored entry while holding the cross-process lock
                val entry = synchronized(lock) {
                    val app = target.a
                    app.a()
                    val fromNullable: g1_2? = g1_2.h(app.a)
                    try {
                        // t() runs even if s() throws.
                        target.c.s()
                    } finally {
                        if (fromNullable != null) {
                            fromNullable.t()
                        }
                    }
                }
                val registerError = Ia.c_2.REGISTER_ERROR
                var updatedEntry: Ia.a_2
                try {
                    val status = entry.b
                    // Error and unregistered entries always go through g(). Other statuses are
                    // rebuilt only when forced or when d.a(entry) agrees; otherwise nothing is
                    // written or reported.
                    if (status == registerError || status == Ia.c_2.UNREGISTERED) {
                        updatedEntry = target.g(entry)
                    } else {
                        if (forceRefresh || target.d.a(entry)) {
                            updatedEntry = target.b(entry)
                        } else {
                            return
                        }
                    }
                } catch (e: Ha.h_2) {
                    // A failure here is reported through h() and the stored entry stays unchanged.
                    target.h(e)
                    return
                }
                // The lock is released between the read and this write, so g() or b() runs without
                // holding it.
                synchronized(lock) {
                    val app = target.a
                    app.a()
                    val fromNullable2: g1_2? = g1_2.h(app.a)
                    try {
                        target.c.q(updatedEntry)
                    } finally {
                        if (fromNullable2 != null) {
                            fromNullable2.t()
                        }
                    }
                }
                synchronized(target) {
                    if (target.k.size != 0) {
                        if (!TextUtils.equals(entry.a, updatedEntry.a)) {
                            // any registered listener makes this fail
                            for (listener in target.k) {
                                throw NullPointerException()
                            }
                        }
                    }
                }
                val registered = Ia.c_2.REGISTERED
                val newStatus = updatedEntry.b
                // Only a REGISTERED result updates target.j.
                if (newStatus == registered) {
                    val str = updatedEntry.a
                    synchronized(target) { target.j = str }
                }
                // An error result reaches h() as Ha.h_2, and NOT_GENERATED or ATTEMPT_MIGRATION
                // reach it as an IOException. Every other status goes to i().
                val finalStatus = updatedEntry.b
                if (finalStatus == registerError) {
                    target.h(Ha.h_2())
                } else {
                    if (finalStatus == Ia.c_2.NOT_GENERATED || finalStatus == Ia.c_2.ATTEMPT_MIGRATION) {
                        target.h(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    } else {
                        target.i(updatedEntry)
                    }
                }
            }
            2->{
                val presenter: MenuPresenter = (target as MenuRebuildTask).presenter
                AppLogger.log("Calling showMenuCategories with " + presenter.menuCategories.size + " items")
                val categories = presenter.menuCategories
                presenter.view.showMenuCategories(categories, isRefreshing)
            }
            3->{
                target as m2.r_2
                val presenter = target.b.a
                // O.e(23, ...) fires only when E0 actually changes, so repeated runs with the same
                // value send nothing.
                if (presenter.E0 != isRefreshing) {
                    presenter.E0 = isRefreshing
                    val w2 = k2.w_2(1, isRefreshing)
                    presenter.O.e(23, w2)
                }
            }
            else-> {
                // shows the soft keyboard for the view
                target as View
                if (isRefreshing) {
                    var controller: WindowInsetsControllerCompat? = null
                    // Below API 30 the Activity is found by unwrapping ContextWrapper layers. If
                    // none is an Activity, or its window is null, controller stays null and
                    // showSoftInput is used.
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
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(target.context, InputMethodManager::class.java).showSoftInput(target, 1)
            }

        }

    }



}
