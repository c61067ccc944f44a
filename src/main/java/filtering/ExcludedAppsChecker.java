package filtering;

import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderTypeMenus;
import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.MenuItemDb;
import json.GsonProvider;
import com.quadadex.utils.helper.AppPreferences;

import java.util.List;

/**
 * Menu categories and items carry the ids of the applications they are hidden from; the menu sync
 * skips those that list the current application.
 */
public final class ExcludedAppsChecker {

    private ExcludedAppsChecker() {
    }

    /** The current application's id, as the menus request's "excluded-apps" filter; "" before any. */
    public static String getExcludedApps() {
        Application application = AppPreferences.getInstance().getApplication();
        return application != null && application.getId() != null ? application.getId() : "";
    }

    public static boolean isExcluded(List<String> excludedApps) {
        if (excludedApps == null || excludedApps.isEmpty()) {
            return false;
        }
        Application application = AppPreferences.getInstance().getApplication();
        return application != null && excludedApps.contains(application.getId());
    }

    /**
     * The favorite's menu item as the menu sync stored it; a favorite whose item is not stored yet
     * becomes an item carrying only the favorite's id, name, price and image.
     */
    public static MenuItem toMenuItem(Favorite favorite) {
        Application application = AppPreferences.getInstance().getApplication();
        MenuItemDb stored = application == null ? null
                : AppDatabase.getInstance().menuItemDataDao().getMenuItemData(application.getId(), favorite.getItemId());
        if (stored != null && stored.data != null) {
            return GsonProvider.getGson().fromJson(stored.data, MenuItem.class);
        }
        MenuItem item = new MenuItem();
        item.setId(favorite.getItemId());
        item.setPrice(favorite.getAttributes().getPrice());
        item.getAttributes().setName(favorite.getAttributes().getName());
        item.getAttributes().setImage(favorite.getAttributes().getImageUri());
        return item;
    }

    /**
     * Stores as "different_menu_id" the menu the application serves for the saved order type, when
     * the application has menus per order type. Callers compare it before and after to learn
     * whether the new order type brings another menu.
     */
    public static void check() {
        AppPreferences preferences = AppPreferences.getInstance();
        Application application = preferences.getApplication();
        if (application == null || !preferences.hasOrderTypeMenus()) {
            return;
        }
        String orderTypeKey = preferences.getOrderType().getKey();
        for (OrderTypeMenus menus : application.getAttributes().getOrderTypeMenus()) {
            if (orderTypeKey.equalsIgnoreCase(menus.getType())) {
                preferences.prefs.edit().putString("different_menu_id", menus.getMenuId()).apply();
                return;
            }
        }
    }
}
