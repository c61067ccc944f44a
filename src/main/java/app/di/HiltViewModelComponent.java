package app.di;

import app.collect.SignInListener;
import app.component.ComponentMarker;
import app.viewmodel.FactoryEntryPoint;
import app.viewmodel.ViewModelFactory;

import com.google.android.gms.internal.measurement.g1_2;

/**
 * View-model level component that keeps references to its singleton and activity parents.
 */
public final class HiltViewModelComponent implements com.quadadex.main.DunkinMainEntryPoint,
        com.quadadex.main.MainEntryPoint,
        com.quadadex.splash.SplashEntryPoint,
        FactoryEntryPoint,
        dagger.hilt.android.internal.managers.h_2,
        ComponentMarker {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityComponentImpl activityComponent;

    /**
     * Always the same instance as this.
     */
    public final HiltViewModelComponent selfRef = this;

    public HiltViewModelComponent(
            SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Adding a view model means adding its name here and raising the count to match. Four names
     * currently go with 4.
     */
    @Override
    public final ViewModelFactory getViewModelFactory() {
        // the first argument is the number of view model class names that follow
        return new ViewModelFactory(
                SignInListener.of(
                        4,
                        "com.quadadex.home.views.HomeViewModel",
                        "com.quadadex.menu.viewmodel.MenuViewModel",
                        "com.quadadex.rewards.viewmodel.RewardsViewModel",
                        "com.quadadex.menu.viewmodel.SearchMenuViewModel"),
                new g1_2(16, singletonComponent, activityComponent));
    }

}
