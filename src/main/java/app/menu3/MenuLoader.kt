package app.menu3

import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.MenuCategoryEntity
import com.quadadex.database.entities.MenuItemEntity
import com.quadadex.menu.MenuSortComparator
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.CacheStore
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import app.menu2.ToggleFlagLambda
import kotlin.jvm.internal.Ref

class MenuLoader(
    @JvmField val database: AppDatabase,
    @JvmField val helper: CacheStore
) : MenuRepository {
    override fun loadMenu(callback: (List<MenuCategory>) -> Unit) {
        // Without a cached application the callback is never invoked.
        val app = helper.cachedApplication ?: return
        val cartKey = AppPreferences.cartKey
        val categories = mutableListOf<MenuCategory>()

        database.menuCategoryDao().getCategories(app.id).let { categoryEntities ->
            MenuCategoryEntity.toDomain(categoryEntities).forEach { category ->
                if (category.enabled == 1 && (cartKey == null || !category.excludedLocations.contains(cartKey))) {
                    database.menuItemDao().getMenuItems(app.id, category.id).let { itemEntities ->
                        val menuItems = mutableListOf<MenuItem>()
                        MenuItemEntity.toDomain(itemEntities).forEach { item ->
                            // Hidden by a custom field or disabled for the current order type
                            val isHidden = Ref.BooleanRef().apply {
                                if (item.customFieldsMap.containsKey("is_hidden_from_menu")) {
                                    item.customFieldsMap["is_hidden_from_menu"]?.let { flag ->
                                        val lambda = ToggleFlagLambda(this, 3)
                                        (flag as? String)?.let { lambda(it) }
                                    }
                                }
                                // Each later check runs only if the item is not already hidden.
                                if (!element && AppPreferences.instance.orderType == OrderType.DELIVERY) {
                                    element = item.disableForDelivery == 1
                                }
                                // Pickup, drive-thru and elvetro all use the pickup disable flag.
                                if (!element && arrayOf(OrderType.PICKUP, OrderType.DRIVE_THRU, OrderType.ELVETRO)
                                        .contains(AppPreferences.instance.orderType)) {
                                    element = item.disableForPickup == 1
                                }
                            }
                            if (item.enabled == 1 && !isHidden.element) {
                                // With a location set, items without an exclusion list are left out too
                                if (cartKey == null || item.excludedLocations?.contains(cartKey) == false) {
                                    menuItems.add(item)
                                }
                            }
                        }
                        // Categories left with no visible items are dropped.
                        if (menuItems.isNotEmpty()) {
                            if (menuItems.size > 1) {
                                menuItems.sortWith(MenuSortComparator(14))
                            }
                            category.menuItems = menuItems
                            categories.add(category)
                        }
                    }
                }
            }
            if (categories.size > 1) {
                categories.sortWith(MenuSortComparator(13))
            }
        }
        // Runs synchronously, and with an empty list when nothing passes the filters.
        callback(categories)
    }
}
