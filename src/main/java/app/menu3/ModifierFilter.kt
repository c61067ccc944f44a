/*
 * Lambda whose behaviour depends on kind. Kinds 0, 1 and any other value test whether a location
 * id, given as a string or a number, equals the store id. Kind 2 reports whether a modifier item's
 * excluded locations contain the store. Kind 3 returns a group's modifiers when the group excludes
 * the store, otherwise its modifier items filtered through kind 2. Nested checks block on their
 * RxJava streams before returning.
 */
package app.menu3

import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Store
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class ModifierFilter(@JvmField val store: Store, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> p1 as String == store.id
            // Numbers are truncated before comparing, so a location of 12.7 becomes "12".
            1 -> (p1 as Number).toInt().toString() == store.id
            2 -> {
                val modifierItem = p1 as ModifierItem
                val locations = Observable.fromIterable(modifierItem.attributes.getExcludedLocations())
                locations.any(FunctionAdapter(ModifierFilter(store, 1), 4)).blockingGet() as Boolean
            }
            3 -> {
                val modifierGroup = p1 as ModifierGroup
                val locations = Observable.fromIterable(modifierGroup.excludedLocations)
                val isExcluded = locations.map { location -> location.toString() }.any(
                    FunctionAdapter(ModifierFilter(store, 0), 2)
                ).blockingGet() as Boolean
                if (isExcluded) modifierGroup.modifiers else {
                    Observable.fromIterable(modifierGroup.modifierItems).filter(
                        FunctionAdapter(ModifierFilter(store, 2), 3)
                    ).toList().blockingGet() as List<*>?
                }
            }
            else -> (p1 as Number).toInt().toString() == store.id
        }
    }
}
