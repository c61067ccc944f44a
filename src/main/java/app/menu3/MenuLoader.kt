/*
 * Builds the visible menu from the local database. For the cached application it reads the
 * categories and keeps the enabled ones not excluded for the current cart location. It then loads
 * each category's items and filters them by enabled flag, a hidden custom field, order-type
 * disable flags and location exclusions. Items and then categories are sorted by display order,
 * and only categories left with at least one item are passed on. The callback runs once,
 * synchronously, with the finished list.
 */
package app.menu3

import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.MenuCategoryEntity
import com.quadadex.database.entities.MenuItemEntity
import validation.ImageUrlHelper
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.CacheStore
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import kotlin.jvm.internal.Ref

class MenuLoader(
    @JvmField val database: AppDatabase,
    @JvmField val helper: CacheStore
) : MenuRepository {
    override fun loadMenu(callback: (List<MenuCategory>) -> Unit) {
        // With no cached application the method returns early and the callback is not invoked, so
        // callers waiting on it get nothing in that case.
        val app = helper.getCachedApplication() ?: return
        val cartKey = AppPreferences.getCartKey()
        val categories = mutableListOf<MenuCategory>()

        database.menuCategoryDao().getCategories(app.id).let { categoryEntities ->
            with(MenuCategoryEntity) { categoryEntities.toDomain() }.forEach { category ->
                if (category.enabled == 1 && (cartKey == null || !category.excludedLocations.contains(cartKey))) {
                    database.menuItemDao().getMenuItems(app.id, category.id).let { itemEntities ->
                        val menuItems = mutableListOf<MenuItem>()
                        with(MenuItemEntity) { itemEntities.toDomain() }.forEach { item ->
                            // Hidden by a custom field or disabled for the current order type
                            val isHidden = Ref.BooleanRef().apply {
                                // The flag starts false, and only a String value equal to "1", in
                                // any letter case, hides the item through the custom field.
                                if (item.customFieldsMap.containsKey("is_hidden_from_menu")) {
                                    item.customFieldsMap["is_hidden_from_menu"]?.let { flag ->
                                        val lambda = { str: String -> element = str.equals("1", ignoreCase = true) }
                                        (flag as? String)?.let { lambda(it) }
                                    }
                                }
                                // The order-type checks run only while the item is still visible,
                                // so a hide set earlier is never undone; for delivery, an
                                // isDisableForDelivery of 1 hides the item.
                                if (!element && AppPreferences.instance.orderType == OrderType.DELIVERY) {
                                    element = item.isDisableForDelivery == 1
                                }
                                // Pickup, drive-thru and elvetro all use the pickup disable flag.
                                if (!element && arrayOf(OrderType.PICKUP, OrderType.DRIVE_THRU, OrderType.ELVETRO)
                                        .contains(AppPreferences.instance.orderType)) {
                                    element = item.isDisableForPickup == 1
                                }
                            }
                            if (item.isEnabled == 1 && !isHidden.element) {
                                // With a location set, items without an exclusion list are kept
                                if (cartKey == null || item.excludedLocations?.contains(cartKey) != true) {
                                    menuItems.add(item)
                                }
                            }
                        }
                        // Categories whose items were all filtered out are dropped rather than
                        // shown empty.
                        if (menuItems.isNotEmpty()) {
                            if (menuItems.size > 1) {
                                menuItems.sortWith { left, right -> ImageUrlHelper.compare(left.displayOrder, right.displayOrder) }
                            }
                            category.menuItems = menuItems
                            categories.add(category)
                        }
                    }
                }
            }
            if (categories.size > 1) {
                categories.sortWith { left, right -> ImageUrlHelper.compare(left.displayOrder, right.displayOrder) }
            }
        }
        callback(categories)
    }
}
