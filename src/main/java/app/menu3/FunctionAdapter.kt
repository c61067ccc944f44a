package app.menu3

import functions.Function2
import functions.Predicate2
import kotlin.jvm.internal.Lambda

class FunctionAdapter(function: Lambda<*>, @JvmField val kind: Int) : Function2<Any, Any>, Predicate2<Any> {
    @JvmField
    val function: (Any?) -> Any? = function as (Any?) -> Any?

    override fun test(item: Any): Boolean {
        // The wrapped function must return a Boolean here and a List in apply, otherwise
        // ClassCastException.
        return function(item) as Boolean
    }

    override fun apply(t: Any): Any {
        return function(t) as List<*>
    }
}
