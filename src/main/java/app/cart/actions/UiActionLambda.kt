/*
 * Runs one small UI action on a host object, chosen by an integer type fixed at construction. The
 * host arrives as Any and each branch casts it to the class that type expects, so a host of the
 * wrong class throws ClassCastException. Several types share one effect: dismissing dialogs,
 * showing the loading dialog, setting an uppercased toolbar title, showing an empty state, or
 * redrawing cart and menu lists. The remaining types only check the host's class.
 */
package app.cart.actions

import app.menu2.MenuFragment2
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import helpers.ModifierHelper
import java.util.Locale

class UiActionLambda(private val type: Int) : (Any) -> Unit {
    /** Callers that also give the action's arity (always 1) pick the same types. */
    constructor(arity: Int, type: Int) : this(type)

    /**
     * Example: type 11 with a CartFragment host refreshes its presenter's cart, while the same
     * type with a MainActivity host throws at the cast.
     */
    override fun invoke(host: Any) {
        when (type) {
            0 -> {
                (host as BaseActivity).dismissDialogs()
            }

            1 -> {
                (host as BaseActivity).showLoadingDialog()
            }

            2 -> {
                (host as BaseActivity).showLoadingDialog()
            }

            // Types 3 to 10 come in pairs: the odd type casts to MainActivity, and the next even
            // type does the same on NavigationActivity.
            3 -> {
                host as MainActivity
                // The translated title is uppercased with the device's default locale, so it shows
                // in capitals whatever case the stored text has.
                host.setToolbarTitle(ModifierHelper.getTranslation("choose_car", "CHOOSE CAR", "getTranslations(...)").uppercase(Locale.getDefault()))
                AppPreferences.getInstance().getTranslations("edit_caps", "EDIT")
            }

            4 -> {
                host as NavigationActivity
                host.setToolbarTitle(ModifierHelper.getTranslation("choose_car", "CHOOSE CAR", "getTranslations(...)").uppercase(Locale.getDefault()))
                AppPreferences.getInstance().getTranslations("edit_caps", "EDIT")
            }

            5 -> {
                host as MainActivity
                host.setToolbarTitle(ModifierHelper.getTranslation("edit_cars", "EDIT CARS", "getTranslations(...)").uppercase(Locale.getDefault()))
                AppPreferences.getInstance().getTranslations("done_caps", "DONE").uppercase(Locale.getDefault())
            }

            6 -> {
                host as NavigationActivity
                host.setToolbarTitle(ModifierHelper.getTranslation("edit_cars", "EDIT CARS", "getTranslations(...)").uppercase(Locale.getDefault()))
                AppPreferences.getInstance().getTranslations("done_caps", "DONE").uppercase(Locale.getDefault())
            }

            7 -> {
                (host as MainActivity).showEmptyState()
            }

            8 -> {
                (host as NavigationActivity).showEmptyState()
            }

            9 -> {
                host as MainActivity
            }

            10 -> {
                host as NavigationActivity
            }

            // Types 11 and 14 do the same thing: they reload the cart through the fragment's
            // presenter.
            11 -> {
                val fragment1 = host as CartFragment
                (fragment1.cartPresenter as CartPresenter).refreshCart()
            }

            // The category adapter is cast to MenuCategoryAdapter and fully redrawn with
            // notifyDataSetChanged.
            12 -> {
                (host as MenuFragment2)
                    .categoryAdapter.value.let { it as adapters.MenuCategoryAdapter }
                    .notifyDataSetChanged()
            }

            13 -> {
                val fragment1 = host as NewMenuHomePageFragment

                // Adapters are only notified while the fragment is added. A null adapter is
                // skipped, and any exception is printed and swallowed so the host keeps running.
                if (fragment1.isAdded){
                    try {
                        fragment1.favoritesAdapter?.notifyDataSetChanged()
                        fragment1.comboAdapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            14 -> {
                val fragment = host as CartFragment
                (fragment.cartPresenter as CartPresenter).refreshCart()
            }

            15 -> {
                host as BaseActivity
                host.dismissDialogs()
            }

            16 -> {
                (host as BaseActivity).showLoadingDialog()
            }

            17 -> {
                (host as BaseActivity).showLoadingDialog()
            }

            18 -> {
                (host as BaseActivity).showLoadingDialog()
            }

            19 -> {
                host as BaseActivity
                host.dismissDialogs()
            }

            20 -> {
                (host as BaseActivity).showLoadingDialog()
            }

            21 -> {
                host as MainActivity
            }

            22 -> {
                host as NavigationActivity
            }

            23 -> {
                host as MainActivity
            }

            24 -> {
                host as NavigationActivity
            }

            25 -> {
                host as MainActivity
            }

            26 -> {
                host as NavigationActivity
            }

            27 -> {
                host as MainActivity
            }

            else -> {
                host as NavigationActivity
            }
        }
    }
}
