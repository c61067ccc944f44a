package utils;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

/**
 * Whether a menu item offers the customer choices: a combo, more than one size, a modifier group
 * with items, or ingredients.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isCustomizable(MenuItem item) {
        if (item == null) {
            return false;
        }
        if (item.isCombo) {
            return true;
        }
        ModifierGroup sizes = item.getSizes();
        if (sizes != null && sizes.getModifierItems() != null && sizes.getModifierItems().size() > 1) {
            return true;
        }
        if (item.getModifierGroups() != null) {
            for (ModifierGroup group : item.getModifierGroups()) {
                if (group != null && group.getModifierItems() != null && !group.getModifierItems().isEmpty()) {
                    return true;
                }
            }
        }
        return item.getIngredients() != null && !item.getIngredients().isEmpty();
    }
}
