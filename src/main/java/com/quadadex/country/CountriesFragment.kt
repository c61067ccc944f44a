/*
 * Shows the supported countries as a list and applies the one the user picks. When the view is
 * created, the country list is read from preferences, the current country is resolved, and the
 * adapter is built once with half the screen width. The action button takes the adapter's
 * selection into `country`, asks for confirmation through a dialog when the cart has items, and
 * otherwise calls onYes. onYes stores the country, the keys for the current environment and the
 * concept, starts a session, and asks the presenter to reload. Leaving the screen depends on the
 * host: a CountriesActivity either opens the next screen or finishes with a result, and a
 * MainActivity pops the back stack and posts a reload flag to the parent fragment.
 */
package com.quadadex.country

import androidx.viewbinding.ViewBindings
import app.dispatch5.Dispatcher
import app.di.BaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R
import com.quadadex.language.LanguageActivity
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.model.SupportedCountry
import com.quadadex.util.hmac.HmacHeaderInterceptor
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.material.button.MaterialButton
import api.ApiClient
import app.core.TaskDispatcher
import app.databinding.ButtonListBinding
import api.CacheInterceptor
import navigation.NavigationHelper
import app.results.FragmentResults
import com.bumptech.glide.request.RequestOptions
import views.ViewUtils
import java.util.ArrayList
import java.util.HashMap

class CountriesFragment : BaseFragment(), CountriesContract.View, ConfirmConceptSelectionDialog.OnDialogAction {
    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: ButtonListBinding
    /**
     * Built only on the first setupViews call, and null until then; selectCountry reads its
     * selectedCountry.
     */
    private var countriesAdapter: CountriesAdapterNew? = null
    /**
     * Replaced each time a selection is made with items in the cart; onBack dismisses the current
     * one.
     */
    private var confirmConceptSelectionDialog: ConfirmConceptSelectionDialog? = null

    //Presenter
    private lateinit var countriesPresenter: CountriesContract.Presenter
    /**
     * Resolved in setupViews, overwritten by selectCountry, and written to preferences by onYes.
     */
    private var country: SupportedCountry? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onViewCreated calls start on the lateinit field.
        countriesPresenter = CountriesPresenter(this)

        // Going back goes on with the saved country, just like confirming, instead of cancelling. The
        // callback is tied to this fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaves the screen the same way a confirmed save does, through
                // performSaveCountry.
                saveCountry()
            }
        }

        // Add the callback to the dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the parent adds the returned root.
        val view = inflater.inflate(2131558593, container, false)
        val layout = view as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = 2131362322
        // Each required child is looked up in turn, and `id` is set first so a failure names the
        // first view that is missing.
        val button = ViewBindings.findChildViewById(view, 2131362322) as MaterialButton?
        if (button != null) {
            id = 2131362324
            if (ViewBindings.findChildViewById(view, 2131362324) as RelativeLayout? != null) {
                id = 2131362372
                val recyclerView = ViewBindings.findChildViewById(view, 2131362372) as RecyclerView?
                if (recyclerView != null) {
                    // The relative layout is only checked for presence; the binding keeps the
                    // root, button and list.
                    binding = ButtonListBinding(layout, button, recyclerView)
                    return layout
                }
            }
        }
        // For example, if the button and layout exist but the list does not, `id` holds the list's
        // id, so the message names the list.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter starts first, then views are bound, then the button text is set, which
        // needs the binding.
        countriesPresenter.start()
        setupViews()
        setupTranslations()
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
        // "ar-sa" and "fr" have their own button text; any other tag falls back to English.
        val language = LocaleHelper.getInstance().languageTag
        binding.actionButton.setText(
            when (language) {
                "ar-sa" -> R.string.countries_button_ar
                "fr" ->          R.string.countries_button_fr
                else ->          R.string.countries_button_en
            }
        )
    }

    override fun setupViews() {

        // A close button is installed only when a CountriesActivity was opened from the menu.
        activity?.let {
            (it as? CountriesActivity)?.let { activity ->
                if (activity.fromMenu) {
                    activity.setCloseButton(View.OnClickListener { close() })
                }
            }

            (it as? MainActivity)?.let { activity ->
                View.OnClickListener { close() }
            }
        }
        // Stays empty without an activity, so no images are requested and no country is matched.
        var countries: MutableList<SupportedCountry> = ArrayList()
        activity?.let {
            countries = AppPreferences.getSupportedCountries(it)
        }

        if (!countries.isEmpty()) {
            // Image URLs come back later through updateCountryImages.
            countriesPresenter.getCountryImages(countries)
        }

        country = AppPreferences.getInstance().country
        if (country == null) {
            // The loop does not break, so if several countries share the key, each match is saved
            // and the last one stays.
            for (i in countries.indices) {
                val countryKey = countries[i].applicationKey
                if (AppPreferences.getInstance().application.attributes.key.equals(
                        countryKey,
                        ignoreCase = true
                    )
                ) {
                    country = countries[i]
                    AppPreferences.getInstance().saveCountry(country)
                }
            }
        }

        val imageWidth: Int
        var metrics: DisplayMetrics? = null
        // The adapter is built only once; later setupViews calls keep the existing adapter and its
        // list, and give it to the list view (a new one when the view is created again).
        if (countriesAdapter == null) {
            //because fragment can actually exist without being attached to an activity
            val activity = activity
            if (activity != null) {
                metrics = DisplayMetrics()
                try {
                    activity.windowManager.defaultDisplay.getMetrics(metrics)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // For example, a 1080-pixel-wide screen gives 540-pixel images; with no activity
                // the width is 0.
                imageWidth = metrics!!.widthPixels / 2
            } else {
                imageWidth = 0
            }
            countriesAdapter = CountriesAdapterNew(imageWidth, countries, country)
        }
        // Set on every call, because a recreated view has a new list that still needs the kept
        // adapter.
        binding.itemList.setAdapter(countriesAdapter)
        binding.actionButton.setOnClickListener { v -> selectCountry(this, v) }
    }

    override fun setPresenter(presenter: Any?) {
    }

    /**
     * Restarts the app through LocaleHelper, then leaves the screen as a save.
     */
    override fun proceedRestart() {
        activity?.let { LocaleHelper.getInstance().restartApp(it) }
        saveCountry()
    }

    override fun updateCountryImages(countryImages: HashMap<String?, String?>?) {
        // Ignored until the adapter exists.
        countriesAdapter?.updateCountryImages(countryImages)
    }

    override fun logEvent(
        eventName: String,
        eventAttributes: HashMap<*, *>?,
        eventMetricName: String?,
        eventMetricValue: Double
    ) {
    }

    override fun preloadImage(imageUrl: String, requestOptions: RequestOptions) {
    }

    /**
     * Called directly when the cart is empty, or from the confirmation dialog.
     */
    override fun onYes() {
        activity?.let {
            (it as? BaseActivity)?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Shown only if the host is a BaseActivity that is not finishing or destroyed.
                    activity.showLoadingDialog()
                }
            }
        }
        // The previous country goes to the presenter before saveCountry replaces it.
        countriesPresenter.setOldCountry(AppPreferences.getInstance().country)
        // The cart is emptied before the new country is saved, so no items carry over.
        AppPreferences.getInstance().clearCart()
        AppPreferences.getInstance().saveCountry(country)
        // Production uses applicationKey; otherwise preprod is checked first, then staging, and
        // develop is the fallback. A null country gives a null key.
        val applicationKey =
            if (!AppUtils.isProduction()) {
                if (AppUtils.isPreprodApi()) {
                    country?.applicationKeyPreprod
                } else if (AppUtils.isStaging()) {
                    country?.applicationKeyStaging
                } else {
                    country?.applicationKeyDevelop
                }
            } else {
                country?.applicationKey
            }
        AppPreferences.getInstance().saveApplicationKey(applicationKey)
        val conceptKey = country?.applicationConcept
        AppPreferences.getInstance().saveConceptKey(conceptKey)
        // Runs after the keys are saved, since it reads the application key back from preferences.
        initSoloApi()
        Dispatcher.getInstance()?.setLanguage(LocaleHelper.getInstance().language)
        countriesPresenter.getApplication()
        countriesPresenter.updatePushNotifications()
    }

    private fun initSoloApi() {
        activity?.let {
            // Does nothing without an activity, and then no interceptors are added either.
            TaskDispatcher.launchSession(
                it,
                "https://api.ordering.example/",
                AppPreferences.getInstance().prefs.getString("Application_Key", "YOUR_APPLICATION_KEY")
            )
            val cacheInterceptor = CacheInterceptor(0)
            ApiClient.instance.interceptors.add(cacheInterceptor)
            ApiClient.instance.interceptors.add(HmacHeaderInterceptor())
        }
    }

    /**
     * Cancels: it finishes with RESULT_CANCELED or posts reload false, unlike performSaveCountry,
     * which uses RESULT_OK and true.
     */
    private fun close() {
        activity?.let {
            (it as? CountriesActivity)?.let { activity ->
                if (!activity.fromMenu) {
                    // When not opened from the menu, cancelling still moves on to the next screen.
                    showMain(activity)
                } else {
                    activity.setResult(Activity.RESULT_CANCELED, Intent())
                    activity.finish()
                }
            }

            (it as? MainActivity)?.let { activity ->
                activity.runOnUiThread {
                    NavigationHelper.findNavController(this@CountriesFragment).popBackStack()
                    //set result to fragment
                    parentFragment?.let {
                        // The parent fragment receives reload false, so it need not refresh.
                        fragmentResult ->
                        FragmentResults.setFragmentResult(
                            fragmentResult,
                            ViewUtils.bundleOf(
                                Pair(
                                    ARGS_KEY_FRAGMENT_RELOAD,
                                    false
                                )
                            )
                        )
                    }

                }
            }
        }
    }

    private fun showMain(activity: Activity) {
        var cls: Intent = Intent(activity, MainActivity::class.java)
        // Only an explicit false sends the user to choose a language (then onboarding), with
        // forceLocation alone; null counts as selected.
        if (AppPreferences.getInstance().isLanguageSelected == false) {
            // forceLocation is copied from this activity's intent and defaults to false.
            cls = Intent(activity, LanguageActivity::class.java).putExtra("forceLocation", activity.intent.getBooleanExtra("forceLocation", false))
        } else {
            cls.putExtra("home", true)
            val extras = activity.intent.extras
            cls.putExtra("forceLocation", extras?.getBoolean("forceLocation", false))
            // Tells the main screen to reload after the country change.
            cls.putExtra(ARGS_KEY_FRAGMENT_RELOAD, true)
        }
        startActivity(cls)
        // Finished after starting the next screen, so back does not return here.
        activity.finish()
    }

    private fun saveCountry() {
        // Nothing happens if the fragment is detached.
        activity?.runOnUiThread { performSaveCountry(this@CountriesFragment) }
    }

    override fun setCartExpiry() {
    }

    override fun onBack() {
        // Only dismisses the dialog; the selection stays unsaved.
        confirmConceptSelectionDialog?.dismiss()
    }

    companion object {
        const val ARGS_KEY_FRAGMENT_RESULT = "fragmentResult"
        /**
         * Used both as the intent extra in showMain and as the key of the parent's fragment
         * result.
         */
        const val ARGS_KEY_FRAGMENT_RELOAD = "reload"
        @JvmStatic
        fun performSaveCountry(fragment: CountriesFragment) {
            // A static helper that takes the fragment so it can reach the fragment's private
            // members.
            fragment.activity?.let {
                (it as? CountriesActivity)?.let { activity ->
                    if (!activity.fromMenu) {
                        // When not opened from the menu, confirming opens the language or main
                        // screen, just as cancelling does.
                        fragment.showMain(activity)
                    } else {
                        activity.setResult(Activity.RESULT_OK, Intent())
                        activity.finish()
                    }
                }
            }

            // Checked separately; a MainActivity host pops this destination and asks the parent to
            // reload.
            fragment.activity?.let {
                (it as? MainActivity)?.let { activity ->
                    NavigationHelper.findNavController(fragment).popBackStack()
                    //set result to fragment
                    fragment.parentFragment?.let {
                            fragmentResult ->

                        FragmentResults.setFragmentResult(
                            fragmentResult,
                            ViewUtils.bundleOf(
                                Pair(
                                    ARGS_KEY_FRAGMENT_RELOAD,
                                    true
                                )
                            )
                        )
                    }

                }
            }
        }

        @JvmStatic
        fun selectCountry(fragment: CountriesFragment, view: View) {
            // The selection is saved by onYes, after any cart confirmation.
            fragment.country = fragment.countriesAdapter!!.selectedCountry
            // With items in the cart, any open dialog is dismissed before a new one is shown, so
            // only one dialog is visible.
            if (AppPreferences.getInstance().cartItemCount != 0) {
                fragment.confirmConceptSelectionDialog?.dismiss()
                fragment.confirmConceptSelectionDialog = ConfirmConceptSelectionDialog.newInstance()
                fragment.confirmConceptSelectionDialog?.show(fragment.childFragmentManager, "ConfirmConceptSelectionDialog")
            } else {
                // With an empty cart, the selection is applied at once.
                fragment.onYes()
            }
        }
    }
}
