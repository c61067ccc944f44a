/*
 * Returns the view model store of the lazily produced owner, throwing NullPointerException when
 * that owner is null.
 */
package app.menu.callbacks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(val ownerProducer: Lazy<ViewModelStoreOwner?>, val kind: Int): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
      return   ownerProducer.value!!.viewModelStore
    }
}
