package app.ui.handlers

import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem

/**
 * Told by the modifier lists of a menu item when one of their items is picked or dropped; the
 * screen showing the item passes it to the menu presenter and redraws the lists.
 */
interface ModifierItemPresenterHelper {
    fun onModifierChanged(isSelected: Boolean, groupPosition: Int, modifierGroup: ModifierGroup, itemPosition: Int, modifierItem: ModifierItem)

    fun onModifierRemoved(isSelected: Boolean, groupPosition: Int, modifierGroup: ModifierGroup, itemPosition: Int, modifierItem: ModifierItem)
}
