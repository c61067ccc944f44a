/*
 * Shows the detail screen for one menu item and feeds it from one of several sources, driven by a
 * presenter that the fragment creates and calls back into. onCreateView builds the view binding by
 * hand, and onViewCreated reads the navigation arguments to pick where the item comes from: the
 * presenter by id, a saved cart position, or a stored offer or reward. Every render goes through
 * onCategoryItemsReady, which hands showItem to the host activity's UI thread; showItem then fills
 * in the texts, sizes, meal components, modifier groups, quantity and price. The fragment and the
 * presenter share state: currentItem, the presenter's selectedComboId matched against the
 * fragment's selectedItemId, and selectedIndex into the combo list. loadSandwichItem, in the
 * companion, rebuilds an item variant from local database rows, including its allergens,
 * ingredients, modifier groups and initial visibility, before showing it.
 */
package com.quadadex.menu.views

import app.dispatch.callbacks.TaggedHandler
import flags.AppFlags
import app.network.ComboComponentsAdapter
import app.network.ModifierAdapter
import app.network.MultiTypeAdapter
import app.listeners.MenuRefreshTask
import json.GsonProvider
import app.listeners.FragmentAttachAction
import app.listeners.ClickHandler
import app.listeners.DeferredViewAction
import app.listeners.EditorActionHandler
import app.listeners.FocusChangeHandler
import app.listeners.ActivityActionLambda as IndexedAction
import app.listeners.MenuItemActivityLambda
import app.listeners.MenuItemFragmentArgs
import app.listeners.MenuItemNavigator
import app.listeners.MenuUpdateLambda
import androidx.viewbinding.ViewBindings
import viewutils.ViewFinder
import app.analytics.facebook.ProductEvent
import app.di.BaseFragment
import validation.ImageUrlHelper
import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartUtil
import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.ModifierGroupDb
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.menu.MenuSortComparator as MenuItemComparator
import com.quadadex.menu.MenuMarker
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.MenuView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.nex3z.flowlayout.FlowLayout
import com.ixravel.solosdk.api.models.objects.AllergenCdn
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.IngredientCdn
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn
import com.ixravel.solosdk.api.models.objects.ModifierGroupType
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn
import com.ixravel.solosdk.api.models.objects.Store
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import app.core.SegmentedButtonsBinding
import helpers.ActivityHelper
import app.databinding.FragmentMenuItemBinding
import androidx.core.view.ViewCompat
import views.ViewUtils
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Implements MenuView so the MenuPresenter made in onCreate can call back into it. binding is
 * lateinit and assigned only at the end of a successful onCreateView, so every method that touches
 * binding must run after the view exists. The presenter is stored as MenuMarker but cast to
 * MenuPresenter almost everywhere it is used.
 */
class MenuItemFragment : BaseFragment(), MenuView {
    /**
     * Filled in by saveMenuJson only while it is still null, so the first value kept stays.
     * loadSandwichItem parses it to get the base item when menuItem is null.
     */
    var menuItemJson: String? = null
    /**
     * Id of the size modifier that setupSizes last found selected. refreshMenu compares it with
     * the presenter's selectedComboId to decide whether the item must be rebuilt for a new size.
     */
    var selectedItemId: String? = null
    var isSelectionPending: Boolean = false
    var isInitialLoad = true
    /**
     * Created once in showItem for a combo item that has combo entries. The null check there keeps
     * later renders reusing the same adapter, which refreshMenu then refills with the chosen
     * size's components.
     */
    var componentAdapter: ComboComponentsAdapter? = null
    /**
     * Base item used by loadSandwichItem when no sandwich-only variant is shown; when it is null,
     * menuItemJson is parsed instead.
     */
    var menuItem: MenuItem? = null
    /**
     * Cache of the variant built from database rows. Once set, loadSandwichItem reuses it and
     * skips the database pass, so any selections made on that object carry over.
     */
    var loadedMenuItem: MenuItem? = null
    /**
     * The item that is on screen now. showItem and loadSandwichItem set it, and refreshMenu reads
     * it to find the combo components.
     */
    var currentMenuItem: MenuItem? = null
    /**
     * Category of the item on screen, set by showItem. loadSandwichItem and refreshMenu apply !!
     * to it, so they throw NullPointerException if no item has been shown yet.
     */
    var menuCategory: MenuCategory? = null

    /**
     * Adapter for the sizes grid. setupSizes creates it only when the item has more than one size.
     */
    var modifierAdapter: MultiTypeAdapter? = null
    /**
     * Adapter for the modifier group list, replaced on every showItem. setTabSelected forces it
     * with !!, so it must be called only after a render.
     */
    var selectionAdapter: ModifierAdapter? = null
    var itemAdapter: MultiTypeAdapter? = null
    var sectionAdapter: MainActivity? = null

    var isAddPending = false
    var isUpdatePending = false
    /**
     * Last total given to setTotalAmount, kept so other code can read the shown price.
     */
    var price: Double = 0.0
    lateinit var binding: FragmentMenuItemBinding
    /**
     * Assigned in onCreate and replaceable through setPresenter. Most uses cast it to
     * MenuPresenter, so a presenter of any other MenuMarker type fails there with
     * ClassCastException.
     */
    lateinit var menuPresenter: MenuMarker
    /**
     * Navigation arguments, read lazily. isPromo, isEdit, menuItemId, menuCategoryId and
     * cartMenuItemPosition choose the load path in onViewCreated and change the texts in
     * showLoading, setTotalAmount and setupViews.
     */
    val args: MenuItemFragmentArgs by navArgs()

    /**
     * Cart position of the item being edited, copied from the arguments; it keeps its starting
     * value of -1 when the screen was not opened from the cart.
     */
    var selectedIndex: Int = -1
    /**
     * Id passed to presenter.loadItemJson when loadSandwichItem needs the stored JSON for the
     * variant; it starts as an empty string.
     */
    var menuItemId: String? = ""

    companion object {
        // Rebuilds the sandwich-only variant of the item from the local database and shows it,
        // or falls back to the regular item.
        @JvmStatic
        fun loadSandwichItem(fragment: MenuItemFragment, sandwichOnly: Boolean) {
            // Base item: the menuItem field when it is set, otherwise the JSON that saveMenuJson
            // stored, parsed again.
            val baseItem = fragment.menuItem
                ?: GsonProvider.getGson().fromJson(fragment.menuItemJson, MenuItem::class.java)
            // The database pass below runs only when no variant is cached yet. A cached variant is
            // reused as it is, including whatever selection flags it already carries.
            var sandwichItem = fragment.loadedMenuItem
            if (sandwichItem == null) {
                val presenter = fragment.menuPresenter as MenuPresenter
                val database = AppDatabase.getInstance()
                // Stored JSON for this item id. When it is null or empty, no variant is built and
                // the base item is shown.
                val json = presenter.loadItemJson(database, fragment.menuItemId)
                if (json != null && json.isNotEmpty()) {
                    // Any exception in parsing or lookup, including the checkNotNull calls, ends
                    // up in the catch below. It is printed and leaves sandwichItem null, so the
                    // screen falls back to the base item.
                    try {
                        // Application id that scopes the ingredient, modifier group and modifier
                        // item queries below; the allergen query does not take it.
                        val id = AppPreferences.getInstance().getApplication().id
                        val loaded: MenuItem = GsonProvider.getGson().fromJson(json, MenuItem::class.java)
                        checkNotNull(loaded)

                        // Allergen rows hold JSON. Each row is decoded, converted to the current
                        // language, and the list is ordered with the comparator built from 4
                        // before it is attached to the item.
                        val allergens = database.allergenDao()
                            .getByIds(loaded.allergensIds.toTypedArray())
                            .mapTo(LinkedList()) { row ->
                                AllergenCdn.convert(
                                    GsonProvider.getGson().fromJson(row.data, AllergenCdn::class.java),
                                    LocaleHelper.getInstance().getLanguage()
                                )
                            }
                        Collections.sort(allergens, MenuItemComparator(4))
                        loaded.setAllergens(allergens)

                        // The item's ingredient links are objects; only their ids are collected
                        // here to make the batch query.
                        val ingredientIds = ArrayList<String>()
                        for (ingredient in loaded.ingredientIds) {
                            ingredientIds.add(ingredient.id)
                        }
                        val ingredients = database.ingredientDao()
                            .getByIds(id, ingredientIds.toTypedArray())
                            .mapTo(LinkedList()) { row ->
                                IngredientCdn.convert(
                                    GsonProvider.getGson().fromJson(row.data, IngredientCdn::class.java),
                                    LocaleHelper.getInstance().getLanguage()
                                )
                            }
                        Collections.sort(ingredients, MenuItemComparator(5))
                        loaded.setIngredients(ingredients)

                        // sizes starts as an empty group, so setSizes always receives an object
                        // even when no linked group is of the sizes type.
                        var sizes = ModifierGroup()
                        val groups = LinkedList<ModifierGroup>()
                        val linkedGroups = ArrayList<ModifierGroup>()
                        // Links with a null id are dropped. The set removes repeated ids from the
                        // query, but linkedGroups keeps every link, so a group linked twice is
                        // converted twice from the same row.
                        val groupIds = HashSet<String>()
                        for (group in loaded.modifierGroupIds) {
                            if (group != null && group.id != null) {
                                linkedGroups.add(group)
                                groupIds.add(group.id)
                            }
                        }
                        // Skips the DAO call entirely when there is no id to look up.
                        val groupRows: List<ModifierGroupDb> = if (groupIds.isEmpty()) {
                            ArrayList()
                        } else {
                            database.modifierGroupDao().getByIds(id, groupIds.toTypedArray())
                        }
                        // Indexes the rows by id so that each link can find its row directly. A
                        // link with no matching row is skipped by the continue below.
                        val rowsById = HashMap<String?, ModifierGroupDb>()
                        for (row in groupRows) {
                            rowsById[row.id] = row
                        }
                        for (group in linkedGroups) {
                            val row = rowsById[group.id] ?: continue
                            val cdn = GsonProvider.getGson().fromJson(row.data, ModifierGroupCdn::class.java)
                            checkNotNull(cdn)
                            val modifierItems = LinkedList<ModifierItem>()
                            val modifierIds = cdn.attributes.modifiers
                            // Loads every modifier item that the stored group lists, scoped by the
                            // application id, and converts each one to the current language.
                            for (itemRow in database.modifierItemDao().getByIds(id, modifierIds.toTypedArray())) {
                                val item = ModifierItemCdn.convert(
                                    GsonProvider.getGson().fromJson(itemRow.data, ModifierItemCdn::class.java),
                                    LocaleHelper.getInstance().getLanguage()
                                )
                                // An item whose minimum is exactly 1 starts selected; minimum 0 or
                                // 2 leaves it unselected. Defaults and rules below are applied on
                                // top of these flags.
                                item.attributes.isSelected = item.attributes.minimum == 1
                                modifierItems.add(item)
                            }
                            Collections.sort(modifierItems, MenuItemComparator(6))
                            val converted = ModifierGroupCdn.convert(cdn, LocaleHelper.getInstance().getLanguage())
                            // The link's min, max, display order, free count, defaults and
                            // visibility config replace the stored group's values, so the same
                            // stored group can behave differently under different items.
                            converted.attributes.minimum = group.min
                            converted.attributes.maximum = group.max
                            converted.attributes.displayOrder = group.displayOrder
                            converted.attributes.freeModifiersCount = group.freeModifiersCount
                            // A null default set becomes an empty list, so later code can read
                            // defaultModifiers.size safely.
                            converted.setDefaultModifiers(ArrayList(group.defaultModifiers ?: HashSet<String>()))
                            converted.attributes.visibilityConfig = group.visibilityConfig
                            val includedItems = ArrayList<ModifierItem>()
                            // Drops every item whose id matches an excludeModifiers entry,
                            // ignoring case. For example, items A, B and C with "b" excluded leave
                            // A and C, still in their sorted order.
                            for (index in 0 until modifierItems.size) {
                                var excluded = false
                                for (excludedId in converted.excludeModifiers) {
                                    if (modifierItems[index].id.equals(excludedId.toString(), ignoreCase = true)) {
                                        excluded = true
                                        break
                                    }
                                }
                                if (!excluded) {
                                    includedItems.add(modifierItems[index])
                                }
                            }
                            converted.setModifierItems(includedItems)
                            // A row of the sizes type becomes the item's sizes group; if several
                            // rows have that type, the last one processed is kept. Every other row
                            // is added to the ordinary groups.
                            if (row.type == ModifierGroupType.SIZES.value) {
                                sizes = converted
                            } else {
                                groups.add(converted)
                            }
                        }
                        loaded.setSizes(sizes)
                        Collections.sort(groups, MenuItemComparator(7))
                        loaded.setModifierGroups(groups)

                        // Groups left with no items after exclusion are removed, and the remaining
                        // list is sorted again with the comparator built from 8 before it replaces
                        // the item's groups.
                        val visibleGroups = LinkedList<ModifierGroup>()
                        for (group in loaded.modifierGroups) {
                            if (group.modifierItems.size > 0) {
                                visibleGroups.add(group)
                            }
                        }
                        Collections.sort(visibleGroups, MenuItemComparator(8))
                        // When there are sizes, the first one is always marked selected; selection
                        // flags set earlier on other sizes are not cleared.
                        if (loaded.sizes.modifierItems.size > 0) {
                            loaded.sizes.modifierItems[0].attributes.isSelected = true
                        }
                        loaded.setModifierGroups(visibleGroups)

                        // Preselect default modifiers, or the first one of a required single choice
                        for (group in loaded.modifierGroups) {
                            val defaultModifiers = group.defaultModifiers
                            if (group.modifierItems.size > 0 && group.attributes.minimum > 0) {
                                // With defaults, default items are selected in list order up to
                                // the group's maximum. For example, maximum 2 with defaults x, y
                                // and z in that order selects x and y. The counter counts only the
                                // defaults marked here; flags already set at minimum 1 stay as
                                // they are.
                                if (defaultModifiers.size > 0) {
                                    var selected = 0
                                    for (index in 0 until group.modifierItems.size) {
                                        val item = group.modifierItems[index]
                                        if (selected < group.attributes.maximum && defaultModifiers.contains(item.id)) {
                                            group.modifierItems[index].attributes.isSelected = true
                                            selected++
                                        }
                                    }
                                    continue
                                }
                                // Without defaults, a group that needs exactly one pick gets its
                                // first item selected; a group whose minimum is above 1 gets no
                                // automatic pick.
                                if (group.attributes.minimum == 1) {
                                    group.modifierItems[0].attributes.isSelected = true
                                }
                            }
                        }

                        // Initial visibility of the sizes group from its rules
                        val sizesConfig = loaded.sizes.attributes.visibilityConfig
                        if (sizesConfig != null) {
                            val rules = sizesConfig.rules
                            if (rules != null && rules.size > 0) {
                                var hasRule = false
                                var isMet = false
                                // Only "modifier-group" rules whose targetIs is "selected" and
                                // that name another group count here, and one met rule is enough.
                                // For example, a single such rule pointing at a group with one
                                // item selected makes sizes visible; with nothing selected in that
                                // group, sizes starts hidden.
                                for (rule in rules) {
                                    if (rule.targetType != null && rule.targetType.equals("modifier-group", ignoreCase = true)) {
                                        for (group in loaded.modifierGroups) {
                                            if (loaded.sizes.id != group.id && rule.targetId == group.id
                                                && rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)
                                            ) {
                                                var selectedCount = 0
                                                for (item in group.modifierItems) {
                                                    if (item.attributes.isSelected) {
                                                        selectedCount++
                                                    }
                                                }
                                                hasRule = true
                                                if (selectedCount > 0) {
                                                    isMet = true
                                                }
                                            }
                                        }
                                    }
                                }
                                // An empty initialValue means shown and "hidden" means hidden.
                                // When no rule counted, the visibility config is left exactly as
                                // it was loaded.
                                if (hasRule) {
                                    if (isMet) {
                                        loaded.sizes.attributes.visibilityConfig.initialValue = ""
                                    } else {
                                        loaded.sizes.attributes.visibilityConfig.initialValue = "hidden"
                                    }
                                }
                            }
                        }

                        // Initial visibility of the other groups from their rules
                        for (group in loaded.modifierGroups) {
                            val config = group.attributes.visibilityConfig
                            val rules = config?.rules
                            if (config != null && rules != null && rules.size > 0) {
                                var hasRule = false
                                var isMet = false
                                for (rule in rules) {
                                    // Rules with no target type are skipped, so they never decide
                                    // a group's visibility.
                                    if (rule.targetType == null) {
                                        continue
                                    }
                                    if (rule.targetType.equals("modifier-group", ignoreCase = true)) {
                                        // A group rule that points at the sizes group is met when
                                        // any size is selected, which is always the case once the
                                        // first size was preselected above.
                                        if (group.id != loaded.sizes.id && rule.targetId == loaded.sizes.id
                                            && rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)
                                        ) {
                                            var selectedCount = 0
                                            for (item in loaded.sizes.modifierItems) {
                                                if (item.attributes.isSelected) {
                                                    selectedCount++
                                                }
                                            }
                                            hasRule = true
                                            if (selectedCount > 0) {
                                                isMet = true
                                            }
                                        }
                                        // Looks for another group with the target id and checks
                                        // only the first match before breaking out. A matching
                                        // rule whose targetIs is not "selected" still stops the
                                        // search but counts as no rule.
                                        for (other in loaded.modifierGroups) {
                                            if (group.id != other.id && rule.targetId == other.id) {
                                                if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                                    var selectedCount = 0
                                                    for (item in other.modifierItems) {
                                                        if (item.attributes.isSelected) {
                                                            selectedCount++
                                                        }
                                                    }
                                                    if (selectedCount > 0) {
                                                        isMet = true
                                                    }
                                                    hasRule = true
                                                }
                                                break
                                            }
                                        }
                                    } else if (rule.targetType.equals("modifier", ignoreCase = true)) {
                                        // For a rule on a single modifier, the candidate ids are
                                        // the first selected size plus every selected item in the
                                        // other groups; the group's own items are not included.
                                        val selectedIds = HashSet<String>()
                                        for (size in loaded.sizes.modifierItems) {
                                            if (size.attributes.isSelected) {
                                                selectedIds.add(size.id)
                                                break
                                            }
                                        }
                                        for (other in loaded.modifierGroups) {
                                            if (group.id != other.id) {
                                                for (item in other.modifierItems) {
                                                    if (item.attributes.isSelected) {
                                                        selectedIds.add(item.id)
                                                    }
                                                }
                                            }
                                        }
                                        // Any "modifier" rule with a non-empty target counts as a
                                        // rule. It is met only when that id is among the selected
                                        // ids and targetIs is "selected".
                                        if (rule.targetId != null && rule.targetId.isNotEmpty()) {
                                            if (selectedIds.contains(rule.targetId) && rule.targetIs != null
                                                && rule.targetIs.equals("selected", ignoreCase = true)
                                            ) {
                                                hasRule = true
                                                isMet = true
                                            } else {
                                                hasRule = true
                                            }
                                        }
                                    }
                                }
                                // Rules combine with OR. For example, a group with one unmet
                                // modifier rule and one met group rule starts visible; a group
                                // whose only counted rules are unmet starts hidden.
                                if (hasRule) {
                                    if (isMet) {
                                        group.attributes.visibilityConfig.initialValue = ""
                                    } else {
                                        group.attributes.visibilityConfig.initialValue = "hidden"
                                    }
                                }
                            }
                        }
                        sandwichItem = loaded
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sandwichItem = null
                    }
                } else {
                    sandwichItem = null
                }
            }
            // The variant is flagged and cached only when it exists and sandwich-only was asked
            // for. Otherwise the base item is shown with the flag cleared, and any variant just
            // built is dropped, so the next call reads the database again.
            if (sandwichItem != null && sandwichOnly) {
                sandwichItem.isSandwichOnly = true
                fragment.loadedMenuItem = sandwichItem
                fragment.currentMenuItem = sandwichItem
            } else {
                if (baseItem != null) {
                    baseItem.isSandwichOnly = false
                }
                fragment.currentMenuItem = baseItem
            }
            (fragment.menuPresenter as MenuPresenter).currentItem = fragment.currentMenuItem
            // The presenter's currentItem is kept in step with the fragment before rendering.
            // menuCategory and currentMenuItem must both be non-null here, or the !! operators
            // throw.
            fragment.onCategoryItemsReady(fragment.menuCategory!!, fragment.currentMenuItem!!)
        }
    }

    /**
     * The attach action runs only when the host is a MainActivity. The presenter is created here,
     * before onCreateView and onViewCreated, which both depend on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivity()?.let { activity ->
            ActivityHelper.runIfNotNull(activity as? MainActivity, FragmentAttachAction(this, 0))
        }
        this.menuPresenter = MenuPresenter(this@MenuItemFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up in turn. missingId is set to the id about to be sought,
        // so the first lookup that returns null leaves run views@ early and the exception at the
        // end names that view through getResourceName. binding is assigned, and the root returned,
        // only when every lookup succeeds.
        val view = inflater.inflate(2131558629, container, false)
        // Starts on the first id sought, so a failure on the very first lookup is reported with
        // the right name.
        var missingId = 2131361927
        run views@{
            val add_to_cart = ViewBindings.findChildViewById(view, 2131361927) as MaterialButton? ?: return@views
            missingId = 2131361960
            val allergens_container = ViewBindings.findChildViewById(view, 2131361960) as FlowLayout? ?: return@views
            missingId = 2131361986
            val appbar = ViewBindings.findChildViewById(view, 2131361986) as AppBarLayout? ?: return@views
            missingId = 2131362127
            val categories_title = ViewBindings.findChildViewById(view, 2131362127) as TextView? ?: return@views
            missingId = 2131362308
            val categories_titles = ViewBindings.findChildViewById(view, 2131362308) as RecyclerView? ?: return@views
            missingId = 2131362316
            val categories_titles_shimmer =
                ViewBindings.findChildViewById(view, 2131362316) as ShimmerFrameLayout? ?: return@views
            missingId = 2131362346
            // Some views are looked up only to require that they exist; the result is not kept in
            // the binding.
            ViewBindings.findChildViewById(view, 2131362346) as ConstraintLayout? ?: return@views
            missingId = 2131362358
            val content = ViewBindings.findChildViewById(view, 2131362358) as NestedScrollView? ?: return@views
            missingId = 2131362365
            val coordinator = ViewBindings.findChildViewById(view, 2131362365) as CoordinatorLayout? ?: return@views
            missingId = 2131362475
            val desc = ViewBindings.findChildViewById(view, 2131362475) as TextView? ?: return@views
            missingId = 2131362486
            val desc_shimmer = ViewBindings.findChildViewById(view, 2131362486) as ShimmerFrameLayout? ?: return@views
            missingId = 2131362504
            val favorite_btn = ViewBindings.findChildViewById(view, 2131362504) as ImageView? ?: return@views
            missingId = 2131362626
            val item_notes = ViewBindings.findChildViewById(view, 2131362626) as EditText? ?: return@views
            missingId = 2131362706
            val loading = ViewBindings.findChildViewById(view, 2131362706) as FrameLayout? ?: return@views
            missingId = 2131362707
            val menu_category_name = ViewBindings.findChildViewById(view, 2131362707) as RelativeLayout? ?: return@views
            missingId = 2131362708
            val back_button = ViewBindings.findChildViewById(view, 2131362708) as AppCompatImageView? ?: return@views
            missingId = 2131362754
            val product_content = ViewBindings.findChildViewById(view, 2131362754) as ConstraintLayout? ?: return@views
            missingId = 2131362884
            val product_img = ViewBindings.findChildViewById(view, 2131362884) as ImageView? ?: return@views
            missingId = 2131362898
            val product_shimmer = ViewBindings.findChildViewById(view, 2131362898) as ShimmerFrameLayout? ?: return@views
            missingId = 2131362927
            val product_title = ViewBindings.findChildViewById(view, 2131362927) as TextView? ?: return@views
            missingId = 2131362929
            val sandwich_modifiers = ViewBindings.findChildViewById(view, 2131362929) as RecyclerView? ?: return@views
            missingId = 2131363063
            val segmented_buttons = ViewBindings.findChildViewById(view, 2131363063) as LinearLayout? ?: return@views
            missingId = 2131363071
            val share_btn = ViewBindings.findChildViewById(view, 2131363071) as RelativeLayout? ?: return@views
            missingId = 2131363167
            ViewBindings.findChildViewById(view, 2131363167) as CollapsingToolbarLayout? ?: return@views
            missingId = 2131363213
            val title_wrapper = ViewBindings.findChildViewById(view, 2131363213) as ConstraintLayout? ?: return@views
            missingId = 2131363215
            val view_segmented_button = ViewBindings.findChildViewById<View>(view, 2131363215) ?: return@views

            // The same pattern is applied inside the segmented-button container, using
            // missingChildId. A failure here leaves run segment@ and ends in the exception that
            // names the child id.
            var missingChildId = 2131362039
            run segment@{
                ViewFinder.findChildViewById(2131362039, view_segmented_button) ?: return@segment
                missingChildId = 2131362114
                val segmented2 =
                    ViewBindings.findChildViewById(view_segmented_button, 2131362114) as SegmentedButtonGroup?
                        ?: return@segment
                missingChildId = 2131362598
                ViewFinder.findChildViewById(2131362598, view_segmented_button) ?: return@segment
                // Here missingChildId is set only after the lookup fails, which reports the same
                // id as setting it beforehand would.
                val meal = ViewBindings.findChildViewById(view_segmented_button, 2131363212) as SegmentedButton?
                if (meal == null) {
                    missingChildId = 2131363212
                    return@segment
                }
                val viewOnly = ViewBindings.findChildViewById(view_segmented_button, 2131363758) as SegmentedButton?
                if (viewOnly == null) {
                    missingChildId = 2131363758
                    return@segment
                }
                missingChildId = 2131363947
                ViewFinder.findChildViewById(2131363947, view_segmented_button) ?: return@segment
                missingChildId = 2131364005
                ViewBindings.findChildViewById(view_segmented_button, 2131364005) as ConstraintLayout? ?: return@segment
                missingChildId = 2131364011
                ViewBindings.findChildViewById(view_segmented_button, 2131364011) as MaterialCardView? ?: return@segment
                missingChildId = 2131364095
                ViewFinder.findChildViewById(2131364095, view_segmented_button) ?: return@segment
                // The container must really be a ConstraintLayout. Any other type throws
                // ClassCastException instead of the missing-view message.
                view_segmented_button as ConstraintLayout

                val segmentedBt = SegmentedButtonsBinding(
                    segmented2, meal, viewOnly
                )

                // These lookups sit inside the segment block but return to views@. A failure here
                // therefore skips the child exception and ends in the outer one, which uses
                // missingId.
                missingId = 2131363240
                val viewforSegButton =
                    ViewBindings.findChildViewById(view, 2131363240) as AppCompatImageButton? ?: return@views
                missingId = 2131363253
                val modifiers = ViewBindings.findChildViewById(view, 2131363253) as RecyclerView? ?: return@views
                missingId = 2131363302
                val modifiers_title = ViewBindings.findChildViewById(view, 2131363302) as TextView? ?: return@views
                missingId = 2131363354
                ViewBindings.findChildViewById(view, 2131363354) as LinearLayout? ?: return@views
                missingId = 2131363387
                val notes_image = ViewBindings.findChildViewById(view, 2131363387) as MaterialCardView? ?: return@views
                missingId = 2131363388
                val notes_title = ViewBindings.findChildViewById(view, 2131363388) as TextView? ?: return@views
                missingId = 2131363599
                val deal_shimmer =
                    ViewBindings.findChildViewById(view, 2131363599) as AppCompatImageButton? ?: return@views
                missingId = 2131363661
                val ingredients = ViewBindings.findChildViewById(view, 2131363661) as TextView? ?: return@views
                missingId = 2131363876
                ViewBindings.findChildViewById(view, 2131363876) as SegmentedButton? ?: return@views
                missingId = 2131363877
                ViewBindings.findChildViewById(view, 2131363877) as SegmentedButton? ?: return@views
                missingId = 2131363878
                ViewBindings.findChildViewById(view, 2131363878) as SegmentedButton? ?: return@views
                missingId = 2131363880
                val meal_deal_btn = ViewBindings.findChildViewById(view, 2131363880) as MaterialCardView? ?: return@views
                missingId = 2131363882
                val meal_deal_title = ViewBindings.findChildViewById(view, 2131363882) as TextView? ?: return@views
                missingId = 2131363883
                val meal_items = ViewBindings.findChildViewById(view, 2131363883) as RecyclerView? ?: return@views
                missingId = 2131363884
                ViewBindings.findChildViewById(view, 2131363884) as SegmentedButtonGroup? ?: return@views
                missingId = 2131363916
                val price = ViewBindings.findChildViewById(view, 2131363916) as TextView? ?: return@views
                missingId = 2131364105
                val nameModifier = ViewBindings.findChildViewById(view, 2131364105) as TextView? ?: return@views
                missingId = 2131364149
                val sizesTitle = ViewBindings.findChildViewById(view, 2131364149) as TextView? ?: return@views
                missingId = 2131364349
                val title = ViewBindings.findChildViewById(view, 2131364349) as TextView? ?: return@views
                missingId = 2131364404
                val toolbar_title = ViewBindings.findChildViewById(view, 2131364404) as RecyclerView? ?: return@views

                // The layout root must be a RelativeLayout for this cast and for the binding built
                // from it.
                val root = view as RelativeLayout
                binding = FragmentMenuItemBinding(
                    root,
                    add_to_cart,
                    allergens_container,
                    appbar,
                    categories_title,
                    categories_titles,
                    categories_titles_shimmer,
                    content,
                    coordinator,
                    desc,
                    desc_shimmer,
                    favorite_btn,
                    item_notes,
                    loading,
                    menu_category_name,
                    back_button,
                    product_content,
                    product_img,
                    product_shimmer,
                    product_title,
                    sandwich_modifiers,
                    segmented_buttons,
                    share_btn,
                    title_wrapper,
                    segmentedBt,
                    viewforSegButton,
                    modifiers,
                    modifiers_title,
                    notes_image,
                    notes_title,
                    deal_shimmer,
                    ingredients,
                    meal_deal_btn,
                    meal_deal_title,
                    meal_items,
                    price,
                    nameModifier,
                    sizesTitle,
                    title,
                    toolbar_title
                )
                return root
            }
            // Reached only when the segment block returned early because a child view was missing.
            throw NullPointerException(
                "Missing required view with ID: " + view_segmented_button.resources.getResourceName(missingChildId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background and the presenter's initViews come before any load path, so the views are
        // set up before the first item is shown.
        binding.content.setBackgroundResource(2131100526)
        (menuPresenter as MenuPresenter).initViews()
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            val action = IndexedAction(1, 2)
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
        // Three paths. A regular item with an id is loaded through the presenter, with a stub
        // category that carries only the id when one was passed. A regular item with a cart
        // position is taken from the saved cart. A promo item comes from the stored offer or
        // reward.
        if (!args.isPromo) {
            if (args.menuItemId.isNotEmpty()) {
                (menuPresenter as MenuPresenter).preserveSelections =
                    false
                if (args.menuCategoryId.isNotEmpty()) {
                    val categoryId: String = args.menuCategoryId
                    (menuPresenter as MenuPresenter).selectedCategory = MenuCategory().also { menuCategory ->
                        menuCategory.id = categoryId
                    }
                }
                (menuPresenter as MenuPresenter).loadItemById(
                    args.menuItemId,
                    false
                )
            } else if (args.cartMenuItemPosition != -1) {
                // When the cart is null, or the position is not below its size, nothing is loaded
                // and the screen stays as it was laid out.
                selectedIndex = args.cartMenuItemPosition
                val cartItems = AppPreferences.getInstance().getCartItems()
                if (cartItems != null) {
                    if (selectedIndex < cartItems.size) {
                        val cartItem = cartItems[selectedIndex] as MenuItem
                        (menuPresenter as MenuPresenter).preserveSelections = true
                        (menuPresenter as MenuPresenter).focusItemCategory(cartItem)
                        (menuPresenter as MenuPresenter).currentItem = cartItem
                        showItemNutrition(cartItem)
                        val category: MenuCategory = (menuPresenter as MenuPresenter).selectedCategory
                        val item: MenuItem = (menuPresenter as MenuPresenter).currentItem
                        onCategoryItemsReady(category, item)
                        (menuPresenter as MenuPresenter).loadDetails()
                    }
                }
            }
        } else {
            var menuItem: MenuItem? = null
            // For a new promo, a stored offer takes precedence over a reward. For an edit, an edit
            // offer that has its item comes first, then an edit reward with its item. When none
            // applies, nothing is shown.
            if (!args.isEdit) {
                if (AppPreferences.getInstance().getOffer() != null) {
                    menuItem = AppPreferences.getInstance().getOffer().menuItem
                } else if (AppPreferences.getInstance().getReward() != null) {
                    menuItem = AppPreferences.getInstance().getReward().menuItem
                }
            } else if (AppPreferences.getInstance().getEditOffer() != null && AppPreferences.getInstance()
                    .getEditOfferItem() != null
            ) {
                menuItem = AppPreferences.getInstance().getEditOfferItem()
            } else if (AppPreferences.getInstance().getEditReward() != null && AppPreferences.getInstance()
                    .getEditRewardItem() != null
            ) {
                menuItem = AppPreferences.getInstance().getEditRewardItem()
            }
            if (menuItem != null) {
                (menuPresenter as MenuPresenter).preserveSelections =
                    args.isEdit
                (menuPresenter as MenuPresenter).focusItemCategory(menuItem)
                (menuPresenter as MenuPresenter).currentItem =
                    menuItem
                showItemNutrition(menuItem)
                val category: MenuCategory = (menuPresenter as MenuPresenter).selectedCategory
                val item: MenuItem = (menuPresenter as MenuPresenter).currentItem
                onCategoryItemsReady(category, item)
                (menuPresenter as MenuPresenter).loadDetails()
            }
        }
    }

    override fun highlightAllergens(searchedMenuItems: Set<String>) {
    }

    /**
     * Fetches and activates remote config, then hands the config, the item and the context to a
     * ProductEvent as the completion listener.
     */
    override fun openItemDetail(menuItem: MenuItem) {
        val context: Context? = requireContext()
        if (context != null) {
            val appExecutors = FirebaseRemoteConfig.getInstance()
            appExecutors.fetchAndActivate().addOnCompleteListener(ProductEvent(appExecutors, menuItem, context))
        }
    }

    override fun showFavorites(favorites: java.util.ArrayList<MenuItem>?) {
    }

    override fun showSearchResults(searchedMenuItems: java.util.ArrayList<MenuItem>) {
    }

    override fun showFilteredItems(latestOffers: List<MenuItem>) {
    }

    /**
     * Shows "item_added_to_cart" in a snackbar for a new promo item and "item_updated" in every
     * other case. Nothing is shown when the host is not a BaseActivity.
     */
    override fun showLoading() {
        var message = AppPreferences.getInstance().getTranslation("item_updated")
        if (args.isPromo && !args.isEdit) {
            message = AppPreferences.getInstance().getTranslation("item_added_to_cart")
        }
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            baseActivity?.showSnackBar(message)
        }
    }

    /**
     * Shows the error in the host's alert dialog with an empty title; nothing happens when there
     * is no host or it is not a BaseActivity.
     */
    override fun showError(error: String) {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            val action = { a: BaseActivity -> a.showAlertDialog("", error) }
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }

    override fun showMessage(message: String) {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            val action = { a: BaseActivity -> a.showMessage(message) }
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }

    /**
     * Asks the host to show its cart expiry prompt, but only while AppFlags.current is non-null.
     */
    override fun showSkeleton() {
        if (AppFlags.current != null) {
            getActivity()?.let { activity ->
                val baseActivity = activity as? BaseActivity
                val action = { a: BaseActivity -> a.showCartExpiryPrompt() }
                if (baseActivity != null) {
                    action.invoke(baseActivity)
                }
            }
        }
    }

    /**
     * The first call stores its value and later calls leave it alone while it is non-null. A null
     * first value does not block a later one.
     */
    override fun saveMenuJson(message: String?) {
        if (menuItemJson == null) {
            menuItemJson = message
        }
    }

    override fun setCartExpiry() {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            val action = IndexedAction(1, 3)
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }

    override fun showStoreInfo(store: Store) {

    }

    override fun hideSearch() {
    }

    override fun selectCategory(menuCategory: MenuCategory) {
    }

    override fun updateCategoryAt(position: Int, menuCategory: MenuCategory?) {
    }

    override fun showEmptyState() {
    }

    override fun showMenuItems(menuCategories: java.util.ArrayList<MenuItem>) {
    }

    /**
     * Tints the favorite icon. The first color is used when the item is not a promo, the user is
     * logged in and the item's id is among the saved favorites; the second color covers every
     * other case. showItem calls this on each render.
     */
    override fun addItemToCart(menuItem: MenuItem) {
        if (!args.isPromo && SessionPrefs.getInstance().isLoggedIn() && AppPreferences.getInstance().getFavoriteIds()
                .contains(menuItem.id)
        ) {
            val color = ContextCompat.getColor(binding.root.context, 2131099729)
            binding.favoriteIcon.setColorFilter(color)
        } else {
            val color = ContextCompat.getColor(binding.root.context, 2131099855)
            binding.favoriteIcon.setColorFilter(color)
        }
    }

    override fun showWarning(message: String) {
    }

    /**
     * Writes the flag for that position into the adapter's map and redraws only that row. The
     * adapter's data must be the HashMap it was built with in showItem.
     */
    override fun setTabSelected(position: Int, isSelected: Boolean) {
        val adapter = selectionAdapter!!
        (adapter.data as HashMap<Int, Boolean>)[position] = isSelected
        adapter.notifyItemChanged(position)
    }

    override fun showFilteredCategories(favorites: java.util.ArrayList<MenuCategory>, canLoad: Boolean) {
    }

    override fun setPresenter(presenter: Any?) {
        this.menuPresenter = presenter as MenuMarker
    }

    /**
     * The calorie label prefers a non-zero calorieCount. Otherwise it uses the calories string,
     * unless that string is empty, or "null" or "0" once trimmed. With the fallback template and a
     * count of 320 the label reads "320 Cal."; with a count of 0 and no usable string, the row is
     * hidden.
     */
    override fun setTotalAmount(price: Double) {
        var caloriesLabel = ""
        val menuItem: MenuItem = (menuPresenter as MenuPresenter).currentItem
        val menuItemCalories = menuItem.calories
        val menuItemCaloriesCount = menuItem.calorieCount
        if (menuItemCaloriesCount != 0) {
            binding.caloriesLayout.visibility = View.VISIBLE
            val caloriesValue = AppPreferences.getInstance()
                .getTranslations("calories_value", "(x) Cal.")
            caloriesLabel =
                caloriesValue.replace(
                    "(x)",
                    menuItemCaloriesCount.toString() + ""
                )
        } else if (menuItemCalories != null && menuItemCalories.isNotEmpty() && menuItemCalories.trim { it <= ' ' } != "null" && menuItemCalories.trim { it <= ' ' } != "0") {
            binding.caloriesLayout.visibility = View.VISIBLE
            val caloriesValue = AppPreferences.getInstance()
                .getTranslations("calories_value", "(x) Cal.")
            caloriesLabel =
                caloriesValue.replace("(x)", menuItemCalories + "")
        } else {
            binding.caloriesLayout.visibility = View.GONE
        }
        binding.calories.text = caloriesLabel
        // A promo item that costs nothing or less shows the "free" translation; every other case
        // shows the formatted price. The raw value is kept in the price field either way.
        if (price <= 0 && args.isPromo) {
            val text = AppPreferences.getInstance().getTranslation("free")
            binding.price.text = text
        } else {
            val itemPrice = ImageUrlHelper.formatPrice(price)
            binding.price.text = itemPrice
        }
        this.price = price
    }

    override fun setupFonts() {

    }

    /**
     * Runs the attach action with 1, whereas onCreate used 0 and only for a MainActivity host.
     */
    override fun hideProgress() {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            val action = FragmentAttachAction(this, 1)
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }

    override fun openItemInCategory(menuCategory: MenuCategory?, menuItem: MenuItem?) {

    }

    /**
     * Runs three host actions in order: one for a MainActivity host, one for a NavigationActivity
     * host, and one for any BaseActivity. Each runs only for its host type. An exception is
     * printed and swallowed, which also skips the steps after it.
     */
    override fun removeItemFromCart(menuItem: MenuItem) {
        try {
            getActivity()?.let { activity ->
                ActivityHelper.runIfNotNull(activity as? MainActivity, IndexedAction(1, 0))
            }
            getActivity()?.let { activity ->
                ActivityHelper.runIfNotNull(activity as? NavigationActivity, IndexedAction(1, 1))
            }
            getActivity()?.let { activity ->
                ActivityHelper.runIfNotNull(activity as? BaseActivity, MenuItemActivityLambda(this, menuItem, 0))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Despite its name, this shows the quantity. A count of 1 makes the minus button neither
     * focusable nor clickable; 2 or more enables it. The number is localized before display.
     */
    override fun scrollToCategory(existingCount: Int) {
        binding.minus.isFocusable = existingCount != 1
        binding.minus.isClickable = existingCount != 1
        binding.quantity.text = ImageUrlHelper.localizeNumber(existingCount.toString())
    }

    override fun setupTranslations() {
        // Translations with fallback English texts label the two segmented buttons, and the
        // ingredients heading is set from its own key.
        val meal = AppPreferences.getInstance().getTranslations("meal_deal", "Meal Deal")
        val view = AppPreferences.getInstance().getTranslations("view_only", "View Only")
        binding.viewOnly.setText(view)
        (binding.segmentedButtons.secondButton as SegmentedButton).setText(meal)

        binding.ingredientsTitle.setText(AppPreferences.getInstance().getTranslation("ingredients"))
    }

    override fun setupViews() {
        // View setup needs the activity for the animator and colors, so all of it is skipped while
        // the fragment is detached.
        getActivity()?.let { activity ->
            val stateListAnimator = AnimatorInflater.loadStateListAnimator(
                activity, 2130837504
            )
            binding.appbar.stateListAnimator = stateListAnimator


            // In menu-only mode the view-only layout is shown and the add-to-cart button takes a
            // different tint.
            if (AppPreferences.getInstance().getApplication().attributes.menuOnly) {
                ViewUtils.visible(binding.layoutViewOnly)
                binding.addToCart.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099816))
            } else {
                ViewUtils.gone(binding.layoutViewOnly)
                binding.addToCart.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100570))
            }

            // Sizes appear in a three-column grid, and modifiers and ingredients in vertical
            // lists.
            binding.sizes.layoutManager = GridLayoutManager(context, 3)

            binding.modifiers.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val itemAnimator = binding.modifiers.itemAnimator
            if (itemAnimator != null) {
                // The action on the modifier list's animator runs only when that animator is a
                // SimpleItemAnimator.
                val simpleItemAnimator = itemAnimator as? SimpleItemAnimator
                val action = IndexedAction(1, 4)
                if (simpleItemAnimator != null) {
                    action.invoke(simpleItemAnimator)
                }
            }
            binding.ingredientsList.layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL,
                false
            )
        }


        // Notes show only when the config enables cart item notes. Their editor and focus
        // listeners are attached in that case only.
        if (AppPreferences.getInstance().getConfig().isCartItemsNotesEnabled) {
            binding.notesTitle.visibility = View.VISIBLE
            binding.notesCard.visibility = View.VISIBLE
            val notes = AppPreferences.getInstance().getTranslations("notes_caps", "NOTES")
            binding.notesTitle.setText(notes)
            val type = AppPreferences.getInstance().getTranslation("type_your_notes_here")
            binding.itemNotes.hint = type

            binding.itemNotes.setOnEditorActionListener(EditorActionHandler(this, 0))
            binding.itemNotes.onFocusChangeListener = FocusChangeHandler(this, 0)
        } else {
            binding.notesTitle.visibility = View.GONE
            binding.notesCard.visibility = View.GONE
        }

        // For promo items plus and minus are made invisible, which keeps their layout space; the
        // click listeners below are still attached.
        if (args.isPromo) {
            ViewUtils.invisible(binding.minus)
            ViewUtils.invisible(binding.plus)
        } else {
            ViewUtils.visible(binding.minus)
            ViewUtils.visible(binding.plus)
        }

        binding.minus.setOnClickListener(ClickHandler(this, 0))
        binding.plus.setOnClickListener(ClickHandler(this, 1))
    }

    /**
     * Shows the item on the screen: its name, description, favorite state, sizes, quantity and
     * price, and lists its extras (onCategoryItemsReady posts it to the host activity's UI thread).
     */
    fun showItem(category: MenuCategory, item: MenuItem) {
        // Both fields are set before anything else, because refreshMenu, which runs further down,
        // reads currentMenuItem.
        menuCategory = category
        currentMenuItem = item
        binding.title.text = item.attributes.name
        binding.description.text = item.attributes.description
        addItemToCart(item)
        // setupSizes may update selectedItemId and the presenter's selectedComboId, so the combo
        // component refresh below sees the current size.
        setupSizes(item)
        // A meal's components (side, drink) are listed once under its sizes; refreshMenu gives the
        // list the chosen size's components, as it does again on each size tap.
        if (item.isCombo && item.combo.isNotEmpty() && componentAdapter == null) {
            // The adapter is assigned before refreshMenu runs, so the refresh fills it with
            // components before it is attached to the list.
            componentAdapter = ComboComponentsAdapter().also { it.activity = requireActivity(); it.holders = HashMap(); it.nestedAdapters = HashMap() }
            refreshMenu()
            binding.categoriesTitles.adapter = componentAdapter
        }
        // The modifier groups (extras): a group row lists its items, whose picks reach the
        // presenter through the helper (TaskDispatcher's item-screen role); the map says which
        // groups charge every pick (no free ones).
        selectionAdapter = ModifierAdapter(requireActivity(), menuPresenter, HashMap(item.modifierGroups.indices.associateWith { item.modifierGroups[it].attributes.freeModifiersCount == 0 }))
        // The new adapter gets its host right after construction, before it is attached to the
        // list.
        selectionAdapter!!.host = app.core.TaskDispatcher(0, this, item)
        binding.modifiers.adapter = selectionAdapter
        // Shows the item's quantity and sets the minus button's state through scrollToCategory.
        scrollToCategory(item.attributes.quantity)
        // The price comes from the presenter's calculatePrice with -1 as the second argument, and
        // setTotalAmount also refreshes the calorie label.
        setTotalAmount((menuPresenter as MenuPresenter).calculatePrice(item, -1))
        // The add-to-cart listener is rebuilt on every render, so it always holds the category and
        // item on screen.
        binding.addToCart.setOnClickListener(app.listeners.OrderClickListener(requireActivity() as BaseActivity, this, category, item))
    }

    /**
     * Hides the sizes card when visibility starts as "hidden", except for a drinks-type sizes
     * group. Otherwise the grid is shown only for more than one size; with one size or none the
     * card is hidden.
     */
    fun setupSizes(menuItem: MenuItem) {
        val visibilityConfig = menuItem.sizes.attributes.visibilityConfig
        if (visibilityConfig != null && visibilityConfig.initialValue != null
            && visibilityConfig.initialValue.equals("hidden", ignoreCase = true)
            && !menuItem.sizes.attributes.type.equals("drinks", ignoreCase = true)
        ) {
            binding.sizesCard.visibility = View.GONE
        } else {
            binding.sizesTitle.text = menuItem.sizes.attributes.name
            if (menuItem.sizes.modifierItems.size > 1) {
                // Adapter setup errors are printed and swallowed. The selected size is still
                // recorded below, even when the grid could not be built.
                try {
                    val activity = getActivity()
                    if (activity != null) {
                        val adapter = MultiTypeAdapter(activity, menuPresenter, 2)
                        modifierAdapter = adapter
                        adapter.factories = TaggedHandler(this, 2)
                        binding.sizes.adapter = adapter
                        ViewCompat.setNestedScrollingEnabled(binding.sizes, false)
                        binding.sizesCard.visibility = View.VISIBLE
                        binding.sizesTitle.visibility = View.VISIBLE
                        binding.sizes.visibility = View.VISIBLE
                        // The deferred action runs after the grid has been laid out.
                        binding.sizes.post(DeferredViewAction(this, 0))
                        modifierAdapter!!.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every selected size updates selectedItemId and the presenter's selectedComboId,
                // then reapplies the visibility rules, so the last selected size is the one kept.
                // Because both ids end up equal, refreshMenu does not rebuild until a tap changes
                // the presenter's id.
                val iterator = CartUtil.sizeModifierIterator(menuItem)
                while (iterator.hasNext()) {
                    val item = iterator.next() as ModifierItem
                    if (item.attributes.isSelected) {
                        selectedItemId = item.id
                        val presenter = menuPresenter as MenuPresenter
                        presenter.selectedComboId = selectedItemId
                        presenter.applyVisibilityRules()
                    }
                }
            } else {
                binding.sizesCard.visibility = View.GONE
            }
        }
    }

    override fun showItemsPage(
        modifierGroupId: Int,
        itemPosition: Int,
        componentModifierItems: List<MenuItem>
    ) {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            // Moves the MenuRefreshTask, carrying the group id, the items and the position, onto
            // the UI thread; nothing happens without a BaseActivity host.
            val action = { a: BaseActivity -> a.runOnUiThread(MenuRefreshTask(this, modifierGroupId, componentModifierItems, itemPosition)) }
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }

    override fun showCategoryList(options: List<MenuCategory>?, clearDefaultStep: Boolean) {

    }

    override fun logEvent(eventName: String?, payload: HashMap<String, String>?, description: String?, value: Double) {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            // Forwards the event unchanged to the host's logEvent; it is dropped when there is no
            // BaseActivity host.
            val action = { a: BaseActivity -> a.logEvent(eventName, payload, description, value) }
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }


    override fun getLocalizedName(key: String): String? {
        // Returns null when the fragment has no activity, so callers must handle a missing string.
        getActivity()?.let { activity ->
            return LocaleHelper.getLocalizedString(
                activity, key
            )
        }
        return null
    }

    override fun onMenuDataReady() {
    }

    override fun showAlertDialog2(categoryId: String, menuItemId: String) {
    }

    override fun navigateTo(address: String) {
    }

    override fun showModifierGroups(
        oldPos: Int,
        componentModifierItems: List<ComponentModifierItem>,
        newPos: Int,
        newItemPos: Int
    ) {
        getActivity()?.let { activity ->
            val baseActivity = activity as? BaseActivity
            // Unlike showItemsPage, this action is invoked directly on the calling thread rather
            // than posted to the UI thread.
            val action = MenuUpdateLambda(this, oldPos, componentModifierItems, newPos, newItemPos)
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
    }

    override fun refreshMenu() {
        // A size was tapped (MultiClickListener kind 0 calls this after the new selection).
        // The item is rebuilt only when the presenter's size differs from the one this fragment
        // last recorded. If no item is found, or menuCategory is null, the !! below throws.
        if ((menuPresenter as MenuPresenter).selectedComboId != selectedItemId) {
            // selectSize receives the fragment's recorded id. The resulting showItem runs
            // setupSizes again, which brings selectedItemId in line with the presenter.
            val itemCdn =
                (menuPresenter as MenuPresenter).selectSize(selectedItemId)
            (menuPresenter as MenuPresenter).currentItem = itemCdn
            onCategoryItemsReady(menuCategory!!, itemCdn!!)
        }
        val currentItem = currentMenuItem
        if (currentItem != null && currentItem.isCombo) {
            val presenter2 = menuPresenter as MenuPresenter
            // Picks the combo entry at the presenter's selectedIndex, so that index must lie
            // inside the combo list or the lookup throws. Default components are chosen before the
            // adapter is given the list.
            val componentsList = currentItem.combo[presenter2.selectedIndex].components

            presenter2.selectDefaultComponents(componentsList as ArrayList<MenuItemComponents>)

            val adapter = componentAdapter
            if (adapter != null) {
                adapter.components = componentsList as ArrayList<MenuItemComponents>
                adapter.menuHost = menuPresenter
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCategoryItemsReady(
        menuCategory: MenuCategory,
        menuItemCdn: MenuItem
    ) {
        // requireActivity throws IllegalStateException when the fragment is detached. While the
        // activity is finishing or destroyed, the render is dropped. Activity.runOnUiThread runs
        // showItem at once on the UI thread and posts it from any other thread.
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
            getActivity()?.let { activity ->
                ActivityHelper.runIfNotNull(
                    activity as? BaseActivity,
                    { a: BaseActivity -> a.runOnUiThread { showItem(menuCategory, menuItemCdn) } }
                )
            }
        }
    }

    override fun showItemNutrition(menuItem: MenuItem) {
        // Runs the navigator for a NavigationActivity host, then the one for a MainActivity host,
        // then the item action for any BaseActivity; each applies only when the host has that
        // type.
        getActivity()?.let { activity ->
            ActivityHelper.runIfNotNull(activity as? NavigationActivity, MenuItemNavigator(menuItem, 0))
        }
        getActivity()?.let { activity ->
            ActivityHelper.runIfNotNull(activity as? MainActivity, MenuItemNavigator(menuItem, 1))
        }
        getActivity()?.let { activity ->
            ActivityHelper.runIfNotNull(activity as? BaseActivity, MenuItemActivityLambda(this, menuItem, 1))
        }
    }

    override fun loadItemImage(menuItem: MenuItem, view: ImageView) {
    }

    override fun addCustomizedItem(item: MenuItem?, category: MenuCategory?, price: Double, quantity: Int) {
    }
}
