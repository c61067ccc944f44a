/*
 * Shows the menu as a vertical RecyclerView under a tab layout, with a search button that swaps
 * the screen for SearchMenuFragment. onInitViewPost wires up the list, its lazily built adapter
 * and its scroll listener, then starts getMenuCategoryAsync through launchSafely. onObserveData
 * routes eight view-model LiveData streams to MenuStateCallback instances told apart by kind. The
 * companion helpers post an item-selection event on the default EventBus or jump the list to a
 * position, reusing the scrollListener field that onInitViewPost attached.
 */
package com.quadadex.menu.view

import android.view.View
import app.menu.adapter.MenuCategoryItemAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.functions.DispatchingLambda
import com.quadadex.R
import com.quadadex.menu.viewmodel.MenuViewModel
import com.quadadex.utils.helper.AppPreferences
import androidx.navigation.NavArgsLazy
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import databinding.MenuFragmentBinding
import app.dispatch.DispatchingAction
import app.menu.SelectMenuItemEvent
import fragments.BaseFragment
import app.menu.callbacks.MenuFragmentArgs
import app.menu.callbacks.MenuScrollListener
import app.menu.callbacks.MenuScrollTask
import app.menu.callbacks.MenuStateCallback
import app.menu.callbacks.MenuTabSelectionListener
import org.greenrobot.eventbus.EventBus
import helpers.ActivityHelper
import com.quadadex.base.BaseActivity

class MenuFragment : BaseFragment<MenuViewModel, MenuFragmentBinding>() {

    companion object {
        /**
         * Posts only the two ids as a SelectMenuItemEvent on the default EventBus; no fragment
         * state changes here.
         */
        @JvmStatic
        fun postItemSelected(fragment: MenuFragment, category: MenuCategory, item: MenuItem) =
            EventBus.getDefault().post(SelectMenuItemEvent(category.id, item.id))

        // Jumps the list to the given position, drops the scroll listeners and lets MenuScrollTask restore scrolling.
        @JvmStatic
        fun scrollToPosition(fragment: MenuFragment, position: Int) {
            val recyclerView = fragment.binding.recyclerView
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                // A layout manager that is not a LinearLayoutManager yields null, skipping the
                // jump while the listener removal and the task below still run.
                val manager = layoutManager as? LinearLayoutManager
                val scroll = DispatchingLambda(position, recyclerView, 2)
                if (manager != null) {
                    scroll.invoke(manager)
                }
            }
            recyclerView.removeOnScrollListener(fragment.scrollListener)
            // This drops every scroll listener on the list, not just scrollListener.
            recyclerView.clearOnScrollListeners()
            // When the fragment is detached, activity is null and no task is scheduled; otherwise
            // runOnUiThread runs it at once on the UI thread or posts it there.
            fragment.activity?.runOnUiThread(MenuScrollTask(recyclerView, fragment, 0))
        }
    }

    var isLoaded: Boolean = false
    /**
     * Arguments are parsed on first access; requireArguments throws IllegalStateException if the
     * fragment has no arguments Bundle.
     */
    val args = NavArgsLazy(MenuFragmentArgs::class) { requireArguments() }
    private val menuViewModel: MenuViewModel by viewModels()
    /**
     * The adapter is built on the first read of value, which getMenuAdapter triggers from
     * onInitViewPost.
     */
    val adapterLazy = lazy(DispatchingAction(this, 17))
    val itemCache = hashMapOf<Any, Any>()
    /**
     * Held as one instance so scrollToPosition can remove exactly the listener added in
     * onInitViewPost.
     */
    internal val scrollListener = MenuScrollListener(this, 0)
    var query: String = ""

    override fun layoutRes() = R.layout.layout_fragment_menu
    override fun getViewModel(): MenuViewModel = menuViewModel

    override fun onInitViewPost() {
        super.onInitViewPost()

        binding.run {
            // Replaces whatever fragment sits in the container holding this view and adds the swap
            // to the back stack, so Back returns to the menu.
            searchButton.setOnClickListener { parentFragmentManager.beginTransaction().replace((requireView().parent as View).id, SearchMenuFragment()).addToBackStack(null).commit() }
            searchLabel.text = AppPreferences.getInstance().getTranslation("search_items", "Search Items")
            tabLayout.addOnTabSelectedListener(MenuTabSelectionListener(this@MenuFragment, 0))
            recyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = getMenuAdapter()
                addOnScrollListener(scrollListener)
            }
        }

        val model = getViewModel()
        model.launchSafely {
            model.getMenuCategoryAsync()
        }
    }

    override fun onObserveData() {
        super.onObserveData()

        ActivityHelper.observeWith(getViewModel().menuData, this, MenuStateCallback(this, 3))
        ActivityHelper.observeWith(getViewModel().categoriesData, this, MenuStateCallback(this, 4))
        ActivityHelper.observeWith(getViewModel().errorLiveData2, this, MenuStateCallback(this, 5))
        ActivityHelper.observeWith(getViewModel().loadingLiveData, this, MenuStateCallback(this, 6))
        ActivityHelper.observeWith(getViewModel().toastLiveData, this, MenuStateCallback(this, 7))
        ActivityHelper.observeWith(getViewModel().cartData, this, MenuStateCallback(this, 8))
        ActivityHelper.observeWith(getViewModel().expiryLiveData, this, MenuStateCallback(this, 9))
        ActivityHelper.observeWith(getViewModel().translationsLiveData, this, MenuStateCallback(this, 10))
    }

    /**
     * Shows the host screen's loading dialog while the menu refreshes.
     */
    fun showProgressDialog(cancelable: Boolean) {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    /**
     * Does nothing when the host is not a BaseActivity or the fragment is detached.
     */
    fun dismissProgress() {
        (activity as? BaseActivity)?.dismissDialogs()
    }

    fun getMenuAdapter(): MenuCategoryItemAdapter = adapterLazy.value as MenuCategoryItemAdapter
}
