/*
 * Tests elements as ModifierItem objects, passing those whose attributes are flagged selected; any
 * other element makes the cast throw ClassCastException.
 */
package com.quadadex.menu

import com.ixravel.solosdk.api.models.objects.ModifierItem
import java.util.function.Predicate

class SelectedModifierFilter(private val kind: Int) : Predicate<Any> {
  override fun test(it: Any): Boolean = when (kind) {
    0 -> (it as ModifierItem).attributes.isSelected
    else -> (it as ModifierItem).attributes.isSelected
  }
}
