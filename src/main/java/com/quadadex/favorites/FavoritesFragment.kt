/*
 * Shows the customer's favorites with a search field, builds its view binding by hand, and lets a
 * MenuHomeFragment presenter drive the screen back through the FavoritesView callbacks. The order
 * matters: onCreate builds the presenter, onCreateView sets binding, and onViewCreated runs view
 * setup before fetching favorites with a callback built from the presenter and the database.
 * setupViews creates the adapter, which refreshFavorites and showFavorites dereference with !!.
 * The presenter's isSearching flag is shared: showFavorites sets it, while refreshFavorites and
 * the search watcher clear it.
 */
package com.quadadex.favorites

import app.listeners.ActivityActionLambda as ActivityAction
import adapters.FavoritesAdapter
import flags.AppFlags as AnalyticsEvents
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import butterknife.OnClick
import app.tasks.MultiTask as ResultCallback
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.database.AppDatabase
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.tubb.smrv.SwipeMenuRecyclerView
import databinding.FragmentFavoritesBinding
import java.util.ArrayList
import java.util.HashMap
import app.di.BaseFragment
import nav.NavUtils
import prefs.PrefsHelper
import session.SessionManager
import views.ViewUtils

class FavoritesFragment : BaseFragment(), FavoritesView {


    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFavoritesBinding
    /**
     * Built in onCreate and replaceable through setPresenter; the search watcher reads its
     * favorites list and search flag.
     */
    lateinit var favoritesPresenter: MenuHomeFragment
    /**
     * Stays null until setupViews runs, so a list callback arriving earlier would throw at its !!.
     */
    private var adapter: FavoritesAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls rely on binding, which onCreateView has already set, and must finish before
        // the fetch below so that the adapter exists when results arrive.
        favoritesPresenter.view.setupViews()
        favoritesPresenter.view.setupFonts()
        favoritesPresenter.view.setupTranslations()
        val logEvent = HashMap<String, String>()
        // The screen-view event carries only the customer ID, with an empty time and a start time
        // of zero.
        logEvent["User ID"] = SessionPrefs.getInstance().customer.id
        logEvent("MyFavoritesView", logEvent, "", 0.0)
        // The overlay and shimmer stay visible until refreshFavorites hides them.
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.VISIBLE
        val db = AppDatabase.getInstance()
        ApiClient.getInstance().fetchFavorites(
            SessionManager.getUserId(),
            java.lang.String.valueOf(1),
            ResultCallback(
                favoritesPresenter,
                1,
                db,
                14
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_favorites, container, false)
        // Every child is required; the first one missing aborts with its resource name
        fun find(id: Int): View = ViewUtils.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val loadingOverlay = find(R.id.status_bar_darkener_favorites)
        // The return arrow and clear button are looked up only so that their absence fails early;
        // the binding does not keep them.
        find(R.id.activity_return_arrow) as ImageView
        val noFavoritesText = find(R.id.favorites_fragment_error_text) as AppCompatTextView
        val goToMenuButton = find(R.id.go_to_menu) as MaterialButton
        // The inflated root itself must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val shimmerLayout = find(R.id.shimmer_favorites) as ShimmerFrameLayout
        val favoritesRecyclerView = find(R.id.favorites_recycler) as SwipeMenuRecyclerView
        val searchField = find(R.id.search_favorite) as EditText
        val searchCard = find(R.id.no_favorites_cv) as MaterialCardView
        val emptyLL = find(R.id.empty_ll) as LinearLayout
        val emptySubText = find(R.id.empty_name) as AppCompatTextView
        val noResultsText = find(R.id.empty_subtitle) as AppCompatTextView
        find(R.id.search_menu_clear) as AppCompatImageButton
        // The arguments are positional, so their order must match the binding's constructor;
        // emptyLL becomes binding.emptyLayout.
        binding = FragmentFavoritesBinding(
            root,
            loadingOverlay,
            noFavoritesText,
            goToMenuButton,
            shimmerLayout,
            favoritesRecyclerView,
            searchField,
            searchCard,
            emptyLL,
            emptySubText,
            noResultsText
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds a default presenter around this fragment; setPresenter may replace it later.
        favoritesPresenter = MenuHomeFragment(this)
    }

    override fun setPresenter(presenter: Any) {
        // Any object that is not a MenuHomeFragment makes this cast throw ClassCastException.
        favoritesPresenter = presenter as MenuHomeFragment
    }

    override fun showLoadingDialog() {
        activity?.let {
            (it as BaseActivity).showLoadingDialog()
        }
    }

    override fun showAlert(error: String) {
        // Posting to the UI thread lets the presenter report errors from background callbacks;
        // nothing is shown while the fragment is detached.
        activity?.let {
            (it as BaseActivity).runOnUiThread {
                it.showAlertDialog("", error)
            }
        }
    }

    /**
     * Shows search results. Zero matches shows the no-results text and hides the list, leaving the
     * adapter and the flag untouched. Any match sets isSearching and redraws the list.
     */
    override fun showFavorites(favorites: ArrayList<*>) {
        if (favorites.size == 0) {
            binding.noResultsText.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.favoritesRecycler.visibility = View.GONE
        } else {
            favoritesPresenter.isSearching = true
            adapter!!.notifyDataSetChanged()
            binding.emptyLayout.visibility = View.GONE
            binding.favoritesRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the full list and leaves search mode. With three favorites, the list and the search
     * card are shown. With none, the search card is hidden as well, so search is offered only when
     * favorites exist.
     */
    override fun refreshFavorites(favorites: ArrayList<*>) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        favoritesPresenter.isSearching = false
        binding.loadingOverlay.visibility = View.GONE
        binding.shimmerLayout.visibility = View.GONE
        adapter!!.notifyDataSetChanged()
        if (favorites.size > 0) {
            binding.emptyLayout.visibility = View.GONE
            binding.favoritesRecycler.visibility = View.VISIBLE
            binding.searchCard.visibility = View.VISIBLE
        } else {
            binding.searchCard.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.favoritesRecycler.visibility = View.GONE
        }
    }

    /**
     * Calls showMessage on the UI thread, so it can be used from a background callback; it does
     * nothing while the fragment is detached.
     */
    override fun showMessage(message: String) {
        activity?.let {
            (activity as BaseActivity).runOnUiThread {
                (it as BaseActivity).showMessage(
                    message
                )
            }
        }
    }

    override fun hideLoadingDialog() {
        activity?.let {
            // It hides no dialog: it only logs add_to_cart_event with the shared parameters when
            // they are set and the fragment is attached. Both returns leave the whole method.
            if (AnalyticsEvents.addToCartParams == null) {
                return
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            firebaseAnalytics.logEvent(
                "add_to_cart_event",
                AnalyticsEvents.addToCartParams
            )
            return
        }
    }

    override fun logEvent(
        event: String?,
        commonAttrs: HashMap<String, String>?,
        time: String?,
        startTime: Double
    ) {
        // Forwards the event to the host activity's metric logger; it does nothing while the
        // fragment is detached.
        activity?.let {
            (it as BaseActivity).logEventAttributesMetric(event, commonAttrs, time, startTime)
        }
    }

    override fun getTranslation(key: String): String? {
        activity?.let {
            // Reads the stored string for the key through the host context, and yields null when
            // the fragment is detached.
            return PrefsHelper.getString(
                it,
                key
            )
        }
        return null
    }

    override fun showItemDetail(
        item: MenuItem?,
        view: ImageView
    ) {
        // The item and view arguments are not used: it closes dialogs and posts AddToCartRunnable
        // to the UI thread.
        activity?.let {
            val base = it as BaseActivity
            base.dismissDialogs()
            base.runOnUiThread(AddToCartRunnable(this, base))
        }
    }

    override fun openMenuItem(categoryId: String, menuItemId: String) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        // Each missing piece (controller, current destination, or a menu_graph action) ends the
        // method without navigating.
        val navController = NavUtils.findNavControllerOrNull(this)
        if (navController != null) {
            val destination = navController.currentDestination
            if (destination != null) {
                val action = destination.getAction(R.id.menu_graph)
                if (action != null) {
                    // Navigate only when the action's target can be resolved in the graph
                    val navGraph: NavGraph? = if (destination is NavGraph) {
                        destination
                    } else {
                        destination.parent
                    }
                    val destinationId = action.destinationId
                    // A destinationId of 0 marks an action with no target, so such an action is
                    // skipped like one whose target is not in the graph.
                    if (destinationId != 0 && navGraph != null && navGraph.findNode(destinationId) != null) {
                        val args = Bundle()
                        args.putString("menu_category_id", categoryId)
                        args.putString("menu_item_id", menuItemId)
                        // The remaining arguments are fixed: the position is -1 and all three
                        // flags are false.
                        args.putInt("cart_menu_item_position", -1)
                        args.putBoolean("is_promo", false)
                        args.putBoolean("is_edit", false)
                        args.putBoolean("from_upsell", false)
                        navController.navigate(R.id.menu_graph, args, null)
                    }
                }
            }
        }
    }


    /**
     * No fonts are set here, so setupFonts has no effect.
     */
    override fun setupFonts() {

    }

    override fun setupViews() {
        // Run the screen's setup action on whichever host activity is present
        activity?.let {
            val mainActivity = it as? MainActivity
            val action = ActivityAction(1, 9)
            if (mainActivity != null) {
                action.invoke(mainActivity)
            }
        }
        activity?.let {
            val navigationActivity = it as? NavigationActivity
            val action = ActivityAction(1, 10)
            if (navigationActivity != null) {
                action.invoke(navigationActivity)
            }
        }
        // Both list callbacks need the adapter, so it must be created before any list callback
        // arrives.
        adapter = FavoritesAdapter(favoritesPresenter)
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        binding.favoritesRecycler.layoutManager =
            LinearLayoutManager(
                context,
                1,
                false
            )
        binding.favoritesRecycler.adapter = adapter
        // Each edit in the field is handed to FavoritesSearchWatcher, which either searches or
        // restores the full list.
        binding.searchField.addTextChangedListener(
            FavoritesSearchWatcher(
                this
            )
        )
        // Hides the keyboard on Done and returns true for every action, so the editor never
        // handles any action itself.
        binding.searchField.setOnEditorActionListener  { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    activity!!.currentFocus!!.windowToken,
                    0
                )
            }
            return@setOnEditorActionListener true
        }
        // Uses the same target check as openMenuItem but sends empty category and item IDs.
        // Dialogs are dismissed whether or not navigation happens.
        binding.goToMenuButton.setOnClickListener  {
            val navController = NavUtils.findNavControllerOrNull(this)
            val destination = navController?.currentDestination
            val visit = destination?.getAction(R.id.menu_graph)
            if (navController != null && destination != null && visit != null) {
                val navGraph: NavGraph? = if (destination is NavGraph) {
                    destination
                } else {
                    destination.parent
                }
                val destinationId = visit.destinationId
                // This negated test is equivalent to the positive check in openMenuItem.
                if (!(destinationId == 0 || navGraph == null || navGraph.findNode(
                        destinationId
                    ) == null)
                ) {
                    val args = Bundle()
                    args.putString("menu_category_id", "")
                    args.putString("menu_item_id", "")
                    args.putInt("cart_menu_item_position", -1)
                    args.putBoolean("is_promo", false)
                    args.putBoolean("is_edit", false)
                    args.putBoolean("from_upsell", false)
                    navController.navigate(R.id.menu_graph, args, null)
                }
            }
            (activity as? BaseActivity)?.dismissDialogs()
        }
    }

    override fun setupTranslations() {
        binding.noFavoritesText.text = AppPreferences.getInstance().translate("no_favorites_available")
        // Unlike translate, getTranslation takes an English default to show when no translation is
        // stored.
        binding.searchField.hint = AppPreferences.getInstance().getTranslation("search_through_your_favorites", "Search through your favorites")
        binding.emptySubText.text = AppPreferences.getInstance().getTranslation("empty_sub_favorite", "Sorry, we were unable to find something that matches your search.")
        binding.goToMenuButton.text = AppPreferences.getInstance().translate("go_to_menu")
    }

    /**
     * The click handler is empty, so a click on the blocker view does nothing.
     */
    @OnClick(R.id.favorites_fragment_blocker)
    fun blocker() {
    }

    /**
     * Cart expiry is not handled on this screen.
     */
    override fun setCartExpiry() {

    }
}
