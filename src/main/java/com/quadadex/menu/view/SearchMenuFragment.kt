/*
 * Runs a search screen over menu items. onInitView fills the hint and headings from a lazily
 * obtained CacheStore. onInitViewPost starts getResultsAsync, attaches InputTextWatcher to the
 * field and installs the lazily built results adapter, then focuses the field and asks for the
 * keyboard. onObserveData turns each posted result list into adapter rows that pair each item with
 * its category.
 */
package com.quadadex.menu.view

import app.menu.adapter.SearchMenuItemAdapter
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R
import com.quadadex.menu.viewmodel.SearchMenuViewModel
import com.quadadex.utils.base.mvvm.BaseViewModel
import com.quadadex.utils.helper.CacheStore
import databinding.SearchMenuFragmentBinding
import fragments.BaseFragment
import app.menu.callbacks.InputTextWatcher
import app.menu.callbacks.SearchHelperLambda
import searchitems.SearchMenuItemAdapterItem
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import helpers.ActivityHelper
import views.ViewUtils

class SearchMenuFragment : BaseFragment<SearchMenuViewModel, SearchMenuFragmentBinding>() {

    private val searchViewModel: SearchMenuViewModel by viewModels()
    private val stringsLazy = lazy(SearchHelperLambda(this, 0))
    private val adapterLazy = lazy(SearchHelperLambda(this, 1))

    override fun layoutRes() = R.layout.layout_fragment_menu_search
    override fun getViewModel(): BaseViewModel = searchViewModel

    override fun onInitView() {
        // A null CacheStore skips this block, leaving the hint and both texts as the layout sets
        // them.
        binding.run {
            (stringsLazy.value as CacheStore?)?.run {
                searchEditText.hint = getTranslation("search_items_hint", "Ex. Cinnamon sugar, Chocolate")
                titleTextView.text = getTranslation("whats_your_pick_caps", "WHAT'S YOUR PICK?")
                subtitleTextView.text = getTranslation("now_find_our_menu", "Now find our menu based as you like!")
            }
        }
    }

    override fun onInitViewPost() {
        super.onInitViewPost()

        val model = searchViewModel
        model.launchSafely { model.getResultsAsync() }

        binding.run {
            searchEditText.addTextChangedListener(InputTextWatcher(0, this@SearchMenuFragment, this))

            recyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = adapterLazy.value as SearchMenuItemAdapter
            }

            // Focus is requested before showSoftInput, which opens the keyboard only for the
            // focused view; with a detached fragment, activity is null and no keyboard is
            // requested.
            searchEditText.requestFocus()
            val context: Context? = activity
            if (context != null) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Elements that are not MenuItem are dropped by filterIsInstance, and an item whose id is
     * missing from categoryOf is paired with a new empty MenuCategory() instead.
     */
    override fun onObserveData() {
        super.onObserveData()
        // Each posted list of items replaces the results list's rows and shows the list (an emptied field hid it).
        ActivityHelper.observeWith(searchViewModel.resultsData, this) { value -> (adapterLazy.value as SearchMenuItemAdapter).run { items = (value as List<*>).filterIsInstance<MenuItem>().map { SearchMenuItemAdapterItem(searchViewModel.categoryOf[it.id] ?: MenuCategory(), it) }.toMutableList(); notifyDataSetChanged() }; ViewUtils.visible(binding.recyclerView) }
    }
}
