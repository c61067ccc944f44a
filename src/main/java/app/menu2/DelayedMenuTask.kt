/*
 * Carries out one deferred step of the menu screen's setup on a MenuFragment2, using the step code
 * passed to the constructor. The fragment or its handler schedules instances of this Runnable, and
 * each run reads and updates the fragment's flags, presenters and view binding.
 * STEP_DELAY_SCROLL_LISTENER schedules a second instance on the main looper, so the scroll
 * listener is attached 250 ms after that step runs. Steps that touch the binding rely on the
 * fragment's view still existing when the task runs.
 */
package app.menu2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.results.FragmentResults
import helpers.ModifierHelper
import app.util.MiscUtils
import com.quadadex.R
import com.bumptech.glide.Glide
import com.quadadex.menu.MenuPresenter as MenuPresenterImpl
import com.quadadex.popup.Popup
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import validation.ImageUrlHelper

/**
 * Runnable that performs one deferred step on [MenuFragment2]; [step] selects
 * which one. Any value without its own constant re-applies the layout mode.
 */
class DelayedMenuTask(
    /** Parent menu fragment. */
    val it: MenuFragment2,
    /** Step selector — one of the STEP_* constants. */
    val step: Int,
) : Runnable {
    override fun run() {
        // The step code picks exactly one branch, and any code not matched below falls through to
        // applyLayoutMode.
        when (step) {
            DelayedMenuTask.STEP_SETUP_VIEWS -> it.setupViews()

            app.menu2.DelayedMenuTask.STEP_INIT_SPLASH -> {
                // The presenter is cast to the concrete MenuPresenter class, so a presenter of any
                // other type throws ClassCastException here and in the later steps that cast it.
                val presenter = it.menuPresenter
                (presenter as MenuPresenterImpl).initViews()
                // A loaded menu is shown straight away, but only when no search is active. An
                // unloaded menu is rebuilt from sorted categories only when no search is active
                // and the language has not changed. If a search is active, neither path runs.
                if (it.menuLoaded && !it.isSearching) {
                    it.applyLayoutMode()
                    it.showMenu()
                } else if (!it.isSearching && !it.languageChanged) {
                    val menuPresenter = it.menuPresenter as MenuPresenterImpl
                    val categories = menuPresenter.sortCategories(menuPresenter.categoryItems)
                    it.showCategories(categories, false)
                    // Cached slides are reused only while the fragment is attached; otherwise the
                    // slider is fetched again.
                    if (it.sliderPresenter.slides.size > 0 && it.isAdded) {
                        it.showSlides(it.sliderPresenter.slides)
                    } else {
                        it.sliderPresenter.fetchSlider()
                    }
                }
                // With a nonzero forceLocation, the preselected-branch flag is cleared if an order
                // store exists or the home screen design is not "default". In every other case the
                // presenter checks the order location.
                if (AppPreferences.getInstance().application.attributes.forceLocation != 0 && (AppPreferences.getInstance().orderStore != null || AppPreferences.getInstance().application.attributes.forceLocation == 0 || AppPreferences.getInstance().application.attributes.homeScreenDesign != "default")) {
                    AppPreferences.getInstance().setPreselectedBranch(false)
                } else {
                    (it.menuPresenter as MenuPresenterImpl).checkOrderLocation()
                }
                val popup: Popup? = AppPreferences.getInstance().popup
                if (popup != null) {
                    val context: Context? = it.context
                    if (context != null) {
                        // The popup image is preloaded into Glide's cache before navigating, and
                        // this is skipped when the fragment has no context.
                        Glide.with(context).load(popup.imageUri).preload()
                    }
                    // Fragment results for this fragment are forwarded to a MenuActionLambda built
                    // with selector 1.
                    FragmentResults.setResultListener(it) { key, result -> MenuActionLambda(it, 1)(key, result) }
                    if (it.isAdded) {
                        val destination = MiscUtils.findNavController(it).currentDestination
                        // Navigation happens only if the popup destination is not already current,
                        // and runCatching swallows any navigation failure.
                        if (destination == null || destination.id != R.id.home_popup_fragment) {
                            runCatching {
                                MiscUtils.findNavController(it).navigate(R.id.home_popup_fragment, null, null)
                            }
                        }
                    }
                }
            }

            // Adds the scroll listener after a short delay on the main thread.
            app.menu2.DelayedMenuTask.STEP_DELAY_SCROLL_LISTENER -> {
                Handler(Looper.getMainLooper()).postDelayed(DelayedMenuTask(it, STEP_ADD_SCROLL_LISTENER), 250L)
            }

            app.menu2.DelayedMenuTask.STEP_HIDE_SHIMMER -> {
                // Hides every shimmer placeholder and the overlay, then shows the tabs and the
                // list. The `!!` throws if the view has been destroyed before the task runs.
                it.binding!!.shimmerB.visibility = TextView.GONE
                it.binding!!.shimmerD.visibility = TextView.GONE
                it.binding!!.shimmerE.visibility = TextView.GONE
                it.binding!!.overlayViewB.visibility = View.GONE
                it.binding!!.shimmerA.visibility = View.GONE
                it.binding!!.shimmerC.visibility = View.GONE
                it.binding!!.tabLayout.visibility = TextView.VISIBLE
                it.binding!!.listB.visibility = View.VISIBLE
                it.binding!!.topDivider.visibility = TextView.GONE
                // After a language change, the slides are shown again here because the
                // STEP_INIT_SPLASH category path skips them in that case.
                if (it.languageChanged && it.isAdded) it.showSlides(it.sliderPresenter.slides)
            }

            app.menu2.DelayedMenuTask.STEP_ADD_SCROLL_LISTENER -> {
                it.binding!!.listB.addOnScrollListener(it.scrollListener)
            }

            app.menu2.DelayedMenuTask.STEP_UPDATE_CART_LABEL -> {
                // The English locale puts the translated label before the price, and other locales
                // put the price first. An empty cart shows a price of 0.0 in place of a computed
                // total.
                if (AppPreferences.getInstance().cartMenuItems.size > 0) {
                    if (LocaleHelper.getInstance().isEnglish())
                        it.binding!!.footerLabel.setText("${AppPreferences.getInstance().getTranslation("total", "TOTAL")} ${ImageUrlHelper.formatPrice((it.menuPresenter as MenuPresenterImpl).calculateCartTotal())}")
                    else
                        it.binding!!.footerLabel.setText(ModifierHelper.concat(ImageUrlHelper.formatPrice((it.menuPresenter as MenuPresenterImpl).calculateCartTotal()).toString(), " ", AppPreferences.getInstance().getTranslation("total", "TOTAL")))
                } else {
                    if (LocaleHelper.getInstance().isEnglish())
                        it.binding!!.footerLabel.setText("${AppPreferences.getInstance().getTranslation("total", "TOTAL")} ${ImageUrlHelper.formatPrice(0.0)}")
                    else
                        it.binding!!.footerLabel.setText(ModifierHelper.concat(ImageUrlHelper.formatPrice(0.0).toString(), " ", AppPreferences.getInstance().getTranslation("total", "TOTAL")))
                }
            }

            // Re-applies the layout and then shows the menu, the same pair the loaded-menu path in
            // STEP_INIT_SPLASH uses.
            app.menu2.DelayedMenuTask.STEP_HANDLE_VIEW_MODE -> { it.applyLayoutMode(); it.showMenu() }

            else -> it.applyLayoutMode()
        }
    }

    /**
     * Codes 0 to 6 each have a branch in run(), and any other value only re-applies the layout
     * mode.
     */
    companion object {
        const val STEP_SETUP_VIEWS: Int = 0
        const val STEP_INIT_SPLASH: Int = 1
        const val STEP_DELAY_SCROLL_LISTENER: Int = 2
        const val STEP_HIDE_SHIMMER: Int = 3
        const val STEP_ADD_SCROLL_LISTENER: Int = 4
        const val STEP_UPDATE_CART_LABEL: Int = 5
        const val STEP_HANDLE_VIEW_MODE: Int = 6
    }
}
