package app.menu2

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapters.MenuCategoryAdapter
import adapters.SliderPagerAdapter
import app.core.ServiceHub
import app.databinding.DetailScreenBinding
import app.dispatch4.DispatchLambda
import app.menu.callbacks.MenuScrollListener
import app.tasks2.DispatchRunnable
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.Slide
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.menu.MenuMarker
import com.quadadex.menu.widgets.CenteringTabLayout
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator

/**
 * The menu tab with a category tab strip over one list of category sections, a search field that
 * opens over the app bar, and the cart total in a footer bar. The list, tabs and search are driven
 * from outside through the members below (DispatchRunnable kind 2 fills the tabs, DelayedMenuTask
 * runs the deferred steps, MenuScrollListener/MenuTabSelectionListener keep list and tabs in step).
 */
class MenuFragment2 : Fragment() {

    lateinit var binding: DetailScreenBinding
    lateinit var menuPresenter: MenuMarker
    lateinit var sliderPresenter: ServiceHub

    /** The tab cards, index = tab position = category position in the list. */
    val tabViews = ArrayList<CardView>()
    val menuCategoryList = ArrayList<MenuCategory>()
    val categoryAdapter = lazy { DispatchLambda(this, 2)() }
    internal val scrollListener = MenuScrollListener(this, 1)

    /** True while the list is being scrolled; tab clicks are ignored meanwhile. */
    var isInitialized = false
    var currentTabPosition = 0
    var pendingTabIndex = -1
    var lastCategoryPosition = -1
    var selectedPosition = 0
    var pendingSearch = ""
    var searchQuery = ""
    var pendingSearchQuery = ""
    var currentLanguage: String? = null
    var languageChanged = false
    var isLoaded = false
    var isSearching = false
    var isPending = false
    var menuLoaded = false
    var cartUpdated = false
    var useDefaultAnimation = true
    var cartListener: MainActivity? = null

    /** True while the app bar is scrolled away; the search then leaves it as it is. */
    var isAppBarCollapsed = false

    /** Set when the search text was cleared, just before the search closes itself. */
    var searchCleared = false

    /** False while the footer's show/hide animation runs (VisibilityAnimationListener). */
    var animationsEnabled = true

    val hasStoreSelected: Boolean
        get() = AppPreferences.getInstance().orderStore != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = ConstraintLayout(context)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        root.addView(column, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fun <T : View> add(view: T): T {
            column.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return view
        }
        binding = DetailScreenBinding(
            root, add(AppBarLayout(context)), add(View(context)), add(AppCompatTextView(context)),
            add(AppCompatTextView(context)), add(FrameLayout(context)), add(ConstraintLayout(context)),
            add(CardView(context)), add(FrameLayout(context)), add(CardView(context)),
            add(AppCompatImageView(context)), add(TextView(context)), add(StrokeDotsIndicator(context)),
            add(View(context)), add(CollapsingToolbarLayout(context)), add(RelativeLayout(context)),
            add(RecyclerView(context)), add(RecyclerView(context)), add(ShimmerFrameLayout(context)),
            add(ShimmerFrameLayout(context)), add(ShimmerFrameLayout(context)), add(ShimmerFrameLayout(context)),
            add(ShimmerFrameLayout(context)), add(AppCompatTextView(context)), add(ConstraintLayout(context)),
            add(LinearLayout(context)), add(AppCompatTextView(context)), add(AppCompatTextView(context)),
            add(AppCompatEditText(context)), add(ViewPager2(context)), add(View(context)), add(View(context)),
            add(CenteringTabLayout(context, null)), add(ConstraintLayout(context)), add(AppCompatTextView(context)),
            add(FrameLayout(context))
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /** The category list, its adapter and the search field's open/close clicks. */
    fun setupViews() {
        binding.listB.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listB.adapter = categoryAdapter.value as MenuCategoryAdapter
        binding.cardB.setOnClickListener(ClickDispatcher(this, 2))
        binding.frameA.setOnClickListener(ClickDispatcher(this, 1))
        binding.inputField.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) showKeyboard(v) else closeKeyboard(v)
        }
    }

    /** Shows the categories in the list: the list shows when the menu is loaded, else the shimmers. */
    fun applyLayoutMode() {
        val loaded = menuLoaded || menuCategoryList.isNotEmpty()
        binding.listB.visibility = if (loaded) View.VISIBLE else View.GONE
        binding.tabLayout.visibility = if (loaded) View.VISIBLE else View.GONE
        binding.shimmerA.visibility = if (loaded) View.GONE else View.VISIBLE
    }

    /** Shows the category tabs and sections (show) or hides them behind the search results. */
    fun showMenuContent(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.listB.visibility = visibility
        binding.tabLayout.visibility = visibility
    }

    /** Ends the loading state and brings the cart total up to date. */
    fun showMenu() {
        menuLoaded = true
        DelayedMenuTask(this, DelayedMenuTask.STEP_HIDE_SHIMMER).run()
        DelayedMenuTask(this, DelayedMenuTask.STEP_UPDATE_CART_LABEL).run()
    }

    /** Rebuilds the tabs and sections from categories on the UI thread (DispatchRunnable kind 2). */
    fun showCategories(categories: List<*>, refresh: Boolean) {
        if (refresh) {
            menuCategoryList.clear()
        }
        val activity = activity ?: return
        activity.runOnUiThread(DispatchRunnable(activity, this, categories, 2))
    }

    fun showSlides(slides: ArrayList<*>) {
        if (!isAdded) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        binding.pager.adapter = SliderPagerAdapter(childFragmentManager, sliderPresenter, slides as ArrayList<Slide>, lifecycle)
        binding.pager.visibility = if (slides.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tab card for category at index; the selected card is raised. */
    fun createCategoryCard(index: Int, category: MenuCategory, isSelected: Boolean): Pair<View, CardView> {
        val card = CardView(requireContext())
        val label = TextView(requireContext())
        label.text = category.getName(LocaleHelper.getInstance().getLanguage())
        card.addView(label)
        card.tag = index
        card.isSelected = isSelected
        card.cardElevation = if (isSelected) 8f else 0f
        return Pair(card, card)
    }

    /** Makes position the current tab and restores the list's scroll listener shortly after. */
    fun switchTab(position: Int) {
        currentTabPosition = position
        selectedPosition = position
        tabViews.forEachIndexed { index, card ->
            card.isSelected = index == position
            card.cardElevation = if (index == position) 8f else 0f
        }
        DelayedMenuTask(this, DelayedMenuTask.STEP_DELAY_SCROLL_LISTENER).run()
    }

    /** Scrolls the list to the section of the category with categoryId and selects its tab. */
    fun scrollToCategory(categoryId: String) {
        val index = menuCategoryList.indexOfFirst { it.id == categoryId }
        if (index < 0) {
            return
        }
        lastCategoryPosition = index
        binding.listB.scrollToPosition(index)
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
        switchTab(index)
    }

    /** Opens the menu item with itemId in the navigation host. */
    fun refreshItem(itemId: String) {
        val activity = activity ?: return
        val intent = Intent(activity, NavigationActivity::class.java)
        intent.putExtra("menu_item_id", itemId)
        intent.putExtra("cart_menu_item_position", -1)
        activity.startActivity(intent)
    }

    fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** Slides the cart footer in (show) or out of view. */
    fun animateBag(show: Boolean) {
        val footer = binding.footerLayout
        footer.animate().translationY(if (show) 0f else footer.height.toFloat()).setDuration(200L).start()
    }

    fun fadeBanner(fade: Boolean) {
        binding.pager.animate().alpha(if (fade) 0f else 1f).setDuration(200L).start()
    }

    /** Animates the search card to width; expanding also moves the focus into the search field. */
    fun animateWidth(width: Int, expand: Boolean) {
        val card = binding.cardB
        val animator = ValueAnimator.ofInt(card.width, width)
        animator.addUpdateListener {
            card.layoutParams.width = it.animatedValue as Int
            card.requestLayout()
        }
        animator.duration = 200L
        animator.start()
        if (expand) {
            binding.inputField.requestFocus()
        }
    }

    /** Lets the app bar be dragged by touch, or holds it where it is. */
    fun setAppBarDraggable(draggable: Boolean) {
        val params = binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = draggable
        })
    }

    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        if (cartUpdated) {
            cartUpdated = false
            Handler(Looper.getMainLooper()).post(DelayedMenuTask(this, DelayedMenuTask.STEP_UPDATE_CART_LABEL))
        }
    }
}
