/*
 * Matches an item against a stored target, with kind choosing how: kinds 0 to 2 compare ids or a
 * map entry key, and any other kind calls target as a function on the item and uses its Boolean
 * result.
 */
package com.quadadex.history

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.combo.ComboItem
import java.io.Serializable
import java.util.function.Predicate

class FilterPredicate(@JvmField val kind: Int, @JvmField val target: Serializable) : Predicate<Any?> {

    override fun test(item: Any?): Boolean {
        return when (kind) {
            0 -> (item as ComboItem).id == (target as ComponentModifierItem).id
            1 -> (item as MenuItem).id.equals((target as MenuItem).id)
            2 -> (item as Map.Entry<*, *>).key == target
            else -> (target as (Any?) -> Any?).invoke(item) as Boolean
        }
    }
}
