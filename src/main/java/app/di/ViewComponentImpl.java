package app.di;

import app.component.ComponentMarker;
import app.menu.callbacks.LoyaltyPresenter;
import app.menu.callbacks.MenuCategoryListType;
import app.rewards.RewardsListener;
import app.viewmodel.ViewEntryPoint;

/**
 * Keeps only its parent view-model component; the class declares no methods of its own.
 */
public final class ViewComponentImpl implements MenuCategoryListType,
        LoyaltyPresenter,
        RewardsListener,
        app.rewards.MenuCategoryListType,
        ViewEntryPoint,
        ComponentMarker {
    public final HiltViewModelComponent viewModelComponent;

    public ViewComponentImpl(
            HiltViewModelComponent viewModelComponent) {
        this.viewModelComponent = viewModelComponent;
    }

}
