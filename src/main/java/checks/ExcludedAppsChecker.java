package checks;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;

import helpers.ModifierHelper;

/**
 * Where the cart and the upsell screen read their upsell offers from: the current store's upsells
 * URL, and the menu the upsell list is asked for.
 */
public final class ExcludedAppsChecker {

    private ExcludedAppsChecker() {
    }

    /** The upsells of the store the order is for, e.g. "https://host/api/locations/12/upsells". */
    public static String buildUrl() {
        return AppUtils.getBaseUrl() + "locations/" + ModifierHelper.getStoreId() + "/upsells";
    }

    /** The id of the menu last synced (saved with AppPreferences.saveMenuId); "" before any. */
    public static String getValue() {
        return AppPreferences.getInstance().getSharedPreferences().getString("MenuId", "");
    }
}
