/*
 * Orders model objects, files, byte arrays or integers according to the kind fixed at
 * construction, so one comparator class serves many different sorts. Each branch casts both
 * arguments to the type its kind expects, and several orderings are ascending by a display order
 * or a start point. An unknown kind is only detected when compare is first called, where it throws
 * IllegalArgumentException.
 */
package sorting.comparators

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Tier
import java.io.File
import java.util.Collections
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        when (this.kind) {
            // Ascending by displayOrder: 3 against 5 gives -2, so 3 sorts first; kind 9 orders the
            // same way.
            7 -> { o1 as ComponentModifierItem
                val componentModifierItem2 = o2 as ComponentModifierItem
                val thenComparing: Int = o1.displayOrder
                return (thenComparing - componentModifierItem2.displayOrder)
            }
            // Ascending by tier startPoint.
            8 -> { o1 as Tier
                val tier2 = o2 as Tier
                val thenComparing: Int = o1.startPoint
                return (thenComparing - tier2.startPoint)
            }
            9 -> { o1 as ComponentModifierItem
                val componentModifierItem2 = o2 as ComponentModifierItem
                val thenComparing: Int = o1.displayOrder
                return (thenComparing - componentModifierItem2.displayOrder)
            }
            // Kinds 10 to 12 delegate to static comparison helpers on the model classes.
            10 -> return MenuItem.compareIngredients(o1 as Ingredient, o2 as Ingredient)
            11 -> return MenuItem.compareModifierGroups(o1 as ModifierGroup, o2 as ModifierGroup)
            12 -> return ModifierGroup.compareModifierItems(o1 as ModifierItem, o2 as ModifierItem)
            // Kinds 15 to 17 order ascending by the display order held in each object's
            // attributes.
            15 -> {
                val ingredient = o1 as Ingredient
                val ingredient2 = o2 as Ingredient
                return ingredient.attributes.getDisplayOrder() - ingredient2.attributes.getDisplayOrder()
            }
            16 -> {
                val modifierItem = o1 as ModifierItem
                val modifierItem2 = o2 as ModifierItem
                return modifierItem.attributes.getDisplayOrder() - modifierItem2.attributes.getDisplayOrder()
            }
            17 -> {
                val modifierGroup = o1 as ModifierGroup
                val modifierGroup2 = o2 as ModifierGroup
                return modifierGroup.attributes.getDisplayOrder() - modifierGroup2.attributes.getDisplayOrder()
            }
            19 -> {
                val leftFile = o1 as File
                // The comparison is case-sensitive, so "a.txt" sorts before "B.txt" here because
                // lowercase letters have higher code points.
                val rightFile = o2 as File
                // Descending by file name
                return rightFile.name.compareTo(leftFile.name)
            }
            21 -> {
                val bytes = o1 as ByteArray
                val otherBytes = o2 as ByteArray
                // Length decides first: a shorter array sorts before any longer one, whatever its
                // bytes.
                if (bytes.size != otherBytes.size) {
                    return bytes.size - otherBytes.size
                }
                // Bytes are compared as signed values, so -1 sorts before 1, and [1, 2] against
                // [1, 5] returns 2 - 5 = -3; the return leaves compare itself because
                // forEachIndexed is inline.
                bytes.forEachIndexed { index, b ->
                    if (b != otherBytes[index]) {
                        return b - otherBytes[index]
                    }
                }
                // Arrays of equal length with equal bytes compare as 0.
                return 0
            }
            23 -> { o1 as Int
                val leftReference = o1
                val rightReference = o2 as Int
                // -1 sorts before every other value
                if (leftReference == -1) {
                    return if (rightReference == -1) 0 else -1
                }
                if (rightReference == -1) {
                    return 1
                }
                // Otherwise the order is ascending, so [5, -1, 2] sorts to [-1, 2, 5]; no other
                // negative gets this treatment, so -3 still sorts after -1.
                return leftReference - rightReference
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
