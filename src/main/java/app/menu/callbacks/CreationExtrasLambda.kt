/*
 * Supplies a view model's creation extras, taking the lazily produced owner's defaults when it
 * offers them and CreationExtras.Empty otherwise.
 */
package app.menu.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(    val ownerProducer: Lazy<ViewModelStoreOwner?>): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val invoke = ownerProducer.value
        if (invoke is HasDefaultViewModelProviderFactory) {
            return invoke.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
