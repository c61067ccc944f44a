/*
 * Fragment-level component created by HiltViewModelComponent's fragment builder and tied to that
 * one parent for its lifetime. Its view model factory is the parent's, so fragments see the same
 * four view models and the same builder as their activity.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.menu.callbacks.LoyaltyPresenter;
import app.menu.callbacks.MenuCategoryListType;
import app.rewards.RewardsListener;

/**
 * Keeps only its parent view-model component; its one method hands on that parent's factories.
 */
public final class ViewComponentImpl implements MenuCategoryListType,
        LoyaltyPresenter,
        RewardsListener,
        app.rewards.MenuCategoryListType,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent, FragmentComponent {
    public final HiltViewModelComponent viewModelComponent;

    public ViewComponentImpl(
            HiltViewModelComponent viewModelComponent) {
        this.viewModelComponent = viewModelComponent;
    }

    /**
     * Each call reaches the parent, which builds a new factory every time.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
