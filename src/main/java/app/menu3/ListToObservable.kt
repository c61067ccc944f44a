/*
 * Lambda that turns a List argument into an Observable emitting its items in order; INSTANCE is a
 * shared one-argument instance.
 */
package app.menu3

import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class ListToObservable(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return Observable.fromIterable(p1 as List<*>)
    }

    companion object {
        @JvmField
        val INSTANCE = ListToObservable(1)
    }
}
