/*
 * Picks a view model factory, preferring the non-null default factory of the lazily produced owner
 * and otherwise falling back to the fragment's default factory.
 */
package app.menu.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SecondaryViewModelFactoryLambda(val fragment: Fragment,
                                      val ownerProducer: Lazy<ViewModelStoreOwner?>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val invoke = ownerProducer.value
        // A null owner fails the is-check, so it also ends at the fragment's factory.
        if (invoke is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? = invoke.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
