/*
 * Vertical adapter showing one row per menu category, where each row holds a nested vertical
 * RecyclerView of that category's items. When there are no categories, it shows a single
 * empty-state row with a translated closed message instead. A category's items are filtered by
 * their enabled flag and by the current order store's excluded locations, then sorted and cached
 * per category and location. Nested item adapters are created lazily per position and kept in
 * categoryAdapters, so rebinding reuses them. Rows are identified by the hash of the category id.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemBinding
import callbacks.OnAddToCartCallback
import callbacks.OnFavoriteCallback
import callbacks.OnSelectCallback
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import bindings.NoCategoriesBinding
import app.callbacks.LayoutInflaterHelper
import app.reflect.OrderComparator
import app.menu2.CompositeFactoryLambda
import app.menu2.MenuActionLambda
import views.ViewUtils
import viewutils.ViewFinder

class MenuCategoryAdapter(
    var categories: Array<MenuCategory>,
    onItemClickListener: MenuActionLambda,
    onFavoriteCallback: OnFavoriteCallback,
    addToCartCallback: CompositeFactoryLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeEmpty = 1
    private val viewTypeCategory = 2
    /**
     * Keyed by adapter position. An entry is created the first time that position is bound and
     * reused on every later bind.
     */
    val categoryAdapters = mutableMapOf<Int, MenuItemAdapter2>()
    var showTopView = false

    /**
     * Keyed by "categoryId#locationId". Nothing in this class removes entries, so a key returns
     * its first computed array for as long as the map holds it.
     */
    val itemsCache = mutableMapOf<String, Array<MenuItem>>()

    fun getFilteredItems(category: MenuCategory): Array<MenuItem> {
        val location = AppPreferences.getInstance().getOrderStore()
        val locationId = location?.id ?: ""
        // With no order store, the location part is empty: a category with id 7 gives the key
        // "7#".
        val cacheKey = "${category.id}#$locationId"

        itemsCache[cacheKey]?.let { return it }

        val filtered = mutableListOf<MenuItem>()
        for (item in category.menuItems) {
            if (item.enabled == 1) {
                // An empty location id skips the exclusion check, so without an order store every
                // enabled item is kept. Otherwise, any item whose excludedLocations contains the
                // id is dropped.
                if (locationId.isEmpty() || !item.excludedLocations.contains(locationId)) {
                    filtered.add(item)
                }
            }
        }

        // Sorting runs only with two or more items, since size > 1 already implies the list is not
        // empty.
        if (filtered.isNotEmpty() && filtered.size > 1) {
            filtered.sortWith(OrderComparator(10))
        }

        val result = filtered.toTypedArray()
        itemsCache[cacheKey] = result
        return result
    }

    private val onAddToCart: OnAddToCartCallback = addToCartCallback
    private val onFavorite: OnFavoriteCallback = onFavoriteCallback
    private val onSelect: OnSelectCallback = onItemClickListener

    init {
        // Stable ids come from getItemId, which hashes the category id; the empty-state row
        // reports NO_ID.
        setHasStableIds(true)
    }

    /**
     * With no categories the list still shows one row, the empty-state view, so the count is never
     * zero.
     */
    override fun getItemCount(): Int {
        return if (categories.isNotEmpty()) {
            categories.size
        } else 1
    }

    override fun getItemId(position: Int): Long {
        return if (categories.isNotEmpty() && position < categories.size) {
            categories[position].id.hashCode().toLong()
        } else RecyclerView.NO_ID
    }

    /**
     * The type depends on the whole array, not on the position: every row is a category row unless
     * categories is empty.
     */
    override fun getItemViewType(position: Int): Int {
        return if (categories.isNotEmpty()) {
            viewTypeCategory
        } else viewTypeEmpty
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HelperViewHolder -> {
                val binding = holder.helperBinding
                // showTopView is read only at bind time, so changing it has no visible effect
                // until the empty row is rebound.
                if (showTopView) {
                    ViewUtils.show(binding.topView as View)
                } else {
                    ViewUtils.hide(binding.topView as View)
                }
                LayoutInflaterHelper.setTranslatedText(
                    "menu_empty_state_message",
                    "Thank you for visiting.\nWe are currently closed.\nPlease visit during the operating hours.",
                    binding.messageView as AppCompatTextView
                )
            }

            is BindingViewHolder -> {
                // Positions past the end of categories are left unbound rather than indexed.
                if (position < categories.size) {
                    val category = categories[position]
                    val categoryItems = getFilteredItems(category)

                    // Reuses this position's nested adapter if one exists. The category and items
                    // given to the constructor only matter on first creation, so items is
                    // reassigned and refreshed on every bind.
                    val adapter = categoryAdapters[position] ?: MenuItemAdapter2(
                        category,
                        categoryItems,
                        onSelect as MenuActionLambda,
                        onFavorite,
                        onAddToCart as CompositeFactoryLambda
                    ).also {
                        categoryAdapters[position] = it
                    }
                    adapter.items = categoryItems
                    adapter.notifyDataSetChanged()

                    val binding = holder.itemBinding
                    (binding.categoryName as TextView).text = category.getName(LocaleHelper.getInstance().getLanguage())
                    val list = binding.itemsList as RecyclerView
                    // The layout manager and fixed size are set once per nested list; recycled
                    // holders keep them.
                    if(list.layoutManager==null){
                        val layoutManager = LinearLayoutManager(holder.itemView.context).apply {
                            orientation = RecyclerView.VERTICAL
                            initialPrefetchItemCount = 4
                        }

                        list.layoutManager = layoutManager
                        list.setHasFixedSize(true)
                    }
                    // The adapter is assigned only when the recycled nested list holds a different
                    // one, so binding the same adapter again does not reset the list.
                    if(list.adapter!=adapter){
                        list.adapter = adapter
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == viewTypeEmpty) {
            val view = LayoutInflaterHelper.inflate(parent, R.layout.no_categories, parent, false)
            // missingId tracks the next required view to look up, so the exception names the first
            // one not found.
            var missingId = R.id.messageView
            val messageView = ViewFinder.findChildViewById(R.id.messageView, view) as AppCompatTextView?
            if (messageView != null) {
                missingId = R.id.topView
                val topView = ViewFinder.findChildViewById(R.id.topView, view)
                if (topView != null) {
                    return HelperViewHolder(
                        NoCategoriesBinding(
                            view as LinearLayout,
                            messageView,
                            topView
                        ))
                }
            }
            // getResourceName turns the numeric id into its resource name for the error message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            val view = LayoutInflaterHelper.inflate(parent, R.layout.item_category_2, parent, false)
            var missingId = R.id.itemsList
            val itemsList = ViewFinder.findChildViewById(R.id.itemsList, view) as RecyclerView?
            if (itemsList != null) {
                missingId = R.id.categoryName
                val categoryName = ViewFinder.findChildViewById(R.id.categoryName, view) as TextView?
                if (categoryName != null) {
                    return BindingViewHolder(
                        ItemBinding(
                            view as LinearLayout,
                            itemsList,
                            categoryName
                        ))
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
