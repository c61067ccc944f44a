package app.rewards

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public final class ViewModelCreationExtras(val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {

    /** Returns a [CreationExtras] instance that should be used for a [ViewModel] creation. */
    public override fun invoke(): CreationExtras {
        // Reading the lazy here defers resolving the owner until extras are needed. Owners without
        // defaults get CreationExtras.Empty.
        val viewModelStoreOwner = owner.value
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
