/*
 * Provides shared one-argument callbacks. The result depends only on variant: 0 returns Unit, 1
 * returns true, 2 returns false, and any other value returns ValueMapper.map of the argument.
 */
package app.callbacks2

import android.content.res.Configuration
import events.EventTarget
import kotlin.jvm.internal.Lambda
import nodes.NodeTarget

/** One-argument function whose result is chosen by [variant]. */
class ConfigFunction(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (variant) {
        // Variants 0 to 2 cast p1 only as a type check. A null passes, but a non-null value of the
        // wrong type throws ClassCastException.
        0 -> { val configuration = p1 as Configuration?; Unit }
        1 -> { val target = p1 as NodeTarget?; true }
        2 -> { val target = p1 as EventTarget?; false }
        else -> { ValueMapper.map(p1) }
    }

    companion object {
        @JvmField val IGNORE_CONFIG = ConfigFunction(1, 0)
        @JvmField val ALWAYS_TRUE = ConfigFunction(1, 1)
        @JvmField val ALWAYS_FALSE = ConfigFunction(1, 2)
        @JvmField val DELEGATE = ConfigFunction(1, 3)
    }
}
