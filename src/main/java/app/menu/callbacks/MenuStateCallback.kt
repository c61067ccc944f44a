/*
 * Applies values observed by the menu screen to a MenuFragment, with type choosing the handler.
 * Most types receive a OneShotValue, consume it and return when the content is null. Type 4 reads
 * the id-to-tab cache that type 3 fills, so its category selection only finds tabs after type 3
 * has run. The other types scroll to a category, record a query, start a favourite toggle, or post
 * tasks to the UI thread.
 */
package app.menu.callbacks

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.menu.adapter.MenuCategoryItemAdapter
import app.menu.adapter.MenuDiffCallback
import app.menu.adapter.MenuItemAdapterItem
import app.menu.adapter.MenuAdapterItem
import app.dispatch2.TaskRunner
import com.quadadex.menu.view.MenuFragment
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.OneShotValue
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import databinding.MenuFragmentBinding
import kotlinx.coroutines.launch
import app.callbacks2.SwitchRunnable
import views.ViewUtils
import kotlin.jvm.internal.Lambda
import com.google.android.material.tabs.TabLayout

// Handles the menu screen's observed values; [type] selects which one.
class MenuStateCallback(
  private val fragment: MenuFragment,
  private val type: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        val key = value as String

        // Type 0 looks the category id up in the view model's id-to-position map. For example, a
        // tab tagged "b" mapped to 5 scrolls to 5, and an unknown id does nothing.
        val index: Int? = (fragment.getViewModel().itemCache as Map<String, Int>)[key]

        if (index != null) {
          MenuFragment.scrollToPosition(fragment, index)
        }
      }

      1 -> {
        // Type 4 uses this query as a fallback category to select and clears it once a tab for it
        // is found.
        fragment.query = value as String
      }
      2 -> {
        val item = value as MenuItem

        val vm = fragment.getViewModel()

        // The toggle runs through the view model's launchSafely with a ToggleFavoriteTask.
        vm.launchSafely(ToggleFavoriteTask(item, vm, null))
      }
      3 -> {
        val data = (value as OneShotValue).consume() as List<MenuCategory>? ?: return

        val binding = fragment.binding as MenuFragmentBinding

        val tabCache = fragment.itemCache

        // Cache and tabs are both cleared first so the cache holds exactly the tabs rebuilt below.
        // With duplicate category ids, only the last tab stays cached.
        tabCache.clear()

        val tabLayout = binding.tabLayout

        tabLayout.removeAllTabs()
        for (category in data) {
          val tab = tabLayout.newTab()
          // The tag is the category id that MenuTabSelectionListener kind 0 reads back to scroll
          // the list to this category.
          tab.tag = category.id
          tab.setText(category.getName(LocaleHelper.getInstance().getLocale()))
          tabCache[category.id] = tab
          // addTab selects the new tab only while the layout has no tabs, which is the first tab
          // added.
          tabLayout.addTab(tab)
        }
      }
      4 -> {
        val data = (value as OneShotValue).consume() as List<MenuAdapterItem>? ?: return

        val binding = fragment.binding as MenuFragmentBinding

        val skeleton = binding.shimmer.root

        ViewUtils.hide(skeleton)

        val adapter = fragment.getMenuAdapter()

        // The diff is computed against the old items before the list is replaced and then
        // dispatched, so the adapter gets per-item change notifications.
        val diff = DiffUtil.calculateDiff(MenuDiffCallback(adapter.items, data, 0))

        adapter.items = data

        diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

        val isFirst = fragment.getViewModel().initialLoad
        val args = fragment.args
        // On the initial load a non-empty navigation argument wins. Otherwise a pending query is
        // used. Example: initialLoad true, argument "x", query "y" → "x".
        val selectedCategoryId =
          if (isFirst && args.value.menuCategoryId.isNotEmpty()) args.value.menuCategoryId
          else if (fragment.query.isNotEmpty()) fragment.query
          else ""
        if (selectedCategoryId.isNotEmpty()) {
          val tab = fragment.itemCache[selectedCategoryId]
          if (tab != null) {
            // The query is cleared only when its tab exists, so an id without a tab stays pending
            // for the next list.
            fragment.query = ""
            // Tab selection is deferred to a coroutine in the fragment's lifecycle scope.
            fragment.lifecycleScope.launch(
              block = DelayedUpdateCoroutine(fragment, tab as TabLayout.Tab),
            )
          }
        }

        val targetItemId = args.value.menuItemId

        if (!targetItemId.isNullOrEmpty()) {
          val items = fragment.getMenuAdapter().items

          var centerPosition: Int? = null

          // Finds the first item row whose menu item id matches the argument, skipping category
          // rows. Unlike the category argument, this runs on every type 4 update.
          for ((index, item) in items.withIndex()) {
            if (item is MenuItemAdapterItem && item.menuItem.id == targetItemId) {
              centerPosition = index
              break
            }
          }

          if (centerPosition != null) {
            MenuFragment.scrollToPosition(fragment, centerPosition)
          }
        }

        // Cleared after every type 4 update, so the category argument applies only to the first
        // list delivered.
        fragment.getViewModel().initialLoad = false
      }
      5 -> {
        // Type 5 applies the same diffed update, without hiding the skeleton or selecting tabs.
        val list = (value as OneShotValue).consume() as List<MenuAdapterItem>? ?: return
        val adapter = fragment.getMenuAdapter()
        val diff = DiffUtil.calculateDiff(MenuDiffCallback(adapter.items, list, 0))
        adapter.items = list
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
      }
      6 -> {
        val pair = (value as OneShotValue).consume() as Pair<*, *>? ?: return
        MenuFragment.postItemSelected(fragment, pair.first as MenuCategory, pair.second as MenuItem)
      }
      7 -> {
        (value as OneShotValue).consume() as MenuItem? ?: return
        val activity = fragment.activity

        if (activity != null) {
          activity.runOnUiThread(SwitchRunnable(activity, 2))
        }
      }
      8 -> {
        val message = (value as OneShotValue).consume() as String? ?: return

        val activity = fragment.activity

        // When the fragment is detached and has no activity, the message is dropped.
        activity?.runOnUiThread(MenuMessageTask(activity, message, 0))
      }
      9 -> {
        val message = (value as OneShotValue).consume() as String? ?: return
        val activity = fragment.activity ?: return
        activity.runOnUiThread(TaskRunner(2, fragment, message))
      }

      else -> {
        // Any type not listed above expects a Boolean payload.
        val flag = (value as OneShotValue).consume() as Boolean? ?: return
        val activity = fragment.activity ?: return
        activity.runOnUiThread(MenuRunnable(flag, fragment))
      }
    }
  }
}
