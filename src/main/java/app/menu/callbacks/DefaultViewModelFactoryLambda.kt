/*
 * Chooses the factory for creating view models, preferring the non-null default factory of the
 * lazily produced owner and otherwise using the fragment's own default factory.
 */
package app.menu.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryLambda(val fragment: Fragment, val ownerProducer: Lazy<ViewModelStoreOwner?>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val value = ownerProducer.value

        // A null owner, or one without defaults, falls through to the fragment's factory below.
        if (value is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? = value.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
