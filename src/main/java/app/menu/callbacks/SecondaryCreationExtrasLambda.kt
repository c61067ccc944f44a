/*
 * Gives the lazily produced owner's default creation extras when it supplies defaults, and
 * CreationExtras.Empty when the owner is null or supplies none.
 */
package app.menu.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SecondaryCreationExtrasLambda(
    val ownerProducer: Lazy<ViewModelStoreOwner?>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val invoke = ownerProducer.value
        if (invoke is HasDefaultViewModelProviderFactory) {
            return invoke.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
