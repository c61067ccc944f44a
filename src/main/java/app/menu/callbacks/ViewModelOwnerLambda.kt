/*
 * Calls the wrapped producer and casts its result by kind: kinds 0, 1 and 3 expect a
 * ViewModelStoreOwner, kind 2 a List, and any other kind an Iterable copied into a new list.
 */
package app.menu.callbacks

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

class ViewModelOwnerLambda (val instance: () -> Any?, val kind:Int): () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                // An SSLPeerUnverifiedException from the producer becomes an empty list, while a
                // failed cast throws ClassCastException.
                try {
                    instance.invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            0 -> {
                instance.invoke() as ViewModelStoreOwner
            }
            1 -> {
                instance.invoke() as ViewModelStoreOwner
            }
            3 -> {
                instance.invoke() as ViewModelStoreOwner
            }
            else -> {
                (instance.invoke() as Iterable<*>).toList()
            }
        }
    }
}
