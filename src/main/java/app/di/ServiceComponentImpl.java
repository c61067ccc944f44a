/*
 * View-model component that maps each of four view model class names to a ModuleProvider built
 * from the app-wide component. The first int passed to ModuleProvider selects the binding, 0 to 3
 * in map order, and all four share the second argument 1. getHiltViewModelMap builds a fresh
 * four-entry map on each call.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

public final class ServiceComponentImpl implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent, ViewModelComponent {
    public final ModuleProvider firstProvider;

    public final ModuleProvider secondProvider;

    public final ModuleProvider thirdProvider;

    public final ModuleProvider fourthProvider;

    public ServiceComponentImpl(
            SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {
        // These providers are not wrapped in DoubleCheck, so no instance is cached at this level.
        this.firstProvider = new ModuleProvider(singletonComponent, 0, 1);
        this.secondProvider = new ModuleProvider(singletonComponent, 1, 1);
        this.thirdProvider = new ModuleProvider(singletonComponent, 2, 1);
        this.fourthProvider = new ModuleProvider(singletonComponent, 3, 1);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keyed by the view model class names HiltViewModelComponent lists, in index order.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4)
                .put("com.quadadex.home.views.HomeViewModel", firstProvider)
                .put("com.quadadex.menu.viewmodel.MenuViewModel", secondProvider)
                .put("com.quadadex.rewards.viewmodel.RewardsViewModel", thirdProvider)
                .put("com.quadadex.menu.viewmodel.SearchMenuViewModel", fourthProvider)
                .build();
    }
}
