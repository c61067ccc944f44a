/*
 * Rebuilds a cart from a past order and runs the network work of the order-detail screen.
 * loadOrderDetails starts a menu-category load and fetches the order with its items and combos.
 * processCurrentItem then walks menuItems by itemIndex, sending each non-promo entry to an
 * availability check on its own executor. applyModifierSelections restores the entry's sizes,
 * modifier groups, visibility rules, ingredients and combo choices, may add it with addToCart, and
 * then either calls processCurrentItem for the next index or ends the pass by hiding loading or
 * reporting unavailableNames. Other methods enqueue order, status and arrival requests, subscribe
 * to realtime driver channels and scan loyalty transactions.
 */
package com.quadadex.history

import api.OrderApi2
import app.network.HttpStackAdapter
import com.quadadex.cart.CartUtil
import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.MenuCategoryEntity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Application
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.Employee
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemCombo
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMainAttributes
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem
import app.reflect.OrderComparator
import headers.ApiHeaders
import api.ApiClient
import realtime.OrderSubscriptionManager
import sorting.comparators.SortComparator
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.stream.Collectors

/**
 * Holds the state that the reorder chain shares. menuItems and itemIndex pick the entry being
 * handled, unavailableNames collects names for the final message, and store, location and
 * comboItemMains feed the checks in applyModifierSelections.
 */
class OrderCartPresenter(@JvmField val view: OrderHistoryView) {
    /**
     * Position in menuItems of the entry being restored; it grows by one per entry and returns to
     * 0 when a pass ends.
     */
    @JvmField var itemIndex = 0
    /**
     * Entries of the past order, cast to MenuItem when read; their order modifier items and
     * ingredient ids are compared with the freshly loaded item.
     */
    @JvmField var menuItems: ArrayList<MenuItem> = arrayListOf()
    @JvmField var loaded: Boolean = false
    @JvmField var queuedItems: ArrayList<OrderStatus> = arrayListOf()
    @JvmField var location = ""
    @JvmField var unusedList: List<MenuCategoryEntity>? = null
    @JvmField var store: Store? = null
    @JvmField var unsetItems: ArrayList<Any> = arrayListOf()
    @JvmField val pendingOrders: ArrayList<String> = arrayListOf()
    @JvmField var selectedModifiers: ArrayList<MenuCategory> = arrayListOf()
    /**
     * Display names reported at the end of a pass: one name selects the singular message and two
     * or more the plural. loadOrderDetails clears it.
     */
    @JvmField val unavailableNames: ArrayList<String> = arrayListOf()
    @JvmField var address: Address? = null
    @JvmField var database: AppDatabase? = null
    /**
     * Null means there are no transactions; both find methods then return null.
     */
    @JvmField var loyaltyTransactions: ArrayList<LoyaltyPointsTransaction>? = null
    @JvmField var ready: Boolean = true
    @JvmField val cacheMap: HashMap<Any, Any> = HashMap()
    /**
     * Must be set before loadOrderDetails, processCurrentItem or assignDriver runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var orderDetails: OrderDetails
    @JvmField var driver: Employee? = null
    /**
     * Combo selections of the past order; applyModifierSelections uses the first entry whose
     * itemId equals the item id, ignoring case.
     */
    @JvmField val comboItemMains: ArrayList<ComboItemMain> = arrayListOf()
    @JvmField var pendingItems: ArrayList<Any> = arrayListOf()

    init {
        // Hands this presenter to the view during construction, before any request is made.
        view.setPresenter(this)
    }

    /**
     * Marks item as a reorder and adds it to the stored cart. The count is read before the add, so
     * the cart expiry is set only when the cart was empty before this item. A non-empty stored
     * transaction id is cleared locally, and a clear-cart request is sent for it.
     */
    fun addToCart(item: MenuItem) {
        item.getAttributes().setReorder(true)
        val cartCount = AppPreferences.getInstance().getCartItemCount()
        view.reorderItems()
        AppPreferences.getInstance().addCartItem(item)
        val cartId = AppPreferences.getInstance().getMukafaaTransactionId()
        // A null or empty id skips both the local clear and the remote request.
        if (cartId != null && cartId.isNotEmpty()) {
            AppPreferences.getInstance().clearMukafaaTransaction()
            ApiClient.shared().clearCart(cartId, HttpStackAdapter(20))
        }
        // Example: the first reorder item sees cartCount 0 and sets the expiry; items after it see
        // 1 or more and leave the expiry as it was.
        if (cartCount == 0) {
            view.setCartExpiry()
        }
    }

    /**
     * Starts two independent jobs: a MenuCategoryLoader on a new executor and an order request
     * whose response goes to CartAvailabilityCallback.
     */
    fun loadOrderDetails() {
        val applicationId = AppPreferences.getInstance().getApplication().id
        database = AppDatabase.getInstance()
        // Each call creates a new single-thread executor. The loader runs in parallel with the
        // request below, and nothing here waits for it.
        Executors.newSingleThreadExecutor().execute(MenuCategoryLoader(this, applicationId))

        // Clearing here means a new pass starts with no names left from an earlier one.
        this.unavailableNames.clear()
        // These two sets and the builder start empty and are handed to the callback; this method
        // does not read them again.
        val itemIds = HashSet<String>()
        val campaignIds = HashSet<String>()
        val itemNamesStringBuilder = StringBuilder()

        val apiClient = ApiClient.instance()
        // Throws if orderDetails has not been set yet.
        val orderId = orderDetails!!.id
        val callback = CartAvailabilityCallback(this, campaignIds, itemNamesStringBuilder, itemIds)
        val headers = ApiHeaders.getHeaders()
        // The include string asks for items, campaign promotion, combo order and combos; the
        // result arrives later, on the callback.
        apiClient.enqueue(
            (apiClient.service as OrderApi2).getOrder(
                headers, orderId,
                "items,campaign.promotion,combo-order,combos"
            ), callback
        )
    }

    /**
     * Enqueues a fuller request than loadOrderDetails, which also includes location, customer
     * address, payments, loyalty transactions, feedbacks and car. The three flags and orderType
     * are passed unchanged to OrderDetailsCallback.
     */
    fun fetchOrder(orderId: String, orderType: Int, isGuest: Boolean, isScheduleRequired: Boolean) {
        val apiClient = ApiClient.instance()
        val callback = OrderDetailsCallback(this, isGuest, isScheduleRequired, orderType)
        val headers = ApiHeaders.getHeaders()
        apiClient.enqueue(
            (apiClient.service as OrderApi2).getOrder(
                headers, orderId,
                "items,location,customerAddress,campaign.promotion,payments,loyalty-points-transactions,feedbacks,car,combos"
            ),
            callback
        )
    }

    /**
     * Reloads the status steps of [orderDetails]; OrderHistoryCallback kind 4 lists them on the
     * view. [orderStatus] is the status the order has now.
     */
    fun fetchOrderStatuses(orderDetails: OrderDetails, orderStatus: OrderStatus) {
        val apiClient = ApiClient.instance()
        val headers = ApiHeaders.getHeaders()
        apiClient.enqueue(
            (apiClient.service as OrderApi2).getOrderWithFlag(headers, orderDetails.id, "1"),
            OrderHistoryCallback(this, 4)
        )
    }

    /**
     * Tells the branch that the curbside customer of [details] has arrived; OrderHistoryCallback
     * kind 6 shows the confirmation or the error.
     */
    fun notifyArrival(details: OrderDetails) {
        val apiClient = ApiClient.instance()
        val headers = ApiHeaders.getHeaders()
        apiClient.enqueue((apiClient.service as OrderApi2).notifyArrival(headers, details.id), OrderHistoryCallback(this, 6))
    }

    /**
     * Restores on item, freshly loaded from the menu, the choices the past entry at itemIndex had,
     * then may add it to the cart and moves the chain on. The steps run in this order: drop empty
     * groups and sort, mark sizes, apply visibility rules that read those marks, mark group
     * choices and quantities, top up groups below their minimum, deselect ingredients, and restore
     * combo choices. It needs itemIndex < menuItems.size.
     */
    fun applyModifierSelections(item: MenuItem) {
        val sortedModifiers: MutableList<ModifierGroup> = LinkedList<ModifierGroup>()
        for (modifierGroup in item.getModifierGroups()) {
            // Groups with no modifier items are removed here, so every later loop over the item's
            // groups sees only non-empty groups.
            if (modifierGroup.getModifierItems().size > 0) {
                sortedModifiers.add(modifierGroup)
            }
        }

        // OrderComparator(21) decides the order, and the sorted list then replaces the item's
        // groups.
        Collections.sort(sortedModifiers, OrderComparator(21))

        item.setModifierGroups(sortedModifiers)
        // The past entry's modifier ids form the set that decides what counts as selected, both
        // for sizes and for groups.
        val orderModifierItems = (menuItems[itemIndex] as MenuItem).getOrderModifierItems()
        val itemIds = HashSet<String>()

        for (orderModifier: OrderModifierItem in orderModifierItems) {
            itemIds.add(orderModifier.getAttributes().getId())
        }

        // selectedCount counts matched sizes, and selectedIndex ends at the position of the last
        // matched size; it later picks which combo to restore. Example: for sizes A, B and C with
        // only C in the order, the result is selectedCount 1 and selectedIndex 2.
        var selectedCount = 0
        var selectedIndex = 0
        var counter = 0

        val sizeModifierIterator = CartUtil.sizeModifierIterator(item)
        while (sizeModifierIterator.hasNext()) {
            val modifierItem = sizeModifierIterator.next() as ModifierItem
            val isSelected = itemIds.contains(modifierItem.getId())
            if (isSelected) {
                selectedCount++
                selectedIndex = counter
            }

            counter++
            modifierItem.getAttributes().setSelected(isSelected)
        }

        // If no size matched, the first size becomes the selected one. selectedIndex stays 0 in
        // that case, so combo 0 is restored. With no sizes at all, nothing is marked.
        if (selectedCount == 0 && item.getSizes().getModifierItems().size > 0) {
            (item.getSizes().getModifierItems()[0] as ModifierItem).getAttributes().setSelected(true)
        }

        // Only the first rule of the size group's config is read. When it targets another modifier
        // group with targetIs "selected", the size group's initial value becomes empty if that
        // group has any selected item, and "hidden" if not.
        val visibilityConfig: VisibilityConfig? = item.getSizes().getAttributes().getVisibilityConfig()
        if (visibilityConfig != null && visibilityConfig.getRules() != null &&
            visibilityConfig.getRules().size > 0
        ) {
            val rule: VisibilityConfigRule = visibilityConfig.getRules().get(0)
            if ((rule.getTargetType() != null) && rule.getTargetType().equals(
                    "modifier-group", true
                )
            ) {
                // Every group carrying the target id is checked; with more than one, the last one
                // decides the value.
                for (modifierGroup in item.getModifierGroups()) {
                    if (!item.getSizes()
                            .getId()
                            .equals(modifierGroup.getId()) && rule.getTargetId().equals(modifierGroup.getId())
                    ) {
                        if ((rule.getTargetIs() != null) && rule.getTargetIs().equals(
                                "selected", true
                            )
                        ) {
                            var selectCount = 0

                            for (modifierItem in modifierGroup.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectCount++
                                }
                            }

                            if (selectCount > 0) {
                                item.getSizes()
                                    .getAttributes()
                                    .getVisibilityConfig()
                                    .setInitialValue("")
                            } else {
                                item.getSizes()
                                    .getAttributes()
                                    .getVisibilityConfig()
                                    .setInitialValue("hidden")
                            }
                        }
                    }
                }
            }
        }

        // Each group's own first rule is then applied. For a "modifier-group" target, the group is
        // shown or hidden by whether the targeted group has a selected item. For a "modifier"
        // target, it depends on whether the target id is among the ids selected elsewhere.
        for (modifierGroup in item.getModifierGroups()) {
            val groupVisibilityConfig: VisibilityConfig? = modifierGroup.getAttributes().getVisibilityConfig()
            if (groupVisibilityConfig != null && groupVisibilityConfig.getRules() != null &&
                groupVisibilityConfig.getRules().size > 0
            ) {
                val rule: VisibilityConfigRule = groupVisibilityConfig.getRules().get(0)
                if (rule.getTargetType() != null) {
                    if (rule.getTargetType().equals("modifier-group", ignoreCase = true)) {
                        // This is the case where the rule targets the size group: the group gets
                        // "" when at least one size is selected and "hidden" when none is.
                        if (!modifierGroup.getId().equals(item.getSizes().getId()) &&
                            rule.getTargetId().equals(item.getSizes().getId()) &&
                            (rule.getTargetIs() != null) && rule.getTargetIs().equals(
                                "selected", true
                            )
                        ) {
                            val sizeIterator = CartUtil.sizeModifierIterator(item)
                            var sizeSelectedCount = 0

                            while (sizeIterator.hasNext()) {
                                if ((sizeIterator.next() as ModifierItem).getAttributes().isSelected()) {
                                    ++sizeSelectedCount
                                }
                            }

                            if (sizeSelectedCount > 0) {
                                CartUtil.setModifierInitialValue(modifierGroup, "")
                            } else {
                                CartUtil.setModifierInitialValue(modifierGroup, "hidden")
                            }
                        }

                        // Only the first other group targeted by the rule is checked
                        var anotherGroup: ModifierGroup? = null
                        for (otherGroup in item.getModifierGroups()) {
                            if (!modifierGroup.getId().equals(otherGroup.getId()) &&
                                rule.getTargetId().equals(otherGroup.getId())
                            ) {
                                anotherGroup = otherGroup
                                break
                            }
                        }
                        // When no other group carries the target id, processing skips to the next
                        // group, keeping whatever the size check above set.
                        if (anotherGroup == null) {
                            continue
                        }

                        // Any selected item in the found group makes this group visible, and none
                        // hides it. This runs after the size check, so its result is the one kept
                        // when both apply.
                        if ((rule.getTargetIs() != null) && rule.getTargetIs()
                                .equals("selected", true)
                        ) {
                            var selectCount = 0

                            for (modifierItem in anotherGroup.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    ++selectCount
                                }
                            }

                            if (selectCount > 0) {
                                CartUtil.setModifierInitialValue(modifierGroup, "")
                            } else {
                                CartUtil.setModifierInitialValue(modifierGroup, "hidden")
                            }
                        }
                    } else if (rule.getTargetType().equals("modifier", ignoreCase = true)) {
                        // Collects the id of the first selected size (at most one, because of the
                        // break) plus every selected item of all other groups; this group's own
                        // items are left out.
                        val groupModifierIds = HashSet<String>()
                        val sizeIterator = CartUtil.sizeModifierIterator(item)

                        while (sizeIterator.hasNext()) {
                            val modifierItem = sizeIterator.next() as ModifierItem
                            if (modifierItem.getAttributes().isSelected()) {
                                groupModifierIds.add(modifierItem.getId())
                                break
                            }
                        }

                        for (otherGroup in item.getModifierGroups()) {
                            if (!modifierGroup.getId().equals(otherGroup.getId())) {
                                for (modifierItem in otherGroup.getModifierItems()) {
                                    if (modifierItem.getAttributes().isSelected()) {
                                        groupModifierIds.add(modifierItem.getId())
                                    }
                                }
                            }
                        }

                        // If the target id is among the collected ids, the group is shown when
                        // targetIs is "selected" and hidden for any other targetIs. If it is not
                        // among them, the group is hidden when the id is non-empty and left
                        // unchanged when the id is null or empty. Example: with target X and
                        // "selected", choosing X gives "" and not choosing it gives "hidden".
                        if ((rule.getTargetId() != null) && groupModifierIds.contains(rule.getTargetId())) {
                            if ((rule.getTargetIs() != null) && rule.getTargetIs()
                                    .equals("selected", true)
                            ) {
                                CartUtil.setModifierInitialValue(modifierGroup, "")
                            } else {
                                CartUtil.setModifierInitialValue(modifierGroup, "hidden")
                            }
                        } else if (rule.getTargetId() != null && !rule.getTargetId().isEmpty()) {
                            CartUtil.setModifierInitialValue(modifierGroup, "hidden")
                        }
                    }
                }
            }
        }

        // Second pass over the groups. Each item whose id was in the past order is marked selected
        // and takes the quantity of the first order modifier with the same id, ignoring case.
        // idCounts records how many items matched in each group. Marks are only added here, never
        // cleared.
        val idCounts = HashMap<String, Int>()

        for (modifierGroup in item.getModifierGroups()) {
            var groupCount = 0
            for (modifierItem in modifierGroup.getModifierItems()) {
                if (itemIds.contains(modifierItem.getId())) {
                    groupCount++
                    modifierItem.getAttributes().setSelected(true)

                    for (orderModifier in orderModifierItems) {
                        if (orderModifier.getAttributes().getId()
                                .equals(modifierItem.getId(), ignoreCase = true)
                        ) {
                            modifierItem.getAttributes().setQuantity(
                                orderModifier.getAttributes().getQuantity()
                            )
                            // Only the first matching order modifier supplies the quantity.
                            break
                        }
                    }
                }
            }

            idCounts[modifierGroup.getId()] = groupCount
        }

        // Groups whose matched count is below the group minimum get their first minimum items
        // marked, capped at the group size. Example: minimum 2, four items and one match at
        // position 3 marks positions 0 and 1 as well, leaving three selected.
        for (modifierGroup in item.getModifierGroups()) {
            if (modifierGroup.getModifierItems().size > 0 && idCounts.containsKey(modifierGroup.getId())) {
                val count = idCounts[modifierGroup.getId()]!!
                if (count < modifierGroup.getAttributes().getMinimum()) {
                    var i = 0

                    while (i < modifierGroup.getAttributes().getMinimum()) {
                        if (i < modifierGroup.getModifierItems().size) {
                            (modifierGroup.getModifierItems()[i] as ModifierItem).getAttributes()
                                .setSelected(true)
                        }

                        ++i
                    }
                }
            }
        }

        // Ingredients whose ids appear on the past entry are deselected; all others keep their
        // loaded state.
        val currentIngredientIds = (menuItems[this.itemIndex] as MenuItem).getIngredientsIds()

        for (ingredient: Ingredient in item.getIngredients()) {
            if (currentIngredientIds.contains(ingredient.getId())) {
                ingredient.getAttributes().setSelected(false)
            }
        }

        // Only a combo item with a matching comboItemMains entry and a non-empty combo list gets
        // true. Exceptions during restoring are printed rather than thrown, so that path still
        // ends true. Non-combo items get false, which does not block them below.
        val comboReady: Boolean = if (item.isCombo) {
            val itemId = item.getId()
            var comboItemMain: ComboItemMain? = null

            // Entries with null attributes are skipped, and the first itemId match ends the
            // search.
            for (comboItem in comboItemMains) {
                val attributes: ComboItemMainAttributes? = comboItem.attributes
                if (attributes == null) {
                    continue
                }
                val mainItemId = attributes.itemId
                if (mainItemId != null && mainItemId.equals(itemId, ignoreCase = true)) {
                    comboItemMain = comboItem
                    break
                }
            }

            if ((comboItemMain != null) && item.combo.isNotEmpty()) {
                for (combo: MenuItemCombo in item.combo) {
                    if (combo.components.isNotEmpty()) {
                        for (component: MenuItemComponents in combo.components) {
                            if (component.items.isNotEmpty()) {
                                try {
                                    // For each component item for which FilterPredicate(0, item)
                                    // keeps at least one stored combo item, modifierGroups is
                                    // replaced by modifierGroupsMap, and each group's items are
                                    // set from its modifiers. This gives the matching below filled
                                    // groups to read.
                                    for (comboModifierItem: ComponentModifierItem in component.items) {
                                        if (comboItemMain.attributes.comboItems.stream()
                                                .filter(FilterPredicate(0, comboModifierItem))
                                                .collect(Collectors.toList()).isNotEmpty()
                                        ) {
                                            comboModifierItem.modifierGroups = comboModifierItem.modifierGroupsMap
                                            if (comboModifierItem.modifierGroups.isNotEmpty()) {
                                                for (group in comboModifierItem.modifierGroups) {
                                                    group.setModifierItems(group.getModifiers())
                                                }
                                            }
                                        }
                                    }

                                    // Component items are sorted with SortComparator(7) after
                                    // setup. An exception in one component is printed, and the
                                    // next component is still handled.
                                    Collections.sort(component.items, SortComparator(7))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                // The combo at the index of the selected size is the one restored
                try {
                    // An index past the end of item.combo throws here. The catch prints it, none
                    // of the combo is restored, and the method goes on to the cart check.
                    val components = item.combo[selectedIndex].components
                    var j = 0

                    while (j < components.size) {
                        val comboItems = components[j].items
                        var k = 0

                        while (k < comboItems.size) {
                            val comboItem = comboItems[k]
                            var matchIndex = 0

                            // Linear search for the component item's id among the stored combo
                            // items, ignoring case. A hit marks the item selected and keeps
                            // matchIndex; a miss ends with -1. Only the first hit counts.
                            while (true) {
                                if (matchIndex >= comboItemMain.attributes.comboItems.size) {
                                    matchIndex = -1
                                    break
                                }
                                if (comboItem.id.equals(
                                        comboItemMain.attributes.comboItems[matchIndex].id,
                                        true
                                    )
                                ) {
                                    comboItem.selected = true
                                    break
                                }
                                matchIndex++
                            }

                            // On a match, every modifier in the item's groups whose id equals a
                            // stored modifier id, ignoring case, is selected and takes that
                            // modifier's quantity and price. If stored ids repeat, the last one
                            // wins.
                            if (matchIndex != -1) {
                                val mainModifiers = comboItemMain.attributes.comboItems[matchIndex].modifiers
                                val modifierGroups = comboItem.modifierGroups
                                for (grpIdx in modifierGroups.indices) {
                                    val modifierItems = modifierGroups[grpIdx].getModifierItems()
                                    for (m in modifierItems.indices) {
                                        for (p in mainModifiers.indices) {
                                            if (modifierItems[m].getId().equals(mainModifiers[p].getId(), true)) {
                                                modifierItems[m].getAttributes().setSelected(true)
                                                modifierItems[m].getAttributes().setQuantity(
                                                    mainModifiers[p].getQuantity()
                                                )
                                                modifierItems[m].getAttributes().setPrice(
                                                    mainModifiers[p].getPrice()
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            k++
                        }
                        j++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else {
                false
            }
        } else {
            false
        }

        // An empty location is filled from the cart key before the exclusion check and kept for
        // later calls.
        if (location.isEmpty()) {
            location = AppPreferences.getCartKey()
        }

        // The item is added when store is null, or location is not among its excluded locations,
        // or its name in the current language code is not in unavailableNames. A combo is also
        // required to have comboReady true.
        if (store == null || !item.getExcludedLocations()
                .contains(location) || !unavailableNames.contains(
                item.getName(
                    LocaleHelper.getInstance().languageCode
                )
            )
        ) {
            if (!item.isCombo) {
                addToCart(item)
            } else if (comboReady) {
                addToCart(item)
            }
        }

        // Moves the chain on: a further entry goes through processCurrentItem again, and after the
        // last entry itemIndex returns to 0 and the pass ends.
        itemIndex++
        if (itemIndex < menuItems.size) {
            processCurrentItem()
        } else {
            itemIndex = 0

            if (unavailableNames.isEmpty()) {
                view.hideLoading()
            } else {
                // Each name is placed on its own line. Example: names A and B give the plural text
                // followed by "\n\nA\nB", so a blank line separates the heading from the list.
                val itemsBuilder = StringBuilder()
                for (name in unavailableNames) {
                    itemsBuilder.append("\n")
                    itemsBuilder.append(name)
                }

                var message = AppPreferences.getInstance().translateOrDefault(
                    "this_item_is_not_available_anymore", "This item is not available anymore"
                )

                if (unavailableNames.size > 1) {
                    message = AppPreferences.getInstance().translateOrDefault(
                        "these_items_are_not_available_anymore",
                        "These items are not available anymore"
                    )
                }

                // unavailableNames is non-empty in this branch, so the builder always has content
                // and the names are always appended.
                if (itemsBuilder.toString().isNotEmpty()) {
                    message = "$message\n$itemsBuilder"
                }

                view.showError(message)
            }
        }
    }

    /**
     * Saves the order's store and maps its delivery option to a saved order type before handling
     * the entry at itemIndex. Non-promo entries go to MenuItemAvailabilityChecker on a new
     * executor with their item id and quantity. Promo entries are skipped by moving on to the next
     * index. It needs orderDetails set and itemIndex < menuItems.size.
     */
    fun processCurrentItem() {
        AppPreferences.getInstance().saveOrderStore(store)

        val option = orderDetails!!.deliveryOption
        // The option is compared, ignoring case, against English words and escaped literals. An
        // option that matches none leaves the saved order type and address as they were.
        if (option.equals("to-go", ignoreCase = true) ||
            option.equals("pickup", ignoreCase = true) ||
            option.equals("\u0627\u0645\u0633\u0643", ignoreCase = true)
        ) {
            AppPreferences.getInstance().saveOrderType(OrderType.PICKUP)
        } else if (option.equals("dine-in", ignoreCase = true) ||
            option.equals("eat-in", ignoreCase = true) ||
            option.equals("\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644", ignoreCase = true)
        ) {
            AppPreferences.getInstance().saveOrderType(OrderType.DINE_IN)
        } else if (option.equals("deliver", ignoreCase = true) ||
            option.equals("\u0627\u064a\u0635\u0627\u0644", ignoreCase = true)
        ) {
            AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY)
            // Only the delivery branch saves the address, and address may be null.
            AppPreferences.getInstance().saveOrderAddress(address)
        }

        val currentItem = menuItems[itemIndex] as MenuItem

        // An entry counts as promo if either isPromo() or the isPromotion attribute is true; such
        // entries are passed over without a check.
        if (!currentItem.isPromo() && !currentItem.getAttributes().getIsPromotion()) {
            val itemId = currentItem.getAttributes().getItemId().toString()
            val quantity = currentItem.getAttributes().getQuantity()

            // A new executor is created for each entry. The check runs off the calling thread, and
            // this method returns at once.
            val executor = Executors.newSingleThreadExecutor()
            val db = AppDatabase.getInstance()
            val checker = MenuItemAvailabilityChecker(this@OrderCartPresenter, db, itemId, quantity)
            executor.execute(checker)
        } else {
            // Each promo entry adds a nested call, so a run of n promo entries recurses n deep
            // before a check starts or the pass ends.
            if (itemIndex + 1 < menuItems.size) {
                itemIndex++
                processCurrentItem()
            } else {
                itemIndex = 0
                // When the chain ends on promo items, the pass ends as it does after the last
                // checked item.
                finishPass()
            }
        }
    }

    /**
     * Hides loading when no names are unavailable, otherwise reports them as a full pass does.
     */
    private fun finishPass() {
        if (unavailableNames.isEmpty()) {
            view.hideLoading()
            return
        }
        val itemsBuilder = StringBuilder()
        for (name in unavailableNames) {
            itemsBuilder.append("\n")
            itemsBuilder.append(name)
        }
        val message = if (unavailableNames.size > 1) {
            AppPreferences.getInstance().translateOrDefault(
                "these_items_are_not_available_anymore", "These items are not available anymore"
            )
        } else {
            AppPreferences.getInstance().translateOrDefault(
                "this_item_is_not_available_anymore", "This item is not available anymore"
            )
        }
        view.showError("$message\n$itemsBuilder")
    }

    /**
     * Subscribes an OrderEventHandler of kind 2 to the driver-location channel, whose name is
     * built from the concept id and orderId.
     */
    fun updateDriverLocation(orderId: String) {
        val subscriptionManager = OrderSubscriptionManager.getInstance()
        val handler = OrderEventHandler(
            this@OrderCartPresenter, 2
        )
        subscriptionManager.enqueue(
            handler, String.format(
                "solo:merchant-%s:order-%s:driver:location:update",
                AppPreferences.getInstance().concept.id, orderId
            )
        )
    }

    /**
     * Returns the first transaction whose provider and type equal the two literals, ignoring case.
     * Transactions with null attributes or provider are skipped, and a null type does not match.
     */
    fun findLoyaltyRedeemTransaction(): LoyaltyPointsTransaction? {
        if (loyaltyTransactions != null) {
            for (transaction in loyaltyTransactions!!) {
                if ((transaction.getAttributes() != null) &&
                    (transaction.getAttributes().getProvider() != null) &&
                    transaction.getAttributes().getProvider().equals("solo-loyalty", ignoreCase = true) &&
                    transaction.getAttributes().getType().equals("redeem", ignoreCase = true)
                ) {
                    return transaction
                }
            }
        }

        return null
    }

    /**
     * Does the same scan for a different provider literal, with no type check. A null list gives
     * null.
     */
    fun findAlrajhiTransaction(): LoyaltyPointsTransaction? {
        if (loyaltyTransactions != null) {
            for (transaction in loyaltyTransactions!!) {
                if ((transaction.getAttributes() != null) &&
                    (transaction.getAttributes().getProvider() != null) &&
                    transaction.getAttributes().getProvider().equals("alrajhi", ignoreCase = true)
                ) {
                    return transaction
                }
            }
        }

        return null
    }

    /**
     * Picks the allowed-payments list by the saved order type: delivery uses the deliver list, and
     * every other type uses the pickup list. The chosen list is then checked for the provider
     * literal.
     */
    fun isAlrajhiAllowed(): Boolean {
        val app: Application = AppPreferences.getInstance().getApplication()

        return if (AppPreferences.getInstance()
                .orderType == OrderType.DELIVERY
        ) {
            app.getAttributes().getAllowedPaymentsDeliver().contains("alrajhi")
        } else {
            app.getAttributes().getAllowedPaymentsPickup().contains("alrajhi")
        }
    }

    companion object {
        /**
         * Acts only for delivery orders, matched by the English word or the escaped literal,
         * ignoring case. An order with a non-empty driver id follows the driver's location; one
         * without subscribes a kind-1 handler to the driver-assign channel. Other options do
         * nothing.
         */
        @JvmStatic
        fun assignDriver(presenter: OrderCartPresenter, orderId: String) {
            if (presenter.orderDetails!!.deliveryOption.equals("deliver", ignoreCase = true)
                || presenter.orderDetails!!.deliveryOption.equals("\u0627\u064a\u0635\u0627\u0644", ignoreCase = true)
            ) {
                val subscriptionManager = OrderSubscriptionManager.getInstance()
                val driverId = presenter.orderDetails!!.driverId
                if (driverId != null && driverId.isNotEmpty()) {
                    presenter.updateDriverLocation(orderId)
                } else {
                    val handler = OrderEventHandler(
                        presenter, 1
                    )
                    subscriptionManager.enqueue(
                        handler, String.format(
                            "solo:merchant-%s:order-%s:driver:assign",
                            AppPreferences.getInstance().concept.id, orderId
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun filterTimedStatuses(statuses: List<OrderStatus>): ArrayList<OrderStatus> {
            val filtered = ArrayList<OrderStatus>()

            for (status in statuses) {
                if (status.getTime() != null && !status.getTime().equals("null", ignoreCase = true) && status.getTime().length > 0) {
                    filtered.add(status)
                }
            }

            return filtered
        }
    }
}
