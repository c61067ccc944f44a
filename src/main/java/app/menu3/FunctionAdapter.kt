/*
 * Wraps a one-argument Kotlin lambda so RxJava can use it as a Predicate or Function, casting its
 * result to Boolean or List; kind is only stored.
 */
package app.menu3

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Lambda

class FunctionAdapter(function: Lambda<*>, @JvmField val kind: Int) : Function<Any, Any>, Predicate<Any> {
    @JvmField
    val function: (Any?) -> Any? = function as (Any?) -> Any?

    override fun test(item: Any): Boolean {
        return function(item) as Boolean
    }

    override fun apply(t: Any): Any {
        return function(t) as List<*>
    }
}
